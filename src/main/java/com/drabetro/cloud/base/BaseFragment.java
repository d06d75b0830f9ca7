package com.drabetro.cloud.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * A fragment that inflates its layout and then sets up its views.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view. Passing container
        // still applies its layout params.
        View view = inflater.inflate(getLayoutId(), container, false);
        // initView runs before the view is returned, so before onViewCreated.
        initView(view);
        return view;
    }
}
