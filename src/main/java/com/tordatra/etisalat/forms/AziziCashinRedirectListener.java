package com.tordatra.etisalat.forms;

import android.content.DialogInterface;
import android.content.Intent;

final class AziziCashinRedirectListener
  implements DialogInterface.OnClickListener
{
  final AziziCashinActivity activity;

  AziziCashinRedirectListener(AziziCashinActivity paramAziziCashinActivity)
  {
    this.activity = paramAziziCashinActivity;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Opens CPinActivity first, then finishes this activity so it is dropped from the back stack.
    this.activity.startActivity(new Intent(this.activity.context, CPinActivity.class));
    this.activity.finish();
  }
}
