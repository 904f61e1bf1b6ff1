/*
 * Bank menu with four entries built from azizi_bank_array and ibank_array. By the tapped row's
 * holder index it opens AziziCashinActivity or AziziCashoutActivity, prepares a balance command
 * and opens CPinActivity, or opens ChangeCpinOldActivity.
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
import com.tordatra.etisalat.forms.AziziCashinActivity;
import com.tordatra.etisalat.forms.AziziCashoutActivity;
import com.tordatra.etisalat.forms.CPinActivity;
import com.tordatra.etisalat.forms.ChangeCpinOldActivity;

public class AziziMenuActivity extends ListActivity
{
  @Override
  public final void onItemClick(AbsListView absListView, View view, int position, long id)
  {
    super.onItemClick(absListView, view, position, id);
    // Case 3 is empty and falls out of the switch to the ChangeCpinOldActivity start. Any index
    // other than 0 to 3 returns without action.
    switch (((ItemViewHolder)view.getTag()).index)
    {
    default:
      return;
    case 0:
      startActivity(new Intent(this, AziziCashinActivity.class));
      return;
    case 1:
      startActivity(new Intent(this, AziziCashoutActivity.class));
      return;
    case 2:
      // The buffer is cleared, then filled with the command text, and only then is CPinActivity
      // started, so that screen opens with this text as the whole of messageBuffer.
      clearBuffers();
      messageBuffer.append("BBALZ 93000000035 ");
      startActivity(new Intent(this, CPinActivity.class));
      return;
    case 3:
    }
    startActivity(new Intent(this, ChangeCpinOldActivity.class));
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    // Item order in azizi_bank_array must match the cases in onItemClick.
    setListAdapter(new IconItemAdapter(this, IconItem.fromResourceArrays(this, R.array.azizi_bank_array, R.array.ibank_array), true));
    TextView titleBar = (TextView)findViewById(R.id.titlebar);
    titleBar.setText(R.string.azizi);
    FontApplier.applyFonts(this, titleBar);
  }
}
