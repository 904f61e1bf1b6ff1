/*
 * Reads a voucher number from one text field. When the trimmed value is non-empty, it builds a
 * recharge command in messageBuffer and the matching confirmation in dialogMessage, then shows
 * dialog 1. onCreate must run first to bind the field and restrict it with anyTextFilter and the
 * maxReference length.
 */
package com.tordatra.etisalat.forms;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tordatra.common.FormsActivity;
import com.tordatra.etisalat.ecash.afghanistan.R;

public class RechargeActivity extends FormsActivity
  implements View.OnClickListener
{
  private EditText voucherField;
  private EditText secondField;

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.button1:
      {
        // The voucher is only trimmed and not passed through a validator. An empty one builds no
        // command; its characters and length are limited only by the filters set in onCreate.
        String voucher = this.voucherField.getText().toString().trim();
        if (voucher.length() != 0)
        {
          clearBuffers();
          // Example: the voucher "  12345 " is trimmed to "12345" and gives "RCHG 12345
          // <password/> " followed by getLanguage().
          messageBuffer.append("RCHG ").append(voucher).append(' ').append("<password/> ").append(getLanguage());
          String confirmText = getResources().getString(R.string.confirmrecharge).replace("<vouchernumber>", voucher);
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
    setContentView(R.layout.rechargelayout);
    ((Button)findViewById(R.id.button1)).setOnClickListener(this);
    this.voucherField = ((EditText)findViewById(R.id.editText1));
    this.voucherField.setFilters(new InputFilter[] { anyTextFilter, new InputFilter.LengthFilter(getResources().getInteger(R.integer.maxReference)) });
  }
}
