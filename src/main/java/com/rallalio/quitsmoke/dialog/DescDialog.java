/*
 * Shows the dialog_desc layout in a dialog that a tap outside it does not close.
 */
package com.rallalio.quitsmoke.dialog;

import android.content.Context;

import com.yc.basis.dialog.BaseDialog;
import com.rallalio.quitsmoke.R;

public class DescDialog extends BaseDialog {

    public DescDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.dialog_desc);
        setmCanceledOnTouchOutside(false);
    }
}
