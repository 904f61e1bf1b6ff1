package com.tordatra.common.services;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.tordatra.common.SmsSender;
import com.tordatra.etisalat.forms.PasswordActivity;

final class AcceptClickListener implements DialogInterface.OnClickListener
{
   private final Activity activity;
   final ConfirmDialog    dialog;

   AcceptClickListener(ConfirmDialog ConfirmDialog, Activity _activity)
   {
      dialog = ConfirmDialog;
      activity = _activity;
   }

   @Override
   public final void onClick(DialogInterface di, int i)
   {
      if (SmsReceiver.parts[2].equals("SEND"))
      {
         SmsSender.sendSmsWithProgress(activity, "CONF " + SmsReceiver.parts[3] + " " + SmsReceiver.parts[1] + " 0 " + dialog.getLanguage());
      }
      else if (SmsReceiver.parts[0].equals("DABS"))
      {
         final String xml = "BILL DABS " + SmsReceiver.parts[2] + " " + SmsReceiver.parts[3] + " <password/> " + dialog.getLanguage();
         final Intent i_ = new Intent(activity, PasswordActivity.class);

         dialog.startActivity(i_.putExtra("0", xml));
      }
      else if (SmsReceiver.parts[2].equals("QURY"))
      {
         SmsSender.sendSmsWithProgress(activity, "BILL ENOC " + SmsReceiver.parts[1] + " " + SmsReceiver.parts[4] + " 1234 " + dialog.getLanguage());
      }
      // MROR services
      else if (SmsReceiver.parts[0].equals("MROR"))
      {
         final String xml = "MRCH " + SmsReceiver.parts[1].replace(" ", "_") + " " + SmsReceiver.parts[3] + " <password/> " + dialog.getLanguage();
         final Intent i_ = new Intent(activity, PasswordActivity.class);

         dialog.startActivity(i_.putExtra("0", xml));
      }
      di.dismiss();
      dialog.finish();
   }
}
