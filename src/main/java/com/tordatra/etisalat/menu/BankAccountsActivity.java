/*
 * Top-level bank list built from bankaccounts_array labels and ibankaccounts_array icons. Tapping
 * a row opens AubMenuActivity for holder index 0 or AziziMenuActivity for index 1.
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

public class BankAccountsActivity extends ListActivity
{
  @Override
  public final void onItemClick(AbsListView absListView, View view, int position, long id)
  {
    super.onItemClick(absListView, view, position, id);
    // Case 1 is empty and leaves the switch to reach the AziziMenuActivity start below. Any other
    // index returns without starting a screen.
    switch (((ItemViewHolder)view.getTag()).index)
    {
    default:
      return;
    case 0:
      startActivity(new Intent(this, AubMenuActivity.class));
      return;
    case 1:
    }
    startActivity(new Intent(this, AziziMenuActivity.class));
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setListAdapter(new IconItemAdapter(this, IconItem.fromResourceArrays(this, R.array.bankaccounts_array, R.array.ibankaccounts_array), true));
    TextView titleBar = (TextView)findViewById(R.id.titlebar);
    titleBar.setText(R.string.bankaccount);
    FontApplier.applyFonts(this, titleBar);
  }
}
