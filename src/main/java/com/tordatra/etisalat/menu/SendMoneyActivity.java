/*
 * Send-money menu with a single handled row that opens ToPhoneNumberActivity; the list is filled
 * from two paired resource arrays, and the title bar text is set and restyled.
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
import com.tordatra.etisalat.forms.ToPhoneNumberActivity;

public class SendMoneyActivity extends ListActivity
{

    public SendMoneyActivity()
    {
    }

    @Override
    public final void onItemClick(AbsListView absListView, View view, int i, long l)
    {
        super.onItemClick(absListView, view, i, l);
        // Only index 0, read from the row's view tag, starts a screen; other rows get no action
        // here after the superclass sees the click.
        switch(((ItemViewHolder)view.getTag()).index) {
            case 0: 
                startActivity(new Intent(this, ToPhoneNumberActivity.class));
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setListAdapter(new IconItemAdapter(this, IconItem.fromResourceArrays(this, R.array.send_money_array, R.array.isend_money_array)));
        TextView titleBar = (TextView)findViewById(R.id.titlebar);
        titleBar.setText(R.string.sendmoney);
        FontApplier.applyFonts(this, titleBar);
    }
}
