/*
 * Spinner handler for AddBeneficiariesActivity that turns the picked position into a country code.
 * It writes that code into the activity's shared country field and shows the state label and state
 * field only for the US code.
 */
package com.tordatra.etisalat.forms;

import android.view.View;
import android.widget.AdapterView;

import com.tordatra.etisalat.ecash.afghanistan.R;

final class CountrySelectedListener
  implements AdapterView.OnItemSelectedListener
{
  final AddBeneficiariesActivity activity;

  CountrySelectedListener(AddBeneficiariesActivity activity)
  {
    this.activity = activity;
  }

  public final void onItemSelected(AdapterView parent, View view, int position, long id)
  {
    // The spinner position indexes country_code_array directly, so the spinner's entries and this
    // array must keep the same order and length.
    this.activity.country = this.activity.getResources().getStringArray(R.array.country_code_array)[position];
    if (this.activity.country.equals(this.activity.getString(R.string.countrycodeus)))
    {
      // The state fields show only for the US country code.
      this.activity.stateLabel.setVisibility(View.VISIBLE);
      this.activity.stateCodeField.setVisibility(View.VISIBLE);
      return;
    }
    // GONE, so the hidden fields take up no layout space.
    this.activity.stateLabel.setVisibility(View.GONE);
    this.activity.stateCodeField.setVisibility(View.GONE);
  }

  /**
   * When nothing is selected, country and the state fields' visibility keep their last values.
   */
  public final void onNothingSelected(AdapterView parent)
  {
  }
}
