package app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cj.yun.yingshan.R;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.utils.glide.GlideImageLoader;

/**
 * The official accounts of the horizontal strip: avatar, name and the follow button, which is
 * selected while the account is followed.
 */
public class OfficialAccountAdapter extends BaseQuickAdapter<NewItem, BaseViewHolder> {

    /**
     * The layout must hold iv_avatar, tv_name, tv_focus and rela_focus_status.
     */
    public OfficialAccountAdapter() {
        super(R.layout.item_official_account);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewItem item) {
        GlideImageLoader.with(getContext()).load(item.getThumb(), holder.getView(R.id.iv_avatar), ImageOptionsUtils.getGlideOptions(16));
        holder.setText(R.id.tv_name, item.getTitle());
        // Text and selection both follow issubscribed on every bind, so a recycled row never keeps
        // the previous account's follow state.
        holder.setText(R.id.tv_focus, item.issubscribed ? R.string.focused : R.string.focus);
        holder.getView(R.id.rela_focus_status).setSelected(item.issubscribed);
    }
}
