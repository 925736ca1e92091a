/*
 * Main tabbed screen built on BasisMainVpActivity. Before the base class takes over, initView
 * fills its lists: three fragments, their tab text views, selected and unselected drawables, and
 * the selected and unselected text colours. onDestroy also releases the static
 * StressRelieverAdapter.
 */
package com.rallalio.quitsmoke.ui;

import android.view.View;

import com.yc.basis.ui.BasisMainVpActivity;
import com.yc.basis.utils.DrawableUtil;
import com.rallalio.quitsmoke.R;
import com.rallalio.quitsmoke.adapter.StressRelieverAdapter;
import com.rallalio.quitsmoke.ui.fragment.MeFragment;
import com.rallalio.quitsmoke.ui.fragment.OneFragment;
import com.rallalio.quitsmoke.ui.fragment.TwoFragment;

public class MainActivity extends BasisMainVpActivity {
    @Override
    protected void initView() {
        setContentView(R.layout.activity_new_main);
        pager = findViewById(R.id.vp_main);
        // The order matters: fragment i pairs with textViews, drawablesY and drawablesN at the
        // same index i.
        mData.add(new OneFragment());
        mData.add(new TwoFragment());
        mData.add(new MeFragment());

        textViews.add(findViewById(R.id.tv_main_one));
        textViews.add(findViewById(R.id.tv_main_two));
        textViews.add(findViewById(R.id.tv_main_three));
        drawablesY.add(DrawableUtil.getDrawable(R.drawable.shouye_s));
        drawablesY.add(DrawableUtil.getDrawable(R.drawable.wodeceshi_s));
        drawablesY.add(DrawableUtil.getDrawable(R.drawable.wode_s));
        drawablesN.add(DrawableUtil.getDrawable(R.drawable.shouye));
        drawablesN.add(DrawableUtil.getDrawable(R.drawable.wodeceshi));
        drawablesN.add(DrawableUtil.getDrawable(R.drawable.wode));
        colorY = getResources().getColor(R.color.main_color);
        colorN = getResources().getColor(R.color.color_CCCCCC);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static release runs after the base teardown.
        StressRelieverAdapter.release();
    }

    @Override
    public void baseClick(View v) {
    }

}
