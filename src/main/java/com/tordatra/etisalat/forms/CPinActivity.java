/*
 * A PIN keypad screen that adds the entered code to the pending command and then hands on to
 * PasswordActivity. It uses the keypad state inherited from PasswordActivity: passwordBuffer, the
 * dot images and the length limits.
 */
package com.tordatra.etisalat.forms;

import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.widget.TextView;

import com.tordatra.etisalat.ecash.afghanistan.R;

public class CPinActivity extends PasswordActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.titlebar)).setText(R.string.cpin);
	}

	@Override
	public void onKey(int primaryCode, int[] keyCodes) {
		switch (primaryCode) {
		case Keyboard.KEYCODE_DELETE:
			if (passwordBuffer.length() > 0) {
				passwordBuffer.deleteCharAt(passwordBuffer.length() - 1);
				passwordDots[passwordBuffer.length()]
						.setImageResource(R.drawable.passwordoff);
			}
			break;
		case 10: // enter key
			// Below MIN_PASSWORD_LENGTH the enter key does nothing. messageBuffer is not cleared,
			// so the code, a space, the password tag and the language are added after whatever
			// command an earlier screen left there.
			if (passwordBuffer.length() >= MIN_PASSWORD_LENGTH) {
				messageBuffer.append(passwordBuffer.toString()).append(' ')
						.append("<password/> ").append(getLanguage());
				startActivity(new Intent(this, PasswordActivity.class));
				finish();
			}
			break;
		default:
			if (passwordBuffer.length() < MAX_PASSWORD_LENGTH) {
				passwordDots[passwordBuffer.length()]
						.setImageResource(R.drawable.passwordon);
				passwordBuffer.append((char) primaryCode);
			}
		}
		updatePasswordDisplay();
	}
}
