/*
 * Picks one of two row view types for a report by whether it has a thumbnail, and inflates one
 * shared layout for both, hiding the picture for the text type. Binding fills title and content
 * and loads the thumbnail through Glide only when the picture view is visible. The visibility is
 * fixed when the holder is created, so the type from getItemStyle must be the one passed to
 * createViewHolder.
 */
package ext.cloud.app.report;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.yun.yingshan.R;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.ReportEntity;
import com.drabetro.cloud.utils.glide.GlideImageLoader;

/**
 * The rows of report items. Their view types lie above those of FiveNewsItemUtils.
 */
public class ReportStyleHelper {
    public static final int REPORT_TEXT = 1001;
    public static final int REPORT_PIC = 1002;

    /**
     * Lets a list adapter tell these rows apart from its other view types before it casts a
     * holder.
     */
    public static boolean isReportStyle(int viewType) {
        return viewType == REPORT_TEXT || viewType == REPORT_PIC;
    }

    public static int getItemStyle(ReportEntity report) {
        // A null or empty thumb gives REPORT_TEXT (1001); any other value gives REPORT_PIC (1002).
        return TextUtils.isEmpty(report.getThumb()) ? REPORT_TEXT : REPORT_PIC;
    }

    public static RecyclerViewWithHeaderFooter.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_style, parent, false);
        // The visibility is set once per holder, so a recycled holder keeps the type it was
        // created with.
        view.findViewById(R.id.iv_report_pic).setVisibility(viewType == REPORT_PIC ? View.VISIBLE : View.GONE);
        return new ReportViewHolder(view);
    }

    // listener and fullContent are not used: the feed passes null and false.
    public static void bindViewHolder(RecyclerViewWithHeaderFooter.ViewHolder holder, ReportEntity report, View.OnClickListener listener, boolean fullContent) {
        // Only a holder made by createViewHolder passes this cast.
        ReportViewHolder reportHolder = (ReportViewHolder) holder;
        reportHolder.title.setText(report.getTitle());
        reportHolder.content.setText(report.getContent());
        // Text rows skip the load, so their hidden image view is left untouched.
        if (reportHolder.pic.getVisibility() == View.VISIBLE) {
            GlideImageLoader.with(holder.itemView.getContext()).load(report.getThumb(), reportHolder.pic, ImageOptionsUtils.getGlideOptions(4));
        }
    }

    static class ReportViewHolder extends RecyclerViewWithHeaderFooter.ViewHolder {
        final TextView title;
        final TextView content;
        final ImageView pic;

        ReportViewHolder(View itemView) {
            super(itemView);
            // All three ids must exist in item_report_style, which both row types share.
            title = itemView.findViewById(R.id.tv_report_title);
            content = itemView.findViewById(R.id.tv_report_content);
            pic = itemView.findViewById(R.id.iv_report_pic);
        }
    }
}
