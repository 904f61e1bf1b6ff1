package com.tordatra.etisalat.ecash.afghanistan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;

import com.tordatra.etisalat.forms.PasswordActivity;
import com.tordatra.etisalat.menu.MenusTest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * MROR polling: the main menu starts MrorService with its MrorResultReceiver; the service parses the
 * answer "status amount merchant reference", and status 0 on the menu shows the shopping
 * confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class MrorTest {

	@Test
	public void menuStartsTheServiceWhoseAnswerFromTheHiddenServerIsStatus99() {
		final EtisalateCashActivity menu = StartTest.startApp();
		final Intent started = shadowOf(menu).getNextStartedService();
		assertEquals(MrorService.class.getName(), started.getComponent().getClassName());
		assertSame(menu.resultReceiver, started.getParcelableExtra("receiverTag"));
		// No server address (it is a hidden value): the answer is the datarequestfailed text, reported as 99.
		assertEquals(menu.getString(R.string.datarequestfailed), MessageGateway.sendRequest("MRMT", menu));
		final int[] status = { -1 };
		final Bundle[] data = { null };
		final MrorService service = Robolectric.buildIntentService(MrorService.class).create().get();
		service.onHandleIntent(new Intent().putExtra("receiverTag", new ResultReceiver(null) {
			@Override
			protected void onReceiveResult(int code, Bundle bundle) {
				status[0] = code;
				data[0] = bundle;
			}
		}));
		assertEquals(99, status[0]);
		assertTrue(data[0].isEmpty());
	}

	private static Bundle answer(String amount, String merchant, String reference) {
		final Bundle bundle = new Bundle();
		bundle.putString("amount", amount);
		bundle.putString("merchant", merchant);
		bundle.putString("reference", reference);
		return bundle;
	}

	@Test
	public void status0ShowsTheShoppingConfirmationWhoseOkOpensThePinScreen() throws Exception {
		final EtisalateCashActivity menu = StartTest.startApp();
		menu.resultReceiver.send(0, answer("100", "SHOP1", "R7"));
		shadowOf(Looper.getMainLooper()).idle();
		final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Pay 100 to SHOP1, reference R7?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(PasswordActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		assertFalse(menu.isFinishing());

		// Without a reference the plain template shows; without a merchant nothing shows.
		menu.resultReceiver.send(0, answer("50", "SHOP2", null));
		shadowOf(Looper.getMainLooper()).idle();
		final Dialog last = ShadowDialog.getLatestDialog();
		assertEquals("Pay 50 to SHOP2?", shadowOf((AlertDialog) last).getMessage().toString());
		assertEquals("MRCH SHOP2 50 <password/>  en", MenusTest.command());
		last.dismiss();
		menu.resultReceiver.send(0, answer("50", null, "R8"));
		menu.resultReceiver.send(3, answer("50", "SHOP3", "R9"));
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(last, ShadowDialog.getLatestDialog());
		assertFalse(last.isShowing());
	}

	@Test
	public void replyPatternTakesFourFieldsSeparatedByOneSpace() throws Exception {
		final java.lang.reflect.Field field = MrorService.class.getDeclaredField("pattern");
		field.setAccessible(true);
		final Pattern pattern = (Pattern) field.get(new MrorService());
		final Matcher matcher = pattern.matcher("0 100 SHOP1 R7");
		assertTrue(matcher.matches());
		assertEquals("0", matcher.group(1));
		assertEquals("100", matcher.group(2));
		assertEquals("SHOP1", matcher.group(3));
		assertEquals("R7", matcher.group(4));
		assertFalse(pattern.matcher("0 100 SHOP1").matches());
		assertFalse(pattern.matcher("0 100  SHOP1 R7").matches());
		assertFalse(pattern.matcher("0 100 SHOP1 R7 more").matches());
	}
}
