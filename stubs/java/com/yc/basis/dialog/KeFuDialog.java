package com.yc.basis.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yc.basis.R;

/**
 * Stands in for the basis library's customer service dialog: shows the contact (string
 * basis_kefu).
 */
public class KeFuDialog extends BaseDialog {

    public KeFuDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.basis_dialog);
        ((TextView) findViewById(R.id.tv_basis_desc)).setText(R.string.basis_kefu);
        findViewById(R.id.tv_basis_cancel).setVisibility(View.GONE);
        findViewById(R.id.tv_basis_ok).setOnClickListener(v -> myDismiss());
    }
}
