/*
 * Bill screen that takes a phone number and dials a USSD request for it. The number is either
 * typed or pulled from a scanned QR code by onActivityResult, which only fills the field. Pressing
 * button1 validates the field, places an ACTION_CALL to "*711*9*<number>#" and closes the screen.
 * The title comes from the "billname" extra, and billCode falls back to "BILL DABS" when the
 * "bill" extra is empty.
 */
package com.tordatra.etisalat.forms;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tordatra.common.FormsActivity;
import com.tordatra.common.InputValidator;
import com.tordatra.common.Base64Codec;
import com.tordatra.etisalat.ecash.afghanistan.R;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DabsBillPaymentActivity extends FormsActivity implements
		View.OnClickListener {

	/**
	 * Group 1 captures one run of ASCII digits. Because onActivityResult calls find repeatedly,
	 * each separate digit run in the scan is its own match.
	 */
	static final Pattern MSISDN_PATTERN = Pattern.compile("(^?[0-9]+)");

	private EditText msisdnField;

	private String billName;
	private String billCode;

	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dabslayout);

		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle("DABS");
		progressDialog.setMessage("Getting the amount..");
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);

		final Button button = (Button) findViewById(R.id.button1);
		button.setOnClickListener(this);

		final ImageButton imageButton = (ImageButton) findViewById(R.id.imageButton1);
		imageButton.getDrawable().setColorFilter(
				this.getResources().getColor(R.color.textcolor),
				PorterDuff.Mode.MULTIPLY);
		imageButton.setOnClickListener(this);

		imageButton.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.strobe));

		// The launching intent must carry extras with the "bill" and "billname" strings; getExtras
		// returns null otherwise and the reads below throw.
		final Bundle data = getIntent().getExtras();

		this.msisdnField = (EditText) findViewById(R.id.editText1);

		this.billCode = data.getString("bill");
		this.billName = data.getString("billname");

		if (Base64Codec.isEmpty(this.billCode)) {

			this.billCode = "BILL DABS";

		}
		final TextView t = (TextView) findViewById(R.id.titlebar2);
		t.setText(this.billName);

	}

	@Override
	public void onClick(final View v) {

		switch (v.getId()) {

		case R.id.button1:

			// A null result means validation rejected the input, and the click does nothing
			// further.
			final String msisdn = InputValidator
					.validateMsisdn(this.msisdnField);
			if (msisdn == null) {

				return;
			}

			// Only the "#" is URI-encoded, to %23, because a raw "#" in a tel: URI starts a
			// fragment and would be dropped. For example, 0700123456 gives
			// tel:*711*9*0700123456%23.
			final String action = "*711*9*" + msisdn + Uri.encode("#");

			// ACTION_CALL places the call without showing the dialer. Request code 1 has no case
			// in onActivityResult, so its result is ignored.
			startActivityForResult(new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + action)), 1);

			// Closes this screen right after the call is started.
			onBackPressed();

			break;

		case R.id.imageButton1:

			// When no installed app handles the scan action, startActivityForResult throws. The
			// catch then records the scanner package and shows dialog 3 with the download prompt.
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
	 * Marks scanner results in onActivityResult, keeping them apart from the call started with
	 * request code 1.
	 */
	private static final int REQUEST_CODE_SCAN = 1000;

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

				// Any result format other than QR_CODE is rejected with a toast.
				if (!format.equals("QR_CODE")) {

					showToast("Unrecognizable QR Code!");
					break;
				}

				final Matcher matcher = MSISDN_PATTERN.matcher(contents);

				final Map<String, String> values = new HashMap<String, String>();

				// Every match writes the same "msisdn" key, so the last digit run wins. For
				// example, "ab12cd345" leaves "345".
				while (matcher.find()) {

					final String key = "msisdn";
					final String value = matcher.group(1);
					values.put(key, value);
				}

				// No digit run at all leaves the map empty, and the field is left unchanged.
				if (values.size() == 0) {

					showToast("Unrecognizable QR Code1!");
					break;
				}

				final String msisdn = values.get("msisdn");

				// Only fills the field. Pressing button1 still runs validateMsisdn before anything
				// is dialled.
				this.msisdnField.setText(msisdn);

			} else if (resultCode == RESULT_CANCELED) {

				// Handle cancel
				showToast(getString(R.string.scanbarcode_failed));

			}

			break;
		}

		}

	}

}
