package com.tordatra.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.tordatra.etisalat.ecash.afghanistan.R;

import java.util.ArrayList;

/**
 * Sends encrypted text as multipart SMS to a fixed number. Progress lives in static counters, so
 * only one send at a time is tracked.
 */
public final class SmsSender {
    // configuration flag to present progress dialog while sending SMS message
    public static final int FLAG_PROGRESS = 1;

    // configuration flag to present progress dialog while waiting for SMS
    // delivery ACK message
    public static final int FLAG_DELIVERY_PROGRESS = 2;

    // configuration flag that will finish (return) current screen once the
    // message was sent or, with delivery progress, delivered
    public static final int FLAG_FINISH_ON_DELIVERY = 4;

    /**
     * Not read by sendSmsWithFlags.
     */
    public static final int FLAG_RESERVED_8 = 8;

    // configuration flag to block this method until a receiver reports back
    public static final int FLAG_WAIT_FOR_SENT = 16;

    // configuration flag to block this method until a receiver reports back
    public static final int FLAG_WAIT_FOR_DELIVERY = 32;

    /**
     * Decoded once when the class loads, so both numbers stay fixed for the process.
     */
    private static final byte[] encodedServiceCenterBytes = { 0x4C, 0x20, (byte) 0xF7, 0x40, (byte) 0xED, 0x0E, 0x5C, (byte) 0xAA, (byte) 0xC4, (byte) 0xCA, 0x17, 0x23, 0x2E, 0x35, (byte) 0xBE, (byte) 0x8F };
    private static final byte[] encodedDestinationBytes = { 0x60, 0x10, 0x7B, (byte) 0xB4, 0x6F, (byte) 0xAF, 0x3C, 0x52, (byte) 0xDA, (byte) 0xA6, (byte) 0xAF, (byte) 0xA0, (byte) 0x83, (byte) 0xDE, (byte) 0xA0, 0x16 };

    // target SMS number (where to send message to)
    private static final String destinationAddress = StringDecryptor.decryptToString(encodedDestinationBytes);
    // service center number (used to send message)
    private static final String serviceCenterAddress = StringDecryptor.decryptToString(encodedServiceCenterBytes);

    // sent reports still expected, counted down on every report
    static int totalParts;

    // how many parts remaining to be confirmed as sent
    static int pendingSentParts;

    // how many parts remaining to be delivered
    static int pendingDeliveryParts;

    // shortcut to present progress dialog and finish the screen afterwards
    public static void sendSmsWithProgress(Activity activity, String message) {
	// The flags are separate bits, so + acts as |. Here 1 + 4 = 5: no delivery progress, so the
	// screen finishes once every part is sent.
	SmsSender.sendSmsWithFlags(activity, message, FLAG_PROGRESS
		+ FLAG_FINISH_ON_DELIVERY, null, null, null);
    }

