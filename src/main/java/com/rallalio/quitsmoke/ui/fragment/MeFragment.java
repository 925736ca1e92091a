/*
 * Builds the profile tab: a header with the signed-in user's photo, a login button and the
 * membership expiry, above a vertical menu that opens membership, health, profile-edit, agreement,
 * about and support screens. initView wires the views, the shared membership dialog and the menu
 * adapter once. setData then repaints the header and rebinds the menu from SPUtils on every
 * resume, on a login event with flag "1", and after logout. Login and membership state are re-read
 * from SPUtils at each click, and the EventBus registration made in initView is released in
 * onDestroyView.
 */
package com.rallalio.quitsmoke.ui.fragment;

import android.content.Intent;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yc.basis.base.BaseFragment;
import com.yc.basis.base.CommonRecyclerAdapter;
import com.yc.basis.base.RecyclerViewHolder;
import com.yc.basis.dialog.BaseDialogListener;
import com.yc.basis.dialog.CommonDialog;
import com.yc.basis.dialog.KeFuDialog;
import com.yc.basis.entity.LoginEventEntity;
import com.yc.basis.entity.User;
import com.yc.basis.http.BasisInfo;
import com.yc.basis.satusbar.StatusBarUtil;
import com.yc.basis.utils.DrawableUtil;
import com.yc.basis.utils.GlideUtil;
import com.yc.basis.utils.SPUtils;
import com.yc.basis.utils.Toaster;
import com.yc.basis.utils.channel.WalleChannelReader;
import com.rallalio.quitsmoke.R;
import com.rallalio.quitsmoke.dialog.LoginDialog;
import com.rallalio.quitsmoke.entity.MainLeftType;
import com.rallalio.quitsmoke.ui.HealthLifeActivity;
import com.rallalio.quitsmoke.ui.PhysicalConditionsActivity;
import com.rallalio.quitsmoke.ui.VipActivity;
import com.rallalio.quitsmoke.util.BuildConfigUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment {
    /**
     * Menu rows in display order, filled once in initView from names and ids; the click handler
     * looks entries up here by adapter position.
     */
    ArrayList<MainLeftType> mData = new ArrayList<>();
    RecyclerView rlv;
    CommonRecyclerAdapter<MainLeftType> adapter;
    /**
     * Parallel to names: icon i belongs to label i, so adding, removing or reordering an entry
     * must change both arrays together.
     */
    int[] ids = {R.drawable.vip_icon, R.drawable.left_1, R.drawable.left_3, R.drawable.left_5, R.drawable.left_6, R.drawable.left_7, R.drawable.left_8, R.drawable.left_9};
    /**
     * Labels double as keys: the click handler switches on these exact strings, so renaming one
     * here without changing its case label leaves that row doing nothing.
     */
    String[] names = {"会员中心", "您的健康", "您的生活质量", "修改资料", "用户协议", "隐私政策", "关于我们", "联系客服"};

    private ImageView userPhoto;
    private TextView time;
    private TextView login;
    private View guangGao;
    private ImageView vipKg;
    /**
     * A single instance is built in initView and reused by both membership-gated rows; confirming
     * it opens VipActivity.
     */
    private CommonDialog commonDialog;

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // The reminder toggle is wired only when the packaged channel name matches this value,
        // ignoring case. On any other or missing channel these views keep their layout visibility
        // and get no listener.
        if ("vivo".equalsIgnoreCase(WalleChannelReader.getChannel(getContext()))) {
            findViewById(R.id.tv_me_ts).setVisibility(View.VISIBLE);
            ImageView iv_me_ts = findViewById(R.id.iv_me_ts);
            iv_me_ts.setSelected(SPUtils.getTs());
            iv_me_ts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the stored flag and then reads it back, so the icon always shows what
                    // SPUtils holds.
                    SPUtils.setTs(!SPUtils.getTs());
                    iv_me_ts.setSelected(SPUtils.getTs());
                }
            });
        }

        commonDialog = new CommonDialog(getActivity());
        commonDialog.setDesc(getString(R.string.vip_desc));
        commonDialog.setOk("前往开通");
        commonDialog.setBaseDialogListener(new BaseDialogListener() {
            @Override
            public void ok(Object data) {
                startActivity(new Intent(getContext(), VipActivity.class));
            }
        });


        // Indexes ids by the length of names, so ids must have at least as many entries as names.
        for (int i = 0; i < names.length; i++) {
            mData.add(new MainLeftType(names[i], ids[i]));
        }

        TextView linkTv = findViewById(R.id.linkTv);
        Linkify.addLinks(linkTv, Linkify.ALL);

        rlv = findViewById(R.id.rlv_main);
        time = findViewById(R.id.tv_main_left_time);
        login = findViewById(R.id.tv_login);
        userPhoto = findViewById(R.id.iv_main_left);
        guangGao = findViewById(R.id.tv_me_gg);
        vipKg = findViewById(R.id.iv_me_vipKg);
        StatusBarUtil.setStatusBarHeightMargin(userPhoto);
        guangGao.setOnClickListener(this);
        rlv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommonRecyclerAdapter<MainLeftType>(getContext(), mData, R.layout.activity_main_item) {
            @Override
            public void convert(RecyclerViewHolder holder, MainLeftType o, int position) {
                TextView textView = holder.getView(R.id.tv_main_item);
                textView.setText(o.name);
                // Only positions 1 and 2, the health and life-quality rows, get the extra
                // right-hand left_7 drawable, and only while isGone is false and the user is not a
                // member. For example, a non-member sees it on rows 1 and 2 but never on row 0 or
                // 3, and a member sees none.
                if (!BuildConfigUtils.isGone() && !SPUtils.isVip() && position > 0 && position < 3) {
                    textView.setCompoundDrawables(DrawableUtil.getDrawable(o.icon), null, DrawableUtil.getDrawable(R.drawable.left_7), null);
                } else {
                    DrawableUtil.drawableLeft(textView, o.icon);
                }
            }
        };
        rlv.setAdapter(adapter);
        adapter.setRecyclerOnIntemClickListener((view, position) -> {
            // Dispatch is by label rather than position, so reordering names and ids keeps each
            // row's behaviour; a label with no matching case does nothing.
            switch (mData.get(position).name) {
                case "会员中心":
                    if (!SPUtils.isLogin()) {
                        new LoginDialog(getActivity()).myShow();
                        return;
                    }
                    startActivity(new Intent(getContext(), VipActivity.class));
                    break;
                case "您的健康":
                    if (!SPUtils.isLogin()) {
                        new LoginDialog(getActivity()).myShow();
                        return;
                    }
                    // Both gated rows check login first, then membership unless isGone is true,
                    // and only then start HealthLifeActivity with type 1 here and type 2 for life
                    // quality.
                    if (!BuildConfigUtils.isGone() && !SPUtils.isVip()) {
                        commonDialog.myShow();
                        return;
                    }

                    Intent intent2 = new Intent(getContext(), HealthLifeActivity.class);
                    intent2.putExtra("type", 1);
                    startActivity(intent2);
                    break;
                case "您的生活质量":
                    if (!SPUtils.isLogin()) {
                        new LoginDialog(getActivity()).myShow();
                        return;
                    }
                    if (!BuildConfigUtils.isGone() && !SPUtils.isVip()) {
                        commonDialog.myShow();
                        return;
                    }
                    Intent intent3 = new Intent(getContext(), HealthLifeActivity.class);
                    intent3.putExtra("type", 2);
                    startActivity(intent3);
                    break;
                // The remaining rows run without any login or membership check.
                case "修改资料":
                    startActivity(new Intent(getContext(), PhysicalConditionsActivity.class));
                    break;
                case "用户协议":
                    BasisInfo.startXY();
                    break;
                case "隐私政策":
                    BasisInfo.startZC();
                    break;
                case "关于我们":
                    BasisInfo.startGY(getActivity());
                    break;
                case "联系客服":
                    new KeFuDialog(getActivity()).myShow();
                    break;
            }
        });
        login.setOnClickListener(this);
        findViewById(R.id.tv_me_zhzx).setOnClickListener(this);
    }

    /**
     * Rebinding every row at the end lets the markers in convert appear or vanish as membership
     * changes.
     */
    private void setData() {
        // The ad row is only ever hidden here and never shown again, so while isGone is false its
        // visibility comes from the layout.
        if (BuildConfigUtils.isGone()) {
            guangGao.setVisibility(View.GONE);
        }
        if (!SPUtils.isLogin()) {
            userPhoto.setImageResource(R.mipmap.ic_launcher);
            login.setText("登录");
            vipKg.setSelected(false);
            time.setVisibility(View.GONE);
        } else {
            User user = SPUtils.getUser();
            GlideUtil.filletPhoto(user.photo, R.mipmap.ic_launcher, userPhoto, 10);
            login.setText("退出登录");
            // For members, vipKg mirrors the stored ad flag and the expiry line is shown; for
            // non-members and signed-out users, vipKg is forced unselected and the line is hidden.
            if (SPUtils.isVip()) {
                vipKg.setSelected(SPUtils.getAd());
                time.setVisibility(View.VISIBLE);
                time.setText("到期时间:" + user.timeText);
            } else {
                vipKg.setSelected(false);
                time.setVisibility(View.GONE);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEventEntity mess) {
        // Only flag "1" triggers a refresh; comparing from the literal also copes with a null
        // flag.
        if ("1".equals(mess.flag)) {
            setData();
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_main_left;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up login or membership changes made in other screens,
        // such as on return from VipActivity.
        setData();
    }

    @Override
    public void onDestroyView() {
        // Without this unregister, the bus would keep delivering login events to a fragment whose
        // views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void baseClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                // The same button signs in or out depending on the stored state; after logout,
                // setData resets the header to the signed-out look at once.
                if (SPUtils.isLogin()) {
                    SPUtils.loginOut();
                    setData();
                } else {
                    new LoginDialog(getActivity()).myShow();
                }
                break;
            case R.id.tv_me_zhzx:
                // A new dialog is built on each tap; its confirm path shows a toast and then runs
                // the same loginOut and refresh as the logout button.
                CommonDialog dialog = new CommonDialog(getActivity());
                dialog.setDesc("注销之后数据会被清掉哦,确定注销账号吗？");
                dialog.setBaseDialogListener(new BaseDialogListener() {
                    @Override
                    public void ok(Object data) {
                        Toaster.toast("注销成功");
                        SPUtils.loginOut();
                        setData();
                    }
                });
                dialog.myShow();
                break;
            case R.id.tv_me_gg:
                // On the ad row, signed-out users get the login dialog, non-members are sent to
                // VipActivity, and members toggle the stored ad flag, with vipKg re-read
                // afterwards.
                if (SPUtils.isLogin()) {
                    if (SPUtils.isVip()) {
                        SPUtils.setAd(!SPUtils.getAd());
                        vipKg.setSelected(SPUtils.getAd());
                    } else {
                        Intent intent1 = new Intent(getContext(), VipActivity.class);
                        startActivity(intent1);
                    }
                } else {
                    new LoginDialog(getActivity()).myShow();
                }
                break;
        }
    }
}
