/*
 * Base of RecyclerView adapters over a list of items. setData replaces the list and redraws, and
 * each holder passes its row's clicks to the listener it was given when it was built.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items, whose holders report clicks to one listener.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.BaseViewHolder> {
    protected Context context;
    protected List<T> items = new ArrayList<>();
    protected OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        /**
         * The listener is captured here, so a listener set later reaches only holders created
         * after it. A null listener leaves the row without a click handler.
         */
        public BaseViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);
            if (listener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the holder's current adapter position, which can be
                        // RecyclerView.NO_POSITION while the data is changing.
                        listener.onItemClick(v, getAdapterPosition());
                    }
                });
            }
        }
    }

    public void setData(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
