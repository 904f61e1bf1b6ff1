/*
 * Bill payment form for one biller, whose code and display name come from the "bill" and
 * "billname" extras. On button1 it validates the account and amount, then fills messageBuffer with
 * a BILL command that keeps the "<password/>" placeholder. It also fills dialogMessage with a
 * confirmation text, then shows dialog 1.
 */
package com.tordatra.etisalat.forms;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tordatra.common.FormsActivity;
import com.tordatra.common.InputValidator;
import com.tordatra.etisalat.ecash.afghanistan.R;

public class PayBillsActivity extends FormsActivity implements
		View.OnClickListener {

	private EditText accountField;
	private EditText amountField;

	private String billName;
	private String billCode;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paybillslayout);

		final Button button1 = (Button) findViewById(R.id.button1);
		button1.setOnClickListener(this);

		this.accountField = (EditText) findViewById(R.id.editText1);
		this.accountField.setFilters(new InputFilter[] {
				this.anyTextFilter,
				new InputFilter.LengthFilter(getResources().getInteger(
						R.integer.maxAccountNo)) });

		this.amountField = (EditText) findViewById(R.id.editText2);

		// The launching intent must carry extras, or getExtras returns null and the reads below
		// throw.
		final Bundle data = this.getIntent().getExtras();

		this.billCode = data.getString("bill");
		this.billName = data.getString("billname");

		final TextView t = (TextView) findViewById(R.id.titlebar2);
		t.setText(this.billName);

	}

	@Override
	public void onClick(final View v) {

		switch (v.getId()) {

		case R.id.button1:

			// The account number is checked with the nickname validator, and a null result stops
			// the click.
			final String account = InputValidator
					.validateNickname(this.accountField);
			if (account == null) {

				break;

			}

			final String amount = InputValidator
					.validateAmount(this.amountField);
			if (amount == null) {

				break;

			}

			clearBuffers();
			// For example, code X, account 123, amount 50 gives "BILL X 123 50 <password/> "
			// followed by getLanguage(). The placeholder is left for the password screen to
			// fill.
			messageBuffer.append("BILL ").append(this.billCode).append(' ').append(account)
					.append(' ').append(amount).append(' ')
					.append("<password/> ").append(getLanguage());

			String string;
			// The biller code "ELIFE" gets its own confirmation text; every other code uses the
			// general one.
			if (billCode.equals("ELIFE")) {
				string = this.getResources().getString(
						R.string.confirmelife);

			} else {
				string = this.getResources().getString(
						R.string.confirmpaybills);

			}

			// Every occurrence of each placeholder is replaced. For example, amount 50 turns
			// "<amount>" into "50", and "<paytoname>" takes the biller's display name.
			string = string.replace("<amount>", amount)
					.replace("<paytoname>", this.billName)
					.replace("<account>", account);

			dialogMessage.append(string);
			// Dialog id 1 follows the filling of both buffers here, as in the pay-to-others flow.
			showDialog(1);

			break;

		}

	}

}
