package com.tordatra.common.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.tordatra.etisalat.forms.PasswordActivity;

import java.io.ByteArrayOutputStream;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Incoming SMS: the test plays the system, which names the task on top and broadcasts
 * SMS_RECEIVED with GSM deliver PDUs to the receiver the manifest registers.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsReceiverTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void freshPreferences() {
		// Kept in static fields; each test has a new application.
		SmsReceiver.preferences = null;
		ConfirmDialog.preferences = null;
	}

	/** GSM 7-bit packing; the texts used here are made of characters GSM and ASCII share. */
	private static byte[] pack(String s) {
		final byte[] out = new byte[(s.length() * 7 + 7) / 8];
		for (int i = 0; i < s.length(); i++) {
			final int bit = i * 7, c = s.charAt(i);
			out[bit / 8] |= (byte) (c << (bit % 8));
			if (bit % 8 > 1)
				out[bit / 8 + 1] |= (byte) (c >> (8 - bit % 8));
		}
		return out;
	}

	/** An SMS-DELIVER PDU without service centre, from a numeric or an alphanumeric sender. */
	private static byte[] pdu(String sender, String text) {
		final ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		pdu.write(0);
		pdu.write(4);
		if (sender.matches("[0-9]+")) {
			pdu.write(sender.length());
			pdu.write(0x81);
			final String digits = sender + "F";
			for (int i = 0; i + 1 < digits.length(); i += 2)
				pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
		} else {
			final byte[] from = pack(sender);
			pdu.write((sender.length() * 7 + 3) / 4);
			pdu.write(0xD0);
			pdu.writeBytes(from);
		}
		pdu.writeBytes(new byte[] { 0, 0, 0x52, 0x10, 0x10, 0x21, 0x43, 0x65, 0 });
		pdu.write(text.length());
		pdu.writeBytes(pack(text));
		return pdu.toByteArray();
	}

	/** Sets the task on top, delivers the SMS and returns the screen the receiver started. */
	private Intent receive(String topPackage, String sender, String text) {
		final ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
		top.topActivity = new ComponentName(topPackage, "Top");
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
		app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
				.putExtra("pdus", new Object[] { pdu(sender, text) }).putExtra("format", "3gpp"));
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	private Intent receive(String sender, String text) {
		return receive(app.getPackageName(), sender, text);
	}

	/** Opens the dialog screen the intent names; returns its dialog after checking its text. */
	private static AlertDialog open(Intent intent, Class<? extends Activity> screen, String text) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		Robolectric.buildActivity(screen, intent).setup();
		final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(text, ((TextView) shadowOf(dialog).getView()).getText().toString());
		return dialog;
	}

	/** Clicks a dialog button and returns the screen its listener started. */
	private Intent click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void mrorSmsConfirmsAndAcceptOpensThePinScreen() {
		final Intent confirm = receive("Etisalat", "MROR:SHOP ONE:Ali:100:order 7");
		final AlertDialog dialog = open(confirm, ConfirmDialog.class, "Ali asks you to pay 100 AFN for order 7. Do you accept?");
		final Intent pin = click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(PasswordActivity.class.getName(), pin.getComponent().getClassName());
		assertEquals("MRCH SHOP_ONE 100 <password/> en", pin.getStringExtra("0"));
	}

	@Test
	public void dabsSmsConfirmsOnStatus0AndShowsTheErrorOtherwise() {
		// The split keeps at most five fields, so colons after the fourth stay in the last one.
		final Intent confirm = receive("Flous", "DABS:0:0700123456:250:bill: May");
		final AlertDialog dialog = open(confirm, ConfirmDialog.class, "Pay the DABS electricity bill of 250 for 0700123456?");
		assertEquals("bill: May", SmsReceiver.parts[4]);
		assertEquals("BILL DABS 0700123456 250 <password/> en", click(dialog, DialogInterface.BUTTON_POSITIVE).getStringExtra("0"));

		final AlertDialog error = open(receive("mHawala", "DABS:1:0700123456:Account closed"), BackgroundDialog.class,
				"The DABS bill could not be paid: Account closed");
		assertNull(click(error, DialogInterface.BUTTON_POSITIVE));
		// Too few fields: the raw text shows.
		open(receive("Etisalat", "DABS:0:0700123456"), BackgroundDialog.class, "DABS:0:0700123456");
	}

	@Test
	public void sendAndQuryRepliesConfirmAndTheirReplyStopsAtEncryption() {
		final AlertDialog send = open(receive("Flous", "1:93700123456:SEND:TX9:Send 100 to Ali?"), ConfirmDialog.class, "Send 100 to Ali?");
		// The CONF reply is an SMS whose encryption has no charset name (a hidden value).
		send.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertThrows(IllegalArgumentException.class, () -> shadowOf(Looper.getMainLooper()).idle());
		open(receive("155", "1:93700123456:QURY:TX9:100:Pay 100 to ENOC?"), ConfirmDialog.class, "Pay 100 to ENOC?");
	}

	@Test
	public void aNewRequestReplacesTheShownOneAndALaterSmsLeavesItsFields() {
		final ActivityController<ConfirmDialog> screen = Robolectric.buildActivity(ConfirmDialog.class,
				receive("Etisalat", "MROR:SHOP ONE:Ali:100:order 7")).setup();
		// The screen is single top: the system pauses it, hands it the new intent and resumes it.
		screen.pause().newIntent(receive("Flous", "DABS:0:0700123456:250:bill")).resume();
		final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Pay the DABS electricity bill of 250 for 0700123456?", ((TextView) shadowOf(dialog).getView()).getText().toString());
		receive("Etisalat", "Your balance is 500 AFN.");
		assertEquals("BILL DABS 0700123456 250 <password/> en", click(dialog, DialogInterface.BUTTON_POSITIVE).getStringExtra("0"));
	}

	@Test
	public void otherTextsShowOnlyOverTheAppAndFromNamedSenders() {
		open(receive("Etisalat", "Your balance is 500 AFN."), BackgroundDialog.class, "Your balance is 500 AFN.");
		assertNull(receive("com.other.app", "Etisalat", "Your balance is 500 AFN."));
		assertNull(receive("12345", "Your balance is 500 AFN."));
		// A number, alone or first, is the registration reply; it is stored, not shown.
		assertNull(receive("Etisalat", "93700123456"));
		assertNull(receive("Etisalat", "93700123456:OK"));
	}
}
