/*
 * Card payment form that takes a card number, an amount and an expiry month and year from a
 * DatePicker. On button1 it checks the card number against the minCardNumber length, reads month
 * and year from the picker and validates the amount. Only then does it build a CARD request and a
 * confirmation and show dialog 1. Nothing is saved between visits, and every field starts empty or
 * at the picker's default date.
 */
package com.tordatra.etisalat.forms;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import com.tordatra.common.FormsActivity;
import com.tordatra.common.InputValidator;
import com.tordatra.etisalat.ecash.afghanistan.R;

public class ToDebitCreditCardActivity extends FormsActivity implements View.OnClickListener
{
    private EditText cardNumberInput;
    private EditText amountInput;
    private DatePicker expiryDatePicker;

    @Override
    public void onClick(View v)
	{
        switch (v.getId())
		{
            case R.id.button1:
            	EditText input = cardNumberInput;
                String card = input.getText().toString().trim();
                // Only the length is checked, so any text that long passes; the toast reuses the
                // accountnumberrequired string.
                if (card.length() < input.getContext().getResources().getInteger(R.integer.minCardNumber))
				{
                    Toast.makeText(input.getContext(), input.getResources().getString(R.string.accountnumberrequired), Toast.LENGTH_SHORT).show();
                    input.bringToFront();
                    card = null;
                }
                if (card != null)
                {
                    // DatePicker months are zero-based, so adding 1 gives the calendar number:
                    // March gives getMonth() 2 and monthCode "3", sent unpadded.
                    String monthCode = Integer.toString(expiryDatePicker.getMonth() + 1);
                    // The same zero-based value indexes month_array for the displayed name, so the
                    // array must hold twelve entries starting with January.
                    String month = getResources().getStringArray(R.array.month_array)[expiryDatePicker.getMonth()];
                    if (monthCode != null)
					{
                        // getYear() gives the full year, so the request carries a four-digit year,
                        // not a two-digit one.
                        String year = Integer.toString(expiryDatePicker.getYear());
                        if (year != null)
						{
                            String amount = InputValidator.validateAmount(amountInput);
                            if (amount != null)
							{
                                clearBuffers();
                                messageBuffer.append("CARD ").append(card).append(' ').append(monthCode).append(' ').append(year).append(' ').append(amount).append(' ').append("<password/> ").append(getLanguage());
                                String message = getResources().getString(R.string.confirmtodebitcreditcard).replace("<amount>", amount).replace("<card>", card).replace("<month>", month).replace("<year>", year);
                                dialogMessage.append(message);
                                showDialog(1);
                            }
                        }
                    }
                }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.todebitcreditcardlayout);
        ((Button)findViewById(R.id.button1)).setOnClickListener(this);
        cardNumberInput = ((EditText)findViewById(R.id.editText1));
        amountInput = ((EditText)findViewById(R.id.editText2));
        // The line below finds the hidden view by child position inside the picker rather than by
        // id, so it depends on the picker's internal view layout.
        expiryDatePicker = ((DatePicker)findViewById(R.id.datePicker1));
        // Only month and year are used for the expiry date.
        ((ViewGroup)expiryDatePicker.getChildAt(0)).getChildAt(1).setVisibility(View.GONE);
    }
}
