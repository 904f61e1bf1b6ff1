/*
 * Holds one history message with its time and its position among the stored pairs. parseEntries is
 * the only way to create entries.
 */
package com.tordatra.etisalat.history;

import java.util.ArrayList;
import java.util.List;

public final class HistoryEntry {

    private String message;

    private String time;

    private int index;

    private HistoryEntry(String message, String time, int index) {
        this.message = message;
        this.time = time;
        this.index = index;
    }

    /**
     * The array is read as message/time pairs. For example, {m0, t0, m1, t1} yields two entries
     * with indices 0 and 1, and an empty array yields an empty list. The length must be even, or
     * reading the last time slot goes past the end and throws.
     */
    public static List parseEntries(String[] messagesAndTimes) {
        ArrayList entries = new ArrayList();
        for (int i = 0; ; i += 2) {
            if (i >= messagesAndTimes.length) {
                return entries;
            }
            entries.add(new HistoryEntry(messagesAndTimes[i], messagesAndTimes[(i + 1)], i / 2));
        }
    }

    public final String getMessage() {
        return message;
    }

    public final String getTime() {
        return time;
    }

    public final int getIndex() {
        return index;
    }
}
