/*
 * Fills a picture's corner tag from an app id. The label comes from a fixed table of string
 * resources, and both texts take the given colour. An id without a label hides the whole tag.
 */
package com.drabetro.cloud.utils;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cj.yun.yingshan.R;

/**
 * The corner tag of a picture: its label follows the item's app id; -2 is the ad tag.
 */
public class TagUtils {

    public static void showTag(Context context, LinearLayout tagLayout, TextView tagText, TextView tagIconText, int appid, int colorRes, boolean showIcon) {
        int textId = getTagText(appid);
        // Zero means no label, which getTagText returns for any id it does not list; the method
        // stops after hiding, leaving both texts as they were.
        if (textId == 0) {
            tagLayout.setVisibility(View.GONE);
            return;
        }
        tagLayout.setVisibility(View.VISIBLE);
        tagText.setText(textId);
        tagText.setTextColor(context.getResources().getColor(colorRes));
        // The icon text is shown only when asked, but it is tinted either way so it already
        // matches if shown later.
        tagIconText.setVisibility(showIcon ? View.VISIBLE : View.GONE);
        tagIconText.setTextColor(context.getResources().getColor(colorRes));
    }

    /**
     * Maps an app id to a string resource id, for example 4 to the video label and 11 to the live
     * label. -2 takes its label from the player library's resources, and any unlisted id, such as
     * 6, gives 0.
     */
    private static int getTagText(int appid) {
        switch (appid) {
            case -2:
                return com.zt.player.R.string.ad;
            case 1:
                return R.string.hot_article;
            case 2:
                return R.string.gallery;
            case 3:
                return R.string.link;
            case 4:
                return R.string.video;
            case 5:
                return R.string.audio;
            case 8:
                return R.string.vote;
            case 10:
                return R.string.special;
            case 11:
                return R.string.live;
            case 12:
                return R.string.activity;
            case 13:
                return R.string.survey;
            default:
                return 0;
        }
    }
}
