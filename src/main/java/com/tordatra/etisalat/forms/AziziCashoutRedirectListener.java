/*
 * Handles a button click on a dialog owned by AziziCashoutActivity. Whichever button is pressed,
 * it starts CPinActivity from the activity's context and then finishes the activity, so it leaves
 * the back stack.
 */
package com.tordatra.etisalat.forms;

import android.content.DialogInterface;
import android.content.Intent;

final class AziziCashoutRedirectListener
  implements DialogInterface.OnClickListener
{
  final AziziCashoutActivity activity;

  AziziCashoutRedirectListener(AziziCashoutActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.startActivity(new Intent(this.activity.context, CPinActivity.class));
    this.activity.finish();
  }
}
