/*
 * Second PIN screen of a password change. It takes what dialogMessage holds once
 * PasswordActivity.onCreate has run as the PIN to match. On OK it sends messageBuffer with
 * "<password/>" replaced only when the newly typed keys equal that PIN; otherwise it shows a
 * mismatch toast. Delete and digit keys keep passwordBuffer and the dots in step, as the parent
 * does.
 */
package com.tordatra.etisalat.forms;

import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.tordatra.etisalat.ecash.afghanistan.R;

public class ChangePasswordVerifyActivity extends PasswordActivity {

	String originalPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Copied once, after super.onCreate has done its own buffer setup. The OK check compares
		// against this copy, so later changes to dialogMessage do not affect it.
		originalPassword = dialogMessage.toString();

		final TextView titlebar = (TextView) findViewById(R.id.titlebar);
		titlebar.setText(R.string.changepasswordverify);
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
			if (this.passwordBuffer.length() >= MIN_PASSWORD_LENGTH) {

				// A mismatch returns before updatePasswordDisplay runs. The typed keys stay in
				// passwordBuffer for the user to delete.
				if(!originalPassword.equals(passwordBuffer.toString())){
					Toast.makeText(this,getResources().getString(R.string.passwordmatch),Toast.LENGTH_SHORT).show();
					return;
				}
				
				String[] pwd = new String[1];

				pwd[0] = messageBuffer.toString().replace("<password/>",
						this.passwordBuffer.toString());
				sendMessage(pwd);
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
