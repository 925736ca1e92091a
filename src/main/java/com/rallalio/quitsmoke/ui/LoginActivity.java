/*
 * Phone-number and SMS-code login screen. initView builds the agreement sentence. initData turns
 * its two phrases into coloured, clickable links, one opening the user agreement and one the
 * privacy policy. Tapping the rest of that line toggles the stored agreement flag and its tick
 * drawable. The send button needs an 11-character phone number, requests a code, and starts a
 * 60-second countdown once the request succeeds. Login also needs a 6-character code and the
 * agreement flag before it calls mobileLogin; the screen finishes on success. onDestroy cancels
 * any running countdown.
 */
package com.rallalio.quitsmoke.ui;

import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yc.basis.base.BasisBaseActivity;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.http.BasisInfo;
import com.yc.basis.http.response.HttpCommon;
import com.yc.basis.utils.DrawableUtil;
import com.yc.basis.utils.SPUtils;
import com.yc.basis.utils.Toaster;
import com.rallalio.quitsmoke.R;

public class LoginActivity extends BasisBaseActivity {

    private EditText phone, yzm;
    private TextView send, xy;

    /**
     * Kept in a field so onDestroy can cancel it and no ticks update views after the activity is
     * gone.
     */
    private CountDownTimer timer;

    /**
     * value is built in initView; desc and desc2 are looked up inside it to place the link spans.
     */
    private String value, desc = "用户协议", desc2 = "隐私政策";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_login);
        phone = findViewById(R.id.et_login_phone);
        yzm = findViewById(R.id.et_login_yzm);
        send = findViewById(R.id.tv_login_send);
        xy = findViewById(R.id.tv_login_xy);
        // The sentence is "我已阅读并同意", the app name, desc, "与" and desc2, so both phrases are always
        // present for indexOf in initData.
        value = "我已阅读并同意" + getString(R.string.app_name) + desc + "与" + desc2;
        send.setOnClickListener(this);
        xy.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // indexOf returns the first occurrence of each phrase, and the spans are placed at those
        // offsets.
        int start = value.indexOf(desc);
        int start2 = value.indexOf(desc2);
        SpannableString ss = new SpannableString(value);
        ss.setSpan(new ClickableSpan() {
                       @Override
                       public void onClick(View widget) {
                           // xy is disabled for 200 ms so the link tap does not also run xy's own
                           // click handler, which toggles agreement.
                           xy.setEnabled(false);
                           BasisInfo.startXY();
                           xy.postDelayed(() -> xy.setEnabled(true), 200);
                       }

                       @Override
                       public void updateDrawState(TextPaint ds) {
                           // The links are shown only by the colour spans below, with no
                           // underline.
                           ds.setUnderlineText(false);
                       }
                   }
                , start, start + desc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {
                       @Override
                       public void onClick(View widget) {
                           xy.setEnabled(false);
                           // The second phrase opens startZC, with the same 200 ms disable as the
                           // first link.
                           BasisInfo.startZC();
                           xy.postDelayed(() -> xy.setEnabled(true), 200);
                       }

                       @Override
                       public void updateDrawState(TextPaint ds) {
                           ds.setUnderlineText(false);
                       }
                   }
                , start2, start2 + desc2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.main_color)),
                start, start + desc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.main_color)),
                start2, start2 + desc2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        xy.setText(ss);
        // LinkMovementMethod is needed for the ClickableSpans to receive taps; the highlight
        // colour is what the tapped span shows while pressed.
        xy.setHighlightColor(getResources().getColor(R.color.color_00000000));
        xy.setMovementMethod(LinkMovementMethod.getInstance());
        // Agreement is reset to false every time the screen opens, so the check below picks
        // login_n and the user must tick it again.
        SPUtils.setAgree(false);
        if (SPUtils.getAgree()) {
            DrawableUtil.drawableLeft(xy, R.drawable.login_y);
        } else {
            DrawableUtil.drawableLeft(xy, R.drawable.login_n);
        }
    }

    private void time() {
        // Runs for 60 000 ms and ticks every 1 000 ms.
        timer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The button stays disabled while ticking; onFinish re-enables it and restores
                // "获取".
                send.setEnabled(false);
                // Integer division truncates: for example, 45 800 ms left shows "45S".
                send.setText(millisUntilFinished / 1000 + "S");
            }

            @Override
            public void onFinish() {
                send.setEnabled(true);
                send.setText("获取");
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }

    @Override
    public void baseClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_dl:
                // Only the length is checked, not the characters.
                if (phone.getText().toString().length() != 11) {
                    Toaster.toast("请输入正确的手机号");
                    return;
                }
                if (yzm.getText().toString().length() != 6) {
                    Toaster.toast("请输入正确的验证码");
                    return;
                }
                if (!SPUtils.getAgree()) {
                    Toaster.toast("请先阅读和同意协议");
                    return;
                }
                // The load layout is removed in both the success and error callbacks.
                showLoadLayout();
                HttpCommon.mobileLogin(phone.getText().toString(), yzm.getText().toString(), new BaseHttpListener() {
                    @Override
                    public void success(Object object) {
                        Toaster.toast("登录成功");
                        finish();
                        removeLoadLayout();
                    }

                    @Override
                    public void error(String msg) {
                        removeLoadLayout();
                    }
                });
                break;
            case R.id.tv_login_send:
                if (phone.getText().toString().length() != 11) {
                    Toaster.toast("请输入正确的手机号");
                    return;
                }
                showLoadLayout();
                HttpCommon.sms(phone.getText().toString(), new BaseHttpListener() {
                    @Override
                    public void success(Object object) {
                        // The countdown starts only after the server reports success, so a failed
                        // request leaves the button usable at once.
                        time();
                        Toaster.toast("发送成功");
                        removeLoadLayout();
                    }

                    @Override
                    public void error(String msg) {
                        removeLoadLayout();
                    }
                });
                break;
            case R.id.tv_login_xy:
                // The stored flag and the drawable are flipped together so they stay in step.
                if (SPUtils.getAgree()) {
                    DrawableUtil.drawableLeft(xy, R.drawable.login_n);
                    SPUtils.setAgree(false);
                } else {
                    DrawableUtil.drawableLeft(xy, R.drawable.login_y);
                    SPUtils.setAgree(true);
                }
                break;
        }
    }

}
