/*
 * Each selection writes the spinner position into RequestRemittanceQuoteActivity's currencyIndex.
 * RequestRemittanceQuoteCountrySelectListener does the same for countryIndex, and an empty
 * selection leaves the index unchanged.
 */
package com.tordatra.etisalat.forms;

import android.view.View;
import android.widget.AdapterView;

final class RequestRemittanceQuoteCurrencySelectListener implements AdapterView.OnItemSelectedListener {

    final RequestRemittanceQuoteActivity activity;

    RequestRemittanceQuoteCurrencySelectListener(RequestRemittanceQuoteActivity paramRequestRemittanceQuoteActivity) {
        activity = paramRequestRemittanceQuoteActivity;
    }

    @Override
	public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        activity.currencyIndex = position;
    }

    @Override
	public final void onNothingSelected(AdapterView paramAdapterView) {
    }
}
