package com.tordatra.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.tordatra.etisalat.ecash.afghanistan.R;

/**
 * Builds and shows AlertDialogs in one call; each dialog is shown at once, so context must be able
 * to host a window, such as an activity.
 */
public final class DialogUtils {
    private static void showToast(final Context context, final String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showConfirmDialog(
            final Context context,
            final String title,
            final String msg,
            final DialogInterface.OnClickListener yesListener) {
        final AlertDialog.Builder adb = new AlertDialog.Builder(context);

        // The title is set only when Base64Codec.isEmpty reports it non-empty; otherwise the
        // dialog shows no title.
        if (!Base64Codec.isEmpty(title))
            adb.setTitle(title);

        adb.setCancelable(true);
        adb.setMessage(msg);
        adb.setPositiveButton(R.string.confirm, yesListener);
        // A null listener still closes the dialog when Cancel is tapped.
        adb.setNegativeButton(R.string.cancel, null);
        adb.create().show();
    }
    
    /**
     * Three buttons: No sits in the neutral slot so that Cancel can take the negative one.
     */
    private static void showYesNeutralNoDialog(
            final Context context,
            final String title,
            final String msg,
            final DialogInterface.OnClickListener yesListener,
            final DialogInterface.OnClickListener neutralListener) {
        final AlertDialog.Builder adb = new AlertDialog.Builder(context);

        if (!Base64Codec.isEmpty(title))
            adb.setTitle(title);

        adb.setCancelable(true);
        adb.setMessage(msg);
        adb.setPositiveButton(R.string.yes, yesListener);
        adb.setNeutralButton(R.string.no, neutralListener);
        adb.setNegativeButton(R.string.cancel, null);
        adb.create().show();
    }
    
    /**
     * This is the only variant where the caller chooses cancelability; false means back press
     * cannot close it, so OK is the only way out.
     */
    private static void showCancelableOkDialog(
            final Context context,
            final String title,
            final String msg,
            final boolean cancelable,
            final DialogInterface.OnClickListener okListener) {
        final AlertDialog.Builder adb = new AlertDialog.Builder(context);

        if (!Base64Codec.isEmpty(title))
            adb.setTitle(title);

        adb.setCancelable(cancelable);
        adb.setMessage(msg);
        adb.setPositiveButton(R.string.ok, okListener);
        adb.create().show();
    }
    
    /**
     * Same as showCancelableOkDialog with cancelable set to true.
     */
    private static void showOkDialog(
            final Context context,
            final String title,
            final String msg,
            final DialogInterface.OnClickListener okListener) {
        final AlertDialog.Builder adb = new AlertDialog.Builder(context);

        if (!Base64Codec.isEmpty(title))
            adb.setTitle(title);

        adb.setCancelable(true);
        adb.setMessage(msg);
        adb.setPositiveButton(R.string.ok, okListener);
        adb.create().show();
    }
    
    /**
     * A back press cancels the dialog without calling either listener.
     */
    private static void showYesNoDialog(
            final Context context,
            final String title,
            final String msg,
            final DialogInterface.OnClickListener yesListener,
            final DialogInterface.OnClickListener noListener) {
        final AlertDialog.Builder adb = new AlertDialog.Builder(context);

        if (!Base64Codec.isEmpty(title))
            adb.setTitle(title);

        adb.setCancelable(true);
        adb.setMessage(msg);
        adb.setPositiveButton(R.string.yes, yesListener);
        adb.setNegativeButton(R.string.no, noListener);
        adb.create().show();
    }
    
    /**
     * Like showYesNoDialog, but the negative button reads Cancel.
     */
    private static void showYesCancelDialog(
            final Context context,
            final String title,
            final String msg,
            final DialogInterface.OnClickListener yesListener,
            final DialogInterface.OnClickListener cancelListener) {
        final AlertDialog.Builder adb = new AlertDialog.Builder(context);

        if (!Base64Codec.isEmpty(title))
            adb.setTitle(title);

        adb.setCancelable(true);
        adb.setMessage(msg);
        adb.setPositiveButton(R.string.yes, yesListener);
        adb.setNegativeButton(R.string.cancel, cancelListener);
        adb.create().show();
    }
}
