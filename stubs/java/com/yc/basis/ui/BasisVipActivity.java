package com.yc.basis.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.yc.basis.base.BasisBaseActivity;
import com.yc.basis.base.CommonAdapter;
import com.yc.basis.entity.PayEntity;
import com.yc.basis.entity.User;
import com.yc.basis.entity.VipEntity;
import com.yc.basis.http.response.HttpVip;
import com.yc.basis.utils.SPUtils;
import com.yc.basis.utils.Toaster;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the basis library's membership screen: the plans in mData, the selected one at
 * index, and the two pay buttons wxZf and zfbZf, which order the selected plan through HttpVip and
 * hand the order to typeListener. Registered on EventBus while it lives.
 */
public abstract class BasisVipActivity extends BasisBaseActivity {

    protected List<VipEntity> mData = new ArrayList<>();
    protected CommonAdapter<VipEntity> adapter;
    protected int index;
    protected HttpVip.PayTypeListener typeListener;
    protected TextView wxZf, zfbZf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        mData.clear();
        mData.addAll(HttpVip.getVips());
        adapter.notifyDataSetChanged();
        wxZf.setOnClickListener(v -> order(true));
        zfbZf.setOnClickListener(v -> order(false));
    }

    public void setIndex(int index) {
        this.index = index;
        adapter.notifyDataSetChanged();
    }

    private void order(boolean weChat) {
        if (!SPUtils.isLogin()) {
            login();
            return;
        }
        showLoadLayout();
        HttpVip.order(mData.get(index), weChat, typeListener);
    }

    protected abstract void login();

    /** The member's expiry, or that there is no membership. */
    protected void setTimeText(User user, TextView tv) {
        tv.setText(user != null && user.vip ? "到期时间:" + user.timeText : "未开通会员");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEntity entity) {
        Toaster.toast(entity.msg);
    }
}
