package com.tordatra.etisalat.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordatra.etisalat.ecash.afghanistan.R;
import com.tordatra.etisalat.menu.AubMenuActivity;
import com.tordatra.etisalat.menu.AziziMenuActivity;
import com.tordatra.etisalat.menu.MyAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The PIN screens: keys are pressed on the keyboard the screen shows. OK on PasswordActivity puts
 * the PIN into the command and sends it; the send stops in SmsSender's encryption, whose charset
 * name is a hidden value.
 */
@RunWith(RobolectricTestRunner.class)
public class PinFlowTest {

	static String command() {
		return MoneyFormsTest.Buffers.command();
	}

	/** The key of the shown keyboard that sends code, or null. */
	static Keyboard.Key key(final PasswordActivity screen, final int code) {
		for (final Keyboard.Key k : screen.keyboardView.getKeyboard().getKeys())
			if (k.codes[0] == code)
				return k;
		return null;
	}

	static void press(final PasswordActivity screen, final String keys) {
		for (final char c : keys.toCharArray()) {
			final int code = c == 'K' ? 10 : c == '<' ? Keyboard.KEYCODE_DELETE : c;
			final Keyboard.Key k = key(screen, code);
			assertNotNull("key " + c, k);
			screen.onKey(k.codes[0], k.codes);
		}
	}

	static <T extends PasswordActivity> T next(final Activity from, final Class<T> screen) {
		final Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Clicks the menu entry at index, as the list delivers it. */
	static void click(final Activity menu, final int index) {
		final AbsListView list = (AbsListView) menu.findViewById(R.id.listView);
		list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
	}

	static boolean lit(final PasswordActivity screen, final int dot) {
		return shadowOf(screen.passwordDots[dot].getDrawable()).getCreatedFromResId() == R.drawable.passwordon;
	}

	@Test
	public void myAccountEntriesTakeFourToSixKeysAndStopAtTheSend() {
		final MyAccountActivity menu = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
		click(menu, 2);
		assertEquals("TRANS <password/> en", command());
		assertEquals(PasswordActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		click(menu, 0);
		assertEquals("BALN <password/> en", command());
		final PasswordActivity pin = next(menu, PasswordActivity.class);

		assertNull(key(pin, Keyboard.KEYCODE_DELETE));
		press(pin, "123");
		assertNull("no OK under 4 keys", key(pin, 10));
		press(pin, "456");
		assertNull("no digit past 6 keys", key(pin, '7'));
		assertTrue(lit(pin, 5));
		press(pin, "<");
		assertTrue(lit(pin, 4) && !lit(pin, 5));
		final IllegalArgumentException stop = assertThrows(IllegalArgumentException.class, () -> press(pin, "K"));
		assertEquals("Charset may not be empty", stop.getMessage());
		assertEquals("BALN <password/> en", command());
	}

	@Test
	public void bankBalanceEntriesAskTheBankPinThenThePassword() {
		final AubMenuActivity aub = Robolectric.buildActivity(AubMenuActivity.class).setup().get();
		click(aub, 2);
		assertEquals("BBAL 93000000027 ", command());
		next(aub, CPinActivity.class);
		final AziziMenuActivity azizi = Robolectric.buildActivity(AziziMenuActivity.class).setup().get();
		click(azizi, 2);
		assertEquals("BBALZ 93000000035 ", command());
		final CPinActivity cpin = next(azizi, CPinActivity.class);
		assertEquals(cpin.getString(R.string.cpin), ((TextView) cpin.findViewById(R.id.titlebar)).getText().toString());

		press(cpin, "1234K");
		assertEquals("BBALZ 93000000035 1234 <password/> en", command());
		assertTrue(cpin.isFinishing());
		next(cpin, PasswordActivity.class);
	}

	@Test
	public void changeCpinTakesOldNewAndVerifiedPinThenThePassword() {
		final ChangeCpinOldActivity old = Robolectric.buildActivity(ChangeCpinOldActivity.class).setup().get();
		press(old, "1111K");
		assertEquals("CCPIN 93000000035 1111 <newcpin/> <password/> en", command());
		final ChangeCpinNewActivity fresh = next(old, ChangeCpinNewActivity.class);
		press(fresh, "2222K");
		final ChangeCpinVerifyActivity verify = next(fresh, ChangeCpinVerifyActivity.class);
		press(verify, "2222K");
		assertEquals("CCPIN 93000000035 1111 2222 <password/> en", command());
		next(verify, PasswordActivity.class);
	}

	@Test
	public void changePasswordRefusesAMismatchAndSendsOnAMatch() {
		final ChangePasswordOldActivity old = Robolectric.buildActivity(ChangePasswordOldActivity.class).setup().get();
		press(old, "1111K");
		assertEquals("PASS 1111 <password/> en", command());
		final ChangePasswordNewActivity fresh = next(old, ChangePasswordNewActivity.class);
		press(fresh, "2222K");
		final ChangePasswordVerifyActivity verify = next(fresh, ChangePasswordVerifyActivity.class);

		press(verify, "2223K");
		assertEquals(verify.getString(R.string.passwordmatch), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(verify).getNextStartedActivity());
		press(verify, "<2");
		assertThrows(IllegalArgumentException.class, () -> press(verify, "K"));
	}
}
