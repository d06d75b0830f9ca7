/*
 * Builds and shows the grid of share and action entries. loadShareModules assembles the entry list
 * from the template's enabled share config names, the constructor flags, the mode and a feedback
 * setting in the splash config. The result replaces the adapter's items. getItemView reuses
 * convert views through a tagged holder and sizes each cell to a quarter of the screen width. The
 * holder restyles the collect entry from its isCollected flag, which updateCollectState changes.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.cj.yun.yingshan.R;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppData;
import com.drabetro.cloud.base.CmsCloudApplication;
import com.drabetro.cloud.base.TemplateManager;
import com.drabetro.cloud.utils.ScreenUtils;
import com.drabetro.cloud.utils.ShareConfigUtils;
import com.cmstopcloud.librarys.utils.BgTool;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ShareGridAdapter extends BaseListAdapter<com.drabetro.cloud.entities.ShareModuleEntity> {
    /**
     * Read only while the list is built, so it must be assigned before loadShareModules runs.
     */
    private int mode;
    private boolean enabled;

    /**
     * mode and enabled keep their defaults of 0 and false with this constructor.
     */
    public ShareGridAdapter(Context context) {
        this.context = context;
        loadShareModules(context, false, false);
    }

    /**
     * The fields are assigned before loadShareModules because that method reads mode and enabled.
     * The context is stored inside that method.
     */
    public ShareGridAdapter(Context context, boolean addCollect, boolean addFontIndicator, int mode, boolean enabled) {
        this.mode = mode;
        this.enabled = enabled;
        loadShareModules(context, addCollect, addFontIndicator);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ShareItemHolder holder;
        // A recycled view without a holder tag is treated as fresh and inflated again.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.five_share_gridview_item, parent, false);
            // Each cell takes a quarter of the screen width: 1080 / 4 = 270px.
            convertView.setLayoutParams(new AbsListView.LayoutParams(ScreenUtils.getScreenWidth(context) / 4, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new ShareItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ShareItemHolder) convertView.getTag();
        }
        holder.bind(items.get(position));
        return convertView;
    }

    private class ShareItemHolder {
        TextView icon;
        TextView title;

        ShareItemHolder(View convertView) {
            icon = convertView.findViewById(R.id.share_image);
            title = convertView.findViewById(R.id.share_text);
        }

        void bind(com.drabetro.cloud.entities.ShareModuleEntity item) {
            icon.setBackgroundResource(item.drawableId);
            title.setText(item.textId);
            // Type 7 is the entry that updateCollectState toggles. Its icon text follows
            // isCollected, and it uses the theme color when collected or a fixed grey otherwise.
            if (item.type == 7) {
                int textId = item.isCollected ? R.string.text_icon_five_collected : R.string.text_icon_five_uncollected;
                int color = item.isCollected ? ActivityUtils.getThemeColor(context) : context.getResources().getColor(R.color.color_333333);
                BgTool.setTextColorAndIcon(context, icon, textId, textId);
                icon.setTextColor(color);
            }
        }
    }

    protected void loadShareModules(Context context, boolean addCollect, boolean addFontIndicator) {
        List<com.drabetro.cloud.entities.ShareModuleEntity> modules = new ArrayList<>();
        HashSet<String> configs = TemplateManager.getShareConfigName(context);
        // Entries are added in this fixed sequence, so the grid order does not depend on how the
        // config set iterates.
        if (configs.contains("WeixiSession")) {
            modules.add(new com.drabetro.cloud.entities.ShareModuleEntity(1));
        }
        if (configs.contains("WeixiTimeline")) {
            modules.add(new com.drabetro.cloud.entities.ShareModuleEntity(2));
        }
        if (configs.contains("SinaWeibo")) {
            modules.add(new com.drabetro.cloud.entities.ShareModuleEntity(3));
        }
        if (configs.contains("QQ")) {
            modules.add(new com.drabetro.cloud.entities.ShareModuleEntity(4));
        }
        // The same config name also adds type 5, except when mode is -15.
        if (configs.contains("QQ") && mode != -15) {
            modules.add(new com.drabetro.cloud.entities.ShareModuleEntity(5));
        }
        // Type 6 is always added, whatever the config or flags.
        modules.add(new com.drabetro.cloud.entities.ShareModuleEntity(6));
        if (addCollect) {
            modules.add(new com.drabetro.cloud.entities.ShareModuleEntity(7));
        }
        if (ShareConfigUtils.shouldAddModule(mode, enabled)) {
            modules.add(new com.drabetro.cloud.entities.ShareModuleEntity(8));
        }

        com.drabetro.cloud.entities.SplashStartEntity splashStartEntity = AppData.getInstance().getSplashStartEntity(CmsCloudApplication.getContext());
        String feedbackType = splashStartEntity.getConfig().getFeedbackType();
        splashStartEntity.getConfig().getFeedbackInfo();
        // A null feedback type counts as enabled. Only the exact string disable leaves out type
        // 10.
        if (feedbackType == null
                || !feedbackType.equals("disable")) {
            modules.add(new com.drabetro.cloud.entities.ShareModuleEntity(10));
        }
        if (addFontIndicator) {
            modules.add(new com.drabetro.cloud.entities.ShareModuleEntity(11));
        }
        this.context = context;
        // Replaces the list instead of appending to it, so each call rebuilds the entries from
        // scratch.
        items = modules;
    }

    /**
     * Updates only the first type 7 entry. If the list was built without addCollect, no entry
     * changes, but the grid is still refreshed.
     */
    public void updateCollectState(boolean isCollected) {
        for (com.drabetro.cloud.entities.ShareModuleEntity module : items) {
            if (module.type == 7) {
                module.isCollected = isCollected;
                break;
            }
        }
        notifyDataSetChanged();
    }
}
