package com.tordatra.etisalat.forms;

import android.content.DialogInterface;

import com.tordatra.common.DatabaseHelper;

/**
 * OK of the add-beneficiary confirmation: stores the new beneficiary, with the country spinner's
 * index in decimal as its country, and closes the form.
 */
final class ConfirmBeneficiaryListener implements DialogInterface.OnClickListener {
	final AddBeneficiariesActivity activity;
	private final String display, first, last, idnumber, city, address, bank, branch, account, contact;

	ConfirmBeneficiaryListener(AddBeneficiariesActivity activity, String display, String first, String last,
			String idnumber, String city, String address, String bank, String branch, String account, String contact) {
		this.activity = activity;
		this.display = display;
		this.first = first;
		this.last = last;
		this.idnumber = idnumber;
		this.city = city;
		this.address = address;
		this.bank = bank;
		this.branch = branch;
		this.account = account;
		this.contact = contact;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Key "-1" matches no row, so saveBeneficiary inserts.
		DatabaseHelper.saveBeneficiary(activity, "-1", display, first, last, idnumber,
				String.valueOf(activity.countrySpinner.getSelectedItemPosition()), city, address, bank, branch,
				account, contact);
		activity.finish();
	}
}
