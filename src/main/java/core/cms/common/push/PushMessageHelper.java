package core.cms.common.push;

import android.content.Context;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.NewItem;
import com.google.gson.Gson;

import java.util.Collections;

public class PushMessageHelper {

    public static class Handler {

        /**
         * The push payload is one news item as JSON; it opens like an item of a list.
         */
        public static void handle(Context context, String content) {
            // A new Gson for each push; malformed JSON throws JsonSyntaxException out of handle.
            NewItem item = new Gson().fromJson(content, NewItem.class);
            // The detail screen gets a one-item list with index 0, as if the item were tapped
            // first in a list.
            ActivityUtils.startNewsDetailActivity(context, 0, Collections.singletonList(item));
        }
    }
}
