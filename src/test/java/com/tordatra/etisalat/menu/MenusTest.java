package com.tordatra.etisalat.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.widget.AbsListView;

import com.tordatra.common.FormsActivity;
import com.tordatra.common.ListActivity;
import com.tordatra.etisalat.ecash.afghanistan.EtisalateCashActivity;
import com.tordatra.etisalat.ecash.afghanistan.R;
import com.tordatra.etisalat.forms.*;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The main menu and the sub-menus: each row, clicked on the screen's own list view, starts what its
 * switch names; the USSD rows dial; a language row stores and applies the language.
 */
@RunWith(RobolectricTestRunner.class)
public class MenusTest {

	/** Clicks row pos of the screen's list view with the row view its adapter builds. */
	static void click(final Activity a, final int pos) {
		final AbsListView lv = (AbsListView) a.findViewById(R.id.listView);
		lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
	}

	static int rows(final Activity a) {
		return ((AbsListView) a.findViewById(R.id.listView)).getAdapter().getCount();
	}

	static String started(final Activity a) {
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	public static String command() throws Exception {
		final Field f = FormsActivity.class.getDeclaredField("messageBuffer");
		f.setAccessible(true);
		return f.get(null).toString();
	}

	@Test
	public void mainMenuEntriesOpenTheirScreens() {
		final Class<?>[] screens = { WalletActivity.class, ToPhoneNumberActivity.class, PayBillsActivity.class,
				AirtimeTopupActivity.class, BankAccountsActivity.class, MyAccountActivity.class, ChangeLanguageActivity.class };
		final EtisalateCashActivity menu = Robolectric.buildActivity(EtisalateCashActivity.class).setup().get();
		assertEquals(screens.length, rows(menu));
		for (int i = 0; i < screens.length; i++) {
			click(menu, i);
			assertEquals(screens[i].getName(), started(menu));
			// Only the language entry closes the menu.
			assertEquals(i == 6, menu.isFinishing());
		}
	}

	@Test
	public void subMenuRowsDoWhatTheirSwitchSays() throws Exception {
		final Class<?>[][] menus = {
				{ WalletActivity.class, ToPhoneNumberPurchaseActivity.class, ToPhoneNumberCashoutActivity.class },
				{ AirtimeTopupActivity.class, SelfTopupActivity.class, TopupOthersActivity.class },
				{ BankAccountsActivity.class, AubMenuActivity.class, AziziMenuActivity.class },
				{ AubMenuActivity.class, AubCashinActivity.class, AubCashoutActivity.class, CPinActivity.class },
				{ AziziMenuActivity.class, AziziCashinActivity.class, AziziCashoutActivity.class, CPinActivity.class,
						ChangeCpinOldActivity.class },
				{ MyAccountActivity.class, PasswordActivity.class, ChangePasswordOldActivity.class, PasswordActivity.class },
				{ CashoutMenuActivity.class, ToPhoneNumberCashoutActivity.class, CashOutActivity.class },
				{ PurchaseMenuActivity.class, ToPhoneNumberPurchaseActivity.class, PurchaseActivity.class },
				{ SendMoneyActivity.class, ToPhoneNumberActivity.class },
				{ MyBeneficiariesActivity.class, AddBeneficiariesActivity.class, SelectBeneficiaryActivity.class } };
		final Map<String, String> commands = Map.of("AubMenuActivity 2", "BBAL 93000000027 ",
				"AziziMenuActivity 2", "BBALZ 93000000035 ", "MyAccountActivity 0", "BALN <password/> en",
				"MyAccountActivity 2", "TRANS <password/> en");
		for (final Class<?>[] m : menus) {
			final ListActivity screen = Robolectric.buildActivity(m[0].asSubclass(ListActivity.class)).setup().get();
			assertEquals(m[0].getSimpleName(), m.length - 1, rows(screen));
			for (int i = 1; i < m.length; i++) {
				click(screen, i - 1);
				final Intent next = shadowOf(screen).getNextStartedActivity();
				assertEquals(m[0].getSimpleName() + " row " + (i - 1), m[i].getName(), next.getComponent().getClassName());
				final String key = m[0].getSimpleName() + " " + (i - 1);
				if (commands.containsKey(key))
					assertEquals(key, commands.get(key), command());
				if (m[i] == SelectBeneficiaryActivity.class)
					assertEquals(2, next.getIntExtra("command", 0));
			}
		}
	}

	@Test
	public void payBillsRowsDialTheUssdCode() throws Exception {
		final Activity bills = Robolectric.buildActivity(PayBillsActivity.class).setup().get();
		final Activity dabs = Robolectric.buildActivity(PayBillsDabsActivity.class).setup().get();
		click(bills, 0);
		click(dabs, 1);
		for (final Activity a : new Activity[] { bills, dabs }) {
			final Intent call = shadowOf(a).getNextStartedActivity();
			assertEquals(Intent.ACTION_CALL, call.getAction());
			assertEquals("tel:*711*999%23", call.getDataString());
			assertTrue(a.isFinishing());
		}
		// The DABS bill request is sent, and the SMS stops at its hidden charset name.
		assertThrows(IllegalArgumentException.class, () -> click(dabs, 0));
		assertEquals("BBLNF DABS en", command());
	}

	@Test
	public void languageRowStoresAndAppliesTheLanguageThenStopsAtTheSms() {
		final Resources res = RuntimeEnvironment.getApplication().getResources();
		final String[] codes = res.getStringArray(R.array.change_language_code_array);
		for (final int id : new int[] { R.array.change_language_array, R.array.language_code_array,
				R.array.language_notify_array })
			assertEquals(codes.length, res.getStringArray(id).length);
		assertEquals(codes.length, res.obtainTypedArray(R.array.ichange_language_array).length());
		assertTrue(Arrays.asList(codes).contains(res.getString(R.string.languagedefault)));

		final ChangeLanguageActivity screen = Robolectric.buildActivity(ChangeLanguageActivity.class).setup().get();
		assertEquals(codes.length, rows(screen));
		// The LANG SMS cannot be encrypted: its charset name is a hidden value.
		assertThrows(IllegalArgumentException.class, () -> click(screen, 1));
		assertEquals("dr", PreferenceManager.getDefaultSharedPreferences(screen).getString("language", null));
		assertEquals("fa", PreferenceManager.getDefaultSharedPreferences(screen).getString("language_code", null));
		assertEquals("fa", screen.getResources().getConfiguration().locale.getLanguage());
	}

	@Test
	public void labelAndIconArraysHaveTheSizesOfTheSwitches() {
		final Resources res = RuntimeEnvironment.getApplication().getResources();
		final int[][] arrays = { { R.array.ecash_array, R.array.iecash_array, 7 },
				{ R.array.airtimetopup_array, R.array.iairtimetopup_array, 2 }, { R.array.aub_bank_array, R.array.ibank_array, 3 },
				{ R.array.azizi_bank_array, R.array.ibank_array, 4 }, { R.array.bankaccounts_array, R.array.ibankaccounts_array, 2 },
				{ R.array.cashout_array, R.array.icashout_array, 2 }, { R.array.my_account_array, R.array.imy_account_array, 3 },
				{ R.array.my_benificiaries_array, R.array.imy_benificiaries_array, 2 },
				{ R.array.pay_bills_array, R.array.ipay_bills_array, 1 },
				{ R.array.dabspay_bills_array, R.array.idabspay_bills_array, 2 },
				{ R.array.purchase_array, R.array.ipurchase_array, 2 }, { R.array.send_money_array, R.array.isend_money_array, 1 },
				{ R.array.wallet_array, R.array.iwallet_array, 2 } };
		for (final int[] a : arrays) {
			assertEquals(a[2], res.getStringArray(a[0]).length);
			assertTrue(res.obtainTypedArray(a[1]).length() >= a[2]);
			assertTrue(res.obtainTypedArray(a[1]).getDrawable(a[2] - 1) != null);
		}
	}
}
