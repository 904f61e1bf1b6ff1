/*
 * Handles the Reject button of ConfirmDialog. Only SEND confirmations send a reply SMS. Every kind
 * of message then closes the dialog and finishes the activity.
 */
package com.tordatra.common.services;

import android.app.Activity;
import android.content.DialogInterface;

import com.tordatra.common.SmsSender;

final class RejectClickListener implements DialogInterface.OnClickListener
{
   private final Activity activity;
   final ConfirmDialog    dialog;

   RejectClickListener(ConfirmDialog confirmDialog, Activity activity)
   {
      dialog = confirmDialog;
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface di, int i)
   {
      // The fields of the SMS this dialog confirms, not of the latest one received
      final String[] parts = dialog.getIntent().getStringArrayExtra("parts");
      // For example, "X:alice:SEND:42:text" sends "CONF 42 alice 1 <language>", where Accept would
      // send 0.
      if (parts[2].equals("SEND"))
      {
         SmsSender.sendSmsWithProgress(activity, "CONF " + parts[3] + " " + parts[1] + " 1 " + dialog.getLanguage());
      }
      di.dismiss();
      dialog.finish();
   }
}
