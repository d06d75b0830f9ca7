/*
 * Shows the member's page, where the name row and avatar follow the sign-in state. They are
 * refreshed on every resume, so coming back from the login screen shows the new state. Tapping the
 * name opens login only while signed out. Tapping the important news entry starts the activity
 * class passed in the arguments. The home calls onHeaderHidden once it hides its top bar, and the
 * fragment then pads its root below the status bar.
 */
package com.drabetro.cloud.fragments;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.yun.yingshan.R;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.listener.LoginType;
import com.nostra13.universalimageloader.core.ImageLoader;

import app.ui.core.utils.StatusBarUtils;

/**
 * The "me" page: the member's avatar and name, or a sign-in entry, and the entry to the important
 * news screen (the class in the argument "importNewsClass"). It draws its own header, full screen.
 */
public class NewMyFragment extends BaseFragment implements ImmersiveFragment {
    private ImageView avatarView;
    private TextView nameView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_my;
    }

    @Override
    protected void initView(View view) {
        avatarView = view.findViewById(R.id.my_avatar);
        nameView = view.findViewById(R.id.my_name);
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap by a signed-in member does nothing; only a signed-out tap opens login,
                // with the default sign-in source.
                if (!AccountUtils.isLogin(getContext())) {
                    ActivityUtils.startLoginActivity(getContext(), LoginType.DEFAULT_TYPE);
                }
            }
        });
        view.findViewById(R.id.my_import_news).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "importNewsClass" argument must hold a Class for this cast; the screen is
                // started from this fragment's context.
                startActivity(new Intent(getContext(), (Class<?>) getArguments().getSerializable("importNewsClass")));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AccountUtils.isLogin(getContext())) {
            nameView.setText(AccountUtils.getNickname(getContext()));
            String thumb = AccountUtils.getAccountThumb(getContext());
            // The avatar is loaded only when an account thumbnail url exists; otherwise the view
            // keeps the image it already shows.
            if (!TextUtils.isEmpty(thumb)) {
                ImageLoader.getInstance().displayImage(thumb, avatarView);
            }
        } else {
            nameView.setText(R.string.my_sign_in);
            avatarView.setImageResource(R.drawable.person);
        }
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void onHeaderHidden() {
        // getView() is null before the view is created and after it is destroyed, so the padding
        // is skipped then.
        if (getView() != null) {
            // Top padding equal to the status bar height keeps the content out from under the
            // status bar the fragment now draws beneath.
            getView().setPadding(0, StatusBarUtils.getStatusBarHeight(getActivity()), 0, 0);
        }
    }
}
