package com.drabetro.cloud.base;

import static com.drabetro.cloud.base.FiveNewsItemUtilsTest.bind;
import static com.drabetro.cloud.base.FiveNewsItemUtilsTest.item;
import static com.drabetro.cloud.base.FiveNewsItemUtilsTest.nextStarted;
import static com.drabetro.cloud.base.FiveNewsItemUtilsTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.yun.yingshan.R;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.account.LoginActivity;
import com.drabetro.cloud.activities.LinkActivity;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.officialaccount.activity.MySubscriptionActivity;
import com.drabetro.cloud.officialaccount.activity.OfficalAccountDetailActivity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.wondertek.cj_yun.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import cmsstub.CmsServer;

@RunWith(RobolectricTestRunner.class)
public class OfficialAccountsTest {
    private final CmsServer server = new CmsServer(0);
    private Activity activity;
    private RecyclerViewWithHeaderFooter list;

    @Before
    public void setUp() throws Exception {
        server.start();
        AppConfig.serverUrl = "http://127.0.0.1:" + server.getPort();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerViewWithHeaderFooter(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private void signIn() throws InterruptedException {
        CTMediaCloudRequest.getInstance().login("ann", AccountEntity.class, new CmsSubscriber<AccountEntity>(activity) {
            @Override
            public void onSuccess(AccountEntity data) {
                AccountUtils.saveAccount(activity, data);
            }

            @Override
            public void onFailure(String msg) {
            }
        });
        await(() -> AccountUtils.isLogin(activity));
    }

    private RecyclerViewWithHeaderFooter.ViewHolder strip(String items) {
        return bind(list, item("appstyle:'ctmediahorizontal',items:" + items));
    }

    private static View account(RecyclerViewWithHeaderFooter.ViewHolder holder, int position) {
        return ((RecyclerView) view(holder, R.id.rv_official_accounts)).getChildAt(position);
    }

    private static String focusText(RecyclerViewWithHeaderFooter.ViewHolder holder, int position) {
        return ((TextView) account(holder, position).findViewById(R.id.tv_focus)).getText().toString();
    }

    @Test
    public void followThenUnfollowThroughTheServer() throws Exception {
        signIn();
        RecyclerViewWithHeaderFooter.ViewHolder holder = strip("[{account_id:'11',title:'Police'},{account_id:'99',title:'Gone'}]");
        assertEquals("Apply to join Yingshan Accounts", ((TextView) view(holder, R.id.tv_apply_platform)).getText().toString());
        account(holder, 0).findViewById(R.id.rela_focus_status).performClick();
        await(() -> "Following".equals(focusText(holder, 0)));
        assertTrue(account(holder, 0).findViewById(R.id.rela_focus_status).isSelected());
        assertEquals("Followed", ShadowToast.getTextOfLatestToast());

        account(holder, 0).findViewById(R.id.rela_focus_status).performClick();
        await(() -> "Follow".equals(focusText(holder, 0)));
        assertEquals("Unfollowed", ShadowToast.getTextOfLatestToast());

        // The server knows no account 99: the button stays as it was.
        account(holder, 1).findViewById(R.id.rela_focus_status).performClick();
        await(() -> "Follow failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Follow", focusText(holder, 1));
        assertFalse(account(holder, 1).findViewById(R.id.rela_focus_status).isSelected());
    }

    @Test
    public void entriesAskForSignInFirst() throws Exception {
        RecyclerViewWithHeaderFooter.ViewHolder holder = strip("[]");
        assertEquals(View.VISIBLE, view(holder, R.id.rl_no_recommended_official_account).getVisibility());
        assertEquals(View.GONE, view(holder, R.id.rv_official_accounts).getVisibility());
        view(holder, R.id.rl_apply_to_official_accounts).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        view(holder, R.id.rl_my_follow).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        signIn();
        view(holder, R.id.rl_apply_to_official_accounts).performClick();
        Intent link = nextStarted(activity);
        assertEquals(LinkActivity.class.getName(), link.getComponent().getClassName());
        assertTrue(link.getStringExtra("url").startsWith("http://localhost:8080/media/index?siteid=10119&device_id="));
        assertTrue(link.getStringExtra("url").endsWith("&memberid=" + AccountUtils.getMemberId(activity)));
        view(holder, R.id.rl_my_follow).performClick();
        assertEquals(MySubscriptionActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void accountTapOpensItsDetailAndSubscriptionsList() throws Exception {
        RecyclerViewWithHeaderFooter.ViewHolder holder = strip("[{account_id:'12',title:'Weather'}]");
        account(holder, 0).performClick();
        Intent detail = nextStarted(activity);
        assertEquals("12", detail.getStringExtra("accountid"));
        Activity screen = Robolectric.buildActivity(OfficalAccountDetailActivity.class, detail).setup().get();
        ViewGroup page = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        await(() -> "Yingshan Weather".equals(((TextView) page.getChildAt(1)).getText().toString()));

        signIn();
        account(holder, 0).findViewById(R.id.rela_focus_status).performClick();
        await(() -> "Following".equals(focusText(holder, 0)));
        Activity mine = Robolectric.buildActivity(MySubscriptionActivity.class).setup().get();
        RecyclerView accounts = (RecyclerView) ((ViewGroup) mine.findViewById(android.R.id.content)).getChildAt(0);
        await(() -> accounts.getAdapter().getItemCount() == 1);
    }
}
