/*
 * Tests the login dialog and the phone login screen. Opening VipActivity shows the dialog. Each
 * choice either closes it with a toast or starts LoginActivity. LoginActivity checks the phone,
 * then the code, then the agreement, and only then stores the user and finishes. The SMS button
 * counts down on the main-looper clock.
 */
package com.rallalio.quitsmoke;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.rallalio.quitsmoke.dialog.LoginDialog;
import com.rallalio.quitsmoke.ui.LoginActivity;
import com.rallalio.quitsmoke.ui.VipActivity;
import com.yc.basis.ui.InfoActivity;
import com.yc.basis.utils.SPUtils;

import org.junit.Test;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The login dialog's choices and the phone login. */
public class LoginTest extends AppTest {

    @Test
    public void loginDialogOffersFourChoices() {
        // VipActivity shows the login dialog at once when no one is logged in.
        VipActivity host = start(VipActivity.class);
        LoginDialog dialog = (LoginDialog) dialog();
        // QQ login fails here: a toast is shown and the dialog closes. So a new dialog is shown
        // before each later choice.
        tap(dialog.findViewById(R.id.iv_login_qq));
        assertEquals("登录失败", toast());
        assertFalse(dialog.isShowing());
        new LoginDialog(host).myShow();
        // The toast matches the one WeChatPay.send shows when WeChat is not installed. No WeChat
        // app is installed under Robolectric.
        tap(dialog().findViewById(R.id.iv_login_wx));
        assertEquals("您还没有安装微信", toast());
        new LoginDialog(host).myShow();
        tap(dialog().findViewById(R.id.iv_login_sj));
        assertEquals(LoginActivity.class.getName(), next());
        new LoginDialog(host).myShow();
        tap(dialog().findViewById(R.id.iv_dialog_cancel));
        // Cancel closes the dialog and logs no one in.
        assertNull(dialog());
        assertFalse(SPUtils.isLogin());
    }

    private static void type(LoginActivity login, String phone, String code) {
        ((TextView) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.et_login_yzm)).setText(code);
        // Filling both fields and tapping login each time tests the checks in order. Each step
        // fixes one field, so a different toast is expected.
        tap(login, R.id.tv_login_dl);
    }

    @Test
    public void phoneLoginChecksPhoneThenCodeThenAgreement() {
        LoginActivity login = start(LoginActivity.class);
        // Ten digits are too few for the phone number.
        type(login, "1380000000", "123456");
        assertEquals("请输入正确的手机号", toast());
        // Five digits are too few for the code.
        type(login, "13800000000", "12345");
        assertEquals("请输入正确的验证码", toast());
        type(login, "13800000000", "123456");
        assertEquals("请先阅读和同意协议", toast());
        assertFalse(SPUtils.isLogin());
        // Tapping the agreement text ticks it. The tick is the login_y drawable at the start of
        // the text.
        tap(login, R.id.tv_login_xy);
        TextView xy = login.findViewById(R.id.tv_login_xy);
        assertEquals(R.drawable.login_y, shadowOf(xy.getCompoundDrawables()[0]).getCreatedFromResId());
        type(login, "13800000000", "123456");
        assertEquals("登录成功", toast());
        assertEquals("13800000000", SPUtils.getUser().phone);
        // On success the activity closes itself.
        assertTrue(login.isFinishing());
    }

    @Test
    public void smsCodeRequestCountsDownSixtySeconds() {
        LoginActivity login = start(LoginActivity.class);
        TextView send = login.findViewById(R.id.tv_login_send);
        ((TextView) login.findViewById(R.id.et_login_phone)).setText("138");
        // An invalid phone number does not start the countdown, so the button stays enabled.
        tap(send);
        assertEquals("请输入正确的手机号", toast());
        assertTrue(send.isEnabled());
        ((TextView) login.findViewById(R.id.et_login_phone)).setText("13800000000");
        tap(send);
        assertEquals("发送成功", toast());
        wait(2);
        assertFalse(send.isEnabled());
        // After 2 of the 60 seconds the label reads 58S and the button stays disabled.
        assertEquals("58S", send.getText().toString());
        wait(58);
        // After 60 seconds the button turns on again with its starting label.
        assertTrue(send.isEnabled());
        assertEquals("获取", send.getText().toString());
    }

    @Test
    public void agreementAndPrivacyLinksOpenTheirPages() {
        TextView xy = start(LoginActivity.class).findViewById(R.id.tv_login_xy);
        Spanned text = (Spanned) xy.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The agreement text holds two links, in order. The first opens the user agreement and the
        // second the privacy policy.
        assertEquals(2, links.length);
        for (int i = 0; i < 2; i++) {
            links[i].onClick(xy);
            android.content.Intent page = shadowOf(app).getNextStartedActivity();
            assertEquals(InfoActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(i == 0 ? "用户协议" : "隐私政策", page.getStringExtra("title"));
        }
        // Opening the pages does not tick the agreement.
        assertFalse(SPUtils.getAgree());
    }
}
