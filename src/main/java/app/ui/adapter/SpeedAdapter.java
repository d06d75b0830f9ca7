/*
 * Shows a list of playback speed values, each as the number followed by x, and highlights the row
 * at the selected index. The selection starts at index 1 and changes only through
 * setSelectedIndex, which redraws every row. Holders receive the inherited listener when they are
 * created.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cj.yun.yingshan.R;

/**
 * @Description: 倍数选择
 */
public class SpeedAdapter extends BaseRecyclerAdapter<Float> {

    /**
     * Starts on the second entry. An index outside the list leaves every row unhighlighted.
     */
    private int selectedIndex = 1;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        SpeedViewHolder speedViewHolder = (SpeedViewHolder) holder;
        speedViewHolder.bind(position);
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_speed, parent, false);
        return new SpeedViewHolder(view, listener);
    }


    private class SpeedViewHolder extends BaseViewHolder {

        private TextView speedText;

        public SpeedViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            speedText = itemView.findViewById(R.id.tv_speed);
        }

        public void bind(int position) {
            Float speed = items.get(position);
            // Float.toString produces text such as 1.0 or 1.25, giving labels like 1.0x.
            speedText.setText(speed.toString() + "x");
            if (position == selectedIndex) {
                speedText.setTextColor(context.getResources().getColor(R.color.color_222222));
                speedText.setBackgroundResource(R.drawable.bg_speed_item);
            } else {
                speedText.setTextColor(context.getResources().getColor(com.zt.player.R.color.color_999999));
                speedText.setBackground(null);
            }
        }
    }

    /**
     * Redraws the whole list, because the previously selected row also has to lose its highlight.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }
}
