/*
 * Menu screen whose one handled entry places a phone call to a fixed dial string and then leaves
 * the menu; the entries and icons come from two paired resource arrays.
 */
package com.tordatra.etisalat.menu;

import android.content.Intent;
import android.net.Uri;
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

public class PayBillsActivity extends ListActivity
{

    public PayBillsActivity()
    {
    }

    @Override
    public final void onItemClick(AbsListView absListView, View view, int i, long l)
    {
        super.onItemClick(absListView, view, i, l);
        // Dispatch uses the index held in the row's view tag, not the click position i; any other
        // index does nothing beyond the superclass handling.
        switch(((ItemViewHolder)view.getTag()).index) {
            case 0: 
                String s = "*711*999";
                // The '#' is percent-encoded because Uri.parse would otherwise read it as the
                // start of a fragment and cut it from the number.
                s = s + Uri.encode("#");
                startActivityForResult(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + s)), 1);
                onBackPressed();
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setListAdapter(new IconItemAdapter(this, IconItem.fromResourceArrays(this, R.array.pay_bills_array, R.array.ipay_bills_array), true));
        TextView titleBar = (TextView)findViewById(R.id.titlebar);
        titleBar.setText(R.string.paybills);
        FontApplier.applyFonts(this, titleBar);
    }
}
