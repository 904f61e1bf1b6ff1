package com.tordatra.etisalat.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;

import com.tordatra.common.FormsActivity;
import com.tordatra.etisalat.ecash.afghanistan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The money forms reached from the menus: a good entry builds the command, the confirmation shows
 * the entered values, and OK opens the PIN screen (CPinActivity first for the bank transfers).
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyFormsTest {

	/** Reads the forms' shared command buffer. */
	static final class Buffers extends FormsActivity {
		static String command() {
			return messageBuffer.toString();
		}
	}

	/** Fills the form, presses its button and returns the confirmation dialog. */
	static AlertDialog submit(final Activity form, final String msisdn, final String amount) {
		if (msisdn != null)
			((EditText) form.findViewById(R.id.editText1)).setText(msisdn);
		((EditText) form.findViewById(R.id.editText2)).setText(amount);
		form.findViewById(R.id.button1).performClick();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Presses the dialog's positive button and returns the activity it starts. */
	static Intent accept(final Activity form, final AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(form.isFinishing());
		return shadowOf(form).getNextStartedActivity();
	}

	@Test
	public void eachFormBuildsItsCommandAndConfirmationThenAsksForThePin() {
		final Object[][] forms = {
				{ ToPhoneNumberActivity.class, "700123456", "CASH 700123456 100.00 <password/> en", PasswordActivity.class },
				{ ToPhoneNumberPurchaseActivity.class, "700123456", "MRCH 700123456 100.00 <password/> en", PasswordActivity.class },
				{ ToPhoneNumberCashoutActivity.class, "700123456", "AGNT 700123456 100.00 <password/> en", PasswordActivity.class },
				{ TopupOthersActivity.class, "700123456", "AIRT 700123456 100.00 <password/> en", PasswordActivity.class },
				{ SelfTopupActivity.class, null, "AIRT OWN 100.00 <password/> en", PasswordActivity.class },
				{ AubCashoutActivity.class, null, "W2B 93000000016 100.00 <password/> en", PasswordActivity.class },
				{ AubCashinActivity.class, null, "B2W 93000000026 100.00 ", CPinActivity.class },
				{ AziziCashinActivity.class, null, "B2WZ 93000000036 100.00 ", CPinActivity.class },
				{ AziziCashoutActivity.class, null, "W2BZ 93000000037 100.00 ", CPinActivity.class } };
		for (final Object[] row : forms) {
			@SuppressWarnings("unchecked")
			final Activity form = Robolectric.buildActivity((Class<? extends Activity>) row[0]).setup().get();
			final AlertDialog dialog = submit(form, (String) row[1], "100");
			final String name = form.getClass().getSimpleName();
			assertEquals(name, row[2], Buffers.command());
			final String text = shadowOf(dialog).getMessage().toString();
			assertTrue(name + ": " + text, text.contains("100.00") && (row[1] == null || text.contains("700123456")));
			assertFalse(name + ": " + text, text.contains("<"));
			assertEquals(name, ((Class<?>) row[3]).getName(), accept(form, dialog).getComponent().getClassName());
		}
	}

	@Test
	public void afterBackTheConfirmationShowsTheNewAmount() {
		final Activity form = Robolectric.buildActivity(ToPhoneNumberActivity.class).setup().get();
		submit(form, "799001122", "20").onBackPressed();
		ShadowLooper.idleMainLooper();
		final AlertDialog dialog = submit(form, "799001122", "30");
		assertEquals("CASH 799001122 30.00 <password/> en", Buffers.command());
		assertTrue(shadowOf(dialog).getMessage().toString().contains("30.00"));
	}

	/** The contacts app answers the pick with one phone row. */
	public static final class Contacts extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			final MatrixCursor cursor = new MatrixCursor(new String[] { "data1", "display_name" });
			cursor.addRow(new Object[] { "700 123 456", "Ahmad" });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void aPickedContactIsShownByNameAndSentByNumber() {
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		final ToPhoneNumberActivity form = Robolectric.buildActivity(ToPhoneNumberActivity.class).setup().get();
		form.findViewById(R.id.imageButton1).performClick();
		final Intent pick = shadowOf(form).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("vnd.android.cursor.dir/phone_v2", pick.getType());
		shadowOf(form).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://com.android.contacts/data/7")));
		assertEquals("Ahmad", ((EditText) form.findViewById(R.id.editText1)).getText().toString());

		final AlertDialog dialog = submit(form, null, "50");
		assertEquals("CASH 700123456 50.00 <password/> en", Buffers.command());
		assertTrue(shadowOf(dialog).getMessage().toString().contains("Ahmad (700123456)"));
	}

	@Test
	public void withoutAScannerTheDownloadDialogOpensItsStorePage() {
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		final ShoppingActivity form = Robolectric.buildActivity(ShoppingActivity.class).setup().get();
		form.findViewById(R.id.imageButton1).performClick();
		final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(form.getString(R.string.confirmdownload), shadowOf(dialog).getMessage().toString());

		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		final Intent store = shadowOf(form).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.google.zxing.client.android", store.getDataString());
	}

	@Test
	public void aScannedQrCodeNeedsAOneWordVendorAndMayLackTheTransno() {
		final ShoppingActivity form = Robolectric.buildActivity(ShoppingActivity.class).setup().get();
		form.findViewById(R.id.imageButton1).performClick();
		final Intent scan = shadowOf(form).getNextStartedActivity();
		for (final String code : new String[] { "{\"vendor\": \"cafe 1\", \"amountdue\": \"5\"}", "{\"amountdue\": \"5\"}",
				"{\"vendor\": \"cafe\", \"amountdue\": \"12.50\"}" })
			shadowOf(form).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code).putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
		assertEquals("Unrecognizable QR Code!", ShadowToast.getTextOfLatestToast());
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("MRCH cafe 12.50 <password/>  en", Buffers.command());
		assertEquals("Pay 12.50 to cafe?", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
	}
}
