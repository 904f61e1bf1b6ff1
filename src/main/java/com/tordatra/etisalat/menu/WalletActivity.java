/*
 * Wallet menu that routes a tapped row to either the cash-out form or the purchase form, based on
 * the index stored in the row's view tag.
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
import com.tordatra.etisalat.forms.ToPhoneNumberCashoutActivity;
import com.tordatra.etisalat.forms.ToPhoneNumberPurchaseActivity;

public class WalletActivity extends ListActivity
{

    public WalletActivity()
    {
    }

    @Override
    public final void onItemClick(AbsListView absListView, View view, int i, long l)
    {
        super.onItemClick(absListView, view, i, l);
        // Case order does not matter: index 0 opens the purchase form, index 1 opens the cash-out
        // form, and any other index starts nothing.
        switch(((ItemViewHolder)view.getTag()).index) {
            case 1: 
                startActivity(new Intent(this, ToPhoneNumberCashoutActivity.class));
                break;
            case 0: 
                startActivity(new Intent(this, ToPhoneNumberPurchaseActivity.class));
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setListAdapter(new IconItemAdapter(this, IconItem.fromResourceArrays(this, R.array.wallet_array, R.array.iwallet_array)));
        // findViewById finds the title bar only if the superclass's onCreate has already set a
        // layout that contains R.id.titlebar.
        TextView titleBar = (TextView)findViewById(R.id.titlebar);
        titleBar.setText(R.string.wallet);
        FontApplier.applyFonts(this, titleBar);
    }
}
