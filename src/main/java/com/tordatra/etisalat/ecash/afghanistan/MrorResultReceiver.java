package com.tordatra.etisalat.ecash.afghanistan;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public class MrorResultReceiver extends ResultReceiver {
	/**
	 * The listener is null until set, and results that arrive while it is null are dropped.
	 */
	private ResultListener listener;
	
	/**
	 * The main menu creates and wires the instance that it hands to MrorService.
	 */
	MrorResultReceiver(Handler handler) {
		super(handler);
	}
	
	void setListener(ResultListener listener) {
		this.listener = listener;
	}

	@Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // We have received a result from the service. resultCode contains
        // the return value of the service, and resultData the data it
        // returned.
        if (listener != null)
        	listener.onResult(resultCode, resultData);
    }
}
