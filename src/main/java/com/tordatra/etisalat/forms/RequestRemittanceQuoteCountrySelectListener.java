/*
 * Each selection writes the spinner position into RequestRemittanceQuoteActivity's countryIndex.
 * RequestRemittanceQuoteCurrencySelectListener does the same for currencyIndex, and an empty
 * selection leaves the index unchanged.
 */
package com.tordatra.etisalat.forms;

import android.view.View;
import android.widget.AdapterView;

final class RequestRemittanceQuoteCountrySelectListener implements AdapterView.OnItemSelectedListener {

    final RequestRemittanceQuoteActivity activity;

    RequestRemittanceQuoteCountrySelectListener(RequestRemittanceQuoteActivity paramRequestRemittanceQuoteActivity) {
        activity = paramRequestRemittanceQuoteActivity;
    }

    @Override
	public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        activity.countryIndex = position;
    }

    @Override
	public final void onNothingSelected(AdapterView paramAdapterView) {
    }
}
