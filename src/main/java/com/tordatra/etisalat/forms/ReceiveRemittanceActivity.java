/*
 * Takes a remittance provider from a spinner plus first name, last name, amount and secret code.
 * On the click the text fields are validated in that order, and the first null result ends the
 * handler with no command built. When all pass, the shared buffers are cleared, a space-separated
 * receive command goes to messageBuffer and the confirmation to dialogMessage, and dialog 1 is
 * shown. onCreate binds the views, fills the spinner from receive_remittance_provider_array and
 * caps the name and code lengths with resource integers.
 */
package com.tordatra.etisalat.forms;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.tordatra.common.FormsActivity;
import com.tordatra.common.InputValidator;
import com.tordatra.etisalat.ecash.afghanistan.R;

public class ReceiveRemittanceActivity extends FormsActivity
  implements View.OnClickListener
{
  private Spinner providerSpinner;
  private EditText firstNameField;
  private EditText lastNameField;
  private EditText amountField;
  private EditText secretCodeField;
  /**
   * Read at click time as an index into receive_remittance_provider_array, the same array the
   * spinner shows, so both must keep the same order. It starts at 0, is package-visible and is not
   * written in this class.
   */
  int providerIndex;

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.button1:
      {
        String provider = getResources().getStringArray(R.array.receive_remittance_provider_array)[this.providerIndex];
        String firstName = InputValidator.validateFirstName(this.firstNameField);
        if (firstName != null)
        {
          String lastName = InputValidator.validateLastName(this.lastNameField);
          if (lastName != null)
          {
            String amount = InputValidator.validateAmount(this.amountField);
            if (amount != null)
            {
              String secretCode = InputValidator.validateSecretCode(this.secretCodeField);
              if (secretCode != null)
              {
                clearBuffers();
                // Example: provider "P", names "Ali" and "Khan", amount "100" and code "X1" give
                // "RECV P Ali Khan 100 X1 <password/> " followed by getLanguage().
                messageBuffer.append("RECV ").append(provider).append(' ').append(firstName).append(' ').append(lastName).append(' ').append(amount).append(' ').append(secretCode).append(' ').append("<password/> ").append(getLanguage());
                // The confirmation names only the provider and the secret code; the names and the
                // amount appear only in the command.
                String confirmText = getResources().getString(R.string.confirmreceiveremittance).replace("<provider>", provider).replace("<secretcode>", secretCode);
                dialogMessage.append(confirmText);
                showDialog(1);
              }
            }
          }
        }
        break;
      }
    default:
      break;
    }
  }

  @Override
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.receiveremittancelayout);
    ((Button)findViewById(R.id.button1)).setOnClickListener(this);
    this.providerSpinner = ((Spinner)findViewById(R.id.editText1));
    ArrayAdapter<CharSequence> providerAdapter = ArrayAdapter.createFromResource(this, R.array.receive_remittance_provider_array, android.R.layout.simple_spinner_item);
    providerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    this.providerSpinner.setAdapter(providerAdapter);
    this.providerSpinner.setOnItemSelectedListener(new ReceiveRemittanceSelectListener(this));
    this.firstNameField = ((EditText)findViewById(R.id.editText2));
    this.firstNameField.setFilters(new InputFilter[] { anyTextFilter, new InputFilter.LengthFilter(getResources().getInteger(R.integer.maxBFirstname)) });
    this.lastNameField = ((EditText)findViewById(R.id.editText3));
    this.lastNameField.setFilters(new InputFilter[] { anyTextFilter, new InputFilter.LengthFilter(getResources().getInteger(R.integer.maxBLastname)) });
    // The amount field gets no input filter; its only checks come from validateAmount at click
    // time.
    this.amountField = ((EditText)findViewById(R.id.editText4));
    this.secretCodeField = ((EditText)findViewById(R.id.editText5));
    this.secretCodeField.setFilters(new InputFilter[] { anyTextFilter, new InputFilter.LengthFilter(getResources().getInteger(R.integer.maxSecretCode)) });
  }
}
