/*
 * Shows a four-column grid of 36 picture cards, each built from the string resource and drawable
 * at the same index and handed to StressRelieverAdapter. The list is filled once in initView, and
 * this fragment loads nothing in initData and handles no clicks itself.
 */
package com.rallalio.quitsmoke.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yc.basis.base.BaseFragment;
import com.yc.basis.satusbar.StatusBarUtil;
import com.rallalio.quitsmoke.R;
import com.rallalio.quitsmoke.adapter.StressRelieverAdapter;
import com.rallalio.quitsmoke.entity.TypeEntity;

import java.util.ArrayList;

public class TwoFragment extends BaseFragment {
    ArrayList<TypeEntity> mData = new ArrayList<>();
    RecyclerView rlv;
    StressRelieverAdapter adapter;
    /**
     * Parallel to ids: label i pairs with icon i, and both arrays hold 36 items, so the grid shows
     * 9 rows of 4.
     */
    private int[] names = {R.string.two_1, R.string.two_2, R.string.two_3,
            R.string.two_4, R.string.two_5, R.string.two_6,
            R.string.two_7, R.string.two_8, R.string.two_9,
            R.string.two_10, R.string.two_11, R.string.two_12,
            R.string.two_13, R.string.two_14, R.string.two_15,
            R.string.two_16, R.string.two_17, R.string.two_18,
            R.string.two_19, R.string.two_20, R.string.two_21,
            R.string.two_22, R.string.two_23, R.string.two_24,
            R.string.two_25, R.string.two_26, R.string.two_27,
            R.string.two_28, R.string.two_29, R.string.two_30,
            R.string.two_31, R.string.two_32, R.string.two_33,
            R.string.two_34, R.string.two_35, R.string.two_36};
    private int[] ids = {R.drawable.hexie, R.drawable.knx, R.drawable.whdy,
            R.drawable.xwgh, R.drawable.xnk, R.drawable.bjg,
            R.drawable.ymjl, R.drawable.nzdg, R.drawable.wjdh,
            R.drawable.njdhp, R.drawable.yuzhou, R.drawable.yydg,
            R.drawable.fsdy, R.drawable.smjshz, R.drawable.njzx,
            R.drawable.sjlx, R.drawable.sghj, R.drawable.wrdbl,
            R.drawable.jxyd, R.drawable.maoxian, R.drawable.heping,
            R.drawable.zrtt, R.drawable.pjdzt, R.drawable.foxing,
            R.drawable.dfzw, R.drawable.pwdhl, R.drawable.lvxing,
            R.drawable.fsb, R.drawable.zhb, R.drawable.pjdyl,
            R.drawable.gwrxdy, R.drawable.lianjie, R.drawable.tongnian,
            R.drawable.wmdbl, R.drawable.njdsl, R.drawable.lddxx};

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarHeight(findViewById(R.id.fl_title));
        for (int i = 0; i < names.length; i++) {
            // Each entry gets an empty second text and the fixed value 2, passed to TypeEntity as
            // is. Because ids is indexed up to names.length, a shorter ids array would throw here.
            mData.add(new TypeEntity(getString(names[i]), "", ids[i], 2));
        }
        rlv = findViewById(R.id.rlv_stress_reliever);
        // A span count of 4 sets the columns, so with 36 entries the last row is full.
        rlv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new StressRelieverAdapter(getActivity(), mData);
        rlv.setAdapter(adapter);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_stress_reliever;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void baseClick(View view) {

    }

}
