package com.tordatra.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.tordatra.etisalat.ecash.afghanistan.R;

/**
 * Counts sent reports for one send. It acts on the last successful part or on the first failure.
 */
final class SmsSentReceiver extends BroadcastReceiver {
	private final ProgressDialog progressDialog;
	private final boolean showProgress;
	private final boolean waitForDelivery;
	private final Activity activity;
	private final Runnable onSuccess;
	private final boolean finishOnSent;
	private final Object lock;
	private final Runnable onFailure;
	
	SmsSentReceiver(ProgressDialog progressDialog, boolean showProgress, boolean waitForDelivery, Activity activity, Runnable onSuccess, boolean finishOnSent, Object lock, Runnable onFailure) {
		super();

		this.progressDialog = progressDialog;
		this.showProgress = showProgress;
		this.waitForDelivery = waitForDelivery;
		this.activity = activity;
		this.onSuccess = onSuccess;
		this.finishOnSent = finishOnSent;
		this.lock = lock;
		this.onFailure = onFailure;
	}

	public final void onReceive(Context context, Intent intent) {
		// one sent report arrived - decrease report counter
		SmsSender.totalParts--;
		// totalParts counts every report, success or failure, so the dialog closes on the last
		// one.
		if (SmsSender.totalParts <= 0) {
			if (progressDialog != null && progressDialog.isShowing())progressDialog.dismiss();
		}
		// find out whether message was really sent or failed to be sent
		switch (getResultCode()) {
		case Activity.RESULT_OK:
			// no previous errors found for this message - so it was really sent
			SmsSender.pendingSentParts--;
			// Only the last successful part unregisters and reports success. A successful report
			// never notifies the waiting thread.
			if (SmsSender.pendingSentParts <= 0) {
				if (showProgress && !waitForDelivery && progressDialog != null) {
					// hide progress message dialog if user required it
					progressDialog.dismiss();
				}
				
				// unregister current receiver
				activity.unregisterReceiver(this);

				// allow client to react on successful SMS sending
				if (onSuccess == null) {
					Toast.makeText( activity, activity.getResources().getString(R.string.smssent), Toast.LENGTH_SHORT).show();
				} else {
					// if client wants to do something on success - allow him
					onSuccess.run();
				}

				// With delivery progress, the delivery receiver finishes the screen instead.
				if (finishOnSent && !waitForDelivery) {
					// if required - finish current screen
					activity.finish();
				}
			}
			
			break;
		default:
			// some error was found - hide progress and report it
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			// notify needs the monitor that the sender waits on.
			synchronized (lock) {
				// wake up waiting thread
				lock.notify();
			}
			// Unregistered on the first failure, so later reports for this send are not counted.
			activity.unregisterReceiver(this);

			if (onFailure == null) {
				Toast.makeText(activity,
						activity.getResources().getString(R.string.smsfailure),
						Toast.LENGTH_SHORT).show();
			} else {
				onFailure.run();
			}
		}
	}
}
