/*
 * Beneficiaries menu built from my_benificiaries_array and its icon array. Holder index 0 opens
 * AddBeneficiariesActivity, and index 1 opens SelectBeneficiaryActivity with the "command" extra
 * set to SELECT_MODE.
 */
package com.tordatra.etisalat.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.tordatra.common.FontApplier;
import com.tordatra.common.IconItem;
import com.tordatra.common.IconItemAdapter;
import com.tordatra.common.ItemViewHolder;
import com.tordatra.common.ListActivity;
import com.tordatra.etisalat.ecash.afghanistan.R;
import com.tordatra.etisalat.forms.AddBeneficiariesActivity;

public class MyBeneficiariesActivity extends ListActivity
{

  /**
   * Values for the "command" intent extra. onItemClick here sends SELECT_MODE, which is 2.
   */
  static final int ADD_MODE = 1;

  static final int SELECT_MODE = 2;

  @Override
  public final void onItemClick(AbsListView absListView, View view, int position, long id)
  {
    super.onItemClick(absListView, view, position, id);
    switch (((ItemViewHolder)view.getTag()).index)
    {
    default:
      return;
    case 0:
      startActivity(new Intent(this, AddBeneficiariesActivity.class));
      return;
    // Case 1 is empty and leaves the switch to the SelectBeneficiaryActivity start. Any other
    // index returns without starting a screen.
    case 1:
    }
    startActivity(new Intent(this, SelectBeneficiaryActivity.class).putExtra("command", SELECT_MODE));
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setListAdapter(new IconItemAdapter(this, IconItem.fromResourceArrays(this, R.array.my_benificiaries_array, R.array.imy_benificiaries_array), true));
    TextView titleBar = (TextView)findViewById(R.id.titlebar);
    titleBar.setText(R.string.mybeneficiaries);
    FontApplier.applyFonts(this, titleBar);
  }
}
