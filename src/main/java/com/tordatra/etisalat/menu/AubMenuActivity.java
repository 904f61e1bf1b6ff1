/*
 * Bank menu screen. onCreate fills the list from the aub_bank_array labels and ibank_array icons,
 * and onItemClick uses the tapped row's holder index to open a cash-in form, a cash-out form or a
 * PIN screen with a balance command prepared.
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
import com.tordatra.etisalat.forms.AubCashinActivity;
import com.tordatra.etisalat.forms.AubCashoutActivity;
import com.tordatra.etisalat.forms.CPinActivity;

public class AubMenuActivity extends ListActivity
{
  @Override
  public final void onItemClick(AbsListView absListView, View view, int position, long id)
  {
    super.onItemClick(absListView, view, position, id);
    // Dispatch uses the index stored in the row's ItemViewHolder, not the list position. Case 2
    // falls out of the switch into the balance command code below, and other indexes return.
    switch (((ItemViewHolder)view.getTag()).index)
    {
    default:
      return;
    case 0:
      startActivity(new Intent(this, AubCashinActivity.class));
      return;
    case 1:
      startActivity(new Intent(this, AubCashoutActivity.class));
      return;
    case 2:
    }
    // clearBuffers runs before the append, and both happen before CPinActivity starts, so
    // messageBuffer holds only this command text when that screen opens.
    clearBuffers();
    messageBuffer.append("BBAL 93000000027 ");
    startActivity(new Intent(this, CPinActivity.class));
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setListAdapter(new IconItemAdapter(this, IconItem.fromResourceArrays(this, R.array.aub_bank_array, R.array.ibank_array), true));
    TextView titleBar = (TextView)findViewById(R.id.titlebar);
    titleBar.setText(R.string.aub);
    FontApplier.applyFonts(this, titleBar);
  }
}
