/*
 * Top-up form whose request command comes from the launching intent. onCreate reads the "bill" and
 * "billname" extras, falls back to AIRT for an empty code, and puts the name in the title bar. On
 * button1 the number comes either from a picked contact, via linkText's URLSpan, or from the typed
 * field checked by validateMsisdn. After the amount is validated, the request starts with the bill
 * code and dialog 1 is shown.
 */
package com.tordatra.etisalat.forms;

import android.os.Bundle;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tordatra.common.Base64Codec;
import com.tordatra.common.FormsActivity;
import com.tordatra.common.InputValidator;
import com.tordatra.etisalat.ecash.afghanistan.R;

public class TopupActivity extends FormsActivity implements View.OnClickListener
{
    private EditText msisdnInput;
    private EditText amountInput;
    private String billName;
    private String billCode;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button1:
                String msisdn;
                String destination;
                // A picked contact takes precedence over anything typed in msisdnInput.
                if (linkText != null) {
                    // A picked contact is shown with its number; the number is what gets sent.
                    URLSpan[] spans = linkText.getSpans(0, linkText.length(), URLSpan.class);
                    msisdn = linkText + " (" + spans[0].getURL() + ")";
                    destination = spans[0].getURL();
                } else {
                    msisdn = InputValidator.validateMsisdn(msisdnInput);
                    if (msisdn == null) {
                        // An invalid typed number ends the click before the amount is checked.
                        return;
                    }
                    destination = msisdn;
                }
                String amount = InputValidator.validateAmount(amountInput);
                if (amount != null) {
                    clearBuffers();
                    // The first word is the intent's bill code, e.g. with the fallback: "AIRT
                    // <number> 100 <password/> <language>".
                    messageBuffer.append(billCode).append(' ').append(destination).append(' ').append(amount).append(' ').append("<password/> ").append(getLanguage());
                    String message = getResources().getString(R.string.confirmtopup).replace("<amount>", amount).replace("<msisdn>", msisdn);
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
        setContentView(R.layout.topuplayout);
        ((Button)findViewById(R.id.button1)).setOnClickListener(this);
        ((ImageButton)findViewById(R.id.imageButton1)).setOnClickListener(this);
        msisdnInput = ((EditText)findViewById(R.id.editText1));
        amountInput = ((EditText)findViewById(R.id.editText2));
        inputField = msisdnInput;
        // getExtras() is used without a null check, so this activity must be started with an
        // intent that carries extras.
        Bundle extras = getIntent().getExtras();
        billCode = extras.getString("bill");
        billName = extras.getString("billname");
        // When Base64Codec.isEmpty reports the code as empty, AIRT is used, the same command
        // TopupOthersActivity always sends.
        if (Base64Codec.isEmpty(billCode)) {
            billCode = "AIRT";
        }
        ((TextView)findViewById(R.id.titlebar2)).setText(billName);
    }
}
