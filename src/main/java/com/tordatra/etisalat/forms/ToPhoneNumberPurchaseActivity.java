/*
 * Purchase form addressed to a phone number. The number comes either from a contact picked through
 * pickContact on imageButton1, whose inherited linkText holds the number in a URLSpan, or from the
 * typed field checked by validateMsisdn. After the amount passes validation, it builds an MRCH
 * request with the bare number. It then shows dialog 1 using the purchase confirmation text.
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

public class ToPhoneNumberPurchaseActivity extends FormsActivity implements View.OnClickListener
{
    private EditText msisdnInput;
    private EditText amountInput;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button1:
                String msisdn;
                String destination;
                // While linkText is set, the picked contact is used and the typed field is
                // ignored.
                if (linkText != null) {
                    // A picked contact is shown with its number; the number is what gets sent.
                    URLSpan[] spans = linkText.getSpans(0, linkText.length(), URLSpan.class);
                    msisdn = linkText + " (" + spans[0].getURL() + ")";
                    destination = spans[0].getURL();
                } else {
                    msisdn = InputValidator.validateMsisdn(msisdnInput);
                    // An invalid typed number ends the click here; the amount is not examined.
                    if (msisdn == null) {
                        return;
                    }
                    destination = msisdn;
                }
                String amount = InputValidator.validateAmount(amountInput);
                if (amount != null) {
                    clearBuffers();
                    // The request has the same shape as the other phone forms, e.g. "MRCH <number>
                    // 100 <password/> <language>"; only the command word differs.
                    messageBuffer.append("MRCH ").append(destination).append(' ').append(amount).append(' ').append("<password/> ").append(getLanguage());
                    String message = getResources().getString(R.string.confirmtophonenumberpurchase).replace("<amount>", amount).replace("<msisdn>", msisdn);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tophonenumberpurchaselayout);
        ((Button)findViewById(R.id.button1)).setOnClickListener(this);
        ((ImageButton)findViewById(R.id.imageButton1)).setOnClickListener(this);
        msisdnInput = ((EditText)findViewById(R.id.editText1));
        amountInput = ((EditText)findViewById(R.id.editText2));
        // inputField, inherited from FormsActivity, is set to the number field.
        inputField = msisdnInput;
    }
}
