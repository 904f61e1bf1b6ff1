/*
 * Receiver that BackgroundDialog registers, holding a reference to it. Its onReceive ignores every
 * broadcast.
 */
package com.tordatra.common.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BackgroundDialogReceiver extends BroadcastReceiver
{
    final BackgroundDialog dialog;

    BackgroundDialogReceiver(BackgroundDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
    }
}
