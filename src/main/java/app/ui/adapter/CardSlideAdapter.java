/*
 * Binds news items into cards for a slide list, each with a title, a cover image and an optional
 * tag. The card's size and shadow depend on the total item count. A single item fills the screen
 * width flat, with no margins. Several items get elevated cards narrower than the screen.
 * onCreateViewHolder passes the current click listener into each new holder, so the listener
 * should be set before the list builds its rows.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.yun.yingshan.R;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.utils.ImageLoadUtils;
import com.drabetro.cloud.utils.ScreenUtils;
import com.drabetro.cloud.utils.TagUtils;

public class CardSlideAdapter extends BaseRecyclerAdapter<NewItem> {

    /**
     * Handed to each holder when it is created, not looked up when a click happens.
     */
    protected OnItemClickListener clickListener;

    public CardSlideAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public static class CardSlideViewHolder extends BaseViewHolder {
        public TextView titleText;
        public ImageView coverImage;
        public TextView tagText;
        public LinearLayout tagLayout;
        public TextView tagIconText;
        public CardView cardView;

        public CardSlideViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            titleText = itemView.findViewById(R.id.tv_title_card_slide);
            coverImage = itemView.findViewById(R.id.iv_card_slide);
            tagText = itemView.findViewById(R.id.tv_tag_card_slide);
            tagLayout = itemView.findViewById(R.id.tag_ll_card_slide);
            tagIconText = itemView.findViewById(R.id.tv_tag_ic_card_slide);
            cardView = itemView.findViewById(R.id.card_view_slide_item);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only CardSlideViewHolder instances.
        CardSlideViewHolder cardSlideViewHolder = (CardSlideViewHolder) holder;
        NewItem item = items.get(position);
        cardSlideViewHolder.titleText.setText(item.getTitle());

        // Poster id 0 marks a normal item tagged by app id; other items get the -2 tag only when
        // has_ident is set, and otherwise show no tag.
        if (item.getPoster_id() == 0) {
            TagUtils.showTag(context, cardSlideViewHolder.tagLayout,
                    cardSlideViewHolder.tagText, cardSlideViewHolder.tagIconText, item.getAppid(), R.color.color_ffffff, true);
        } else if (item.isHas_ident()) {
            TagUtils.showTag(context, cardSlideViewHolder.tagLayout, cardSlideViewHolder.tagText, cardSlideViewHolder.tagIconText, -2, R.color.color_ffffff, true);
        } else {
            // Hides any tag left over from an earlier item bound to this recycled holder.
            cardSlideViewHolder.tagLayout.setVisibility(View.GONE);
        }

        ImageLoadUtils.displayImage(item.getThumb(),
                cardSlideViewHolder.coverImage, ImageOptionsUtils.getListOptions(10));

        int deviceWid = ScreenUtils.getScreenWidth(context);
        // The card view's params are cast to RecyclerView.LayoutParams, so the card must be the
        // item view placed directly in the RecyclerView.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) cardSlideViewHolder.cardView.getLayoutParams();

        // The count is checked on every bind, so the layout follows the list size at the moment
        // each row is bound.
        if (getItemCount() == 1) {
            // Elevation, maximum elevation and compat padding are all cleared so the single card
            // has no shadow inset around it.
            cardSlideViewHolder.cardView.setCardElevation(0f);
            cardSlideViewHolder.cardView.setMaxCardElevation(0f);
            cardSlideViewHolder.cardView.setUseCompatPadding(false);
            params.width = deviceWid;
            params.setMargins(0, 0, 0, 0);
            // Integer division before multiplying: 1080 / 16 * 9 = 603, and widths not divisible
            // by 16 lose a few pixels.
            params.height = params.width / 16 * 9;
        } else {
            cardSlideViewHolder.cardView.setUseCompatPadding(true);
            cardSlideViewHolder.cardView.setMaxCardElevation(context.getResources().getDimension(R.dimen.DIMEN_4DP));
            cardSlideViewHolder.cardView.setCardElevation(context.getResources().getDimension(R.dimen.DIMEN_4DP));
            // Screen width minus 24dp on each side. With 24dp at 72px, a 1080px screen gives 1080
            // - 144 = 936.
            params.width = (int) (deviceWid - context.getResources().getDimension(com.zt.player.R.dimen.DIMEN_24DP) * 2);
            params.setMargins((int) context.getResources().getDimension(com.zt.player.R.dimen.DIMEN_2DP), 0, (int) context.getResources().getDimension(com.zt.player.R.dimen.DIMEN_2DP), 0);
            // A 16:9 height from the width, plus twice the 4dp dimension to make room for the
            // shadow. For a width of 936: 936 / 16 * 9 = 522 with integer division, plus 2 * 12px
            // = 546.
            params.height = (int) (params.width / 16 * 9 + context.getResources().getDimension(R.dimen.DIMEN_4DP) * 2);
        }

        // The params are set again so the new size and margins are applied on the next layout
        // pass.
        cardSlideViewHolder.cardView.setLayoutParams(params);
    }

    @Override
    public CardSlideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.card_slide_view_item, parent, false);
        return new CardSlideViewHolder(itemView, clickListener);
    }
}
