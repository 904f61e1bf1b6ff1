/*
 * Bank-transfer form. On button1 it checks fields in a fixed order and stops at the first one that
 * fails: the IBAN through IbanValidator, then first name, last name and amount through
 * InputValidator. Only when all of them pass does it build an IBAN request in messageBuffer and a
 * confirmation in dialogMessage. It also saves every field under property keys 100 to 105 and then
 * shows dialog 1. onCreate reads the same keys back as defaults, using "AE" for the IBAN and "0"
 * for the payment type. ibanInput and paymentTypeIndex are package-visible, and the IBAN filter
 * and the spinner listener are both built with this activity.
 */
package com.tordatra.etisalat.forms;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.tordatra.common.Base64Codec;
import com.tordatra.common.DatabaseHelper;
import com.tordatra.common.FormsActivity;
import com.tordatra.common.IbanValidator;
import com.tordatra.common.InputValidator;
import com.tordatra.etisalat.ecash.afghanistan.R;

public class ToBankAccountActivity extends FormsActivity implements View.OnClickListener
{
    EditText ibanInput;
    private EditText firstNameInput;
    private EditText lastNameInput;
    private EditText amountInput;
    private EditText referenceInput;
    private Spinner paymentTypeSpinner;
    /**
     * One index into both payment_type_code_array and payment_type_array; it starts at 0 and is
     * saved as text under key 105 on submit.
     */
    int paymentTypeIndex = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button1:
                EditText input = ibanInput;
                String iban = input.getText().toString().trim();
                // A failing IBAN shows a toast and nulls iban, which skips every later check, so
                // one click reports at most this single problem.
                if (!IbanValidator.isValidIban(iban)) {
                    Toast.makeText(input.getContext(), input.getResources().getString(R.string.ibannumberrequired), Toast.LENGTH_SHORT).show();
                    input.bringToFront();
                    iban = null;
                }
                if (iban != null) {
                    // A null from any validator ends the chain at that field; nothing is built or
                    // saved.
                    String firstName = InputValidator.validateFirstName(firstNameInput);
                    if (firstName != null) {
                        String lastName = InputValidator.validateLastName(lastNameInput);
                        if (lastName != null) {
                            String amount = InputValidator.validateAmount(amountInput);
                            if (amount != null) {
                                String reference = referenceInput.getText().toString().trim();
                                // The same index picks the code placed in the request and the name
                                // shown in the confirmation, so both arrays must keep the same
                                // order.
                                String paymentTypeCode = getResources().getStringArray(R.array.payment_type_code_array)[paymentTypeIndex];
                                String paymentTypeName = getResources().getStringArray(R.array.payment_type_array)[paymentTypeIndex];
                                clearBuffers();
                                messageBuffer.append("IBAN ").append(iban).append(' ').append(firstName).append(' ').append(lastName).append(' ').append(amount).append(' ').append(paymentTypeCode).append(' ').append("<password/>");
                                String message;
                                // With a reference, it goes between the password placeholder and
                                // the language, and the confirmation variant with a <reference>
                                // token is used. Without one, neither the request nor the message
                                // mentions it, e.g. "IBAN <iban> <first> <last> 100 <code>
                                // <password/> <language>".
                                if (!Base64Codec.isEmpty(reference)) {
                                    messageBuffer.append(' ').append(reference).append(' ').append(getLanguage());
                                    message = getResources().getString(R.string.confirmtobankaccountreference).replace("<amount>", amount).replace("<firstname>", firstName).replace("<lastname>", lastName).replace("<ibannumber>", iban).replace("<paymenttype>", paymentTypeName).replace("<reference>", reference);
                                } else {
                                    messageBuffer.append(' ').append(getLanguage());
                                    message = getResources().getString(R.string.confirmtobankaccount).replace("<amount>", amount).replace("<firstname>", firstName).replace("<lastname>", lastName).replace("<ibannumber>", iban).replace("<paymenttype>", paymentTypeName);
                                }
                                dialogMessage.append(message);
                                // Every field is saved before the dialog appears, even if the user
                                // then cancels, so the next onCreate pre-fills these values.
                                DatabaseHelper.setProperty(this, 100, iban);
                                DatabaseHelper.setProperty(this, 101, firstName);
                                DatabaseHelper.setProperty(this, 102, lastName);
                                DatabaseHelper.setProperty(this, 103, amount);
                                DatabaseHelper.setProperty(this, 104, reference);
                                // The index is stored as text; onCreate parses it back with
                                // Integer.valueOf.
                                DatabaseHelper.setProperty(this, 105, Integer.toString(paymentTypeIndex));
                                showDialog(1);
                            }
                        }
                    }
                }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tobankaccountlayout);
        ((Button)findViewById(R.id.button1)).setOnClickListener(this);
        ibanInput = ((EditText)findViewById(R.id.editText1));
        // setFilters replaces the whole filter array, so ToBankAccountAeFilter is the only filter
        // on the IBAN field and no length cap is added.
        ibanInput.setFilters(new InputFilter[] { new ToBankAccountAeFilter(this) });
        // With no saved IBAN, the field starts as "AE", the UAE IBAN country prefix.
        ibanInput.setText(DatabaseHelper.getProperty(this, 100, "AE"));

        firstNameInput = ((EditText)findViewById(R.id.editText2));
        // Both name fields pass through anyTextFilter and are capped at the maxName resource
        // length.
        firstNameInput.setFilters(new InputFilter[] { anyTextFilter, new InputFilter.LengthFilter(getResources().getInteger(R.integer.maxName)) });
        firstNameInput.setText(DatabaseHelper.getProperty(this, 101, ""));

        lastNameInput = ((EditText)findViewById(R.id.editText3));
        lastNameInput.setFilters(new InputFilter[] { anyTextFilter, new InputFilter.LengthFilter(getResources().getInteger(R.integer.maxName)) });
        lastNameInput.setText(DatabaseHelper.getProperty(this, 102, ""));

        amountInput = ((EditText)findViewById(R.id.editText4));
        // The amount field gets no input filters; its only check is the validateAmount call in
        // onClick.
        amountInput.setText(DatabaseHelper.getProperty(this, 103, ""));

        referenceInput = ((EditText)findViewById(R.id.editText5));
        referenceInput.setFilters(new InputFilter[] { anyTextFilter, new InputFilter.LengthFilter(getResources().getInteger(R.integer.maxReference)) });
        referenceInput.setText(DatabaseHelper.getProperty(this, 104, ""));

        paymentTypeSpinner = ((Spinner)findViewById(R.id.spinner1));
        ArrayAdapter adapter = ArrayAdapter.createFromResource(this, R.array.payment_type_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        paymentTypeSpinner.setAdapter(adapter);
        // Restores the saved payment type; the stored text must parse as an int, or
        // Integer.valueOf throws, and it must be a valid position in the adapter.
        paymentTypeSpinner.setSelection(Integer.valueOf(DatabaseHelper.getProperty(this, 105, "0")).intValue());
        paymentTypeSpinner.setOnItemSelectedListener(new ToBankAccountSelectListener(this));
    }
}
