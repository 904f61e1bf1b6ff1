package com.tordatra.etisalat.history;

import android.webkit.WebView;
import android.widget.TextView;

public final class HistoryViewHolder {

    final HistoryAdapter adapter;

    public int index;

    public TextView messageView;

    public WebView webView;

    public TextView timeView;

    /**
     * Argument order differs from field order: the first text view is the message, the second the
     * time.
     */
    HistoryViewHolder(HistoryAdapter paramHistoryAdapter, TextView paramTextView1, TextView paramTextView2,
                      WebView paramWebView, int paramInt) {
        adapter = paramHistoryAdapter;
        messageView = paramTextView1;
        webView = paramWebView;
        timeView = paramTextView2;
        index = paramInt;
    }
}
