/*
 * Records read items' content ids in a private preferences set. The dot is shown only for items
 * whose id is in that set, checked each time the row is bound.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;

import com.drabetro.cloud.entities.NewItem;

import java.util.HashSet;
import java.util.Set;

/**
 * A dot on a news row that shows once the item was read, that is, opened and passed to
 * {@link #markReaded}.
 */
public class NewsItemReadedMarkView extends View {

    public NewsItemReadedMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("readed_news", Context.MODE_PRIVATE);
    }

    public static void markReaded(Context context, NewItem item) {
        // Builds a new set from the stored one before adding, because the set SharedPreferences
        // returns must not be changed in place; adding an id that is already there leaves one
        // copy.
        Set<String> ids = new HashSet<>(prefs(context).getStringSet("ids", new HashSet<>()));
        ids.add(item.getContentid());
        prefs(context).edit().putStringSet("ids", ids).apply();
    }

    public void setData(NewItem item) {
        // Read on every bind, so a row bound after markReaded shows the dot.
        boolean readed = prefs(getContext()).getStringSet("ids", new HashSet<>()).contains(item.getContentid());
        setVisibility(readed ? VISIBLE : GONE);
    }
}
