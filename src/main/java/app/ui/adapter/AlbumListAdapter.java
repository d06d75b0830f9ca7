/*
 * Binds album entries into a list of fixed-size portrait cells, each showing a cover, a title and
 * an episode line. The constructor computes one cell width and height from the screen width, and
 * every bind applies them to the info layout before filling in text and image. Two flags set
 * through setters choose what is shown: one switches the title, episode string and image URL
 * between two sets of getters, the other picks the title color. The flags are read at bind time,
 * so they only affect rows bound after they change.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.utils.ScreenUtils;
import com.drabetro.cloud.utils.glide.GlideImageLoader;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerViewAdapter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.zt.player.R;

public class AlbumListAdapter extends BaseRecyclerViewAdapter<NewsDetailEntity.AlbumInfo> {

    /**
     * When true, rows show getTitle, the watched-episode string built from getAlbum_number and
     * getThumb; when false they show getName, the episode string built from getNum and
     * getThumburl.
     */
    private boolean titleMode;
    private boolean textWhite;
    private int itemWidth;

    // 竖排的剧集
    private final int itemHeight;

    public AlbumListAdapter(Context context) {
        super(context);
        // Screen width minus a 60dp dimension, split into three equal columns. For example, a
        // 1080px screen with the dimension at 180px gives (1080 - 180) / 3 = 300.
        itemWidth = (ScreenUtils.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.DIMEN_60DP)) / 3;
        // Gives a 3:4 portrait cell. Multiplying before dividing keeps integer division from
        // cutting the value early: a width of 301 gives 1204 / 3 = 401.
        itemHeight = itemWidth * 4 / 3;

    }

    /**
     * No refresh is triggered here, so rows already on screen keep their old content until the
     * adapter is notified.
     */
    public void setTitleMode(boolean titleMode) {
        this.titleMode = titleMode;
    }

    public void setTextWhite(boolean textWhite) {
        this.textWhite = textWhite;
    }

    @Override
    public RecyclerViewWithHeaderFooter.ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(com.cj.yun.yingshan.R.layout.item_recommend_playlet, parent, false);
        return new AlbumViewHolder(itemView);
    }

    @Override
    public void onBindItemViewHolder(RecyclerViewWithHeaderFooter.ItemViewHolder holder, final int position) {
        ((AlbumViewHolder) holder).bindItem(position);
    }

    private class AlbumViewHolder extends RecyclerViewWithHeaderFooter.ItemViewHolder {

        private RelativeLayout infoLayout;
        private ImageView cover;
        private TextView episodesText;
        private TextView titleText;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            infoLayout = itemView.findViewById(com.cj.yun.yingshan.R.id.rela_playlet_info);
            cover = itemView.findViewById(com.cj.yun.yingshan.R.id.iv_playlet_cover);
            episodesText = itemView.findViewById(com.cj.yun.yingshan.R.id.tv_all_episodes);
            titleText = itemView.findViewById(com.cj.yun.yingshan.R.id.tv_playlet_title);
        }

        @Override
        public void bindItem(int position) {
            // Width and height are set on every bind because recycled holders keep whatever layout
            // params they were given before.
            infoLayout.getLayoutParams().width = itemWidth;
            infoLayout.getLayoutParams().height = itemHeight;
            NewsDetailEntity.AlbumInfo info = items.get(position);

            // Both branches set a color, so a recycled row never keeps the color from an earlier
            // bind.
            titleText.setTextColor(textWhite ? Color.WHITE : context.getResources().getColor(com.cj.yun.yingshan.R.color.color_222222));
            titleText.setText(titleMode ? info.getTitle() : info.getName());
            episodesText.setText(titleMode ? context.getString(com.cj.yun.yingshan.R.string.episode_num_watched, info.getAlbum_number()) : context.getString(com.cj.yun.yingshan.R.string.episode_num, info.getNum()));
            String imgUrl = titleMode ? info.getThumb() : info.getThumburl();
            GlideImageLoader.with(context).load(imgUrl, cover, ImageOptionsUtils.getGlideOptions(19));
        }
    }

}
