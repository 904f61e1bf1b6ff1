/*
 * Shows a confirmation text built from an SMS, with Accept and Reject buttons wired to
 * AcceptClickListener and RejectClickListener. Those listeners read this activity's current intent
 * and getLanguage. SmsReceiver starts it single-top. onNewIntent swaps in the newer intent, so
 * onResume and the listeners see the latest fields. It finishes on every pause, and "DISMISS"
 * closes it. The builder and preferences are static, so all instances share them.
 */
package com.tordatra.common.services;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.tordatra.etisalat.ecash.afghanistan.R;

public class ConfirmDialog extends ListActivity
{
    /**
     * Overwritten by every buildDialog, showConfirmation and onResume call. It holds whichever
     * builder was made last.
     */
    public static AlertDialog.Builder builder;
    public BroadcastReceiver          receiver;
    AlertDialog                       dialog;

    /**
     * Filled lazily by getLanguage from the first calling context, then reused for the rest of the
     * process.
     */
    protected static SharedPreferences preferences;

    /**
     * Returns a builder with title and text but no buttons, which the caller adds before create().
     * If setup throws, the static builder is still returned in whatever state it was left.
     */
    public static AlertDialog.Builder buildDialog(Context context, String message)
    {
        try
        {
            builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.notify);
            builder.setCancelable(false);

            TextView view = new TextView(context);
            view.setTypeface(null, Typeface.BOLD);
            view.setTextSize(16);
            view.setText(message);
            view.setGravity(Gravity.CENTER_HORIZONTAL);

            builder.setView(view);
        }
        catch (Exception e)
        {
            System.out.println(e.getMessage());
            e.printStackTrace();
        }

        return builder;
    }

    private void showConfirmation(String message)
    {
        try
        {
            builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.notify);
            builder.setCancelable(false);

            TextView view = new TextView(this);
            view.setTypeface(null, Typeface.BOLD);
            view.setTextSize(16);
            view.setText(message);
            view.setGravity(Gravity.CENTER_HORIZONTAL);

            builder.setView(view);
            builder.setPositiveButton("Accept", new AcceptClickListener(this, this)).setNegativeButton("Reject", new RejectClickListener(this, this));
            dialog = builder.create();
            dialog.show();
        }
        catch (Exception e)
        {
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Reads the "language" preference and falls back to the languagedefault resource. Both
     * listeners append the result as the last token of their SMS commands.
     */
    protected final String getLanguage()
    {
        if (preferences == null)
        {
            preferences = PreferenceManager.getDefaultSharedPreferences(this);
        }
        return preferences.getString("language", getResources().getString(R.string.languagedefault));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        IntentFilter filter = new IntentFilter();
        receiver = new ConfirmDialogReceiver(this);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    // Single top: a new confirmation reaches this screen here, and onResume shows its text
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would still return the first intent. onResume would then
        // show the old text, and the listeners would act on the old fields.
        setIntent(intent);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // The dialog is null when onResume took the DISMISS path.
        if ((dialog != null) && dialog.isShowing())
        {
            dialog.dismiss();
        }
        // Finishing here means a confirmation not answered before the screen leaves the foreground
        // is dropped without any reply.
        finish();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Requires EXTRA_TEXT in the extras, which SmsReceiver always sets for this screen.
        String message = getIntent().getExtras().getString(Intent.EXTRA_TEXT);

        if (message.equalsIgnoreCase("DISMISS"))
        {
            finish();
        }
        else
        {
            try
            {
                builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.notify);
                builder.setCancelable(false);

                TextView view = new TextView(this);
                view.setTypeface(null, Typeface.BOLD);
                view.setTextSize(16);
                view.setText(message);
                view.setGravity(Gravity.CENTER_HORIZONTAL);

                builder.setView(view);
                // Each listener gets this activity twice: once as the ConfirmDialog whose intent
                // it reads, and once as the Activity used to send SMS or start PasswordActivity.
                builder.setPositiveButton("Accept", new AcceptClickListener(this, this)).setNegativeButton("Reject", new RejectClickListener(this, this));
                dialog = builder.create();
                dialog.show();
            }
            catch (Exception e)
            {
                // Failures are only logged. The screen then stays open with no dialog until it is
                // paused.
                System.out.println(e.getMessage());
                e.printStackTrace();
            }
        }
    }
}
