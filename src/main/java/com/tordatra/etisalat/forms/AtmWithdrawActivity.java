/*
 * Reads an ATM withdrawal amount, builds the ARMW command, and confirms it through dialog 1 of the
 * base activity.
 */
package com.tordatra.etisalat.forms;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tordatra.common.FormsActivity;
import com.tordatra.common.InputValidator;
import com.tordatra.etisalat.ecash.afghanistan.R;

public class AtmWithdrawActivity extends FormsActivity implements
		View.OnClickListener {
	private EditText amount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.atmwithdrawlayout);

		Button confirm = (Button) findViewById(R.id.button1);
		confirm.setOnClickListener(this);
		amount = (EditText) findViewById(R.id.editText1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			// A null result means the amount failed validation, and the click ends with nothing
			// built.
			String atmamount = InputValidator.validateAmount(amount);

			if (atmamount == null)
				break;

			clearBuffers();
			// For 500 the command is "ARMW 500 <password/> " followed by getLanguage(). The same
			// amount fills <amount> in the confirmatmwithdraw text, which is placed in
			// dialogMessage before showDialog(1).
			messageBuffer.append("ARMW ").append(atmamount).append(' ')
					.append("<password/> ").append(getLanguage());
			String tempString = getResources().getString(
					R.string.confirmatmwithdraw);
			tempString = tempString.replace("<amount>",
					atmamount);
			dialogMessage.append(tempString);
			showDialog(1);
			break;
		}
	}
}
