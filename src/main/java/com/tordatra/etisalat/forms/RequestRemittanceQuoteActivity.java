/*
 * Requests a remittance quote for a destination country, a currency and an amount. Both spinners
 * are filled from resource arrays, and their listeners get this activity. On the click,
 * countryIndex and currencyIndex pick the country code and currency. Once validateAmount returns a
 * non-null amount, the command goes to messageBuffer and the confirmation to dialogMessage, and
 * dialog 1 is shown. An invalid amount leaves the buffers untouched.
 */
package com.tordatra.etisalat.forms;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.tordatra.common.FormsActivity;
import com.tordatra.common.InputValidator;
import com.tordatra.etisalat.ecash.afghanistan.R;

public class RequestRemittanceQuoteActivity extends FormsActivity
  implements View.OnClickListener
{
  private Spinner countrySpinner;
  private Spinner currencySpinner;
  private EditText amountField;
  /**
   * Indexes country_code_array, although the spinner shows country_array, so those two arrays must
   * stay parallel.
   */
  int countryIndex;
  /**
   * Indexes currency_array, the same array the currency spinner shows.
   */
  int currencyIndex;

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.button1:
      {
        String amount = InputValidator.validateAmount(this.amountField);
        if (amount != null)
        {
          clearBuffers();
          String countryCode = getResources().getStringArray(R.array.country_code_array)[this.countryIndex];
          String currency = getResources().getStringArray(R.array.currency_array)[this.currencyIndex];
          // Example: code "C", currency "USD" and amount "500" give "QUTE C USD 500 <password/> "
          // plus getLanguage(). The confirmation shows only the amount and the currency.
          messageBuffer.append("QUTE ").append(countryCode).append(' ').append(currency).append(' ').append(amount).append(' ').append("<password/> ").append(getLanguage());
          String confirmText = getResources().getString(R.string.confirmrequestremittancequote).replace("<amount>", amount).replace("<currency>", currency);
          dialogMessage.append(confirmText);
          showDialog(1);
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
    setContentView(R.layout.requestquotelayout);
    ((Button)findViewById(R.id.button1)).setOnClickListener(this);
    this.countrySpinner = ((Spinner)findViewById(R.id.editText1));
    ArrayAdapter<CharSequence> countryAdapter = ArrayAdapter.createFromResource(this, R.array.country_array, android.R.layout.simple_spinner_item);
    countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    this.countrySpinner.setAdapter(countryAdapter);
    this.countrySpinner.setOnItemSelectedListener(new RequestRemittanceQuoteCountrySelectListener(this));
    this.currencySpinner = ((Spinner)findViewById(R.id.editText2));
    ArrayAdapter<CharSequence> currencyAdapter = ArrayAdapter.createFromResource(this, R.array.currency_array, android.R.layout.simple_spinner_item);
    currencyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    this.currencySpinner.setAdapter(currencyAdapter);
    this.currencySpinner.setOnItemSelectedListener(new RequestRemittanceQuoteCurrencySelectListener(this));
    this.amountField = ((EditText)findViewById(R.id.editText3));
  }
}
