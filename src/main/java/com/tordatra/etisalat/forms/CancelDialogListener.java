package com.tordatra.etisalat.forms;

import android.content.DialogInterface;

final class CancelDialogListener
  implements DialogInterface.OnClickListener
{
  final AddBeneficiariesActivity activity;

  CancelDialogListener(AddBeneficiariesActivity paramAddBeneficiariesActivity)
  {
    this.activity = paramAddBeneficiariesActivity;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Uses removeDialog rather than dismiss, so the next showDialog(1) builds dialog 1 afresh.
    this.activity.removeDialog(1);
  }
}
