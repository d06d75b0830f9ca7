package app.utils;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtils {

    /**
     * The typeface of titles; the app ships no font of its own, so this is the system default.
     */
    public static Typeface getTypeface(Context context) {
        // Typeface.DEFAULT is a shared constant; callers need not cache it.
        return Typeface.DEFAULT;
    }
}
