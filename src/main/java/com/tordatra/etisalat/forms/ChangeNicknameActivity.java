/*
 * Reads a new nickname, checks its trimmed length against minNicknameChange, builds the ALIS
 * command and confirms through dialog 1 of the base activity.
 */
package com.tordatra.etisalat.forms;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.tordatra.common.FormsActivity;
import com.tordatra.etisalat.ecash.afghanistan.R;

public class ChangeNicknameActivity extends FormsActivity implements
		View.OnClickListener {
	private EditText nickname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changenicknamelayout);

		Button confirm = (Button) findViewById(R.id.button1);
		confirm.setOnClickListener(this);
		nickname = (EditText) findViewById(R.id.editText1);
		nickname.setFilters(new InputFilter[] {
				alnumSymbolFilter,
				new InputFilter.LengthFilter(getResources().getInteger(
						R.integer.maxNicknameChange)) });
	}

	@Override
	public void onClick(View v) {
		String nick;
		switch (v.getId()) {
		case R.id.button1:
			// The check is done here, not by InputValidator. A trimmed nickname shorter than
			// minNicknameChange shows a toast, brings the field to the front and sets nick to
			// null, so the test below ends the click. Leading and trailing spaces are removed
			// before both the check and the command.
			nick = nickname.getText().toString().trim();
			if (nick.length() < nickname.getContext().getResources()
					.getInteger(R.integer.minNicknameChange)) {
				Toast.makeText(nickname.getContext(),
						nickname.getResources().getString(R.string.nicknamerequired),
						Toast.LENGTH_SHORT).show();
				nickname.bringToFront();
				nick = null;
			}
			if (nick == null)
				break;
			clearBuffers();
			// For "abc" the command is "ALIS abc <password/> " followed by getLanguage(), with the
			// case kept as typed.
			messageBuffer.append("ALIS ").append(nick).append(' ').append("<password/> ")
					.append(getLanguage());
			String tempString = getResources().getString(
					R.string.confirmchangenickname);
			tempString = tempString.replace("<nickname>", nick);
			dialogMessage.append(tempString);
			showDialog(1);
			break;
		}
	}
}
