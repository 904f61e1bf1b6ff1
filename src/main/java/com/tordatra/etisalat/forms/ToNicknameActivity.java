/*
 * Form for sending money to a nickname. On button1 the nickname is validated, then the amount,
 * stopping at the first null. It then builds a CASH request with nickname, amount, password
 * placeholder, reference and language, and shows dialog 1. The confirmation text depends on
 * whether a reference was given. No field is saved between visits.
 */
package com.tordatra.etisalat.forms;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tordatra.common.Base64Codec;
import com.tordatra.common.FormsActivity;
import com.tordatra.common.InputValidator;
import com.tordatra.etisalat.ecash.afghanistan.R;

public class ToNicknameActivity extends FormsActivity implements View.OnClickListener
{
    private EditText nicknameInput;
    private EditText amountInput;
    private EditText referenceInput;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button1:
                String nickname = InputValidator.validateNickname(nicknameInput);
                if (nickname != null) {
                    String amount = InputValidator.validateAmount(amountInput);
                    if (amount != null) {
                        // The reference is optional; beyond the input filters set in onCreate, it
                        // is not validated.
                        String reference = referenceInput.getText().toString().trim();
                        clearBuffers();
                        // The reference always goes into the request, even when empty. Then two
                        // spaces separate the placeholder from the language, e.g. "CASH <nickname>
                        // 100 <password/>  <language>".
                        messageBuffer.append("CASH ").append(nickname).append(' ').append(amount).append(' ').append("<password/> ").append(reference).append(' ').append(getLanguage());
                        String message;
                        // Only the confirmation text depends on the reference: with one, the
                        // variant carrying a <reference> token is used.
                        if (!Base64Codec.isEmpty(reference)) {
                            message = getResources().getString(R.string.confirmtonicknamereference).replace("<amount>", amount).replace("<reference>", reference).replace("<nickname>", nickname);
                        } else {
                            message = getResources().getString(R.string.confirmtonickname).replace("<amount>", amount).replace("<nickname>", nickname);
                        }
                        dialogMessage.append(message);
                        showDialog(1);
                    }
                }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tonicknamelayout);
        ((Button)findViewById(R.id.button1)).setOnClickListener(this);
        nicknameInput = ((EditText)findViewById(R.id.editText1));
        // Nickname and reference pass through anyTextFilter and are capped at maxNickname and
        // maxReference characters.
        nicknameInput.setFilters(new InputFilter[] { anyTextFilter, new InputFilter.LengthFilter(getResources().getInteger(R.integer.maxNickname)) });
        // The amount field gets no input filters; it is checked only by validateAmount in onClick.
        amountInput = ((EditText)findViewById(R.id.editText2));
        referenceInput = ((EditText)findViewById(R.id.editText3));
        referenceInput.setFilters(new InputFilter[] { anyTextFilter, new InputFilter.LengthFilter(getResources().getInteger(R.integer.maxReference)) });
    }
}
