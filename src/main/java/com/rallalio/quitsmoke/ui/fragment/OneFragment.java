/*
 * Shows the home tab: the quit date, today's cigarette count, summary figures filled by MainUtil
 * and a horizontal money chart, all read from SpData. initView finds the views and sets the
 * chart's visibility once. initData fills the views and scrolls the strip to its right end, and it
 * reruns whenever an "updata" string event arrives. The add button records one more cigarette
 * through SpData.addNumber, vibrates and shows a description dialog, and the EventBus registration
 * from initView is undone in onDestroyView.
 */
package com.rallalio.quitsmoke.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.yc.basis.base.BaseFragment;
import com.yc.basis.satusbar.StatusBarUtil;
import com.yc.basis.utils.SPUtils;
import com.rallalio.quitsmoke.R;
import com.rallalio.quitsmoke.dialog.DescDialog;
import com.rallalio.quitsmoke.dialog.LoginDialog;
import com.rallalio.quitsmoke.entity.DayData;
import com.rallalio.quitsmoke.ui.CalenderActivity;
import com.rallalio.quitsmoke.ui.VipActivity;
import com.rallalio.quitsmoke.util.BuildConfigUtils;
import com.rallalio.quitsmoke.util.MainUtil;
import com.rallalio.quitsmoke.util.SpData;
import com.rallalio.quitsmoke.widget.MoneyView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

public class OneFragment extends BaseFragment {
    private TextView jkzt;
    private TextView jyrq;
    private TextView mcsj;
    private TextView scsl;
    private TextView money;
    private TextView smsj;
    private TextView ycsl;
    private ArrayList<DayData> dayData;
    private HorizontalScrollView scrollView;
    private MoneyView moneyView;
    private Vibrator vibrator;
    private DescDialog descDialog;
    /**
     * Because vibrate is called with repeat index -1, the pattern plays once: 100 ms wait, 400 ms
     * buzz, 100 ms wait, 400 ms buzz, one second in all.
     */
    private long[] pattern = {100, 400, 100, 400};   // 停止 开启 停止 开启


    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        StatusBarUtil.setStatusBarHeight(findViewById(R.id.fl_title));
        scrollView = findViewById(R.id.sl_main);
        moneyView = findViewById(R.id.money_view);
        // The chart is hidden whenever isGone is true, the same flag that drops the membership
        // gates in the profile tab.
        if (!BuildConfigUtils.isGone()) {
            moneyView.setVisibility(View.VISIBLE);
        } else {
            moneyView.setVisibility(View.GONE);
        }
        jyrq = findViewById(R.id.iv_main_jyrq);
        scsl = findViewById(R.id.iv_main_scsl);
        smsj = findViewById(R.id.iv_main_smsj);
        mcsj = findViewById(R.id.iv_main_mcsj);
        ycsl = findViewById(R.id.iv_main_ycsl);
        jkzt = findViewById(R.id.iv_main_jkzt);
        money = findViewById(R.id.tv_main_money);
        findViewById(R.id.iv_main_content_vip).setOnClickListener(this);
        findViewById(R.id.iv_main_content_banner).setOnClickListener(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_main_content;
    }

    @Override
    protected void initData() {
        // These listeners are set here rather than in initView, so each "updata" reload sets them
        // again and replaces the previous ones.
        findViewById(R.id.iv_main_time).setOnClickListener(this);
        findViewById(R.id.tv_main_add).setOnClickListener(this);
        jyrq.setText(SpData.getData().jyrq);
        // Loaded in initData, and again when an edit posts "updata"; not on resume or after the
        // add button.
        dayData = SpData.getDayData();
        ycsl.setText(SpData.initToDayNumber(dayData) + "支");
        MainUtil.setTextView(dayData, scsl, smsj, mcsj, jkzt, money);
        moneyView.setData(dayData);
        // Scrolling waits 100 ms after the new data is set, so fullScroll acts on the strip after
        // it has been laid out and lands on its right end.
        scrollView.postDelayed(new Runnable() {

            @Override
            public void run() {
                scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        }, 100L);
    }


    /**
     * The questionnaire posts "updata" after saving an edit; reload what the tab shows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String mess) {
        // Any String posted to the bus arrives here, and every value but "updata" is ignored.
        if ("updata".equals(mess)) {
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void baseClick(View view) {
        switch (view.getId()) {
            case R.id.iv_main_content_vip:
            case R.id.iv_main_content_banner:
                startActivity(new Intent(getContext(), VipActivity.class));
                break;
            case R.id.iv_main_time:
                // Both the calendar and the add button need a signed-in user; otherwise only the
                // login dialog appears.
                if (!SPUtils.isLogin()) {
                    new LoginDialog(getActivity()).myShow();
                    return;
                }
                startActivity(new Intent(getContext(), CalenderActivity.class));
                break;
            case R.id.tv_main_add:
                if (!SPUtils.isLogin()) {
                    new LoginDialog(getActivity()).myShow();
                    return;
                }
                // The system vibrator is fetched on the first add tap and cached for later taps.
                if (vibrator == null) {
                    vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                }

                vibrator.vibrate(pattern, -1);
                // Only ycsl is refreshed, with the count that addNumber returns and the same
                // suffix that initData uses.
                ycsl.setText(SpData.addNumber() + "支");
                // One DescDialog is created lazily and shown again on each later add.
                if (descDialog == null) {
                    descDialog = new DescDialog(getActivity());
                }
                descDialog.myShow();
                break;
        }
    }

}
