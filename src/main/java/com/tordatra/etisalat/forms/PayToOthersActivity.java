/*
 * Payment to another account, entered by hand or taken from a scanned QR code. Manual entry checks
 * the nickname, a minimum account length and the amount. QR data is parsed into quoted key/value
 * fields and kept only when the account and payee are single tokens, any reference is one too, and
 * the amount is positive with at most two decimals. Both paths fill messageBuffer with a
 * space-separated BILL command holding the "<password/>" placeholder and dialogMessage with a
 * confirmation text, then show dialog 1.
 */
package com.tordatra.etisalat.forms;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.tordatra.common.Base64Codec;
import com.tordatra.common.FormsActivity;
import com.tordatra.common.InputValidator;
import com.tordatra.etisalat.ecash.afghanistan.R;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayToOthersActivity extends FormsActivity implements
		View.OnClickListener {

	private EditText nicknameField;
	private EditText accountField;
	private EditText amountField;
	private EditText referenceField;

	// QR payloads carry "accountnumber", "amount", "reference" and "payto"
	// as quoted string fields

	static final Pattern QR_PATTERN = Pattern
			.compile("^([^~]+)~(\\d+|\\d*\\.(\\d{1,2})?)~(.*)");
	/**
	 * Matches "key": "value" pairs for the four listed keys. The value runs up to the next double
	 * quote and must be non-empty, so "payto":"" does not match. For example,
	 * {"payto":"Shop","amount":"50.5"} gives payto=Shop and amount=50.5.
	 */
	static final Pattern QR_FIELD_PATTERN = Pattern
			.compile("\"(accountnumber|amount|reference|payto)\"\\:\\s*\"([^\"]+)\"");
	/**
	 * Whole-string amount check: "50", "50.5", "50.25", ".5" and "50." pass, while "50.123", "-5"
	 * and "1e3" fail.
	 */
	static final Pattern AMOUNT_PATTERN = Pattern
			.compile("^(\\d+|\\d*\\.(\\d{1,2})?)$");

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paytootherslayout);

		findViewById(R.id.button1).setOnClickListener(this);

		final ImageButton imageButton = (ImageButton) findViewById(R.id.imageButton1);
		imageButton.getDrawable().setColorFilter(
				this.getResources().getColor(R.color.textcolor),
				PorterDuff.Mode.MULTIPLY);
		imageButton.setOnClickListener(this);

		imageButton.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.strobe));

		this.nicknameField = (EditText) findViewById(R.id.editText1);
		this.nicknameField.setFilters(new InputFilter[] {
				this.anyTextFilter,
				new InputFilter.LengthFilter(getResources().getInteger(
						R.integer.maxNickname)) });

		this.accountField = (EditText) findViewById(R.id.editText2);
		this.accountField.setFilters(new InputFilter[] {
				this.anyTextFilter,
				new InputFilter.LengthFilter(getResources().getInteger(
						R.integer.maxAccountNo)) });

		this.amountField = (EditText) findViewById(R.id.editText3);

		this.referenceField = (EditText) findViewById(R.id.editText4);
		this.referenceField.setFilters(new InputFilter[] {
				this.anyTextFilter,
				new InputFilter.LengthFilter(getResources().getInteger(
						R.integer.maxReference)) });

	}

	@Override
	public void onClick(final View v) {

		switch (v.getId()) {

		case R.id.button1:

			final String nickname = InputValidator
					.validateNickname(this.nicknameField);
			if (nickname == null) {

				break;

			}

			// The account is checked inline rather than by a validator: its trimmed length must
			// reach the minAccountNo resource. A short value shows a toast and becomes null, which
			// ends the click.
			String accountNo = this.accountField.getText().toString().trim();
			if (accountNo.length() < this.accountField.getContext()
					.getResources().getInteger(R.integer.minAccountNo)) {

				Toast.makeText(this.accountField.getContext(),
						this.accountField.getResources().getString(
								R.string.bankaccountrequired),
						Toast.LENGTH_SHORT).show();
				this.accountField.bringToFront();
				accountNo = null;

			}
			if (accountNo == null) {

				break;

			}

			final String amount = InputValidator
					.validateAmount(this.amountField);
			if (amount == null) {

				break;

			}

			// An empty reference after trimming selects the command and confirmation text without
			// a reference.
			final String reference = this.referenceField.getText().toString()
					.trim();

			clearBuffers();

			if (reference == null || reference.length() == 0) {

				// For example, nickname shop, account 123 and amount 50 give "BILL shop 123 50
				// <password/> " followed by getLanguage().
				messageBuffer.append("BILL ").append(nickname).append(' ').append(accountNo)
						.append(' ').append(amount).append(' ')
						.append("<password/> ").append(getLanguage());

				String string = this.getResources().getString(
						R.string.confirmpaytoothers);
				string = string.replace("<amount>", amount)
						.replace("<paytoname>", nickname)
						.replace("<account>", accountNo);

				dialogMessage.append(string);

			} else {

				// The reference follows the placeholder as one more token: "BILL shop 123 50
				// <password/> R1 " and then getLanguage().
				messageBuffer.append("BILL ").append(nickname).append(' ').append(accountNo)
						.append(' ').append(amount).append(' ')
						.append("<password/> ").append(reference).append(' ')
						.append(getLanguage());

				String string = this.getResources().getString(
						R.string.confirmpaytootherswithref);
				string = string.replace("<amount>", amount)
						.replace("<paytoname>", nickname)
						.replace("<account>", accountNo)
						.replace("<reference>", reference);

				dialogMessage.append(string);
			}
			showDialog(1);

			break;

		case R.id.imageButton1:

			try {

				final Intent intent = new Intent(
						"com.google.zxing.client.android.SCAN");
				intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
				startActivityForResult(intent, REQUEST_CODE_SCAN);

			} catch (Exception e) {

				scannerPackage = "com.google.zxing.client.android";
				clearBuffers();
				dialogMessage.append(this.getResources().getString(
						R.string.confirmdownload));
				showDialog(3);

			}

			break;
		}
	}

	/**
	 * Runs the same launch-or-offer-download steps as the imageButton1 branch of onClick.
	 */
	private void startQrScanner() {

		try {

			final Intent intent = new Intent(
					"com.google.zxing.client.android.SCAN");
			intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
			startActivityForResult(intent, REQUEST_CODE_SCAN);

		} catch (Exception e) {

			scannerPackage = "com.google.zxing.client.android";
			clearBuffers();
			dialogMessage.append(this.getResources().getString(R.string.confirmdownload));
			showDialog(3);

		}

	}

	/**
	 * Marks scanner results for onActivityResult.
	 */
	private static final int REQUEST_CODE_SCAN = 1000;

	/**
	 * True only for a non-empty value with no whitespace, so the value stays one token in the
	 * space-separated command. For example, "12 34" returns false and "1234" returns true.
	 */
	static boolean isCommandToken(final String value) {

		if (Base64Codec.isEmpty(value)) {
			return false;
		}
		for (int i = 0; i < value.length(); i++) {
			if (Character.isWhitespace(value.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent intent) {

		super.onActivityResult(requestCode, resultCode, intent);

		switch (requestCode) {

		case REQUEST_CODE_SCAN: {

			if (resultCode == RESULT_OK) {

				final String contents = intent.getStringExtra("SCAN_RESULT");
				final String format = intent
						.getStringExtra("SCAN_RESULT_FORMAT");

				// Any result format other than QR_CODE is rejected before parsing.
				if (!format.equals("QR_CODE")) {

					showToast("Unrecognizable QR Code!");
					break;
				}

				final Matcher matcher = QR_FIELD_PATTERN.matcher(contents);

				final Map<String, String> values = new HashMap<String, String>();

				// A key that appears more than once keeps its last value.
				while (matcher.find()) {

					final String key = matcher.group(1);
					final String value = matcher.group(2);
					values.put(key, value);
				}

				// Scanned text with none of the four quoted fields is rejected.
				if (values.size() == 0) {

					showToast("Unrecognizable QR Code!");
					break;
				}

				final String amount = values.get("amount");
				final String account = values.get("accountnumber");
				final String reference = values.get("reference");
				final String payToName = values.get("payto");

				// The account and payee are required. A reference may be absent, but if present it
				// must also be a single token.
				if (!isCommandToken(account) || !isCommandToken(payToName)
						|| (!Base64Codec.isEmpty(reference) && !isCommandToken(reference))) {

					showToast("Unrecognizable QR Code!");
					break;
				}

				BigDecimal amountValue;
				try {

					// A missing or non-numeric amount throws, falls back to ZERO, and is rejected
					// below, as are zero, negatives and amounts that AMOUNT_PATTERN refuses (more
					// than two decimals, a sign or an exponent). This value is used only for the
					// check; command keeps the scanned string.
					amountValue = new BigDecimal(amount)
							.setScale(2, BigDecimal.ROUND_CEILING);

				} catch (Exception e) {

					amountValue = BigDecimal.ZERO;

				}

				// Both tests must pass: "10.5" gives 10.50 and matches the pattern, while "0.00"
				// matches the pattern but is not above zero.
				if (amountValue.compareTo(BigDecimal.ZERO) <= 0 || !AMOUNT_PATTERN.matcher(amount).matches()) {

					showToast("Unrecognizable QR Code!");
					break;
				}

				String string;
				if (Base64Codec.isEmpty(reference)) {

					string = this.getResources().getString(
							R.string.confirmpaytoothers);
					string = string.replace("<amount>", amount)
							.replace("<paytoname>", payToName)
							.replace("<account>", account);

				} else {

					string = this.getResources().getString(
							R.string.confirmpaytootherswithref);
					string = string.replace("<amount>", amount)
							.replace("<paytoname>", payToName)
							.replace("<account>", account)
							.replace("<reference>", reference);
				}

				// Reached only when every check passed. A rejected scan breaks out earlier and
				// leaves both buffers as they were.
				clearBuffers();
				dialogMessage.append(string);

				// The payee comes from the scanned "payto" field, not the nickname field. The
				// scanned values never fill the on-screen fields and go straight to the
				// confirmation dialog.
				messageBuffer.append("BILL ").append(payToName).append(' ').append(account).append(' ')
				.append(amount).append(' ').append("<password/> ");
				if (!Base64Codec.isEmpty(reference)) {
					messageBuffer.append(reference).append(' ');
				}
				messageBuffer.append(getLanguage());
		
				showDialog(1);

			} else if (resultCode == RESULT_CANCELED) {

				// Handle cancel
				showToast(getString(R.string.scanbarcode_failed));

			}

			break;
		}

		}

	}
}
