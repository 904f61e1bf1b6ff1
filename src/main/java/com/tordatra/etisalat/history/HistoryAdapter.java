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

    public HistoryAdapter(Activity paramActivity, List paramList) {
        super(paramActivity, R.layout.responsehistory, paramList);
        activity = paramActivity;
        items = paramList;
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        HistoryEntry localHistoryEntry = (HistoryEntry) items.get(paramInt);
        if (paramView == null) {
            paramView = activity.getLayoutInflater().inflate(R.layout.responsehistory, paramViewGroup, false);
        }
        // Recycled rows keep their holder in the tag, so a holder is built only the first time a
        // row view is seen.
        HistoryViewHolder localHistoryViewHolder = (HistoryViewHolder) paramView.getTag();
        if (localHistoryViewHolder == null) {
            paramView.setTag(new HistoryViewHolder(this, (TextView) paramView.findViewById(R.id.txtmessage),
                    (TextView) paramView.findViewById(R.id.txttime), (WebView) paramView.findViewById(R.id.webmsg), localHistoryEntry.getIndex()));
            localHistoryViewHolder = (HistoryViewHolder) paramView.getTag();
        }
        // The text view is emptied because the message itself is shown as HTML in the web view.
        localHistoryViewHolder.messageView.setText("");
        localHistoryViewHolder.webView.loadDataWithBaseURL(null, localHistoryEntry.getMessage(), "text/html; charset=UTF-8", "UTF-8", null);
        localHistoryViewHolder.timeView.setText(localHistoryEntry.getTime());
        // Set on every call, since a recycled holder still carries the index of the entry it was
        // first built for.
        localHistoryViewHolder.index = localHistoryEntry.getIndex();
        FontApplier.applyFonts(getContext(), paramView);
        return paramView;
    }
}
