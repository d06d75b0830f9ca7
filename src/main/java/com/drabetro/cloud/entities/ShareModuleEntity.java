/*
 * The constructor maps a numeric share type to an icon and a label resource. Callers then read the
 * public fields directly. isCollected is never set here and is left for callers.
 */
package com.drabetro.cloud.entities;

import com.cj.yun.yingshan.R;

/**
 * One entry of the share grid; its type fixes the icon and the label.
 */
public class ShareModuleEntity {
    public int type;
    public int drawableId;
    public int textId;
    public boolean isCollected;

    public ShareModuleEntity(int type) {
        this.type = type;
        // share_action is the default icon. Types 7, 8, 10 and 11 keep it, and so does any type
        // not listed.
        drawableId = R.drawable.share_action;
        switch (type) {
            // Types 1 to 6 set both an icon and a label; the later types set only a label.
            case 1:
                drawableId = R.drawable.share_wechat;
                textId = R.string.share_wechat;
                break;
            case 2:
                drawableId = R.drawable.share_moments;
                textId = R.string.share_moments;
                break;
            case 3:
                drawableId = R.drawable.share_weibo;
                textId = R.string.share_weibo;
                break;
            case 4:
                drawableId = R.drawable.share_qq;
                textId = R.string.share_qq;
                break;
            case 5:
                drawableId = R.drawable.share_qzone;
                textId = R.string.share_qzone;
                break;
            case 6:
                drawableId = R.drawable.share_copy;
                textId = R.string.share_copy_link;
                break;
            case 7:
                textId = R.string.share_collect;
                break;
            case 8:
                textId = R.string.share_poster;
                break;
            // Type 9 and any other unlisted value match no case. textId then stays 0 and
            // drawableId stays share_action.
            case 10:
                textId = R.string.share_feedback;
                break;
            case 11:
                textId = R.string.share_font;
                break;
        }
    }
}
