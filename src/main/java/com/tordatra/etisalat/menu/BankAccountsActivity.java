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
  public final void onItemClick(AbsListView paramAbsListView, View paramView, int paramInt, long paramLong)
  {
    super.onItemClick(paramAbsListView, paramView, paramInt, paramLong);
    // Case 1 breaks out of the switch to open AziziMenuActivity below; unknown indexes start
    // nothing.
    switch (((ItemViewHolder)paramView.getTag()).index)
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
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // Entries must be ordered to match the cases above: the Aub menu first, then Azizi.
    setListAdapter(new IconItemAdapter(this, IconItem.fromResourceArrays(this, R.array.bankaccounts_array, R.array.ibankaccounts_array), true));
    TextView localTextView = (TextView)findViewById(R.id.titlebar);
    localTextView.setText(R.string.bankaccount);
    FontApplier.applyFonts(this, localTextView);
  }
}
