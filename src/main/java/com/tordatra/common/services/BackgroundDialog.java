/*
 * Shows one non-cancelable notice whose text comes from the launching intent's EXTRA_TEXT, and the
 * OK button closes both the dialog and the activity. The text "DISMISS", in any case, closes the
 * screen instead. The screen lives only while in front: onPause dismisses and finishes it, so each
 * showing is built fresh in onResume. A receiver is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.tordatra.common.services;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.tordatra.etisalat.ecash.afghanistan.R;

public class BackgroundDialog extends ListActivity
{
    public BroadcastReceiver receiver;
    /**
     * Kept so onPause can dismiss it. It stays null when onResume took the DISMISS path.
     */
    public AlertDialog        dialog;

    private void showMessage(String message)
    {
        dialog = new AlertDialog.Builder(this).create();

        dialog.setTitle(R.string.notify);
        dialog.setCancelable(false);

        TextView view = new TextView(this);
        view.setTypeface(null, Typeface.BOLD);
        view.setTextSize(16);
        view.setText(message);
        view.setGravity(Gravity.CENTER_HORIZONTAL);

        dialog.setView(view);
        dialog.setButton("OK", new BackgroundDialogClickListener(this));
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must be requested before any content is set, so it comes right after super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        IntentFilter filter = new IntentFilter();
        receiver = new BackgroundDialogReceiver(this);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The receiver was registered in onCreate, so it is non-null here.
        unregisterReceiver(receiver);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // A null check is needed because the DISMISS path finishes without building a dialog.
        if ((dialog != null) && dialog.isShowing())
        {
            dialog.dismiss();
        }
        // Finishing on every pause means this screen is never resumed with stale text.
        finish();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Extras must carry EXTRA_TEXT, as SmsReceiver always sets. Without it this line throws.
        String message = getIntent().getExtras().getString(Intent.EXTRA_TEXT);

        if (message.equalsIgnoreCase("DISMISS"))
        {
            finish();
        }
        else
        {
            // A new dialog is built on each resume, replacing any earlier reference in the field.
            dialog = new AlertDialog.Builder(this).create();

            dialog.setTitle(R.string.notify);
            dialog.setCancelable(false);

            TextView view = new TextView(this);
            view.setTypeface(null, Typeface.BOLD);
            view.setTextSize(16);
            view.setText(message);
            view.setGravity(Gravity.CENTER_HORIZONTAL);

            dialog.setView(view);
            dialog.setButton("OK", new BackgroundDialogClickListener(this));
            dialog.show();
        }
    }
}
