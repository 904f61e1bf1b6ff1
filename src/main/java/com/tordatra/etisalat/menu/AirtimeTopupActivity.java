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
import com.tordatra.etisalat.forms.SelfTopupActivity;
import com.tordatra.etisalat.forms.TopupOthersActivity;

public class AirtimeTopupActivity extends ListActivity
{
  @Override
  public final void onItemClick(AbsListView absListView, View view, int position, long id)
  {
    super.onItemClick(absListView, view, position, id);
    // Dispatches on the holder's index, not position; case 1 breaks out of the switch to start
    // TopupOthersActivity below.
    switch (((ItemViewHolder)view.getTag()).index)
    {
    default:
      return;
    case 0:
      startActivity(new Intent(this, SelfTopupActivity.class));
      return;
    case 1:
    }
    startActivity(new Intent(this, TopupOthersActivity.class));
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    // Item order in these arrays must stay in step with the cases in onItemClick.
    setListAdapter(new IconItemAdapter(this, IconItem.fromResourceArrays(this, R.array.airtimetopup_array, R.array.iairtimetopup_array), true));
    TextView titleBar = (TextView)findViewById(R.id.titlebar);
    titleBar.setText(R.string.airtimetopup);
    FontApplier.applyFonts(this, titleBar);
  }
}
