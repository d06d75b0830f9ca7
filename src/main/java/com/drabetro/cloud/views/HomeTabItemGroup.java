/*
 * Builds the home tab bar item by item and keeps a selected position that decides which item is
 * tinted in the theme colour. Each item is a vertical LinearLayout: a frame holding the icon (and
 * the badge for the "me" item), then the title. A click selects the item first and then tells the
 * listener, while setSelectedItem alone changes only the colours. refreshItems reads each item's
 * views by child position, so it depends on the order in which addItem adds them.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cj.yun.yingshan.R;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.MenuEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom tab bar of the home: one item per menu, each a LinearLayout whose tag is its MenuEntity.
 */
public class HomeTabItemGroup extends LinearLayout {
    /**
     * Kept in the order the items were added; a click's position is an index into this list, not
     * the index passed to addItem.
     */
    private final List<LinearLayout> items = new ArrayList<>();
    private OnItemChangeListener listener;
    /**
     * Set only when an item is added with index -2, so it stays null if there is no "me" item.
     */
    private View badgeView;
    /**
     * Starts at 0, so the first item added is tinted before anything is selected.
     */
    private int selectedIndex;

    public interface OnItemChangeListener {
        void selectMenuItem(LinearLayout tabitem, int position, MenuEntity entity, boolean isinit);
    }

    public HomeTabItemGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        this.listener = listener;
    }

    /**
     * index is the menu's place in its list, or -2 for the "me" item (which carries the badge) and
     * -3 for the "find" item.
     */
    public void addItem(final MenuEntity entity, int index) {
        final LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER);
        item.setTag(entity);
        // 24dp in pixels; the badge is a third of this, e.g. 72px icon and 24px badge at density
        // 3.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        FrameLayout iconFrame = new FrameLayout(getContext());
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(R.drawable.tab_icon);
        iconFrame.addView(icon, new FrameLayout.LayoutParams(size, size));
        if (index == -2) {
            badgeView = new View(getContext());
            badgeView.setBackgroundResource(R.drawable.tab_badge);
            badgeView.setVisibility(GONE);
            iconFrame.addView(badgeView, new FrameLayout.LayoutParams(size / 3, size / 3, Gravity.TOP | Gravity.END));
        }
        item.addView(iconFrame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(getContext());
        title.setText(entity.getTitle());
        title.setTextSize(11);
        item.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Read before items.add, so the first item gets 0, the second 1, and so on, matching its
        // index in items.
        final int position = items.size();
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting before notifying means the listener already sees the new colours;
                // isinit is false because this is a user click.
                setSelectedItem(position);
                if (listener != null) {
                    listener.selectMenuItem(item, position, entity, false);
                }
            }
        });
        items.add(item);
        // Zero width with weight 1 gives every item an equal share of the bar's width.
        addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        // Called on every add so the new item gets its colours at once.
        refreshItems();
    }

    /**
     * Marks the item as selected without telling the listener.
     */
    public void setSelectedItem(int position) {
        selectedIndex = position;
        refreshItems();
    }

    public void setItemInvisible(int position) {
        items.get(position).setVisibility(INVISIBLE);
    }

    public void setItemVisible(int position) {
        // Positions past the end are ignored here.
        if (position < items.size()) {
            items.get(position).setVisibility(VISIBLE);
        }
    }

    public void setBadgeVisible(boolean visible) {
        if (badgeView != null) {
            // GONE rather than INVISIBLE, so a hidden badge takes no space in the icon frame.
            badgeView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Colours the items again, the selected one in the theme colour.
     */
    public void refreshItems() {
        int themeColor = ActivityUtils.getThemeColor(getContext());
        for (int i = 0; i < items.size(); i++) {
            int color = i == selectedIndex ? themeColor : Color.GRAY;
            LinearLayout item = items.get(i);
            ((ImageView) ((FrameLayout) item.getChildAt(0)).getChildAt(0)).setColorFilter(color);
            ((TextView) item.getChildAt(1)).setTextColor(color);
        }
    }
}
