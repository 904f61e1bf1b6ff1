/*
 * Gathers a birth date, nationality, ID type, ID number and ID expiry date, and on the button
 * click builds a registration command in messageBuffer and a confirmation in dialogMessage before
 * showing dialog 1. Country and ID type come from spinners whose listeners receive this activity.
 * The handler reads their positions from countryIndex and idTypeIndex as indexes into parallel
 * resource arrays. A missing country code or a too-short ID number shows a toast, brings the field
 * to the front and ends the handler without touching the buffers.
 */
package com.tordatra.etisalat.forms;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.tordatra.common.Base64Codec;
import com.tordatra.common.FormsActivity;
import com.tordatra.etisalat.ecash.afghanistan.R;

public class RegisterActivity extends FormsActivity
  implements View.OnClickListener
{
  private DatePicker birthDatePicker;
  private EditText idNumberField;
  private DatePicker idExpiryDatePicker;
  /**
   * Package-visible. It is read only when the chosen country has an empty entry in
   * country_code_array, and onCreate limits it to decimalFilter input of at most maxCountryCode
   * characters.
   */
  EditText countryCodeField;
  /**
   * Indexes both id_type_array (display names) and id_type_code_array (command codes), so the two
   * arrays must keep the same length and order.
   */
  int idTypeIndex = 0;
  /**
   * Indexes both country_array and country_code_array, which must stay parallel in the same way.
   */
  int countryIndex = 0;

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.button1:
      {
        // DatePicker months run from 0 to 11. The command gets the month plus one, while the
        // confirmation takes month_array at the raw index, so March gives "3" and month_array[2].
        String month1 = Integer.toString(this.birthDatePicker.getMonth() + 1);
        String monthName1 = getResources().getStringArray(R.array.month_array)[this.birthDatePicker.getMonth()];
        if (month1 != null)
        {
          String day1 = Integer.toString(this.birthDatePicker.getDayOfMonth());
          if (day1 != null)
          {
            String year1 = Integer.toString(this.birthDatePicker.getYear());
            if (year1 != null)
            {
              String countryCode = getResources().getStringArray(R.array.country_code_array)[this.countryIndex];
              String country = getResources().getStringArray(R.array.country_array)[this.countryIndex];
              // No code for the selected country: the user types it in
              if (Base64Codec.isEmpty(countryCode))
              {
                EditText codeField = this.countryCodeField;
                String typedCode = codeField.getText().toString().trim();
                // After trimming, the typed code needs at least minCountryCode characters. A
                // shorter one shows the toast and nulls typedCode, so the next check breaks out of
                // the switch.
                if (typedCode.length() < codeField.getContext().getResources().getInteger(R.integer.minCountryCode))
                {
                  Toast.makeText(codeField.getContext(), codeField.getResources().getString(R.string.countrycoderequired), Toast.LENGTH_SHORT).show();
                  codeField.bringToFront();
                  typedCode = null;
                }
                if (typedCode == null)
                  break;
                // From here the typed code stands for both the command code and the nationality
                // text in the confirmation.
                country = typedCode.toUpperCase();
                if (Base64Codec.isEmpty(country))
                  break;
                countryCode = country;
              }
              String idTypeCode = getResources().getStringArray(R.array.id_type_code_array)[this.idTypeIndex];
              String idType = getResources().getStringArray(R.array.id_type_array)[this.idTypeIndex];
              if (idTypeCode != null)
              {
                EditText numberField = this.idNumberField;
                String idNumber = numberField.getText().toString().trim();
                // Same pattern for the ID number against minRegIDNumber: a shorter ID ends the
                // handler after the toast.
                if (idNumber.length() < numberField.getContext().getResources().getInteger(R.integer.minRegIDNumber))
                {
                  Toast.makeText(numberField.getContext(), numberField.getResources().getString(R.string.idnumberrequired), Toast.LENGTH_SHORT).show();
                  numberField.bringToFront();
                  idNumber = null;
                }
                if (idNumber != null)
                {
                  String month2 = Integer.toString(this.idExpiryDatePicker.getMonth() + 1);
                  String monthName2 = getResources().getStringArray(R.array.month_array)[this.idExpiryDatePicker.getMonth()];
                  if (month2 != null)
                  {
                    String day2 = Integer.toString(this.idExpiryDatePicker.getDayOfMonth());
                    if (day2 != null)
                    {
                      String year2 = Integer.toString(this.idExpiryDatePicker.getYear());
                      if (year2 != null)
                      {
                        clearBuffers();
                        // Example: born 14 March 1990, code "C", ID type "T", number "N", expiring
                        // 30 June 2030 give "REGS 3 14 1990 C T N 6 30 2030 <password/> " plus
                        // getLanguage(). Dates are not zero-padded, so 5 May is "5 5".
                        messageBuffer.append("REGS ").append(month1).append(' ').append(day1).append(' ').append(year1).append(' ').append(countryCode).append(' ').append(idTypeCode).append(' ').append(idNumber).append(' ').append(month2).append(' ').append(day2).append(' ').append(year2).append(' ').append("<password/> ").append(getLanguage());
                        // The confirmation uses month names and the display names of country and
                        // ID type, while the command carries numeric months and codes.
                        String confirmText = getResources().getString(R.string.confirmregistration).replace("<day1>", day1).replace("<month1>", monthName1).replace("<year1>", year1).replace("<nationality>", country).replace("<idtype>", idType).replace("<idnumber>", idNumber).replace("<day2>", day2).replace("<month2>", monthName2).replace("<year2>", year2);
                        dialogMessage.append(confirmText);
                        showDialog(1);
                      }
                    }
                  }
                }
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
    setContentView(R.layout.registerlayout);
    ((Button)findViewById(R.id.button1)).setOnClickListener(this);
    this.countryCodeField = ((EditText)findViewById(R.id.editText1));
    this.countryCodeField.setFilters(new InputFilter[] { decimalFilter, new InputFilter.LengthFilter(getResources().getInteger(R.integer.maxCountryCode)) });
    this.idNumberField = ((EditText)findViewById(R.id.editText2));
    this.idNumberField.setFilters(new InputFilter[] { anyTextFilter, new InputFilter.LengthFilter(getResources().getInteger(R.integer.maxRegIDNumber)) });
    Spinner countrySpinner = (Spinner)findViewById(R.id.spinner1);
    Spinner idTypeSpinner = (Spinner)findViewById(R.id.spinner2);
    this.birthDatePicker = ((DatePicker)findViewById(R.id.datePicker1));
    this.idExpiryDatePicker = ((DatePicker)findViewById(R.id.datePicker2));
    ArrayAdapter<CharSequence> countryAdapter = ArrayAdapter.createFromResource(this, R.array.country_array, android.R.layout.simple_spinner_item);
    countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    countrySpinner.setAdapter(countryAdapter);
    countrySpinner.setOnItemSelectedListener(new RegisterCountrySelectListener(this));
    ArrayAdapter<CharSequence> idTypeAdapter = ArrayAdapter.createFromResource(this, R.array.id_type_array, android.R.layout.simple_spinner_item);
    idTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    idTypeSpinner.setAdapter(idTypeAdapter);
    idTypeSpinner.setOnItemSelectedListener(new RegisterSelectListener(this));
  }
}
