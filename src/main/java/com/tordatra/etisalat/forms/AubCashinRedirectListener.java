/*
 * Handles a button click on a dialog owned by AubCashinActivity. Any button opens CPinActivity
 * from that activity's context, then finishes the activity so it leaves the back stack.
 */
package com.tordatra.etisalat.forms;

import android.content.DialogInterface;
import android.content.Intent;

final class AubCashinRedirectListener
  implements DialogInterface.OnClickListener
{
  final AubCashinActivity activity;

  AubCashinRedirectListener(AubCashinActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.startActivity(new Intent(this.activity.context, CPinActivity.class));
    this.activity.finish();
  }
}
