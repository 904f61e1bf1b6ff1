/*
 * Collects a merchant nickname and an amount, validates both on the button click, then builds a
 * purchase command in messageBuffer and matching confirmation text in dialogMessage before showing
 * dialog 1. onCreate must run first: it binds the fields and caps the merchant at maxNickname
 * characters. A failed validation returns before clearBuffers, so both buffers keep their earlier
 * contents.
 */
package com.tordatra.etisalat.forms;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tordatra.common.FormsActivity;
import com.tordatra.common.InputValidator;
import com.tordatra.etisalat.ecash.afghanistan.R;

public class PurchaseActivity extends FormsActivity
  implements View.OnClickListener
{
  private EditText merchantField;
  private EditText amountField;

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.button1:
      {
        String merchant = InputValidator.validateNickname(this.merchantField);
        if (merchant != null)
        {
          String amount = InputValidator.validateAmount(this.amountField);
          if (amount != null)
          {
            clearBuffers();
            // Example: merchant "acme" and amount "250" give "MRCH ACME 250 <password/> " followed
            // by getLanguage(). The command gets the upper-cased merchant, while the confirmation
            // shows it as typed.
            messageBuffer.append("MRCH ").append(merchant.toUpperCase()).append(' ').append(amount).append(' ').append("<password/> ").append(getLanguage());
            String confirmText = getResources().getString(R.string.confirmpurchase).replace("<amount>", amount).replace("<merchant>", merchant);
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
    setContentView(R.layout.purchaselayout);
    ((Button)findViewById(R.id.button1)).setOnClickListener(this);
    this.merchantField = ((EditText)findViewById(R.id.editText1));
    this.merchantField.setFilters(new InputFilter[] { anyTextFilter, new InputFilter.LengthFilter(getResources().getInteger(R.integer.maxNickname)) });
    this.amountField = ((EditText)findViewById(R.id.editText2));
  }
}
