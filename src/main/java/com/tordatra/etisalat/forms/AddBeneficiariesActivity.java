/*
 * Collects a beneficiary's details, checks them one field at a time, and asks for confirmation in
 * an alert dialog. onCreate binds the fields and gives each one a character filter and a length
 * limit taken from integer resources. It also fills the country spinner. onClick runs the
 * validators in order and asks for a state code only when the country equals the countrycodeus
 * string. It then fills the confirmaddbenificiaries template and shows it. The validated values go
 * to ConfirmBeneficiaryListener on the positive button, and messageBuffer is not written in this
 * class.
 */
package com.tordatra.etisalat.forms;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.tordatra.common.FormsActivity;
import com.tordatra.common.InputValidator;
import com.tordatra.common.FontApplier;
import com.tordatra.etisalat.ecash.afghanistan.R;

public class AddBeneficiariesActivity extends FormsActivity implements
		View.OnClickListener {
	private EditText displayName, firstName, lastName, idNumber, city, address,
			bankName, bankBranch, accountNumber, contactNumber;
	/**
	 * country starts empty and this class only reads it, so the state-code branch in onClick is
	 * skipped until country holds the countrycodeus value. stateCodeValue is reset on every
	 * confirm press.
	 */
	String country = "", stateCodeValue = "";
	EditText stateCodeField;
	TextView stateLabel;
	Spinner countrySpinner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addbeneficiarieslayout);

		Button confirm = (Button) findViewById(R.id.button1);
		confirm.setOnClickListener(this);
		displayName = (EditText) findViewById(R.id.editText1);
		// Free-text fields (first name, last name, city, address) use anyTextFilter, and display
		// name, ID, bank, branch and account use alnumSymbolFilter. Each field also gets its own
		// LengthFilter, so text that is too long is cut off as it is typed.
		displayName.setFilters(new InputFilter[] {
				alnumSymbolFilter,
				new InputFilter.LengthFilter(getResources().getInteger(
						R.integer.maxBDisplayName)) });
		firstName = (EditText) findViewById(R.id.editText2);
		firstName.setFilters(new InputFilter[] {
				anyTextFilter,
				new InputFilter.LengthFilter(getResources().getInteger(
						R.integer.maxBFirstname)) });
		lastName = (EditText) findViewById(R.id.editText3);
		lastName.setFilters(new InputFilter[] {
				anyTextFilter,
				new InputFilter.LengthFilter(getResources().getInteger(
						R.integer.maxBLastname)) });
		idNumber = (EditText) findViewById(R.id.editText4);
		idNumber.setFilters(new InputFilter[] {
				alnumSymbolFilter,
				new InputFilter.LengthFilter(getResources().getInteger(
						R.integer.maxBIDNumber)) });
		countrySpinner = (Spinner) findViewById(R.id.editText5);
		city = (EditText) findViewById(R.id.editText6);
		city.setFilters(new InputFilter[] {
				anyTextFilter,
				new InputFilter.LengthFilter(getResources().getInteger(
						R.integer.maxBCity)) });
		address = (EditText) findViewById(R.id.editText7);
		address.setFilters(new InputFilter[] {
				anyTextFilter,
				new InputFilter.LengthFilter(getResources().getInteger(
						R.integer.maxBAddress)) });
		bankName = (EditText) findViewById(R.id.editText8);
		bankName.setFilters(new InputFilter[] {
				alnumSymbolFilter,
				new InputFilter.LengthFilter(getResources().getInteger(
						R.integer.maxBBankname)) });
		bankBranch = (EditText) findViewById(R.id.editText9);
		bankBranch.setFilters(new InputFilter[] {
				alnumSymbolFilter,
				new InputFilter.LengthFilter(getResources().getInteger(
						R.integer.maxBBankBranch)) });
		accountNumber = (EditText) findViewById(R.id.editText10);
		accountNumber.setFilters(new InputFilter[] {
				alnumSymbolFilter,
				new InputFilter.LengthFilter(getResources().getInteger(
						R.integer.maxBAccountNumber)) });
		// contactNumber gets no input filters here, so it is checked only by
		// validateBContactNumber when confirm is pressed.
		contactNumber = (EditText) findViewById(R.id.editText11);

		// This section deals with the statecode
		stateLabel = (TextView) findViewById(R.id.textView12);
		stateCodeField = (EditText) findViewById(R.id.editText12);
		stateCodeField.setFilters(new InputFilter[] {
				alnumSymbolFilter,
				new InputFilter.LengthFilter(getResources().getInteger(
						R.integer.maxStatecode)) });

		// The spinner lists R.array.country_array, and selections go to the
		// CountrySelectedListener built with this activity.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.country_array, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		countrySpinner.setAdapter(adapter);
		countrySpinner.setOnItemSelectedListener(new CountrySelectedListener(
				this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			String display, first, last, idnumber, city_s, address_s, bank, branch, account, contact;

			// Each validator returns null on failure, and the first null ends the click with a
			// break. Later fields are then not checked and no dialog appears.
			display = InputValidator.validateDisplayName(displayName, "-1");
			if (display == null)
				break;

			first = InputValidator.validateBFirstName(firstName);
			if (first == null)
				break;

			last = InputValidator.validateBLastName(lastName);
			if (last == null)
				break;

			idnumber = InputValidator.validateBIdNumber(idNumber);
			if (idnumber == null)
				break;

			city_s = InputValidator.validateBCity(city);
			if (city_s == null)
				break;

			address_s = InputValidator.validateBAddress(address);
			if (address_s == null)
				break;

			bank = InputValidator.validateBBankName(bankName);
			if (bank == null)
				break;

			branch = InputValidator.validateBBankBranch(bankBranch);
			if (branch == null)
				break;

			account = InputValidator.validateBAccountNumber(accountNumber);
			if (account == null)
				break;

			contact = InputValidator.validateBContactNumber(contactNumber);
			if (contact == null)
				break;

			// Reset before the check so that a state code from an earlier US attempt does not
			// remain after the country changes.
			stateCodeValue = "";
			if (this.country.equals(getString(R.string.countrycodeus))) {
				String stateCode = stateCodeField.getText().toString().trim();
				// A trimmed code shorter than minStatecode gets a toast. For example, with a
				// minimum of 2, "NY" passes and "N" fails. stateCode is then set to null so that
				// the null check below breaks out.
				if (stateCode.length() < stateCodeField.getContext()
						.getResources().getInteger(R.integer.minStatecode)) {
					Toast.makeText(
							stateCodeField.getContext(),
							stateCodeField.getResources().getString(
									R.string.statecoderequired),
							Toast.LENGTH_SHORT).show();
					stateCodeField.bringToFront();
					stateCode = null;
				}
				stateCodeValue = stateCode;
				if (stateCodeValue == null) {
					break;
				}
			}

			// Cleared first so dialogMessage holds only this request's text.
			clearBuffers();
			String tempString = getResources().getString(
					R.string.confirmaddbenificiaries);
			tempString = tempString.replace("<display>", display);
			tempString = tempString.replace("<firstname>", first);
			tempString = tempString.replace("<lastname>", last);
			tempString = tempString.replace("<idnumber>", idnumber);
			// For the US the placeholder becomes the country value, a comma and the state code, as
			// in "<code>, CA". For any other country it is the country value alone.
			tempString = tempString
					.replace(
							"<country>",
							this.country
									+ (this.country
											.equals(getString(R.string.countrycodeus)) ? ", "
											+ stateCodeValue
											: ""));
			tempString = tempString.replace("<city>", city_s);
			tempString = tempString.replace("<address>", address_s);

			tempString = tempString.replace("<bank>", bank);
			tempString = tempString.replace("<bankbranch>", branch);
			tempString = tempString.replace("<accountnumber>", account);
			tempString = tempString.replace("<contactnumber>", contact);

			dialogMessage.append(tempString);

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.notify);
			builder.setMessage(dialogMessage.toString());
			// The listener receives the strings that were already validated, not the EditText
			// fields.
			builder.setPositiveButton(R.string.ok,
					new ConfirmBeneficiaryListener(this, display, first, last,
							idnumber, city_s, address_s, bank, branch, account,
							contact));
			builder.setNegativeButton(R.string.cancel, new CancelDialogListener(
					this));
			AlertDialog alert = builder.create();
			alert.show();
			// Fonts are applied after show(), once the dialog's message view exists. Its root view
			// is passed so that the whole dialog tree is covered.
			FontApplier.applyFonts(this,
					alert.findViewById(android.R.id.message).getRootView());

			break;
		}
	}
}
