/*
 * The first of three screens that change the CPIN: the old entry is taken here, then
 * ChangeCpinNewActivity and ChangeCpinVerifyActivity follow. On enter it builds the CCPIN command
 * from the old entry and a <newcpin/> tag. The verify step later replaces that tag with the new
 * PIN.
 */
package com.tordatra.etisalat.forms;

import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.widget.TextView;

import com.tordatra.etisalat.ecash.afghanistan.R;

public class ChangeCpinOldActivity extends PasswordActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.titlebar)).setText(R.string.changecpinold);
	}

	@Override
	public void onKey(int primaryCode, int[] keyCodes) {
		switch (primaryCode) {
		case Keyboard.KEYCODE_DELETE:
			// Delete removes the last character, and the new length equals that character's index,
			// so its dot is switched off. With 4 digits, dot 3 goes off.
			if (passwordBuffer.length() > 0) {
				passwordBuffer.deleteCharAt(passwordBuffer.length() - 1);
				passwordDots[passwordBuffer.length()]
						.setImageResource(R.drawable.passwordoff);
			}
			break;
		case 10: // enter key
			if (passwordBuffer.length() >= MIN_PASSWORD_LENGTH) {
				// clearBuffers also empties dialogMessage, so the next screen's append starts from
				// an empty string.
				clearBuffers();
				messageBuffer.append("CCPIN ").append("93000000035").append(' ').append(passwordBuffer.toString()).append(' ')
						.append("<newcpin/> ").append("<password/> ")
						.append(getLanguage());
				startActivity(new Intent(this, ChangeCpinNewActivity.class));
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
