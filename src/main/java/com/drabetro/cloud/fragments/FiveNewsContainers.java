/*
 * Inflates fragment_five_news, fills a RecyclerView from a private item list, and tells the home
 * activity when the list scrolls past a threshold so it can hide its top views. loadNews may come
 * before the view exists. It then records the request, and initView carries it out, so the two
 * calls can arrive in either order. A successful load replaces the whole list and hides the
 * message view. A failed load shows the message and keeps the old items.
 */
package com.drabetro.cloud.fragments;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.yun.yingshan.R;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.activities.HomeAppFiveActivity;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.FiveNewsItemUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * The news list of one home menu, loaded from the server and shown with FiveNewsItemUtils. Unless
 * the argument "waitForLoad" is set it loads as soon as its view exists; otherwise it waits for
 * loadNews (the home's first list waits for the start-up dialogs).
 */
public class FiveNewsContainers extends NewsContainers {
    private final List<NewItem> items = new ArrayList<>();
    /**
     * The list stays null until initView runs; loadNews uses this to tell whether the view exists
     * yet.
     */
    private RecyclerViewWithHeaderFooter listView;
    private TextView messageView;
    /**
     * Only ever set to true, so once set, every later initView also loads.
     */
    private boolean loadRequested;
    /**
     * The last state reported to the home, so setTopViewsHidden is called only when the state
     * flips.
     */
    private boolean headerHidden;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_five_news;
    }

    @Override
    protected void initView(View view) {
        messageView = view.findViewById(R.id.news_message);
        listView = view.findViewById(R.id.news_list);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(new NewsAdapter());
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The header hides once the list has scrolled past the height of the home's top bar.
                boolean hidden = recyclerView.computeVerticalScrollOffset()
                        > getResources().getDimensionPixelSize(R.dimen.DIMEN_44DP);
                if (hidden != headerHidden) {
                    headerHidden = hidden;
                    // The fragment must sit in HomeAppFiveActivity, because this cast throws in
                    // any other activity.
                    HomeAppFiveActivity home = (HomeAppFiveActivity) getActivity();
                    // headerHidden is updated even while another tab is shown, so the home gets no
                    // call for a change made then.
                    if (home.isFirstTabShown()) {
                        home.setTopViewsHidden(hidden);
                    }
                }
            }
        });
        // Load now if loadNews came before the view existed, or if the caller did not ask to wait.
        if (loadRequested || !getArguments().getBoolean("waitForLoad")) {
            loadNews();
        }
    }

    @Override
    public void loadNews() {
        if (listView == null) {
            loadRequested = true;
            return;
        }
        // The menuid argument picks which list is requested, and the result comes back through the
        // subscriber's callbacks.
        CTMediaCloudRequest.getInstance().requestNewsList(getArguments().getInt("menuid"), NewsItemEntity.class,
                new CmsSubscriber<NewsItemEntity>(getContext()) {
                    @Override
                    public void onSuccess(NewsItemEntity entity) {
                        // The old items are cleared first, so a reload replaces the list rather
                        // than appending to it.
                        items.clear();
                        items.addAll(entity.getLists());
                        messageView.setVisibility(View.GONE);
                        // A full refresh is used because the whole list may have changed.
                        listView.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure the items list is left unchanged and only the message is
                        // shown.
                        messageView.setText(msg);
                        messageView.setVisibility(View.VISIBLE);
                    }
                });
    }

    public boolean isHeaderHidden() {
        return headerHidden;
    }

    private class NewsAdapter extends RecyclerView.Adapter<RecyclerViewWithHeaderFooter.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // The view type is the item's style from FiveNewsItemUtils, so each style gets its own
            // kind of holder.
            return FiveNewsItemUtils.getNewsItemStyle(items.get(position));
        }

        @Override
        public RecyclerViewWithHeaderFooter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return FiveNewsItemUtils.getViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(final RecyclerViewWithHeaderFooter.ViewHolder holder, int position) {
            FiveNewsItemUtils.bindItem(listView, holder, items.get(position));
            // A new listener is set on each bind and replaces the old one on a reused holder.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because it may have moved since binding.
                    // NO_POSITION (-1) means the holder is detached, so the check skips it.
                    int position = holder.getAdapterPosition();
                    // Items without a url are not opened.
                    if (position >= 0 && !TextUtils.isEmpty(items.get(position).getUrl())) {
                        // The position and the whole list are handed on, not just the tapped item.
                        ActivityUtils.startNewsDetailActivity(getContext(), position, items);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
