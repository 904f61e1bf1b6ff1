/*
 * A BroadcastReceiver whose onReceive ignores its context and intent and does nothing.
 */
package com.tordatra.etisalat.ecash.afghanistan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MrorReceiver extends BroadcastReceiver {

	public MrorReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
