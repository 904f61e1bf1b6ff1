/*
 * Cash-out menu built from cashout_array labels and icashout_array icons. Tapping a row opens
 * ToPhoneNumberCashoutActivity for holder index 0 or CashOutActivity for index 1.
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
import com.tordatra.etisalat.forms.CashOutActivity;
import com.tordatra.etisalat.forms.ToPhoneNumberCashoutActivity;

public class CashoutMenuActivity extends ListActivity
{
  @Override
  public final void onItemClick(AbsListView absListView, View view, int position, long id)
  {
    super.onItemClick(absListView, view, position, id);
    // Case 1 falls out of the switch to the CashOutActivity start. Indexes other than 0 and 1
    // return.
    switch (((ItemViewHolder)view.getTag()).index)
    {
    default:
      return;
    case 0:
      startActivity(new Intent(this, ToPhoneNumberCashoutActivity.class));
      return;
    case 1:
    }
    startActivity(new Intent(this, CashOutActivity.class));
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    // Built with the two-argument IconItemAdapter constructor, not the three-argument form with
    // true used by the other menu screens here.
    setListAdapter(new IconItemAdapter(this, IconItem.fromResourceArrays(this, R.array.cashout_array, R.array.icashout_array)));
    TextView titleBar = (TextView)findViewById(R.id.titlebar);
    titleBar.setText(R.string.cashout);
    FontApplier.applyFonts(this, titleBar);
  }
}
