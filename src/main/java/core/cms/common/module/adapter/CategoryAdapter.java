package core.cms.common.module.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cj.yun.yingshan.R;

public class CategoryAdapter extends BaseAdapter {
    private Context context;
    private String[] categories;

    public CategoryAdapter(Context context) {
        this.context = context;
        this.categories = context.getResources().getStringArray(R.array.ask_politics_categories);
    }

    @Override
    public int getCount() {
        return categories.length;
    }

    @Override
    public Object getItem(int position) {
        return categories[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0, 24, 0, 24);
        }
        textView.setText(categories[position]);
        return textView;
    }
}
