/*
 * Builds a news row's bottom text line from the item's source and its published value, leaving out
 * whichever is empty and joining the rest.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.entities.NewItem;

/**
 * The line under a news row: its source and publishing time.
 */
public class FiveNewsItemBottomView extends TextView {

    public FiveNewsItemBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem item, RecyclerViewWithHeaderFooter.ViewHolder holder) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{item.getSource(), item.getPublishedNew()}) {
            if (!TextUtils.isEmpty(part)) {
                // A two-space gap goes only between parts: source "A" and time "B" give "A  B", a
                // time alone gives "B", and two empty parts leave the text empty.
                text.append(text.length() > 0 ? "  " : "").append(part);
            }
        }
        setText(text);
    }
}
