/*
 * Dialog button handler for AddBeneficiariesActivity that removes managed dialog 1, so Android
 * builds it again on the next showDialog(1) instead of reusing the cached one.
 */
package com.tordatra.etisalat.forms;

import android.content.DialogInterface;

final class CancelDialogListener
  implements DialogInterface.OnClickListener
{
  final AddBeneficiariesActivity activity;

  CancelDialogListener(AddBeneficiariesActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.removeDialog(1);
  }
}
