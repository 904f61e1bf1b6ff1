/*
 * Closes the BackgroundDialog activity when its OK button is pressed.
 */
package com.tordatra.common.services;

import android.content.DialogInterface;

final class BackgroundDialogClickListener implements DialogInterface.OnClickListener
{
   final BackgroundDialog dialog;

   BackgroundDialogClickListener(BackgroundDialog backgroundDialog)
   {
      dialog = backgroundDialog;
   }

   @Override
   public final void onClick(DialogInterface di, int i)
   {
      // Dismisses the dialog before finishing so no window outlives the activity.
      di.dismiss();
      dialog.finish();
   }
}
