/*
 * Shows the stored message history as a list. The string array from DatabaseHelper.getHistory is
 * paired into HistoryEntry objects and shown through HistoryAdapter, and the title bar gets the
 * history label with the app fonts applied.
 */
package com.tordatra.etisalat.history;

import android.os.Bundle;
import android.widget.TextView;

import com.tordatra.common.DatabaseHelper;
import com.tordatra.common.FontApplier;
import com.tordatra.common.ListActivity;
import com.tordatra.etisalat.ecash.afghanistan.R;

public class HistoryActivity extends ListActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setListAdapter(new HistoryAdapter(this, HistoryEntry.parseEntries(DatabaseHelper.getHistory(this))));
        TextView title = (TextView) findViewById(R.id.titlebar);
        title.setText(R.string.history);
        FontApplier.applyFonts(this, title);
    }
}
