/*
 * Tests the CMS request singleton against the local server supplied by CmsServerRule. Each call
 * gets a fresh Answer subscriber, and await() blocks until a callback arrives and then asserts
 * that exactly one did. A request must therefore end in onSuccess or onFailure but never both.
 * Later steps reuse values from earlier answers, such as the member id returned by login.
 */
package com.drabetro.ctmediacloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.DestroyNotice;
import com.drabetro.cloud.entities.ImportantNewsEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.cloud.entities.PayCodeEntity;
import com.drabetro.cloud.officialaccount.entity.MySubscriptionEntity;
import com.drabetro.cloud.officialaccount.entity.PlatformCommon;
import com.drabetro.cloud.officialaccount.entity.PlatformDetailEntity;
import com.drabetro.ctmediacloud.base.CmsBackgroundSubscriber;
import com.wondertek.cj_yun.AppConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import testutil.CmsServerRule;

@RunWith(RobolectricTestRunner.class)
public class CTMediaCloudRequestTest {
    @Rule
    public final CmsServerRule cms = new CmsServerRule();
    private final CTMediaCloudRequest request = CTMediaCloudRequest.getInstance();

    // Records the one callback a request ends in; await() waits for it on the main looper.
    static class Answer<T> extends CmsBackgroundSubscriber<T> {
        /**
         * The callbacks write these fields and the test reads them after await(); calls counts
         * both callback kinds, so a request that answers twice is caught.
         */
        T data;
        String failure;
        int calls;

        Answer() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void onSuccess(T data) {
            this.data = data;
            calls++;
        }

        @Override
        public void onFailure(String msg) {
            failure = msg;
            calls++;
        }

        Answer<T> await() throws InterruptedException {
            // Waits until either callback has run, then requires that exactly one did.
            CmsServerRule.await(() -> calls > 0);
            assertEquals(1, calls);
            return this;
        }
    }

    @Test
    public void importantNewsCountsOnlyItemsNewerThanTheDate() throws Exception {
        Answer<ImportantNewsEntity> all = new Answer<>();
        Answer<ImportantNewsEntity> later = new Answer<>();
        Answer<ImportantNewsEntity> list = new Answer<>();
        // All three requests are sent before the first await, and each is read back through its
        // own Answer.
        request.requestImportNewsUpdateCount(0, ImportantNewsEntity.class, all);
        // Date 0 counts all three items, while this later millisecond timestamp leaves only the
        // two items after it.
        request.requestImportNewsUpdateCount(1765420000000L, ImportantNewsEntity.class, later);
        request.requestImportNewsList(ImportantNewsEntity.class, list);
        assertEquals(3, all.await().data.getNo_view_count());
        assertEquals(2, later.await().data.getNo_view_count());
        assertEquals("Schools open again on Monday", list.await().data.getLists().get(1).getTitle());
    }

    @Test
    public void destroyNoticeIsFetched() throws Exception {
        Answer<DestroyNotice> notice = new Answer<>();
        request.getCancelNotice(DestroyNotice.class, notice);
        assertTrue(notice.await().data.getDestroy_notice().startsWith("Cancelling the account"));
    }

    @Test
    public void subscriptionsFollowSubscribeAndUnsubscribe() throws Exception {
        Answer<AccountEntity> account = new Answer<>();
        request.login("alice", AccountEntity.class, account);
        // Every later call in this test uses the member id returned by login.
        String memberId = account.await().data.getMemberid();

        Answer<PlatformCommon> subscribed = new Answer<>();
        request.subscribeOA(memberId, "12", PlatformCommon.class, subscribed);
        // Subscribing to account 12 shows up in three places: the subscribe reply, the member's
        // list, and the account's fan count of 1.
        assertTrue(subscribed.await().data.isIssubscribed());
        Answer<MySubscriptionEntity> mine = new Answer<>();
        request.requestMySubscriptions(memberId, MySubscriptionEntity.class, mine);
        List<PlatformDetailEntity> list = mine.await().data.getList();
        assertEquals(1, list.size());
        assertEquals("Yingshan Weather", list.get(0).getAccountName());

        Answer<PlatformDetailEntity> detail = new Answer<>();
        request.requestAccountDetail("12", PlatformDetailEntity.class, detail);
        assertEquals(1, detail.await().data.getFans());

        Answer<PlatformCommon> unsubscribed = new Answer<>();
        // Unsubscribing turns the reply flag false and empties the member's list.
        request.unsubscribeOA(memberId, "12", PlatformCommon.class, unsubscribed);
        assertFalse(unsubscribed.await().data.isIssubscribed());
        Answer<MySubscriptionEntity> after = new Answer<>();
        request.requestMySubscriptions(memberId, MySubscriptionEntity.class, after);
        assertTrue(after.await().data.getList().isEmpty());

        Answer<PayCodeEntity> payCode = new Answer<>();
        request.requestPayCode(memberId, PayCodeEntity.class, payCode);
        // Only the pay code's length of 18 characters is checked, not its value.
        assertEquals(18, payCode.await().data.getCode().length());
    }

    @Test
    public void menuNewsListComesBackAsNewItemsWithTheirStyles() throws Exception {
        Answer<NewsItemEntity> news = new Answer<>();
        // Menu 101 returns three items, and the third is a onelinetwo module whose own lists hold
        // child items with URLs.
        request.requestNewsList(101, NewsItemEntity.class, news);
        List<NewItem> items = news.await().data.getLists();
        assertEquals(3, items.size());
        assertEquals(2, items.get(1).getThumb_ratio());
        assertEquals("onelinetwo", items.get(2).getAppstyle());
        assertEquals("http://127.0.0.1/news/115.html", items.get(2).getLists().get(1).getUrl());
    }

    @Test
    public void failuresReachOnlyOnFailure() throws Exception {
        Answer<NewsItemEntity> falseState = new Answer<>();
        // For menu 999 the server's message reaches onFailure and data stays null.
        request.requestNewsList(999, NewsItemEntity.class, falseState);
        assertEquals("no menu 999", falseState.await().failure);
        assertNull(falseState.data);

        // Pointing the base URL at an unknown path gives a 404, which arrives as the failure text
        // "HTTP 404".
        AppConfig.serverUrl = "http://127.0.0.1:" + cms.server.getPort() + "/missing";
        Answer<DestroyNotice> httpError = new Answer<>();
        request.getCancelNotice(DestroyNotice.class, httpError);
        assertEquals("HTTP 404", httpError.await().failure);

        // With the server stopped the connection fails; the test requires only a non-null message
        // and no data, and restarts the server at the end.
        cms.server.stop();
        Answer<DestroyNotice> stopped = new Answer<>();
        request.getCancelNotice(DestroyNotice.class, stopped);
        assertNotNull(stopped.await().failure);
        assertNull(stopped.data);
        cms.server.start();
    }
}
