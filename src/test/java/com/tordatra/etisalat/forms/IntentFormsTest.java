package com.tordatra.etisalat.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.tordatra.common.DatabaseHelper;
import com.tordatra.common.FormsActivity;
import com.tordatra.etisalat.ecash.afghanistan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The forms started by intent: good input builds the command in FormsActivity.messageBuffer and
 * the confirmation text with the entered values, and OK opens the PIN screen. The send itself
 * stops later, at SmsSender's hidden charset name.
 */
@RunWith(RobolectricTestRunner.class)
public class IntentFormsTest {

	/** Reads and sets the static command buffer the forms share. */
	static final class Buffers extends FormsActivity {
		static String command() {
			return messageBuffer.toString();
		}

		static void command(final String s) {
			clearBuffers();
			messageBuffer.append(s);
		}
	}

	private static <T extends Activity> T open(final Class<T> form, final String... extras) {
		final Intent intent = new Intent();
		for (int i = 0; i < extras.length; i += 2)
			intent.putExtra(extras[i], extras[i + 1]);
		return Robolectric.buildActivity(form, intent).setup().get();
	}

	private static void select(final Activity form, final int spinner, final int position) {
		((Spinner) form.findViewById(spinner)).setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types the (id, text) pairs and clicks button1. */
	private static void fill(final Activity form, final Object... fields) {
		for (int i = 0; i < fields.length; i += 2)
			((EditText) form.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
		form.findViewById(R.id.button1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Fills the form, checks the command it built and returns the confirmation text, after OK has
	 * opened the PIN screen.
	 */
	private static String confirm(final Activity form, final String command, final Object... fields) {
		fill(form, fields);
		assertEquals(command, Buffers.command());
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		final String text = shadowOf(dialog).getMessage().toString();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(PasswordActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
		return text;
	}

	@Test
	public void atmWithdraw() {
		assertEquals("Withdraw 500.00 from an ATM?", confirm(open(AtmWithdrawActivity.class), "ARMW 500.00 <password/> en",
				R.id.editText1, "500"));
	}

	@Test
	public void changeNickname() {
		assertEquals("Change your nickname to bob?", confirm(open(ChangeNicknameActivity.class), "ALIS bob <password/> en",
				R.id.editText1, "bob"));
	}

	@Test
	public void cashOut() {
		assertEquals("Cash out 200.00 with agent ab1?", confirm(open(CashOutActivity.class), "AGNT AB1 200.00 <password/> en",
				R.id.editText1, "ab1", R.id.editText2, "200"));
	}

	@Test
	public void purchase() {
		assertEquals("Pay 75.50 to merchant shop7?", confirm(open(PurchaseActivity.class), "MRCH SHOP7 75.50 <password/> en",
				R.id.editText1, "shop7", R.id.editText2, "75.5"));
	}

	@Test
	public void payToOthers() {
		assertEquals("Pay 30.00 to water, account 4411, reference inv9?", confirm(open(PayToOthersActivity.class),
				"BILL water 4411 30.00 <password/> inv9 en",
				R.id.editText1, "water", R.id.editText2, "4411", R.id.editText3, "30", R.id.editText4, "inv9"));
	}

	@Test
	public void recharge() {
		assertEquals("Recharge with voucher 123456789?", confirm(open(RechargeActivity.class), "RCHG 123456789 <password/> en",
				R.id.editText1, "123456789"));
	}

	@Test
	public void shopping() {
		assertEquals("Pay 12.00 to cafe, reference t42?", confirm(open(ShoppingActivity.class), "MRCH cafe 12.00 <password/> t42 en",
				R.id.editText1, "cafe", R.id.editText2, "12", R.id.editText3, "t42"));
	}

	@Test
	public void summaryOnEmail() {
		assertEquals("Send the account summary to a.b@mail.af?", confirm(open(SummaryOnEmailActivity.class),
				"RPRE a.b@mail.af <password/> en", R.id.editText1, "a.b@mail.af"));
	}

	@Test
	public void toNickname() {
		assertEquals("Send 40.00 to sara?", confirm(open(ToNicknameActivity.class), "CASH sara 40.00 <password/>  en",
				R.id.editText1, "sara", R.id.editText2, "40"));
	}

	@Test
	public void topupTakesItsVerbAndTitleFromTheIntent() {
		final TopupActivity form = open(TopupActivity.class, "bill", "ETOP", "billname", "Etisalat");
		assertEquals("Etisalat", ((TextView) form.findViewById(R.id.titlebar2)).getText().toString());
		assertEquals("Top up 700123456 with 50.00?", confirm(form, "ETOP 700123456 50.00 <password/> en",
				R.id.editText1, "700123456", R.id.editText2, "50"));
	}

	@Test
	public void payBillsTakesCodeAndNameFromTheIntent() {
		assertEquals("Pay 99.00 for Electricity, account 5566?", confirm(open(PayBillsActivity.class, "bill", "DABS", "billname", "Electricity"),
				"BILL DABS 5566 99.00 <password/> en", R.id.editText1, "5566", R.id.editText2, "99"));
	}

	@Test
	public void dabsBillPaymentDialsTheUssdCode() {
		final DabsBillPaymentActivity form = open(DabsBillPaymentActivity.class, "bill", "BILL DABS", "billname", "DABS");
		fill(form, R.id.editText1, "700123456");
		final Intent call = shadowOf(form).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:*711*9*700123456%23", call.getData().toString());
		assertTrue(form.isFinishing());
	}

	@Test
	public void receiveRemittance() {
		final ReceiveRemittanceActivity form = open(ReceiveRemittanceActivity.class);
		select(form, R.id.editText1, 1);
		assertEquals("Receive the Ria remittance with secret code 9876543210?", confirm(form, "RECV Ria Ali Khan 150.00 9876543210 <password/> en",
				R.id.editText2, "Ali", R.id.editText3, "Khan", R.id.editText4, "150", R.id.editText5, "9876543210"));
	}

	@Test
	public void requestRemittanceQuote() {
		final RequestRemittanceQuoteActivity form = open(RequestRemittanceQuoteActivity.class);
		select(form, R.id.editText1, 1);
		select(form, R.id.editText2, 2);
		assertEquals("Request a quote for sending 250.00 AED?", confirm(form, "QUTE 971 AED 250.00 <password/> en", R.id.editText3, "250"));
	}

	@Test
	public void registerWithATypedCountryCode() {
		final RegisterActivity form = open(RegisterActivity.class);
		((DatePicker) form.findViewById(R.id.datePicker1)).updateDate(1990, 2, 15);
		((DatePicker) form.findViewById(R.id.datePicker2)).updateDate(2030, 11, 1);
		select(form, R.id.spinner1, 12);
		select(form, R.id.spinner2, 1);
		fill(form, R.id.editText1, "", R.id.editText2, "P123");
		assertEquals(form.getString(R.string.countrycoderequired), ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Register: born 15 March 1990, nationality 44, Passport P123, valid until 1 December 2030?",
				confirm(form, "REGS 3 15 1990 44 PP P123 12 1 2030 <password/> en", R.id.editText1, "44"));
	}

	@Test
	public void sendRemittanceToAStoredBeneficiaryThroughAnotherProvider() {
		final Application app = RuntimeEnvironment.getApplication();
		DatabaseHelper.setupDatabase(app);
		// With no beneficiary stored the button builds nothing.
		fill(open(SendRemittanceActivity.class));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Element 5, the country, is stored as its spinner index: 1 is the United Arab Emirates.
		DatabaseHelper.saveBeneficiary(app, "0", "mum", "Gul", "Ahmadi", "T55", "1",
				"Dubai", "Street 4", "Bank", "Main", "1234", "0501234567");
		final SendRemittanceActivity form = open(SendRemittanceActivity.class);
		select(form, R.id.editText2, 5);
		assertEquals("Send 300.00 to mum through Hawala?", confirm(form,
				"SEND mum_Gul_Ahmadi_T55_971_Dubai_Street 4_Bank_Main_1234_0501234567 Hawala 300.00 <password/> en",
				R.id.editText3, "Hawala", R.id.editText5, "300"));
	}

	@Test
	public void toBankAccount() {
		final ToBankAccountActivity form = open(ToBankAccountActivity.class);
		select(form, R.id.spinner1, 1);
		assertEquals("Transfer 1000.00 to Zia Noori, IBAN AE070331234567890123456, as Salary?", confirm(form,
				"IBAN AE070331234567890123456 Zia Noori 1000.00 SAL <password/> en",
				R.id.editText1, "AE070331234567890123456", R.id.editText2, "Zia", R.id.editText3, "Noori", R.id.editText4, "1000"));
	}

	@Test
	public void toDebitCreditCard() {
		final ToDebitCreditCardActivity form = open(ToDebitCreditCardActivity.class);
		((DatePicker) form.findViewById(R.id.datePicker1)).updateDate(2027, 5, 1);
		assertEquals("Pay 60.00 to card 4111111111111111, expiring June 2027?", confirm(form,
				"CARD 4111111111111111 6 2027 60.00 <password/> en", R.id.editText1, "4111111111111111", R.id.editText2, "60"));
	}

	@Test
	public void passwordMasterCardPutsSixKeysInTheCommandAndOpensThePin() {
		Buffers.command("CARD <mcpassword/> <password/> en");
		final PasswordMasterCardActivity pin = open(PasswordMasterCardActivity.class);
		for (final char key : "12345".toCharArray())
			pin.onKey(key, null);
		pin.onKey(10, null);
		assertNull(shadowOf(pin).getNextStartedActivity());
		pin.onKey('6', null);
		pin.onKey(10, null);
		assertEquals("CARD 123456 <password/> en", Buffers.command());
		assertEquals(PasswordActivity.class.getName(), shadowOf(pin).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void bankAndRemittanceRulesRejectWrongFields() {
		final ToBankAccountActivity bank = open(ToBankAccountActivity.class);
		fill(bank, R.id.editText1, "AE070331234567890123457", R.id.editText2, "Zia", R.id.editText3, "Noori", R.id.editText4, "1");
		assertEquals(bank.getString(R.string.ibannumberrequired), ShadowToast.getTextOfLatestToast());
		fill(open(ToDebitCreditCardActivity.class), R.id.editText1, "411111", R.id.editText2, "1");
		assertEquals(bank.getString(R.string.accountnumberrequired), ShadowToast.getTextOfLatestToast());
		fill(open(ReceiveRemittanceActivity.class), R.id.editText2, "Ali", R.id.editText3, "Khan", R.id.editText4, "1");
		assertEquals(bank.getString(R.string.secretcoderequired), ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
