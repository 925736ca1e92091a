package com.yc.basis.ui;

import android.view.View;
import android.widget.TextView;

import com.yc.basis.R;
import com.yc.basis.base.BasisBaseActivity;

/**
 * Stands in for the basis library's info page: a title and a text.
 */
public class InfoActivity extends BasisBaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.basis_info);
        setTitleText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_basis_info)).setText(getIntent().getStringExtra("text"));
    }

    @Override
    public void baseClick(View v) {
    }
}
