/*
 * Renders HistoryEntry items into the responsehistory row layout. The row's views are looked up
 * once and cached in a HistoryViewHolder stored as the view's tag. On every call the holder is
 * refilled: the message goes into the WebView as HTML, the time into a TextView and the entry
 * index into the holder.
 */
package com.tordatra.etisalat.history;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tordatra.common.FontApplier;
import com.tordatra.etisalat.ecash.afghanistan.R;

import java.util.List;

public final class HistoryAdapter extends ArrayAdapter {

    private final Activity activity;

    private final List items;

    public HistoryAdapter(Activity activity, List items) {
        super(activity, R.layout.responsehistory, items);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        HistoryEntry entry = (HistoryEntry) items.get(position);
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.responsehistory, parent, false);
        }
        // A recycled row already carries its holder, so findViewById runs only for rows that have
        // no tag yet.
        HistoryViewHolder holder = (HistoryViewHolder) convertView.getTag();
        if (holder == null) {
            convertView.setTag(new HistoryViewHolder(this, (TextView) convertView.findViewById(R.id.txtmessage),
                    (TextView) convertView.findViewById(R.id.txttime), (WebView) convertView.findViewById(R.id.webmsg), entry.getIndex()));
            holder = (HistoryViewHolder) convertView.getTag();
        }
        // The message is shown only in the WebView, so the plain message TextView is set to empty
        // text.
        holder.messageView.setText("");
        holder.webView.loadDataWithBaseURL(null, entry.getMessage(), "text/html; charset=UTF-8", "UTF-8", null);
        holder.timeView.setText(entry.getTime());
        // The index is reassigned every time because a recycled holder still holds the index of
        // the row it showed before.
        holder.index = entry.getIndex();
        FontApplier.applyFonts(getContext(), convertView);
        return convertView;
    }
}
