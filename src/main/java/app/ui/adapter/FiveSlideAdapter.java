/*
 * Binds news items into slide cards that show an image, a title, a source line and a type tag. An
 * integer mode picks the inflated layout and the title placement. The mode is read both when
 * holders are created and when they are bound, so it should be set before the list first builds
 * rows. Each bind loads the thumb through the Glide wrapper and applies the app typeface to the
 * title. It falls back to a fixed string when the source is empty, and sets the tag from the
 * item's poster id and app id.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.AppData;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.utils.glide.GlideImageLoader;
import com.zt.player.R;
import app.utils.FontUtils;

public class FiveSlideAdapter extends BaseRecyclerAdapter<NewItem> {

    /**
     * Modes 4 and 6 choose other layouts when holders are created. Mode 5 moves the title at bind
     * time. Any other value uses the default layout.
     */
    private int mode;
    protected OnItemClickListener clickListener;

    public FiveSlideAdapter(Context context) {
        this.context = context;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public class FiveSlideViewHolder extends BaseViewHolder {

        private ImageView imageView;
        private TextView titleText;
        private TextView tagText;
        private TextView sourceText;

        public FiveSlideViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);

            imageView = itemView.findViewById(com.cj.yun.yingshan.R.id.five_slide_image);
            titleText = itemView.findViewById(com.cj.yun.yingshan.R.id.five_slide_title);
            tagText = itemView.findViewById(com.cj.yun.yingshan.R.id.five_slide_tag);
            sourceText = itemView.findViewById(com.cj.yun.yingshan.R.id.five_slide_source);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        FiveSlideViewHolder viewHolder = (FiveSlideViewHolder) holder;
        NewItem newItem = items.get(position);
        // A null entry returns early, so the holder keeps showing whatever it bound last.
        if (newItem == null) {
            return;
        }

        // The title's existing params are changed in place and never undone. The 28dp bottom
        // margin and bottom alignment therefore stay on that holder across later binds.
        if (mode == 5) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.titleText.getLayoutParams();
            params.setMargins(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.DIMEN_28DP));
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        viewHolder.titleText.setTypeface(FontUtils.getTypeface(context));
        viewHolder.titleText.setText(newItem.getTitle());
        // A null or empty source shows the editor-recommendation string instead.
        viewHolder.sourceText.setText(TextUtils.isEmpty(newItem.getSource()) ? context.getString(com.cj.yun.yingshan.R.string.editor_recommendation) : newItem.getSource());

        GlideImageLoader.with(context).load(newItem.getThumb(), viewHolder.imageView, ImageOptionsUtils.getGlideOptions(15));

        // 角标
        bindTag(newItem, viewHolder.tagText);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The default layout is used for mode 5 and for any mode other than 4 or 6.
        int resId = com.cj.yun.yingshan.R.layout.five_slide_view_item;
        if (mode == 4) {
            resId = com.cj.yun.yingshan.R.layout.widescreen_slide_item;
        } else if (mode == 6) {
            resId = com.cj.yun.yingshan.R.layout.square_slide_item;
        }
        View itemView = LayoutInflater.from(context).inflate(resId, parent, false);
        return new FiveSlideViewHolder(itemView, clickListener);
    }

    /**
     * The tag is made visible first and hidden again only in the cases with no label, so a
     * recycled holder never keeps a stale state. A non-zero poster id shows the ad string only
     * when has_ident is set. Otherwise the app id picks the label string, app id 308 shows the
     * platform name from AppData, and ids with no case hide the tag.
     */
    private void bindTag(NewItem item, TextView tag) {
        tag.setVisibility(View.VISIBLE);
        if (item.getPoster_id() != 0) {
            if (item.isHas_ident()) {
                tag.setText(R.string.ad);
            } else {
                tag.setVisibility(View.GONE);
            }
            return;
        }

        // For example, app id 4 shows the video string, while app id 7 has no case and falls to
        // default, which hides the tag.
        switch (item.getAppid()) {
            case 5:
                tag.setText(com.cj.yun.yingshan.R.string.audio);
                break;
            case 3:
                tag.setText(com.cj.yun.yingshan.R.string.link);
                break;
            case 2:
                tag.setText(com.cj.yun.yingshan.R.string.gallery);
                break;
            case 4:
                tag.setText(com.cj.yun.yingshan.R.string.video);
                break;
            case 10:
                tag.setText(com.cj.yun.yingshan.R.string.special);
                break;
            case 11:
                tag.setText(com.cj.yun.yingshan.R.string.live);
                break;
            case 12:
                tag.setText(com.cj.yun.yingshan.R.string.activity);
                break;
            case 8:
                tag.setText(com.cj.yun.yingshan.R.string.vote);
                break;
            case 13:
                tag.setText(com.cj.yun.yingshan.R.string.survey);
                break;
            case 1:
                tag.setText(com.cj.yun.yingshan.R.string.hot_article);
                break;
            case -9:
                tag.setText(com.cj.yun.yingshan.R.string.stick);
                break;
            case 700:
                tag.setText(com.cj.yun.yingshan.R.string.political_official_account);
                break;
            case 308:
                tag.setText(AppData.getInstance().getPlatformName(context));
                break;
            default:
                tag.setVisibility(View.GONE);
                break;
        }


    }

}
