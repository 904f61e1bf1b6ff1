/*
 * Bills menu with two handled entries. The first sends a text request built from a fixed keyword
 * pair and the current language through the superclass's message buffer. The second dials the same
 * fixed code string as PayBillsActivity and then leaves the menu.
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

public class PayBillsDabsActivity extends ListActivity
{

    public PayBillsDabsActivity()
    {
    }

    @Override
    public final void onItemClick(AbsListView absListView, View view, int i, long l)
    {
        super.onItemClick(absListView, view, i, l);
        // Cases match the index stored in each row's view tag; unlisted indices fall through with
        // no action.
        switch(((ItemViewHolder)view.getTag()).index) {
            case 0: 
                clearBuffers();
                // The request is the keyword pair followed by the language code, separated by a
                // single space.
                messageBuffer.append("BBLNF DABS ").append(getLanguage());
                sendMessage(new String[] {
                    messageBuffer.toString()
                });
                break;
            case 1: 
                String s = "*711*999";
                // Encoding '#' keeps Uri.parse from cutting the number at a fragment marker.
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
        setListAdapter(new IconItemAdapter(this, IconItem.fromResourceArrays(this, R.array.dabspay_bills_array, R.array.idabspay_bills_array), true));
        TextView titleBar = (TextView)findViewById(R.id.titlebar);
        titleBar.setText(R.string.dabs);
        FontApplier.applyFonts(this, titleBar);
    }
}
