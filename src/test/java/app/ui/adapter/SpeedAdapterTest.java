package app.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpeedAdapterTest {

    private TextView bind(SpeedAdapter adapter, int position) {
        BaseRecyclerAdapter.BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(adapter.context), 0);
        adapter.onBindViewHolder(holder, position);
        return (TextView) holder.itemView;
    }

    @Test
    public void showsSpeedsAndHighlightsTheSelectedOne() {
        Context context = RuntimeEnvironment.getApplication();
        SpeedAdapter adapter = new SpeedAdapter();
        adapter.setData(context, List.of(1.0f, 1.25f));
        TextView first = bind(adapter, 0);
        TextView second = bind(adapter, 1);
        assertEquals("1.0x", first.getText().toString());
        assertEquals("1.25x", second.getText().toString());
        assertEquals(0xFF999999, first.getCurrentTextColor());
        assertNull(first.getBackground());
        assertEquals(0xFF222222, second.getCurrentTextColor());
        assertNotNull(second.getBackground());

        adapter.setSelectedIndex(0);
        first = bind(adapter, 0);
        assertEquals(0xFF222222, first.getCurrentTextColor());
        assertNotNull(first.getBackground());
        assertNull(bind(adapter, 1).getBackground());
    }
}
