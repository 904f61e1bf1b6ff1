/*
 * Card PIN step that runs before the account PIN screen. requiredLength is the full six keys, so
 * OK only acts when all six are typed. OK writes the keys into the "<mcpassword/>" tag of
 * messageBuffer, then opens PasswordActivity for the second PIN and finishes this screen. Delete
 * and digit keys behave as in PasswordActivity.
 */
package com.tordatra.etisalat.forms;

import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.widget.TextView;

import com.tordatra.etisalat.ecash.afghanistan.R;

public class PasswordMasterCardActivity extends PasswordActivity{

	/**
	 * Set to MAX_PASSWORD_LENGTH, so OK needs exactly six keys, not the parent's four.
	 */
	int requiredLength = MAX_PASSWORD_LENGTH;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		final TextView titlebar = (TextView) findViewById(R.id.titlebar);
		titlebar.setText(R.string.changepasswordnew);
		
	}

	@Override
	public void onKey(int primaryCode, int[] keyCodes) {

		switch (primaryCode) {

		case Keyboard.KEYCODE_DELETE:
			if (this.passwordBuffer.length() > 0) {
				this.passwordBuffer.deleteCharAt(passwordBuffer.length() - 1);
				this.passwordDots[this.passwordBuffer.length()]
						.setImageResource(R.drawable.passwordoff);
			}
			break;

		case 10: // OK key
			if (this.passwordBuffer.length() >= requiredLength) {

				// Put the card password into the <mcpassword/> tag, then
				// continue to the account password screen
				String newTxt = messageBuffer.toString().replace("<mcpassword/>",
						this.passwordBuffer.toString());
				// The contents are replaced in place, so the same StringBuilder holds the
				// filled-in command.
				messageBuffer.delete(0, messageBuffer.length());
				messageBuffer.append(newTxt);
				// The intent has no EXTRA_MESSAGE, so PasswordActivity.onCreate leaves
				// messageBuffer as it is.
				Intent intent = new Intent(this,PasswordActivity.class);
				this.startActivity(intent);
				// Finishing removes this screen from the back stack, so Back from the next PIN
				// screen does not return here.
				this.finish();

			}
			break;

		default:
			char code = (char) primaryCode;
			if (this.passwordBuffer.length() < MAX_PASSWORD_LENGTH) {
				this.passwordDots[this.passwordBuffer.length()]
						.setImageResource(R.drawable.passwordon);
				this.passwordBuffer.append(code);
			}
			break;

		}

		this.updatePasswordDisplay();

	}
											
}
