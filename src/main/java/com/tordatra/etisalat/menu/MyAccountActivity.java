/*
 * Account menu. By the tapped row's holder index it either builds a BALN or TRANS command
 * containing a literal <password/> tag followed by the current language and opens
 * PasswordActivity, or, for index 1, opens ChangePasswordOldActivity.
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
import com.tordatra.etisalat.forms.ChangePasswordOldActivity;
import com.tordatra.etisalat.forms.PasswordActivity;

public class MyAccountActivity extends ListActivity
{
  @Override
  public final void onItemClick(AbsListView absListView, View view, int position, long id)
  {
    super.onItemClick(absListView, view, position, id);
    switch (((ItemViewHolder)view.getTag()).index)
    {
    default:
      return;
    case 0:
      clearBuffers();
      // The buffer is cleared and filled before PasswordActivity starts. The resulting text is
      // "BALN <password/> " with getLanguage's value appended.
      messageBuffer.append("BALN <password/> ").append(getLanguage());
      startActivity(new Intent(this, PasswordActivity.class));
      return;
    case 1:
      startActivity(new Intent(this, ChangePasswordOldActivity.class));
      return;
    // Case 2 is empty and falls out of the switch into the TRANS command below. Any other index
    // returns.
    case 2:
    }
    clearBuffers();
    messageBuffer.append("TRANS <password/> ").append(getLanguage());
    startActivity(new Intent(this, PasswordActivity.class));
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setListAdapter(new IconItemAdapter(this, IconItem.fromResourceArrays(this, R.array.my_account_array, R.array.imy_account_array), true));
    TextView titleBar = (TextView)findViewById(R.id.titlebar);
    titleBar.setText(R.string.myaccount);
    FontApplier.applyFonts(this, titleBar);
  }
}
