/*
 * Form for sending money to a phone number. The number comes either from a contact picked through
 * pickContact on imageButton1, whose inherited linkText carries the number in a URLSpan, or from
 * the typed field checked by validateMsisdn. After the amount is validated, it builds a CASH
 * request with the bare number and shows dialog 1. That dialog shows the contact text with the
 * number in parentheses, or just the typed number.
 */
package com.tordatra.etisalat.forms;

import android.os.Bundle;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.tordatra.common.FormsActivity;
import com.tordatra.common.InputValidator;
import com.tordatra.etisalat.ecash.afghanistan.R;

public class ToPhoneNumberActivity extends FormsActivity implements View.OnClickListener
{
    private EditText msisdnInput;
    private EditText amountInput;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button1:
                String msisdn;
                String destination;
                // A picked contact takes precedence: while linkText is set, whatever is typed in
                // msisdnInput is ignored.
                if (linkText != null) {
                    // A picked contact is shown with its number; the number is what gets sent.
                    URLSpan[] spans = linkText.getSpans(0, linkText.length(), URLSpan.class);
                    msisdn = linkText + " (" + spans[0].getURL() + ")";
                    destination = spans[0].getURL();
                } else {
                    msisdn = InputValidator.validateMsisdn(msisdnInput);
                    // A failed number check returns at once, before the amount is looked at.
                    if (msisdn == null) {
                        return;
                    }
                    destination = msisdn;
                }
                String amount = InputValidator.validateAmount(amountInput);
                if (amount != null) {
                    clearBuffers();
                    messageBuffer.append("CASH ").append(destination).append(' ').append(amount).append(' ').append("<password/> ").append(getLanguage());
                    String message = getResources().getString(R.string.confirmtophonenumber).replace("<amount>", amount).replace("<msisdn>", msisdn);
                    dialogMessage.append(message);
                    showDialog(1);
                    return;
                }
                // Reached only when the amount fails validation, so no dialog is shown.
                break;
            case R.id.imageButton1:
                pickContact(); }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tophonenumberlayout);
        ((Button)findViewById(R.id.button1)).setOnClickListener(this);
        ((ImageButton)findViewById(R.id.imageButton1)).setOnClickListener(this);
        msisdnInput = ((EditText)findViewById(R.id.editText1));
        amountInput = ((EditText)findViewById(R.id.editText2));
        // The inherited inputField is pointed at the number field, the one the contact button sits
        // beside.
        inputField = msisdnInput;
    }
}
