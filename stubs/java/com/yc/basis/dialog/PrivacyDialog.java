package com.yc.basis.dialog;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.yc.basis.R;
import com.yc.basis.utils.SPUtils;

/**
 * Stands in for the basis library's consent dialog: agreeing stores the consent, refusing closes
 * the screen.
 */
public class PrivacyDialog extends BaseDialog {

    public PrivacyDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.basis_dialog);
        ((TextView) findViewById(R.id.tv_basis_desc)).setText(R.string.basis_privacy);
        TextView agree = findViewById(R.id.tv_basis_ok);
        agree.setText("同意");
        agree.setOnClickListener(v -> {
            SPUtils.setPrivacy("true");
            myDismiss();
        });
        TextView refuse = findViewById(R.id.tv_basis_cancel);
        refuse.setText("不同意");
        refuse.setOnClickListener(v -> {
            myDismiss();
            ((Activity) context).finish();
        });
    }
}
