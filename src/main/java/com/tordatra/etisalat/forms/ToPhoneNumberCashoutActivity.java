/*
 * Cash-out form addressed to a phone number. The number comes either from a contact picked through
 * pickContact on imageButton1, whose inherited linkText holds the number in a URLSpan, or from the
 * typed field checked by validateMsisdn. After the amount is validated, it builds an AGNT request
 * with the bare number. It then shows dialog 1 using the cash-out confirmation text.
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

public class ToPhoneNumberCashoutActivity extends FormsActivity implements View.OnClickListener
{
    private EditText msisdnInput;
    private EditText amountInput;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button1:
                String msisdn;
                String destination;
                // While linkText is set, the contact wins and any typed number is ignored.
                if (linkText != null) {
                    // A picked contact is shown with its number; the number is what gets sent.
                    URLSpan[] spans = linkText.getSpans(0, linkText.length(), URLSpan.class);
                    // The displayed form is the contact text followed by the number in
                    // parentheses; only the bare number goes into the request.
                    msisdn = linkText + " (" + spans[0].getURL() + ")";
                    destination = spans[0].getURL();
                } else {
                    msisdn = InputValidator.validateMsisdn(msisdnInput);
                    if (msisdn == null) {
                        // An invalid typed number ends the click here, before the amount is
                        // checked.
                        return;
                    }
                    destination = msisdn;
                }
                String amount = InputValidator.validateAmount(amountInput);
                if (amount != null) {
                    clearBuffers();
                    messageBuffer.append("AGNT ").append(destination).append(' ').append(amount).append(' ').append("<password/> ").append(getLanguage());
                    String message = getResources().getString(R.string.confirmtophonenumbercashout).replace("<amount>", amount).replace("<msisdn>", msisdn);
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
        setContentView(R.layout.tophonenumbercashoutlayout);
        ((Button)findViewById(R.id.button1)).setOnClickListener(this);
        ((ImageButton)findViewById(R.id.imageButton1)).setOnClickListener(this);
        msisdnInput = ((EditText)findViewById(R.id.editText1));
        amountInput = ((EditText)findViewById(R.id.editText2));
        // Assigned after msisdnInput is found, so inputField does not hold null here.
        inputField = msisdnInput;
    }
}
