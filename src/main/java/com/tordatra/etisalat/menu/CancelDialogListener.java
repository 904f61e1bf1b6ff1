/*
 * Negative-button handler for the delete confirmation in SelectBeneficiaryActivity; it only
 * discards the dialog and leaves the database and list untouched.
 */
package com.tordatra.etisalat.menu;

import android.content.DialogInterface;

final class CancelDialogListener
    implements DialogInterface.OnClickListener
{

    final SelectBeneficiaryActivity activity;

    CancelDialogListener(SelectBeneficiaryActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        activity.removeDialog(SelectBeneficiaryActivity.DIALOG_CONFIRM_DELETE);
    }
}
