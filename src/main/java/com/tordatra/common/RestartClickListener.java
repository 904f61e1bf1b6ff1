package com.tordatra.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tordatra.etisalat.ecash.afghanistan.R;

/**
 * Resets stored user data and relaunches the app, so the next request registers again.
 */
final class RestartClickListener implements DialogInterface.OnClickListener {
    private final Context context;
    
    RestartClickListener(Context context) {
	this.context = context;
    }
    
    public final void onClick(DialogInterface dialog, int which) {
	// erase user data - we will re-register ourselves with proxy once again
	DatabaseHelper.clearUserData(RestartClickListener.this.context);
	// if no mobile number is preset in resources - wipe the stored one (property 1)
	if (Base64Codec.isEmpty(RestartClickListener.this.context.getString(R.string.mobilemsisdn))) {
	    // A number preset in resources keeps property 1; otherwise it is wiped, forcing
	    // registration.
	    DatabaseHelper.setProperty(RestartClickListener.this.context, DatabaseHelper.INTEGER_MSISDN, "");
	}
	// restart application
	PackageManager packageManager = context.getPackageManager();
	Intent restartIntent = packageManager.getLaunchIntentForPackage( context.getPackageName() );
	// CLEAR_TOP removes activities above the relaunched one.
	restartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	RestartClickListener.this.context.startActivity(restartIntent);
	// hide dialog
	dialog.dismiss();
    }
}
