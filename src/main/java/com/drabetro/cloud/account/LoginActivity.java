package com.drabetro.cloud.account;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.cj.yun.yingshan.R;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

/**
 * Stands in for the sign-in service, which is not rebuilt: one name field. The CMS server gives
 * the name a member id, which is stored; a refused name leaves the server's message on screen.
 */
public class LoginActivity extends Activity {
    private EditText nameView;
    private TextView messageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        nameView = findViewById(R.id.login_name);
        messageView = findViewById(R.id.login_message);
        // Each tap sends a new request.
        findViewById(R.id.login_button).setOnClickListener(v -> login());
    }

    private void login() {
        // The name goes as typed, untrimmed; an empty one is sent too and left to the server to
        // refuse.
        CTMediaCloudRequest.getInstance().login(nameView.getText().toString(), AccountEntity.class,
                new CmsSubscriber<AccountEntity>(this) {
                    @Override
                    public void onSuccess(AccountEntity account) {
                        // Saved before RESULT_OK, so the caller finds the account stored when it
                        // gets the result.
                        AccountUtils.saveAccount(LoginActivity.this, account);
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The screen stays open, so another name can be tried.
                        messageView.setText(msg);
                    }
                });
    }
}
