/*
 * Tests the third tab of the main screen. The header follows the login and member state kept by
 * SPUtils, and it refreshes when a LoginEventEntity is posted. There are ad and push switches and
 * the account removal. The menu rows are either gated by login and membership or open
 * InfoActivity, PhysicalConditionsActivity or KeFuDialog.
 */
package com.rallalio.quitsmoke;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rallalio.quitsmoke.dialog.LoginDialog;
import com.rallalio.quitsmoke.ui.HealthLifeActivity;
import com.rallalio.quitsmoke.ui.MainActivity;
import com.rallalio.quitsmoke.ui.PhysicalConditionsActivity;
import com.rallalio.quitsmoke.ui.VipActivity;
import com.yc.basis.dialog.CommonDialog;
import com.yc.basis.dialog.KeFuDialog;
import com.yc.basis.entity.LoginEventEntity;
import com.yc.basis.ui.InfoActivity;
import com.yc.basis.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The me tab: header, account, switches and menu rows. */
public class MeTest extends AppTest {

    /**
     * Questionnaire data is saved so that MainActivity has figures to show before the third tab is
     * selected.
     */
    private Activity me() {
        saveData(day(-4), "20", "25", "20");
        Activity main = start(MainActivity.class);
        tap(main, R.id.tv_main_three);
        return main;
    }

    /**
     * Returns the next started intent, or null when the row opened a dialog or nothing.
     */
    private Intent tapRow(Activity main, int position) {
        tap(row(main.findViewById(R.id.rlv_main), position));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void headerFollowsLoginAndMembership() {
        Activity main = me();
        assertEquals("登录", text(main, R.id.tv_login));
        tap(main, R.id.tv_login);
        assertTrue(dialog() instanceof LoginDialog);
        login(true);
        // The header updates only when this event is posted. Changing the stored user alone does
        // not update it.
        EventBus.getDefault().post(new LoginEventEntity("1"));
        assertEquals("退出登录", text(main, R.id.tv_login));
        assertEquals("到期时间:2099-01-01", text(main, R.id.tv_main_left_time));
        View ad = main.findViewById(R.id.iv_me_vipKg);
        // For a member, the ad switch starts on. Turning it off is saved in SPUtils.
        assertTrue(ad.isSelected());
        tap(main, R.id.tv_me_gg);
        assertFalse(ad.isSelected());
        assertFalse(SPUtils.getAd());
        // When someone is logged in, the same button logs out. The expiry line and the push row
        // are then hidden.
        tap(main, R.id.tv_login);
        assertFalse(SPUtils.isLogin());
        assertEquals("登录", text(main, R.id.tv_login));
        assertEquals(View.GONE, main.findViewById(R.id.tv_main_left_time).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_me_ts).getVisibility());
    }

    @Test
    public void removingTheAccountAsksFirst() {
        login(false);
        Activity main = me();
        tap(main, R.id.tv_me_zhzx);
        // The first tap only opens a confirmation. The account is kept until OK is tapped.
        assertTrue(SPUtils.isLogin());
        tap(dialog().findViewById(com.yc.basis.R.id.tv_basis_ok));
        assertEquals("注销成功", toast());
        assertFalse(SPUtils.isLogin());
    }

    @Test
    public void adSwitchIsForMembersAndPushSwitchForVivo() {
        // The push row is shown only for the vivo channel, which is read from this property. The
        // finally block clears it so other tests run as the default channel.
        System.setProperty("quitsmoke.channel", "vivo");
        try {
            login(false);
            Activity main = me();
            // A non-member cannot turn off ads. The tap opens VipActivity and the setting stays
            // on.
            tap(main, R.id.tv_me_gg);
            assertEquals(VipActivity.class.getName(), next());
            assertTrue(SPUtils.getAd());
            View push = main.findViewById(R.id.iv_me_ts);
            assertEquals(View.VISIBLE, main.findViewById(R.id.tv_me_ts).getVisibility());
            // Push starts on. Turning it off is stored.
            assertTrue(push.isSelected());
            tap(push);
            assertFalse(push.isSelected());
            assertFalse(SPUtils.getTs());
        } finally {
            System.clearProperty("quitsmoke.channel");
        }
    }

    @Test
    public void healthRowsNeedLoginThenMembership() {
        Activity main = me();
        // The health rows check login first. The tap only shows the login dialog and starts
        // nothing.
        assertNull(tapRow(main, 0));
        assertTrue(dialog() instanceof LoginDialog);
        dialog().dismiss();
        login(false);
        tapRow(main, 1);
        // A logged-in non-member gets a dialog. Its OK button leads to VipActivity.
        assertTrue(dialog() instanceof CommonDialog);
        tap(dialog().findViewById(com.yc.basis.R.id.tv_basis_ok));
        assertEquals(VipActivity.class.getName(), next());
        login(true);
        Intent health = tapRow(main, 2);
        assertEquals(HealthLifeActivity.class.getName(), health.getComponent().getClassName());
        // Row 2 opens the life-quality list as type 2.
        assertEquals(2, health.getIntExtra("type", 0));
        // Row 0 opens VipActivity, even for a member.
        assertEquals(VipActivity.class.getName(), tapRow(main, 0).getComponent().getClassName());
    }

    @Test
    public void menuRowsOpenTheirPages() {
        Activity main = me();
        assertEquals(PhysicalConditionsActivity.class.getName(), tapRow(main, 3).getComponent().getClassName());
        assertEquals("用户协议", tapRow(main, 4).getStringExtra("title"));
        assertEquals("隐私政策", tapRow(main, 5).getStringExtra("title"));
        Intent about = tapRow(main, 6);
        assertEquals(InfoActivity.class.getName(), about.getComponent().getClassName());
        // The about row passes the app name and version to InfoActivity as text.
        assertEquals("戒烟  24.6.29", about.getStringExtra("text"));
        tapRow(main, 7);
        assertTrue(dialog() instanceof KeFuDialog);
    }
}
