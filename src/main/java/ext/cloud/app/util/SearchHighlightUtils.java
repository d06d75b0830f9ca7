/*
 * Colours every occurrence of each non-empty key in a string with the theme colour, by adding one
 * foreground span per match to a SpannableString, then shows it.
 */
package ext.cloud.app.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.drabetro.cloud.base.ActivityUtils;

import java.util.List;

public class SearchHighlightUtils {

    /**
     * Shows text with every occurrence of each key in the theme colour.
     */
    public static void setHighlightText(TextView textView, String text, List<String> keys) {
        SpannableString spannable = new SpannableString(text);
        int color = ActivityUtils.getThemeColor(textView.getContext());
        for (String key : keys) {
            // An empty key is found at every index, and a step of its zero length would never move
            // the loop on.
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            // The search resumes after the end of each match, so overlapping matches are not
            // marked: the key "aa" in "aaa" colours only 0 to 2. Matching is case-sensitive, and
            // spans from different keys may overlap.
            for (int start = text.indexOf(key); start >= 0; start = text.indexOf(key, start + key.length())) {
                spannable.setSpan(new ForegroundColorSpan(color), start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spannable);
    }
}