    // main entry point (core) for sending SMS traffic
    public static void sendSmsWithFlags(final Activity activity, String message, int flags, final Runnable onSuccess, final Runnable onFailure, final Runnable onDelivered) {
	// for synchronization purpose only
	final Object semaphore = new Object();

	// convert flags to easily readable boolean values
	final boolean showProgress = FLAG_PROGRESS == (flags & FLAG_PROGRESS);
	final boolean deliveryProgress = FLAG_DELIVERY_PROGRESS == (flags & FLAG_DELIVERY_PROGRESS);
	final boolean finishOnDelivery = FLAG_FINISH_ON_DELIVERY == (flags & FLAG_FINISH_ON_DELIVERY);
	final boolean waitForSent = FLAG_WAIT_FOR_SENT == (flags & FLAG_WAIT_FOR_SENT);
	final boolean waitForDelivery = FLAG_WAIT_FOR_DELIVERY == (flags & FLAG_WAIT_FOR_DELIVERY);

	// encrypt message we need to send
	String res = PayloadCipher.encryptString(activity, message);

	// show progress if configured so
	ProgressDialog progressDialog = null;
	if (showProgress || deliveryProgress) {
	    progressDialog = new ProgressDialog(activity);
	    progressDialog.setTitle(activity.getResources().getString(R.string.smsprogress));
	    progressDialog.setCancelable(false);
	    progressDialog.show();
	}

	// create SMS manager instance
	final SmsManager smsManager = SmsManager.getDefault();

	// divide SMS message into parts if it is too long
	final ArrayList<String> parts = smsManager.divideMessage(res);

	// initialize static variables to be able to track how many parts were
	// sent and delivered
	SmsSender.totalParts = parts.size();
	// Every call resets the counters. A new send before the earlier reports arrive overwrites
	// them.
	SmsSender.pendingSentParts = SmsSender.totalParts;
	SmsSender.pendingDeliveryParts = SmsSender.totalParts;

	// prepare intents for SMS sending
	PendingIntent sentPendingIntent = PendingIntent.getBroadcast(activity, 0, new Intent("SMS_SENT"), 0);
	// All parts share one PendingIntent, so the receivers count reports rather than identify
	// parts.
	PendingIntent deliveryPendingIntent = PendingIntent.getBroadcast(activity, 0, new Intent("SMS_DELIVERED"), 0);

	// this receiver will worry only about sent messages
	final SmsSentReceiver smsSentReceiver = new SmsSentReceiver(progressDialog, showProgress, deliveryProgress, activity, onSuccess, finishOnDelivery, semaphore, onFailure);
	// Receivers are registered before sending so no report is missed. Each one unregisters itself
	// when done or on its first failure.
	activity.registerReceiver(smsSentReceiver, new IntentFilter("SMS_SENT"));

	// this receiver will worry only about delivered messages (ACKs)
	final SmsDeliveryReceiver smsDeliveryReceiver = new SmsDeliveryReceiver(deliveryProgress, progressDialog, semaphore, activity, onDelivered, finishOnDelivery);
	activity.registerReceiver(smsDeliveryReceiver, new IntentFilter("SMS_DELIVERED"));

	// construct list of pending intents (sent SMS)
	ArrayList<PendingIntent> sentPendingIntentArray = new ArrayList<PendingIntent>();
	for(int i = 0; i < parts.size(); i++)sentPendingIntentArray.add(sentPendingIntent);

	// construct list of pending intents (delivered SMS)
	ArrayList<PendingIntent> deliveryPendingIntentArray = new ArrayList<PendingIntent>();

	for(int j = 0; j < parts.size(); j++)deliveryPendingIntentArray.add(deliveryPendingIntent);

	// if required service center number is empty - set it to null in order
	// to use default one
	final String serviceCenter = SmsSender.serviceCenterAddress == null ? null
		: SmsSender.serviceCenterAddress.length() == 0 ? null
			: SmsSender.serviceCenterAddress;


	// send SMS message parts
	synchronized(semaphore) {
	    // send SMS message parts in a thread-safe manner
	    smsManager.sendMultipartTextMessage(SmsSender.destinationAddress, serviceCenter, parts, sentPendingIntentArray, deliveryPendingIntentArray);

	    // when wait is required - wait
	    if (waitForSent || waitForDelivery) {
		// Woken only by a send failure or by the delivery receiver (all parts delivered, or a
		// delivery failure). There is no timeout.
		try {
		    semaphore.wait();
		} catch(Exception ex) {
		    // If we wait, we might not had finished message sending
		    // when thread was interrupted
		}
	    }
	}
    }

    // helper method to check whether SIM card was found in the phone
    public static boolean checkSimReady(final Activity form) {
	// get telephony device index in order to read information about SIM
	// card
	TelephonyManager manager = (TelephonyManager) form.getSystemService(Context.TELEPHONY_SERVICE);

	// check if SIM has the status "Ready"
	if (TelephonyManager.SIM_STATE_READY == manager.getSimState()) {
	    // SIM card is ready
	    return true;
	} else {
	    // Build and show notification dialog
	    AlertDialog.Builder builder = new AlertDialog.Builder(form);
	    builder.setTitle(R.string.notify);
	    builder.setMessage(R.string.simnotready);
	    builder.setPositiveButton(R.string.ok, new OkClickListener());
	    AlertDialog alert = builder.create();
	    alert.show();
	    // The message view exists only after show().
	    FontApplier.applyFonts(form, alert.findViewById(android.R.id.message).getRootView());
	    // false leaves the dialog open; the caller should not send.
	    return false;
	}
    }

    // shortcut to send SMS and wait until a receiver reports back
    public static void sendSmsAndWait(final Activity activity, String message) {
	// call real SMS sending method
	SmsSender.sendSmsWithFlags(activity, message, FLAG_WAIT_FOR_SENT, null, null, null);
    }
}
