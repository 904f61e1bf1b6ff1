package com.tordatra.etisalat.menu;

import android.content.DialogInterface;

final class CancelDialogListener
    implements DialogInterface.OnClickListener
{

    final SelectBeneficiaryActivity activity;

    CancelDialogListener(SelectBeneficiaryActivity selectbeneficiaryactivity)
    {
        super();
        activity = selectbeneficiaryactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // Discards the cached dialog so its message does not keep the old name next time.
        activity.removeDialog(SelectBeneficiaryActivity.DIALOG_CONFIRM_DELETE);
    }
}
