package com.yc.basis.ui;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.yc.basis.base.BasisBaseActivity;
import com.yc.basis.widget.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the basis library's tabbed main screen: shows mData in the pager, textViews[i] is
 * the tab of page i; the selected tab shows drawablesY[i] on top in colorY, the others drawablesN[i]
 * in colorN. Subclasses fill these in initView.
 */
public abstract class BasisMainVpActivity extends BasisBaseActivity {

    protected ViewPagerFixed pager;
    protected List<Fragment> mData = new ArrayList<>();
    protected List<TextView> textViews = new ArrayList<>();
    protected List<Drawable> drawablesY = new ArrayList<>();
    protected List<Drawable> drawablesN = new ArrayList<>();
    protected int colorY, colorN;

    @Override
    protected void initData() {
        pager.setOffscreenPageLimit(mData.size());
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return mData.get(position);
            }

            @Override
            public int getCount() {
                return mData.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        for (int i = 0; i < textViews.size(); i++) {
            int page = i;
            textViews.get(i).setOnClickListener(v -> pager.setCurrentItem(page));
        }
        select(0);
    }

    private void select(int position) {
        for (int i = 0; i < textViews.size(); i++) {
            boolean selected = i == position;
            textViews.get(i).setCompoundDrawables(null, (selected ? drawablesY : drawablesN).get(i), null, null);
            textViews.get(i).setTextColor(selected ? colorY : colorN);
        }
    }
}
