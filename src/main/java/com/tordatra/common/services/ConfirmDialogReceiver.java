/*
 * Receiver that ConfirmDialog registers, holding a reference to it. Its onReceive ignores every
 * broadcast.
 */
package com.tordatra.common.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ConfirmDialogReceiver extends BroadcastReceiver
{
   final ConfirmDialog dialog;

   ConfirmDialogReceiver(ConfirmDialog confirmDialog)
   {
      dialog = confirmDialog;
   }

   @Override
   public final void onReceive(Context context, Intent intent)
   {
   }
}
