/*
 * Top-up form that always sends AIRT. The number comes either from a contact picked through
 * pickContact on imageButton1, whose inherited linkText holds the number in a URLSpan, or from the
 * typed field. Unlike the other phone forms, the typed number is only checked for being non-empty,
 * not through validateMsisdn. After the amount is validated, it builds the request and shows
 * dialog 1 with the confirmtopupothers text.
 */
package com.tordatra.etisalat.forms;

import android.os.Bundle;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.tordatra.common.FormsActivity;
import com.tordatra.common.InputValidator;
import com.tordatra.etisalat.ecash.afghanistan.R;

public class TopupOthersActivity extends FormsActivity implements View.OnClickListener
{
    private EditText msisdnInput;
    private EditText amountInput;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button1:
                String destination;
                String msisdn;
                // A picked contact takes precedence over anything typed in msisdnInput.
                if (linkText != null) {
                    // A picked contact is shown with its number; the number is what gets sent.
                    URLSpan[] spans = linkText.getSpans(0, linkText.length(), URLSpan.class);
                    msisdn = linkText + " (" + spans[0].getURL() + ")";
                    destination = spans[0].getURL();
                } else {
                    EditText input = msisdnInput;
                    msisdn = input.getText().toString().trim();
                    // Only emptiness is checked, and no input filter is set on this field, so any
                    // non-blank text is accepted as the destination.
                    if (msisdn.length() <= 0) {
                        Toast.makeText(input.getContext(), input.getResources().getString(R.string.destinationrequired), Toast.LENGTH_SHORT).show();
                        input.bringToFront();
                        // Nulling msisdn lets the next check return, so an empty field only
                        // produces the toast.
                        msisdn = null;
                    }
                    if (msisdn == null) {
                        return;
                    }
                    destination = msisdn;
                }
                String amount = InputValidator.validateAmount(amountInput);
                if (amount != null) {
                    clearBuffers();
                    // The command is fixed, e.g. "AIRT <number> 100 <password/> <language>",
                    // whatever top-up the user chose elsewhere.
                    messageBuffer.append("AIRT ").append(destination).append(' ').append(amount).append(' ').append("<password/> ").append(getLanguage());
                    String message = getResources().getString(R.string.confirmtopupothers).replace("<amount>", amount).replace("<msisdn>", msisdn);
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
        setContentView(R.layout.topupotherslayout);
        ((Button)findViewById(R.id.button1)).setOnClickListener(this);
        ((ImageButton)findViewById(R.id.imageButton1)).setOnClickListener(this);
        msisdnInput = ((EditText)findViewById(R.id.editText1));
        amountInput = ((EditText)findViewById(R.id.editText2));
        inputField = msisdnInput;
    }
}
