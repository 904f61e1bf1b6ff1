/*
 * Reads an amount and builds the W2B command from a fixed number, the amount, the password tag and
 * the language. It confirms through dialog 1 of the base activity.
 */
package com.tordatra.etisalat.forms;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tordatra.common.FormsActivity;
import com.tordatra.common.InputValidator;
import com.tordatra.etisalat.ecash.afghanistan.R;

public class AubCashoutActivity extends FormsActivity implements
		View.OnClickListener {
	private EditText amount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.aubcashoutlayout);

		Button confirm = (Button) findViewById(R.id.button1);
		confirm.setOnClickListener(this);
		amount = (EditText) findViewById(R.id.editText2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			String amountStr = InputValidator.validateAmount(amount);
			if (amountStr == null)
				break;

			clearBuffers();
			// For 100 the text is "W2B 93000000016 100 <password/> " followed by getLanguage().
			// clearBuffers runs first so that no earlier command or message remains in front of
			// it.
			messageBuffer.append("W2B ").append("93000000016").append(' ').append(amountStr)
					.append(' ').append("<password/> ").append(getLanguage());
			String tempString = getResources().getString(
					R.string.confirmcashoutaub);
			tempString = tempString.replace("<amount>", amountStr);
			dialogMessage.append(tempString);
			showDialog(1);
			break;
		}
	}
}
