package com.cmstopcloud.librarys.utils;

import android.content.Context;
import android.widget.TextView;

public class BgTool {

    /**
     * Shows an icon glyph (a string resource) in the given text colour.
     */
    public static void setTextColorAndIcon(Context context, TextView textView, int textId, int color) {
        // textId is a string resource id, not raw text; color is an ARGB value, not a resource id.
        textView.setText(textId);
        textView.setTextColor(color);
    }
}
