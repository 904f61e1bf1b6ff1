package com.tordatra.etisalat.history;

import java.util.ArrayList;
import java.util.List;

public final class HistoryEntry {

    private String message;

    private String time;

    private int index;

    private HistoryEntry(String paramString1, String paramString2, int paramInt) {
        message = paramString1;
        time = paramString2;
        index = paramInt;
    }

    /**
     * Reads a flat array of message, time pairs; elements 4 and 5 become index 2. An odd length
     * throws at i + 1.
     */
    public static List parseEntries(String[] paramArrayOfString) {
        ArrayList localArrayList = new ArrayList();
        for (int i = 0; ; i += 2) {
            if (i >= paramArrayOfString.length) {
                return localArrayList;
            }
            localArrayList.add(new HistoryEntry(paramArrayOfString[i], paramArrayOfString[(i + 1)], i / 2));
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
