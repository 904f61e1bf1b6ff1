/*
 * Handles the Accept button of ConfirmDialog using the colon-split fields that SmsReceiver stored
 * in the dialog's intent as "parts". The matching field decides the action. It either sends a
 * command SMS with a progress indicator, or starts PasswordActivity with a command template in
 * extra "0" that holds a <password/> placeholder. The dialog is then dismissed and its activity
 * finished.
 */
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

   AcceptClickListener(ConfirmDialog confirmDialog, Activity activity)
   {
      dialog = confirmDialog;
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface di, int i)
   {
      // The fields of the SMS this dialog confirms, not of the latest one received
      final String[] parts = dialog.getIntent().getStringArrayExtra("parts");
      // SEND at index 2 is tested first, so it wins over a DABS or MROR first field. For example,
      // "X:alice:SEND:42:text" becomes "CONF 42 alice 0 <language>", where Reject sends 1 instead
      // of 0. Fewer than three fields throws here.
      if (parts[2].equals("SEND"))
      {
         SmsSender.sendSmsWithProgress(activity, "CONF " + parts[3] + " " + parts[1] + " 0 " + dialog.getLanguage());
      }
      else if (parts[0].equals("DABS"))
      {
         // Builds "BILL DABS <parts[2]> <parts[3]> <password/> <language>" from the DABS reply.
         // PasswordActivity gets it as extra "0".
         final String command = "BILL DABS " + parts[2] + " " + parts[3] + " <password/> " + dialog.getLanguage();
         final Intent intent = new Intent(activity, PasswordActivity.class);

         dialog.startActivity(intent.putExtra("0", command));
      }
      else if (parts[2].equals("QURY"))
      {
         // QURY needs at least five fields, because the reply uses parts[1] and parts[4].
         SmsSender.sendSmsWithProgress(activity, "BILL ENOC " + parts[1] + " " + parts[4] + " 1234 " + dialog.getLanguage());
      }
      // MROR services
      else if (parts[0].equals("MROR"))
      {
         // Spaces in the name become underscores so the space-separated command keeps its field
         // count. For example, "Ali Khan" becomes "Ali_Khan".
         final String command = "MRCH " + parts[1].replace(" ", "_") + " " + parts[3] + " <password/> " + dialog.getLanguage();
         final Intent intent = new Intent(activity, PasswordActivity.class);

         dialog.startActivity(intent.putExtra("0", command));
      }
      // Runs for every branch, including an unmatched message, so the confirmation always closes
      // after Accept.
      di.dismiss();
      dialog.finish();
   }
}
