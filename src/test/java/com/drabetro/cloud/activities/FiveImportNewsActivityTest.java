/*
 * Starts the important-news screen against a CmsServerRule, checks that starting it marks the push
 * list read and stores a start time, then waits for its list to fill and checks that tapping an
 * item opens that item's url.
 */
package com.drabetro.cloud.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.CmsServerRule.await;

import android.view.ViewGroup;
import android.widget.ListView;

import com.drabetro.cloud.base.SharePreferenceHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testutil.CmsServerRule;

@RunWith(RobolectricTestRunner.class)
public class FiveImportNewsActivityTest {
    @Rule
    public final CmsServerRule cms = new CmsServerRule();

    @Test
    public void listsTheServersItemsAndMarksThePushListRead() throws Exception {
        // Taken before the start, so the stored start date can be compared as at least this time.
        long before = System.currentTimeMillis();
        FiveImportNewsActivity activity = Robolectric.setupActivity(FiveImportNewsActivity.class);
        assertTrue(SharePreferenceHelper.getPushListReaded(activity));
        assertTrue(SharePreferenceHelper.getPushListStartDate(activity) >= before);
        // The list is the first child of the content view.
        ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The items arrive after the start, so the count is awaited.
        await(() -> list.getCount() > 0);
        assertEquals(3, list.getCount());
        assertEquals("Flood warning for the river towns", list.getItemAtPosition(0));
        // A click on position 1 with id 1 opens the second item.
        list.performItemClick(null, 1, 1);
        assertEquals("http://127.0.0.1/news/502.html", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }
}
