package com.tordatra.common.services;

import android.app.Activity;
import android.content.DialogInterface;

import com.tordatra.common.SmsSender;

final class RejectClickListener implements DialogInterface.OnClickListener
{
   private final Activity activity;
   final ConfirmDialog    dialog;

   RejectClickListener(ConfirmDialog ConfirmDialog, Activity _activity)
   {
      dialog = ConfirmDialog;
      activity = _activity;
   }

   @Override
   public final void onClick(DialogInterface di, int i)
   {
      if (SmsReceiver.parts[2].equals("SEND"))
      {
         SmsSender.sendSmsWithProgress(activity, "CONF " + SmsReceiver.parts[3] + " " + SmsReceiver.parts[1] + " 1 " + dialog.getLanguage());
      }
      di.dismiss();
      dialog.finish();
   }
}
