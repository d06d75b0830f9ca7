/*
 * Lists the fixed category labels from a string array resource, one centred, padded TextView per
 * row, recycling the row view the list hands back.
 */
package core.cms.common.module.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cj.yun.yingshan.R;

import java.util.Arrays;

import app.ui.adapter.BaseListAdapter;

public class CategoryAdapter extends BaseListAdapter<String> {

    public CategoryAdapter(Context context) {
        // The list is read once from resources here, so it never changes while the adapter lives.
        setData(context, Arrays.asList(context.getResources().getStringArray(R.array.ask_politics_categories)));
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        // Gravity and padding are set only on a newly created view; a recycled one keeps them, so
        // only the text is set each time.
        if (textView == null) {
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            // The padding values are raw pixels, not dp.
            textView.setPadding(0, 24, 0, 24);
        }
        textView.setText(items.get(position));
        return textView;
    }
}
