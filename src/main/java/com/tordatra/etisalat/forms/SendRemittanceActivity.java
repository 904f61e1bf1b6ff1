/*
 * Sends a remittance to a stored beneficiary. onCreate loads beneficiary names from DatabaseHelper
 * into the first spinner and fills the provider and currency spinners from resources. On the
 * click, the selected name is looked up again to get the full record. The provider comes from the
 * list or, for "Other", from a typed field, and the amount is validated. The command and
 * confirmation are then written to the buffers before dialog 1 is shown. The selection indexes are
 * package-visible and read only at click time.
 */
package com.tordatra.etisalat.forms;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.tordatra.common.DatabaseHelper;
import com.tordatra.common.FormsActivity;
import com.tordatra.common.InputValidator;
import com.tordatra.etisalat.ecash.afghanistan.R;

public class SendRemittanceActivity extends FormsActivity
  implements View.OnClickListener
{
  private Spinner beneficiarySpinner;
  private Spinner providerSpinner;
  EditText otherProviderField;
  private Spinner currencySpinner;
  private EditText amountField;
  /**
   * Loaded once in onCreate and backing the beneficiary spinner's adapter; beneficiaryIndex must
   * be a valid position in it.
   */
  private String[] beneficiaryNames;
  int beneficiaryIndex;
  int providerIndex;

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.button1:
      {
        // No stored beneficiary, or a null or empty record, stops the form without a message or
        // command.
        if (this.beneficiaryNames.length == 0)
          break;
        String[] beneficiary = DatabaseHelper.getBeneficiary(this, this.beneficiaryNames[this.beneficiaryIndex]);
        if ((beneficiary != null) && (beneficiary.length != 0))
        {
          String provider = getResources().getStringArray(R.array.send_remittance_provider_array)[this.providerIndex];
          // "Other" means the provider name is typed in by the user
          if (provider.equals("Other"))
          {
            // The typed provider is checked with validateSecretCode, the validator the receive
            // form uses for its secret code, and a null result ends the handler.
            provider = InputValidator.validateSecretCode(this.otherProviderField);
            if (provider == null)
              break;
          }
          String amount = InputValidator.validateAmount(this.amountField);
          if (amount != null)
          {
            // The record is read at elements 1 to 11, so it needs at least 12 entries. Element 5
            // holds a position in country_code_array rather than a code; a non-numeric value makes
            // Integer.valueOf throw NumberFormatException.
            String countryCode = getResources().getStringArray(R.array.country_code_array)[Integer.valueOf(beneficiary[5]).intValue()];
            clearBuffers();
            // Example: fields 1 to 4 "A", "B", "C", "D", code "K", fields 6 to 11 "e1" to "e6",
            // provider "P" and amount "100" give "SEND A_B_C_D_K_e1_e2_e3_e4_e5_e6 P 100
            // <password/> " plus getLanguage().
            messageBuffer.append("SEND ").append(beneficiary[1]).append('_').append(beneficiary[2]).append('_').append(beneficiary[3]).append('_').append(beneficiary[4]).append('_').append(countryCode).append('_').append(beneficiary[6]).append('_').append(beneficiary[7]).append('_').append(beneficiary[8]).append('_').append(beneficiary[9]).append('_').append(beneficiary[10]).append('_').append(beneficiary[11]).append(' ').append(provider).append(' ').append(amount).append(' ').append("<password/> ").append(getLanguage());
            String confirmText = getResources().getString(R.string.confirmsendremittance).replace("<amount>", amount).replace("<beneficiary>", beneficiary[1]).replace("<provider>", provider);
            dialogMessage.append(confirmText);
            showDialog(1);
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
    setContentView(R.layout.sendremittancelayout);
    ((Button)findViewById(R.id.button1)).setOnClickListener(this);
    this.beneficiarySpinner = ((Spinner)findViewById(R.id.editText1));
    this.beneficiaryNames = DatabaseHelper.getBeneficiaryNames(this);
    ArrayAdapter<String> beneficiaryAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, this.beneficiaryNames);
    beneficiaryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    this.beneficiarySpinner.setAdapter(beneficiaryAdapter);
    this.beneficiarySpinner.setOnItemSelectedListener(new SendRemittanceSelectListener(this));
    this.providerSpinner = ((Spinner)findViewById(R.id.editText2));
    ArrayAdapter<CharSequence> providerAdapter = ArrayAdapter.createFromResource(this, R.array.send_remittance_provider_array, android.R.layout.simple_spinner_item);
    providerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    this.providerSpinner.setAdapter(providerAdapter);
    this.providerSpinner.setOnItemSelectedListener(new SendRemittanceEnableListener(this));
    this.otherProviderField = ((EditText)findViewById(R.id.editText3));
    // Caps the typed provider at maxProvider characters.
    this.otherProviderField.setFilters(new InputFilter[] { anyTextFilter, new InputFilter.LengthFilter(getResources().getInteger(R.integer.maxProvider)) });
    this.currencySpinner = ((Spinner)findViewById(R.id.editText4));
    ArrayAdapter<CharSequence> currencyAdapter = ArrayAdapter.createFromResource(this, R.array.currency_array, android.R.layout.simple_spinner_item);
    currencyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    this.currencySpinner.setAdapter(currencyAdapter);
    this.currencySpinner.setOnItemSelectedListener(new SendRemittanceNoopListener(this));
    // Disabled and fixed at its first entry, so the user cannot change the currency.
    this.currencySpinner.setEnabled(false);
    this.currencySpinner.setSelection(0);
    this.amountField = ((EditText)findViewById(R.id.editText5));
  }
}
