/*
 * Checks which share entries a ShareGridAdapter lists, by their type numbers, for the one-argument
 * and the five-argument constructor and under the feedback setting of the shared splash
 * configuration. It also checks that the collect entry's star and colour follow updateCollectState
 * when the cell is rebound.
 */
package app.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cj.yun.yingshan.R;

import com.drabetro.cloud.base.AppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareGridAdapterTest {

    /**
     * Collects the type of every entry in adapter order.
     */
    private List<Integer> types(ShareGridAdapter adapter) {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            types.add(adapter.getItem(i).type);
        }
        return types;
    }

    @Test
    public void entriesFollowTheShareConfigAndMode() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(List.of(1, 2, 3, 4, 5, 6, 10), types(new ShareGridAdapter(context)));
        assertEquals(List.of(1, 2, 3, 4, 6, 7, 8, 10, 11), types(new ShareGridAdapter(context, true, true, -15, true)));
        // The setting lives in the AppData singleton, so it is set back to "enable" once the check
        // is done.
        AppData.getInstance().getSplashStartEntity(context).getConfig().setFeedbackType("disable");
        assertEquals(List.of(1, 2, 3, 4, 5, 6), types(new ShareGridAdapter(context)));
        AppData.getInstance().getSplashStartEntity(context).getConfig().setFeedbackType("enable");
    }

    @Test
    public void collectEntryFollowsUpdateCollectState() {
        Context context = RuntimeEnvironment.getApplication();
        ShareGridAdapter adapter = new ShareGridAdapter(context, true, false, 0, false);
        // The collect entry is found by its type, 7, not by a fixed position.
        int collect = types(adapter).indexOf(7);
        View cell = adapter.getView(collect, null, new FrameLayout(context));
        TextView icon = cell.findViewById(R.id.share_image);
        // Not collected: the outline star U+2606 in 0xFF333333.
        assertEquals(List.of("\u2606", 0xFF333333), List.of(icon.getText() + "", icon.getCurrentTextColor()));
        adapter.updateCollectState(true);
        // Passing the same cell as convertView rebinds it in place, so icon still refers to the
        // shown view.
        adapter.getView(collect, cell, null);
        assertEquals(List.of("\u2605", 0xFFDA1D22), List.of(icon.getText() + "", icon.getCurrentTextColor()));
    }
}
