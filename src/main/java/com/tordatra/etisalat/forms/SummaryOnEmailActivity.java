/*
 * Collects the e-mail address that a summary report goes to. On button1 the trimmed address is
 * checked only for a minimum length. It then goes into an RPRE request in the inherited
 * messageBuffer and is saved under property key 5, and confirmation dialog 1 opens with the
 * address in its text. onCreate pre-fills the field from the same key 5, so the last accepted
 * address comes back on the next visit.
 */
package com.tordatra.etisalat.forms;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.tordatra.common.DatabaseHelper;
import com.tordatra.common.FormsActivity;
import com.tordatra.etisalat.ecash.afghanistan.R;

public class SummaryOnEmailActivity extends FormsActivity implements View.OnClickListener
{
    private EditText emailInput;

    @Override
    public void onClick(View v)
	{
        switch (v.getId())
		{
            case R.id.button1:
                EditText input = emailInput;
                String email = input.getText().toString().trim();
                // Only the length is compared with the minEmail resource; the address format
                // itself is not checked here.
                if (email.length() < input.getContext().getResources().getInteger(R.integer.minEmail))
				{
                    Toast.makeText(input.getContext(), input.getResources().getString(R.string.emailrequired) , Toast.LENGTH_SHORT).show();
                    input.bringToFront();
                    // Nulling email makes the next test skip the request, so a short address only
                    // produces the toast.
                    email = null;
                }
                if (email != null)
				{
                    clearBuffers();
                    messageBuffer.append("RPRE ").append(email).append(' ').append("<password/> ").append(getLanguage());
                    // The address is saved before the dialog appears, so it is kept even if the
                    // user then declines the confirmation.
                    DatabaseHelper.setProperty(this, 5, email);
                    // The confirmation text is a resource string whose <email> token is replaced
                    // by the entered address.
                    String message = getResources().getString(R.string.confirmsummaryonemail).replace("<email>", email);
                    dialogMessage.append(message);
                    showDialog(1);
                }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emailreportlayout);
        ((Button)findViewById(R.id.button1)).setOnClickListener(this);
        emailInput = ((EditText)findViewById(R.id.editText1));
        emailInput.setFilters(new InputFilter[] { alnumSymbolFilter });
        emailInput.append(DatabaseHelper.getProperty(this, 5, ""));
    }
}
