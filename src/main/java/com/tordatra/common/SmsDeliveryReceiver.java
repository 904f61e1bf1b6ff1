package com.tordatra.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.tordatra.etisalat.ecash.afghanistan.R;

/**
 * Counts delivery reports and wakes the waiting sender once all parts are delivered or on the
 * first failure.
 */
final class SmsDeliveryReceiver extends BroadcastReceiver {
	private final boolean waitForDelivery;
	private final ProgressDialog progressDialog;
	private final Object lock;
	private final Activity activity;
	private final Runnable onSuccess;
	private final boolean finishOnDelivery;
	private final Runnable onFailure;
	
	SmsDeliveryReceiver(boolean waitForDelivery, ProgressDialog progressDialog, Object lock, Activity activity, Runnable onSuccess, boolean finishOnDelivery) {
		super();
		
		this.waitForDelivery = waitForDelivery;
		this.progressDialog = progressDialog;
		this.lock = lock;
		this.activity = activity;
		this.onSuccess = onSuccess;
		this.finishOnDelivery = finishOnDelivery;
		
		// Always null, so a delivery failure always shows the toast.
		this.onFailure = null;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		switch (getResultCode()) {
		case Activity.RESULT_OK:
			// ACK for one message part was found - decrease parts count
			SmsSender.pendingDeliveryParts--;

			// check if all parts were delivered
			if (SmsSender.pendingDeliveryParts <= 0) {
				// all parts were delivered - hide progress dialog if it was
				// required to present it
				if (waitForDelivery && progressDialog != null) {
					progressDialog.dismiss();
				}

				// Calling notify with no waiter has no effect, so this runs even when the sender
				// did not wait.
				synchronized (lock) {
					// wake up waiting thread if it was requested so
					lock.notify();
				}

				// unregister current receiver
				activity.unregisterReceiver(this);

				// allow client to do something on successful delivery
				if (onSuccess == null) {
					Toast.makeText(activity, activity.getResources().getString(R.string.smsdelivered), Toast.LENGTH_SHORT).show();
				} else {
					onSuccess.run();
				}

				// Matches SmsSentReceiver, which skips finishing when delivery progress is on, so
				// the screen finishes once.
				if (finishOnDelivery && waitForDelivery) {
					// if required - finish current screen on successful
					// delivery
					activity.finish();
				}
			}
			break;
		default:
			// hide progress dialog if it was required by client
			if (progressDialog != null)	progressDialog.dismiss();
			
			synchronized (lock) {
				// wake up waiting thread
				lock.notify();
			}
			// unregister receiver
			activity.unregisterReceiver(this);
			if (onFailure == null) {
				// show error message
				Toast.makeText(activity, activity.getResources().getString(R.string.smsnotdelivered), Toast.LENGTH_SHORT).show();
			} else {
				onFailure.run();
			}
		}
	}
}
