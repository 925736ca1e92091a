/*
 * Membership centre built on BasisVipActivity. initView sets typeListener, which hands a payment
 * order to WeChatPay or ZFBPay. It also binds the base class's plan list (mData) to a grid, and
 * taps call setIndex to pick a plan. initData shows a LoginDialog if no user is logged in.
 * Otherwise it shows the cached user's expiry text at once and shows it again after getUserInfo
 * succeeds. Login results arrive as LoginEventEntity on the main thread through EventBus; they
 * refresh user and the time text.
 */
package com.rallalio.quitsmoke.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.yc.basis.base.CommonAdapter;
import com.yc.basis.base.ViewHolder;
import com.yc.basis.entity.LoginEventEntity;
import com.yc.basis.entity.User;
import com.yc.basis.entity.VipEntity;
import com.yc.basis.entity.WeChatPayEntity;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.http.response.HttpCommon;
import com.yc.basis.http.response.HttpVip;
import com.yc.basis.ui.BasisVipActivity;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.SPUtils;
import com.yc.basis.utils.Toaster;
import com.rallalio.quitsmoke.R;
import com.rallalio.quitsmoke.dialog.LoginDialog;
import com.rallalio.quitsmoke.pay.WeChatPay;
import com.rallalio.quitsmoke.pay.ZFBPay;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会员中心界面
 */
public class VipActivity extends BasisVipActivity {

    private TextView vipName, time;

    private GridView gv;

    private User user;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_vip);
        // All three callbacks remove the load layout, so it clears whichever way the order
        // resolves.
        typeListener = new HttpVip.PayTypeListener() {
            @Override
            public void weChat(WeChatPayEntity entity) {
                WeChatPay.pay(VipActivity.this, entity);
                removeLoadLayout();
            }

            @Override
            public void aliPay(String msg) {
                ZFBPay.startAlipay(VipActivity.this, msg);
                removeLoadLayout();
            }

            @Override
            public void error() {
                removeLoadLayout();
            }

        };
        vipName = findViewById(R.id.tv_vip_name);
        time = findViewById(R.id.tv_vip_time);
        gv = findViewById(R.id.gv_vip);
        wxZf = findViewById(R.id.tv_vip_wx);
        zfbZf = findViewById(R.id.tv_vip_zfb);
        adapter = new CommonAdapter<VipEntity>(this, mData, R.layout.activity_vip_item) {
            @Override
            public void convert(ViewHolder holder, VipEntity o, int position) {
                View view = holder.getView(R.id.ll_vip_item);
                TextView name = holder.getView(R.id.tv_vip_item_name);
                TextView zfb = holder.getView(R.id.tv_vip_item_zfb);
                TextView wx = holder.getView(R.id.tv_vip_item_wx);
                // The row whose position equals the base class's index is drawn as selected.
                view.setSelected(VipActivity.this.index == position);
                name.setText(o.name);
                zfb.setText(DataUtils.getYuan() + o.zfbMoney);
                wx.setText(DataUtils.getYuan() + o.wxMoney);

                // vipName is filled while rows are bound: the plan whose id equals the user's
                // vipId supplies the name. With no user or an empty vipId, vipName is left
                // unchanged.
                if (user != null && !DataUtils.isEmpty(user.vipId) && user.vipId.equals(o.id)) {
                    vipName.setText(o.name);
                }
            }
        };
        gv.setOnItemClickListener((parent, view, position, id) -> setIndex(position));
        gv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleText("会员中心");
        if (!SPUtils.isLogin()) {
            new LoginDialog(this).myShow();
        } else {
            user = SPUtils.getUser();
            setTimeText(user, time);
            // The cached user is shown first; on error the cached text stays.
            HttpCommon.getUserInfo(new BaseHttpListener() {
                @Override
                public void success(Object object) {
                    user = SPUtils.getUser();
                    setTimeText(user, time);
                }

                @Override
                public void error(String msg) {

                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEventEntity entity) {
        // Only the flag "1" counts as success. Otherwise user keeps its previous value, but
        // setTimeText runs either way.
        if ("1".equals(entity.flag)) {
            Toaster.toast("登录成功");
            user = SPUtils.getUser();
        } else {
            Toaster.toast("登录失败");
        }
        setTimeText(user, time);
    }

    @Override
    protected void login() {
        // Shows the same LoginDialog that initData uses when no user is logged in.
        new LoginDialog(this).myShow();
    }

    @Override
    public void baseClick(View v) {
    }
}
