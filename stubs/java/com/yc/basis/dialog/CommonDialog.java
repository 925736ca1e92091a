package com.yc.basis.dialog;

import android.content.Context;
import android.widget.TextView;

import com.yc.basis.R;

/**
 * Stands in for the basis library's confirm dialog: a message, cancel, and a confirm button that
 * calls ok and closes.
 */
public class CommonDialog extends BaseDialog {
    private String desc = "", ok = "确定";

    public CommonDialog(Context context) {
        super(context);
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setOk(String ok) {
        this.ok = ok;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.basis_dialog);
        ((TextView) findViewById(R.id.tv_basis_desc)).setText(desc);
        TextView okView = findViewById(R.id.tv_basis_ok);
        okView.setText(ok);
        okView.setOnClickListener(v -> {
            if (baseDialogListener != null) {
                baseDialogListener.ok(null);
            }
            myDismiss();
        });
        findViewById(R.id.tv_basis_cancel).setOnClickListener(v -> myDismiss());
    }
}
