package com.yc.basis.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.yc.basis.R;

/**
 * Stands in for the basis library's screen: runs initView() then initData() on create, hands clicks
 * to baseClick, and drives the title bar (layout basis_title) and a loading layer.
 */
public abstract class BasisBaseActivity extends FragmentActivity implements View.OnClickListener {

    protected View backLayout;
    protected TextView rightText;
    private TextView titleText;
    private View loadLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    protected abstract void initView();

    protected void initData() {
    }

    public abstract void baseClick(View v);

    @Override
    public void onClick(View v) {
        baseClick(v);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        backLayout = findViewById(R.id.tv_basis_back);
        rightText = findViewById(R.id.tv_title_right);
        titleText = findViewById(R.id.tv_basis_title);
        if (backLayout != null) {
            backLayout.setOnClickListener(v -> finish());
        }
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public void showLoadLayout() {
        if (loadLayout == null) {
            FrameLayout layer = new FrameLayout(this);
            layer.setBackgroundColor(0x33000000);
            layer.setClickable(true);
            layer.addView(new ProgressBar(this), new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
            loadLayout = layer;
        }
        if (loadLayout.getParent() == null) {
            ((ViewGroup) findViewById(android.R.id.content)).addView(loadLayout, -1, -1);
        }
    }

    public void removeLoadLayout() {
        if (loadLayout != null && loadLayout.getParent() != null) {
            ((ViewGroup) loadLayout.getParent()).removeView(loadLayout);
        }
    }
}
