/*
 * Builds a top-up command with the fixed word OWN from one amount field. When validateAmount
 * returns non-null, the buffers are cleared, the command goes to messageBuffer and the
 * confirmation to dialogMessage, and dialog 1 is shown.
 */
package com.tordatra.etisalat.forms;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tordatra.common.FormsActivity;
import com.tordatra.common.InputValidator;
import com.tordatra.etisalat.ecash.afghanistan.R;

public class SelfTopupActivity extends FormsActivity
  implements View.OnClickListener
{
  private EditText amountField;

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
          // Example: amount "50" gives "AIRT OWN 50 <password/> " followed by getLanguage().
          messageBuffer.append("AIRT OWN ").append(amount).append(' ').append("<password/> ").append(getLanguage());
          String confirmText = getResources().getString(R.string.confirmselftopup).replace("<amount>", amount);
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
    setContentView(R.layout.selftopuplayout);
    ((Button)findViewById(R.id.button1)).setOnClickListener(this);
    // The only input is editText2, and it has no filter; all checking happens in validateAmount.
    this.amountField = ((EditText)findViewById(R.id.editText2));
  }
}
