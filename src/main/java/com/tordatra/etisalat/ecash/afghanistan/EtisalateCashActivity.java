/*
 * Runs the main menu: a list of icon items whose taps open one of seven screens by item index,
 * plus a background poll started once from onCreate. A reply with status 0 that carries both a
 * merchant and an amount fills messageBuffer and dialogMessage and shows dialog 1; every other
 * reply is ignored.
 */
package com.tordatra.etisalat.ecash.afghanistan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.AbsListView;

import com.tordatra.common.Base64Codec;
import com.tordatra.common.EulaDialog;
import com.tordatra.common.IconItem;
import com.tordatra.common.IconItemAdapter;
import com.tordatra.common.ItemViewHolder;
import com.tordatra.common.ListActivity;
import com.tordatra.etisalat.forms.ToPhoneNumberActivity;
import com.tordatra.etisalat.menu.AirtimeTopupActivity;
import com.tordatra.etisalat.menu.BankAccountsActivity;
import com.tordatra.etisalat.menu.ChangeLanguageActivity;
import com.tordatra.etisalat.menu.MyAccountActivity;
import com.tordatra.etisalat.menu.PayBillsActivity;
import com.tordatra.etisalat.menu.WalletActivity;

public class EtisalateCashActivity extends ListActivity implements
		ResultListener {
	public static final String COUNTRY_CODE = "93";
	public static final int AMOUNT_LENGTH = 12;
	public static final int PHONE_NUMBER_LENGTH = 9;
	public static final int MAX_ATTEMPTS = 2;
	public static final long TIMEOUT_MS = 90000L;
	/**
	 * Evaluated once, when the class is initialized, not per activity: it is the elapsed-realtime
	 * clock at that moment plus 3000 ms, so every later instance sees the same fixed instant.
	 */
	public static final long DISPLAY_UNTIL_MS = SystemClock.elapsedRealtime()
			+ 3000L;

	public MrorResultReceiver resultReceiver;

	@Override
	public final void onResult(final int result, final Bundle extras) {
		// Any code but 0, including the 99 that MrorService sends when its reply does not parse,
		// reaches default and is dropped.
		switch (result) {
		default:
			break;
		case 0:
			final String merchant = extras.getString("merchant");
			// Merchant and amount are both substituted into the confirmation text, so if either is
			// missing, handling ends here; a null reference is allowed.
			if (merchant == null)
				break;
			final String amount = extras.getString("amount");
			if (amount == null)
				break;
			final String reference = extras.getString("reference");
			clearBuffers();
			// This builds "MRCH merchant amount <password/> reference " plus the suffix. For
			// example, SHOP1, 100 and R7 give "MRCH SHOP1 100 <password/> R7 " followed by the
			// suffix; without a reference two spaces precede it. The <password/> tag is appended
			// as literal text.
			messageBuffer.append("MRCH ").append(merchant).append(' ')
					.append(amount).append(' ').append("<password/> ")
					.append(reference == null ? "" : reference).append(' ').append(getLanguage());
			final String text;
			// A non-empty reference selects the template with a <reference> slot; with amount 100,
			// merchant SHOP1 and reference R7, each tag is replaced by that text.
			if (!Base64Codec.isEmpty(reference))
				text = getResources().getString(R.string.confirmshoppingreference)
						.replace("<amount>", amount)
						.replace("<reference>", reference)
						.replace("<merchant>", merchant);
			else
				text = getResources().getString(R.string.confirmshopping)
						.replace("<amount>", amount)
						.replace("<merchant>", merchant);
			dialogMessage.append(text);
			showDialog(1);
			break;
		}
	}

	@Override
	public final void onItemClick(final AbsListView l, final View view,
			final int position, final long id) {
		super.onItemClick(l, view, position, id);
		// The row's tag must be an ItemViewHolder; its index, not the list position, picks the
		// screen, so a missing or foreign tag fails here with an exception.
		final ItemViewHolder holder = (ItemViewHolder) view.getTag();
		switch (holder.index) {
		default:
			break;
		case 0:
			final Intent walletIntent = new Intent(this, WalletActivity.class);
			startActivity(walletIntent);
			break;

		case 6:
			final Intent languageIntent = new Intent(this,
					ChangeLanguageActivity.class);
			startActivity(languageIntent);
			// Unlike the other items, the language screen also finishes this menu, so going back
			// from it does not return here.
			finish();
			break;

		case 5:
			final Intent accountIntent = new Intent(this, MyAccountActivity.class);
			startActivity(accountIntent);
			break;

		case 1:
			final Intent phoneIntent = new Intent(this, ToPhoneNumberActivity.class);
			startActivity(phoneIntent);
			break;

		case 2:
			final Intent billsIntent = new Intent(this, PayBillsActivity.class);
			startActivity(billsIntent);
			break;

		case 4:
			final Intent bankIntent = new Intent(this, BankAccountsActivity.class);
			startActivity(bankIntent);
			break;

		case 3:
			final Intent topupIntent = new Intent(this, AirtimeTopupActivity.class);
			startActivity(topupIntent);
			break;
		}
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Set before the adapter is built because its value is passed into the adapter.
		textOnly = false;
		this.setListAdapter(new IconItemAdapter(this,
				IconItem.fromResourceArrays(this, R.array.ecash_array, R.array.iecash_array),
				textOnly));
		EulaDialog helper = new EulaDialog(this);
		helper.checkVersionAndPrompt();
		// MROR polling: the service answers through this receiver to onResult.
		resultReceiver = new MrorResultReceiver(new Handler());
		resultReceiver.setListener(this);
		startService(new Intent(this, MrorService.class).putExtra("receiverTag", resultReceiver));
	}
}
