/*
 * A Robolectric test that opens the area-change screen and taps the second entry of its two-entry
 * list. It then checks that the choice is saved as the client id, that the home screen is started
 * with the changeMenu flag set, and that the area-change screen is finishing.
 */
package com.drabetro.cloud.cjy.changeareas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.drabetro.cloud.base.AppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangeAreasActivityTest {

    @Test
    public void choosingAClientStoresItAndSendsTheHomeChangeMenu() {
        ChangeAreasActivity activity = Robolectric.setupActivity(ChangeAreasActivity.class);
        // The list is reached as the first child of the content frame, so the cast fails if the
        // activity wraps its ListView in another layout.
        ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, list.getCount());
        assertEquals("Huanggang", list.getItemAtPosition(1));
        // The item click at position 1 (id 1) is expected to be stored as client id 2, so the
        // stored id is one more than the tapped position.
        list.performItemClick(null, 1, 1);
        assertEquals(2, AppData.getInstance().getClientId(activity));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.drabetro.cloud.activities.HomeAppFiveActivity", home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("changeMenu", false));
        assertTrue(activity.isFinishing());
    }
}
