package com.drabetro.cloud.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cj.yun.yingshan.R;
import com.drabetro.cloud.base.AppData;
import com.drabetro.cloud.entities.MenuEntity;
import com.drabetro.cloud.views.HomeTabItemGroup;

import java.util.List;

/**
 * The "find" page of the second area's tab bar: the menus cut from the bar (from the argument
 * "first" on), by title. A tap shows that menu's news list under the find tab.
 */
public class FindFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        // A missing "first" reads as 0 and lists every menu. first must lie between 0 and the menu
        // count, or subList throws.
        final int first = getArguments().getInt("first");
        int padding = getResources().getDimensionPixelSize(R.dimen.DIMEN_15DP);
        List<MenuEntity> menus = AppData.getInstance().getBackupSplashMenu().getMenu();
        for (final MenuEntity menu : menus.subList(first, menus.size())) {
            TextView title = new TextView(getContext());
            title.setText(menu.getTitle());
            title.setTextSize(16);
            title.setPadding(padding, padding, padding, padding);
            // The hosting activity must implement HomeTabItemGroup.OnItemChangeListener, or the
            // cast in the click fails.
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeTabItemGroup.OnItemChangeListener) getActivity()).selectMenuItem(null, first, menu, false);
                }
            });
            view.addView(title);
        }
        return view;
    }
}
