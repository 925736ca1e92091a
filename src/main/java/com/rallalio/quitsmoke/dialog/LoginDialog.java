/*
 * Bottom-anchored, full-width login chooser. Its buttons start sign-in in one of three ways:
 * opening LoginActivity, QQ login through QqUtils, or WeChat login through WeChatPay. A fourth
 * button only closes the dialog. Every option dismisses the dialog right after starting its
 * action.
 */
package com.rallalio.quitsmoke.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.yc.basis.dialog.BaseDialog;
import com.yc.basis.qq.QqUtils;
import com.rallalio.quitsmoke.R;
import com.rallalio.quitsmoke.pay.WeChatPay;
import com.rallalio.quitsmoke.ui.LoginActivity;

public class LoginDialog extends BaseDialog implements View.OnClickListener {

    public LoginDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.dialog_login);
        setWidth();
        setGravity(Gravity.BOTTOM);

        findViewById(R.id.iv_login_qq).setOnClickListener(this);
        findViewById(R.id.iv_login_wx).setOnClickListener(this);
        findViewById(R.id.iv_login_sj).setOnClickListener(this);
        findViewById(R.id.iv_dialog_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dialog_cancel:

                myDismiss();
                break;

            case R.id.iv_login_sj:
                context.startActivity(new Intent(context, LoginActivity.class));

                myDismiss();

                break;
            case R.id.iv_login_qq:
                // QQ login casts the context to Activity, so this dialog must be built with an
                // Activity context.
                QqUtils.getInstance().login((Activity) context);

                myDismiss();
                break;
            case R.id.iv_login_wx:
                WeChatPay.weChatLogin(context);

                myDismiss();
                break;
        }
    }
}
