/*
 * Positive-button handler for the delete confirmation: it drops the dialog, deletes the
 * beneficiary by its selected name, then removes its row and refreshes the list.
 */
package com.tordatra.etisalat.menu;

import android.content.DialogInterface;

import com.tordatra.common.DatabaseHelper;

final class DeleteBeneficiaryListener
    implements DialogInterface.OnClickListener
{

    final SelectBeneficiaryActivity activity;

    DeleteBeneficiaryListener(SelectBeneficiaryActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // Removing the dialog rather than dismissing it makes onCreateDialog rebuild the message
        // the next time.
        activity.removeDialog(SelectBeneficiaryActivity.DIALOG_CONFIRM_DELETE);
        DatabaseHelper.deleteBeneficiary(activity, activity.selectedName);
        activity.beneficiaries.remove(activity.selectedPosition);
        activity.adapter.notifyDataSetChanged();
    }
}
