/*
 * Handles a button click on a dialog owned by AziziCashinActivity. Whichever button is pressed, it
 * starts CPinActivity from the activity's context and then finishes the activity, so it leaves the
 * back stack.
 */
package com.tordatra.etisalat.forms;

import android.content.DialogInterface;
import android.content.Intent;

final class AziziCashinRedirectListener
  implements DialogInterface.OnClickListener
{
  final AziziCashinActivity activity;

  AziziCashinRedirectListener(AziziCashinActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.startActivity(new Intent(this.activity.context, CPinActivity.class));
    this.activity.finish();
  }
}
