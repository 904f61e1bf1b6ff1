/*
 * Caches one history row's message TextView, time TextView and message WebView together with the
 * entry index. HistoryAdapter creates one per untagged row and overwrites the fields when the row
 * is reused.
 */
package com.tordatra.etisalat.history;

import android.webkit.WebView;
import android.widget.TextView;

public final class HistoryViewHolder {

    final HistoryAdapter adapter;

    public int index;

    public TextView messageView;

    public WebView webView;

    public TextView timeView;

    HistoryViewHolder(HistoryAdapter adapter, TextView messageView, TextView timeView,
                      WebView webView, int index) {
        this.adapter = adapter;
        this.messageView = messageView;
        this.webView = webView;
        this.timeView = timeView;
        this.index = index;
    }
}
