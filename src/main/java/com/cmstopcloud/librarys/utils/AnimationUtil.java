package com.cmstopcloud.librarys.utils;

import android.app.Activity;
import android.content.Context;

public class AnimationUtil {

    /**
     * The transition of a screen just started from context: 0 fades in, 1 slides in from the start.
     */
    public static void setActivityAnimation(Context context, int type) {
        // Other contexts keep the default transition; this must follow startActivity or finish.
        if (context instanceof Activity) {
            // Any type other than 1 fades, not only 0.
            if (type == 1) {
                ((Activity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            } else {
                ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }
    }
}
