/*
 * Checks that opening a news detail from a list starts LinkActivity, and that the activity's
 * WebView loads the URL of the item at the given index.
 */
package com.drabetro.cloud.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.NewItem;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LinkActivityTest {

    /**
     * Depth-first search of the view tree that returns the first WebView found, or null; the loop
     * condition ends at once for views that are not ViewGroups.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void newsDetailOpensTheChosenItemsUrlInLinkActivity() {
        Application app = RuntimeEnvironment.getApplication();
        NewItem[] items = new Gson().fromJson("[{\"title\":\"One\",\"url\":\"http://127.0.0.1/1.html\"},"
                + "{\"title\":\"Two\",\"url\":\"http://127.0.0.1/2.html\"}]", NewItem[].class);
        // Index 1 selects the second item, so the expected URL is that of 'Two'.
        ActivityUtils.startNewsDetailActivity(app, 1, Arrays.asList(items));

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LinkActivity.class.getName(), intent.getComponent().getClassName());
        // The captured intent is handed to a real LinkActivity, so its start-up reads the same
        // extras.
        LinkActivity activity = Robolectric.buildActivity(LinkActivity.class, intent).setup().get();
        // The WebView is found by type from the decor view rather than by id.
        WebView webView = findWebView(activity.getWindow().getDecorView());
        assertEquals("http://127.0.0.1/2.html", shadowOf(webView).getLastLoadedUrl());
    }
}
