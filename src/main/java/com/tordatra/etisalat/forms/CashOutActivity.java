/*
 * Reads an agent nickname and an amount, builds the AGNT command, and confirms through dialog 1 of
 * the base activity. The nickname field is limited by alnumSymbolFilter and the maxNickname
 * length.
 */
package com.tordatra.etisalat.forms;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tordatra.common.FormsActivity;
import com.tordatra.common.InputValidator;
import com.tordatra.etisalat.ecash.afghanistan.R;

public class CashOutActivity extends FormsActivity implements View.OnClickListener {
	private EditText agent, amount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cashoutlayout);

		Button confirm = (Button) findViewById(R.id.button1);
		confirm.setOnClickListener(this);
		agent = (EditText) findViewById(R.id.editText1);
		agent.setFilters(new InputFilter[] {
				alnumSymbolFilter,
				new InputFilter.LengthFilter(getResources().getInteger(
						R.integer.maxNickname)) });
		amount = (EditText) findViewById(R.id.editText2);
	}

	@Override
	public void onClick(View v) {
		String nickn, amountStr;
		switch (v.getId()) {
		case R.id.button1:
			// The nickname is checked before the amount, and a null from either ends the click
			// with the buffers untouched.
			nickn = InputValidator.validateNickname(agent);
			if (nickn == null)
				break;

			amountStr = InputValidator.validateAmount(amount);
			if (amountStr == null)
				break;
			clearBuffers();
			// The nickname is upper-cased only in the command, and the dialog shows it as typed.
			// For "abc" and 50 the command is "AGNT ABC 50 <password/> " followed by
			// getLanguage(), while the confirmcashout text shows abc.
			messageBuffer.append("AGNT ").append(nickn.toUpperCase()).append(' ')
					.append(amountStr).append(' ').append("<password/> ")
					.append(getLanguage());
			String tempString = getResources().getString(R.string.confirmcashout);
			tempString = tempString.replace("<amount>", amountStr);
			tempString = tempString.replace("<agent>", nickn);
			dialogMessage.append(tempString);
			showDialog(1);
			break;
		}
	}
}
