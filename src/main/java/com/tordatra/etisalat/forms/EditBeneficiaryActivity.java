/*
 * Edit form for a stored beneficiary record. onCreate looks the record up with the key in the
 * "name" extra and fills eleven text fields and a country spinner from it. If the record is
 * missing or empty, the screen closes at once. On button1 the fields are validated in a fixed
 * order, stopping at the first failure. Once all pass, the values are saved back under the
 * record's own key with countryIndex, and the screen finishes.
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

public class EditBeneficiaryActivity extends FormsActivity implements View.OnClickListener {

	private String beneficiaryKey;
	private EditText displayNameField;
	private EditText firstNameField;
	private EditText lastNameField;
	private EditText idNumberField;
	private Spinner countrySpinner;
	private EditText cityField;
	private EditText addressField;
	
	private EditText bankNameField;
	private EditText bankBranchField;
	private EditText accountNumberField;
	private EditText contactNumberField;
	
    /**
     * Saved as a decimal string and starts at 0. It is package-visible, so code in this package,
     * such as the spinner listener given this activity, can set it.
     */
    int countryIndex=0;
    
	@Override
	public void onClick(final View v) {

		switch (v.getId()) {

		// Each break leaves the screen open with the entries as typed. The country selection is
		// not validated; countryIndex is saved as it stands.
		case R.id.button1:

			// Unlike the other validators, validateDisplayName also receives the key of the record
			// being edited.
			final String displayName = InputValidator.validateDisplayName(
					this.displayNameField, this.beneficiaryKey);
			if (displayName == null) {
				break;
			}

			final String firstName = InputValidator
					.validateBFirstName(this.firstNameField);
			if (firstName == null) {
				break;
			}

			final String lastName = InputValidator
					.validateBLastName(this.lastNameField);
			if (lastName == null) {
				break;
			}

			final String idNumber = InputValidator
					.validateBIdNumber(this.idNumberField);
			if (idNumber == null) {
				break;
			}

			final String city = InputValidator.validateBCity(this.cityField);
			if (city == null) {
				break;
			}

			final String address = InputValidator
					.validateBAddress(this.addressField);
			if (address == null) {
				break;
			}
			
			final String bankName = InputValidator
					.validateBBankName(this.bankNameField);
			if (bankName == null) {
				break;
			}
			
			final String bankBranch = InputValidator
					.validateBBankBranch(this.bankBranchField);
			if (bankBranch == null) {
				break;
			}
			
			final String accountNumber = InputValidator
					.validateBAccountNumber(this.accountNumberField);
			if (accountNumber == null) {
				break;
			}
			
			final String contactNumber = InputValidator
					.validateBContactNumber(this.contactNumberField);
			if (contactNumber == null) {
				break;
			}
			
			// Passes the key loaded in onCreate first, then the values in the same order as the
			// record layout read there.
			DatabaseHelper.saveBeneficiary(this, beneficiaryKey, displayName,
					firstName, lastName, idNumber, Integer.toString(countryIndex), city,
					address, bankName,bankBranch,accountNumber,contactNumber);

			// Reached only after every validator returned a value and the save call returned.
			this.finish();

			break;

		}

	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addbeneficiarieslayout);

		final Bundle data = this.getIntent().getExtras();
		// Requires extras holding a "name" string. That string is the lookup key and is not the
		// display name.
		final String key = data.getString("name");
		final String[] values = DatabaseHelper.getBeneficiary(this, key);

		// An unknown key gives no values, so the activity finishes before any listener or field is
		// set up.
		if (values == null || values.length == 0) {

			this.finish();

		} else {

			((Button) findViewById(R.id.button1)).setOnClickListener(this);

			// Each text field except the contact number gets anyTextFilter plus a length cap read
			// from an integer resource.
			this.displayNameField = (EditText) findViewById(R.id.editText1);
			this.displayNameField
					.setFilters(new InputFilter[] {
							this.anyTextFilter,
							new InputFilter.LengthFilter(getResources()
									.getInteger(R.integer.maxBDisplayName)) });

			this.firstNameField = (EditText) findViewById(R.id.editText2);
			this.firstNameField.setFilters(new InputFilter[] {
					this.anyTextFilter,
					new InputFilter.LengthFilter(getResources().getInteger(
							R.integer.maxBFirstname)) });

			this.lastNameField = (EditText) findViewById(R.id.editText3);
			this.lastNameField.setFilters(new InputFilter[] {
					this.anyTextFilter,
					new InputFilter.LengthFilter(getResources().getInteger(
							R.integer.maxBLastname)) });

			this.idNumberField = (EditText) findViewById(R.id.editText4);
			this.idNumberField.setFilters(new InputFilter[] {
					this.anyTextFilter,
					new InputFilter.LengthFilter(getResources().getInteger(
							R.integer.maxBIDNumber)) });
			
			this.countrySpinner = (Spinner) findViewById(R.id.editText5);
			
			this.cityField = (EditText) findViewById(R.id.editText6);
			this.cityField.setFilters(new InputFilter[] {
					this.anyTextFilter,
					new InputFilter.LengthFilter(getResources().getInteger(
							R.integer.maxBCity)) });
			
			this.addressField = (EditText) findViewById(R.id.editText7);
			this.addressField.setFilters(new InputFilter[] {
					this.anyTextFilter,
					new InputFilter.LengthFilter(getResources().getInteger(
							R.integer.maxBAddress)) });
			
			this.bankNameField = (EditText) findViewById(R.id.editText8);
			this.bankNameField.setFilters(new InputFilter[] {
					this.anyTextFilter,
					new InputFilter.LengthFilter(getResources().getInteger(
							R.integer.maxBBankname)) });
			
			this.bankBranchField = (EditText) findViewById(R.id.editText9);
			this.bankBranchField.setFilters(new InputFilter[] {
					this.anyTextFilter,
					new InputFilter.LengthFilter(getResources().getInteger(
							R.integer.maxBBankBranch)) });
			
			this.accountNumberField = (EditText) findViewById(R.id.editText10);
			this.accountNumberField.setFilters(new InputFilter[] {
					this.anyTextFilter,
					new InputFilter.LengthFilter(getResources().getInteger(
							R.integer.maxBAccountNumber)) });

			// No filters are set here, so the length of the contact number is checked only by
			// validateBContactNumber on save.
			this.contactNumberField = (EditText) findViewById(R.id.editText11);
			
			// Create an ArrayAdapter using the string array and a default spinner layout
			ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
			        R.array.country_array, android.R.layout.simple_spinner_item);
			// Specify the layout to use when the list of choices appears
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			// Apply the adapter to the spinner
			
			countrySpinner.setAdapter(adapter);
			
			// Attached before the stored index is applied with setSelection below, so that
			// selection also reaches the listener.
			countrySpinner.setOnItemSelectedListener(new EditBeneficiarySelectListener(EditBeneficiaryActivity.this));
			
			// Record layout: 0 key, 1 display name, 2 first name, 3 last name, 4 id number, 5
			// country index, 6 city, 7 address, 8 bank name, 9 branch, 10 account number, 11 contact
			// number.
			this.beneficiaryKey = values[0];
			// Appends go through the field's Editable, so the filters set above apply. A stored
			// value longer than its cap is cut to the cap.
			this.displayNameField.getText().append(values[1]);
			this.firstNameField.getText().append(values[2]);
			this.lastNameField.getText().append(values[3]);
			this.idNumberField.getText().append(values[4]);
			// values[5] must parse as an int, or this throws. The record needs at least twelve
			// entries for these reads.
			this.countrySpinner.setSelection(Integer.valueOf(values[5]));
			this.cityField.getText().append(values[6]);
			this.addressField.getText().append(values[7]);
			this.bankNameField.getText().append(values[8]);
			this.bankBranchField.getText().append(values[9]);
			this.accountNumberField.getText().append(values[10]);
			this.contactNumberField.getText().append(values[11]);

		}

	}
}
