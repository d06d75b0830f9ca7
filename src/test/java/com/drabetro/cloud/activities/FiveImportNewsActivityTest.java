package com.drabetro.cloud.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.drabetro.cloud.base.SharePreferenceHelper;
import com.wondertek.cj_yun.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cmsstub.CmsServer;

@RunWith(RobolectricTestRunner.class)
public class FiveImportNewsActivityTest {
    private final CmsServer server = new CmsServer(0);

    @Before
    public void startServer() throws Exception {
        server.start();
        AppConfig.serverUrl = "http://127.0.0.1:" + server.getPort();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void listsTheServersItemsAndMarksThePushListRead() throws Exception {
        long before = System.currentTimeMillis();
        FiveImportNewsActivity activity = Robolectric.setupActivity(FiveImportNewsActivity.class);
        assertTrue(SharePreferenceHelper.getPushListReaded(activity));
        assertTrue(SharePreferenceHelper.getPushListStartDate(activity) >= before);
        ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < 250 && list.getCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, list.getCount());
        assertEquals("Flood warning for the river towns", list.getItemAtPosition(0));
        list.performItemClick(null, 1, 1);
        assertEquals("http://127.0.0.1/news/502.html", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }
}
