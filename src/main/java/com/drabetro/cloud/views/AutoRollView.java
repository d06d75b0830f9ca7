/*
 * Builds one single-line row per visible title and rolls the rows through the list on a
 * main-thread handler. setData resets the rows and the start index. showTitles then writes titles
 * and positions from first onward, wrapping past the end. The roll runnable advances first and
 * reposts itself. Rolling is scheduled on new data or on attach and is stopped on detach.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.entities.NewItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A ticker of the children's titles: it shows one title (rolling news) or shownum titles (24-hour
 * news) and moves on by one every qtime seconds. A tap on a title reports its position; a tap
 * elsewhere reports -1, which means "more".
 */
public class AutoRollView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The main looper makes roll run on the UI thread, where the rows may be changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * setData stores the caller's list itself, not a copy.
     */
    private List<NewItem> items = new ArrayList<>();
    /**
     * Index in items of the title shown in the top row.
     */
    private int first;
    private long interval;
    private OnItemClickListener listener;
    /**
     * One listener serves both the rows and this view. Only rows carry an Integer tag, so a tap
     * outside them reports -1.
     */
    private final OnClickListener clickListener = v -> {
        if (listener != null) {
            listener.onItemClick(v.getTag() == null ? -1 : (Integer) v.getTag());
        }
    };
    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            // Wraps to the start: with 5 items and 2 rows, first goes 0,1,2,3,4,0, and at first 3
            // the rows show 3,4, then 4,0.
            first = (first + 1) % items.size();
            showTitles();
            handler.postDelayed(this, interval);
        }
    };

    public AutoRollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setOnClickListener(clickListener);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setRollingData(List<NewItem> lists, int qtime) {
        setData(lists, 1, qtime);
    }

    public void set24HourData(List<NewItem> lists, int shownum, int qtime) {
        // A shownum of 0 or less still gives one row.
        setData(lists, Math.max(1, shownum), qtime);
    }

    private void setData(List<NewItem> lists, int shownum, int qtime) {
        items = lists == null ? new ArrayList<>() : lists;
        // qtime is in seconds; qtime 5 gives 5000 ms, and 0 or less falls back to 3 seconds.
        interval = (qtime > 0 ? qtime : 3) * 1000L;
        first = 0;
        removeAllViews();
        // There are never more rows than titles: 2 titles with shownum 3 give 2 rows.
        for (int i = 0; i < Math.min(shownum, items.size()); i++) {
            TextView row = new TextView(getContext());
            row.setSingleLine(true);
            row.setEllipsize(TextUtils.TruncateAt.END);
            row.setOnClickListener(clickListener);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        showTitles();
        schedule();
    }

    private void showTitles() {
        for (int i = 0; i < getChildCount(); i++) {
            // The modulo wraps the window past the end of the list; items is non-empty whenever a
            // row exists.
            int position = (first + i) % items.size();
            TextView row = (TextView) getChildAt(i);
            row.setText(items.get(position).getTitle());
            // This tag is the position clickListener reports for a tap on the row.
            row.setTag(position);
        }
    }

    // Rolls only while there are more titles than rows.
    private void schedule() {
        // Removing first keeps at most one roll pending, however often this is called.
        handler.removeCallbacks(roll);
        // When every title already has a row there is nothing to move, and this check also keeps
        // roll's modulo off an empty list.
        if (items.size() > getChildCount()) {
            handler.postDelayed(roll, interval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loop so a detached view does not keep reposting.
        handler.removeCallbacks(roll);
    }
}
