package com.drabetro.cloud.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cj.yun.yingshan.R;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.listener.OnSlideClickListenerV2;
import com.drabetro.cloud.utils.ScreenUtils;
import com.drabetro.cloud.utils.glide.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A feed module: its title as a header, then its child items (getLists()) as cells, in rows of
 * columns cells, or in one sideways scrolling row that shows columns cells a screen. A tap on a
 * cell opens that child.
 */
public abstract class BaseModuleView extends LinearLayout {

    // Cell layouts: picture above title, small icon above title, title beside picture, title only.
    protected static final int CELL_CARD = 0;
    protected static final int CELL_ICON = 1;
    protected static final int CELL_ROW = 2;
    protected static final int CELL_TEXT = 3;

    protected final TextView headerView;
    protected final LinearLayout container;
    /**
     * Null unless the module scrolls. addCell tests it to choose the layout.
     */
    protected HorizontalScrollView scroller;
    protected int columns;
    protected int cellType;
    /**
     * Never null, because setChildren swaps a null for an empty list.
     */
    protected List<NewItem> lists = new ArrayList<>();
    private OnSlideClickListenerV2 slideListener;

    public BaseModuleView(Context context, int columns, boolean scrolling, int cellType) {
        super(context);
        this.columns = columns;
        this.cellType = cellType;
        setOrientation(VERTICAL);
        // Hidden until setIsHeaderShow finds a title.
        headerView = createText(16);
        headerView.setVisibility(GONE);
        addView(headerView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        container = new LinearLayout(context);
        container.setOrientation(VERTICAL);
        if (scrolling) {
            scroller = new HorizontalScrollView(context);
            scroller.setHorizontalScrollBarEnabled(false);
            // Cells then keep a fixed width, so the single row can run past the screen.
            scroller.addView(container);
            addView(scroller, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        } else {
            addView(container, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Shows the module's title above its children when isHeaderShown says so.
     */
    public void setIsHeaderShow(NewItem item) {
        headerView.setText(item.getTitle());
        // The text is set even when hidden, so an override of isHeaderShown changes visibility
        // only.
        headerView.setVisibility(isHeaderShown(item) ? VISIBLE : GONE);
    }

    public void setOnSlideClickListenerV2(OnSlideClickListenerV2 listener) {
        slideListener = listener;
    }

    public void setData(NewItem item) {
        setIsHeaderShow(item);
        // A null getLists() shows no cells.
        setChildren(item.getLists());
    }

    /**
     * A slider item keeps its slides under its slider, which may be missing; it then shows no
     * children.
     */
    public void setSlider(NewItem.Slider slider) {
        setChildren(slider == null ? null : slider.getLists());
    }

    protected boolean isHeaderShown(NewItem item) {
        return !TextUtils.isEmpty(item.getTitle());
    }

    protected void setChildren(List<NewItem> children) {
        // The list is kept as given, and openChild passes that same list on.
        lists = children == null ? new ArrayList<NewItem>() : children;
        showChildren();
    }

    protected void showChildren() {
        // All rows are cleared first, so a second call rebuilds rather than appends.
        container.removeAllViews();
        for (int i = 0; i < lists.size(); i++) {
            // Copied to a final so each listener keeps its own index.
            final int position = i;
            View cell = createCell(i, lists.get(i));
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openChild(position);
                }
            });
            addCell(i, cell);
        }
    }

    /**
     * Puts cell i into the last row, or into a new row when the last is full; a scrolling module
     * has a single row whose cells are a columns-th of the screen wide.
     */
    protected void addCell(int position, View cell) {
        // getChildAt gives null on an empty container, which makes addCell start the first row.
        LinearLayout row = (LinearLayout) container.getChildAt(container.getChildCount() - 1);
        // A scrolling module never starts a second row. In fixed rows, 10 items and 4 columns give
        // rows of 4, 4 and 2. The last row keeps weight sum 4, so its two cells stay a quarter
        // wide.
        if (row == null || (scroller == null && row.getChildCount() == columns)) {
            row = new LinearLayout(getContext());
            row.setWeightSum(columns);
            container.addView(row, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        if (scroller != null) {
            // For example, a 1080 px screen with 4 columns gives cells 270 px wide.
            row.addView(cell, new LayoutParams(ScreenUtils.getScreenWidth(getContext()) / columns, LayoutParams.WRAP_CONTENT));
        } else {
            // Zero width with weight 1 gives each cell an equal share of the row.
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    protected View createCell(int position, NewItem child) {
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(cellType == CELL_ROW ? HORIZONTAL : VERTICAL);
        int padding = dimen(R.dimen.DIMEN_5DP);
        cell.setPadding(padding, padding, padding, padding);
        TextView title = createText(14);
        title.setText(child.getTitle());
        if (cellType == CELL_TEXT) {
            cell.addView(title);
            return cell;
        }
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The placeholder shows until Glide sets the image.
        image.setImageResource(R.drawable.loading_top_default_bg);
        // The thumb wins; the icon is used only when the thumb is empty.
        String url = TextUtils.isEmpty(child.getThumb()) ? child.getIcon() : child.getThumb();
        GlideImageLoader.with(getContext()).load(url, image, ImageOptionsUtils.getGlideOptions(4));
        if (cellType == CELL_ROW) {
            cell.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            cell.addView(image, new LayoutParams(dimen(R.dimen.DIMEN_88DP), dimen(R.dimen.DIMEN_60DP)));
        } else if (cellType == CELL_ICON) {
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.addView(image, new LayoutParams(dimen(R.dimen.DIMEN_44DP), dimen(R.dimen.DIMEN_44DP)));
            cell.addView(title);
        } else {
            cell.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, dimen(R.dimen.DIMEN_90DP)));
            cell.addView(title);
        }
        return cell;
    }

    /**
     * A slider hands the tap to its slide listener when it has one; otherwise the child opens.
     */
    protected void openChild(int position) {
        if (slideListener != null) {
            // position indexes lists, the same list the cells were built from.
            slideListener.onSlideClick(position, lists.get(position));
        } else {
            // The detail screen gets the whole child list with the tapped index.
            ActivityUtils.startNewsDetailActivity(getContext(), position, lists);
        }
    }

    protected TextView createText(int sizeSp) {
        TextView text = new TextView(getContext());
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        text.setTextColor(getResources().getColor(R.color.color_222222));
        int padding = dimen(R.dimen.DIMEN_5DP);
        text.setPadding(padding, padding, padding, padding);
        return text;
    }

    protected int dimen(int resId) {
        // Pixel size of a dimension resource, as getDimensionPixelSize rounds it.
        return getResources().getDimensionPixelSize(resId);
    }
}
