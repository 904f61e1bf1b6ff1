/*
 * Purchase menu that starts one of two form activities depending on the tapped row; labels and
 * icons come from paired resource arrays, and the title bar gets the app's fonts.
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
import com.tordatra.etisalat.forms.PurchaseActivity;
import com.tordatra.etisalat.forms.ToPhoneNumberPurchaseActivity;

public class PurchaseMenuActivity extends ListActivity
{

    public PurchaseMenuActivity()
    {
    }

    @Override
    public final void onItemClick(AbsListView absListView, View view, int i, long l)
    {
        super.onItemClick(absListView, view, i, l);
        // The row index comes from the view tag rather than the click position i; indices other
        // than 0 and 1 start nothing.
        switch(((ItemViewHolder)view.getTag()).index) {
            case 0: 
                startActivity(new Intent(this, ToPhoneNumberPurchaseActivity.class));
                break;
            case 1: 
                startActivity(new Intent(this, PurchaseActivity.class));
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Unlike the bills menus, the adapter here is built without the extra boolean argument.
        setListAdapter(new IconItemAdapter(this, IconItem.fromResourceArrays(this, R.array.purchase_array, R.array.ipurchase_array)));
        TextView titleBar = (TextView)findViewById(R.id.titlebar);
        titleBar.setText(R.string.purchase);
        FontApplier.applyFonts(this, titleBar);
    }
}
