/*
 * Two tests drive VipActivity. The first, after login(true), checks the three plans and the
 * header, and that a click moves the selection. After login(false) it presses both pay buttons and
 * expects toasts and no membership. The second opens the screen logged out and meets a LoginDialog
 * on opening and again on paying. It then logs in through HttpCommon with an empty listener and
 * expects the screen to refresh.
 */
package com.rallalio.quitsmoke;

import android.view.View;
import android.widget.GridView;

import com.rallalio.quitsmoke.dialog.LoginDialog;
import com.rallalio.quitsmoke.ui.VipActivity;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.http.response.HttpCommon;
import com.yc.basis.utils.SPUtils;

import org.junit.Test;

import static org.junit.Assert.*;

/** The VIP centre: plans, selection, membership, payment and login events. */
public class VipTest extends AppTest {

    /**
     * Binds a new cell each call (null convertView), so it shows the adapter's current selection,
     * not what is on screen.
     */
    private static View cell(VipActivity vip, int position) {
        GridView grid = vip.findViewById(R.id.gv_vip);
        return grid.getAdapter().getView(position, null, grid);
    }

    @Test
    public void plansAreSelectedAndBothPaymentsEndUnpaid() throws Exception {
        login(true);
        VipActivity vip = start(VipActivity.class);
        assertEquals("会员中心", text(vip, com.yc.basis.R.id.tv_basis_title));
        assertEquals(3, ((GridView) vip.findViewById(R.id.gv_vip)).getAdapter().getCount());
        assertEquals("季度会员", text(cell(vip, 1), R.id.tv_vip_item_name));
        assertEquals("¥38", text(cell(vip, 1), R.id.tv_vip_item_wx));
        assertEquals("季度会员", text(vip, R.id.tv_vip_name));
        assertEquals("到期时间:2099-01-01", text(vip, R.id.tv_vip_time));
        assertTrue(cell(vip, 0).findViewById(R.id.ll_vip_item).isSelected());
        ((GridView) vip.findViewById(R.id.gv_vip)).performItemClick(null, 2, 2);
        // Clicking position 2 moves the selection from cell 0 to cell 2.
        assertTrue(cell(vip, 2).findViewById(R.id.ll_vip_item).isSelected());
        assertFalse(cell(vip, 0).findViewById(R.id.ll_vip_item).isSelected());

        login(false);
        tap(vip, R.id.tv_vip_wx);
        // No WeChat app is installed under Robolectric, so the WeChat button only toasts.
        assertEquals("您还没有安装微信", toast());
        tap(vip, R.id.tv_vip_zfb);
        // The Alipay result arrives later, so this polls up to 100 rounds of 50 ms for the failure
        // toast.
        for (int i = 0; i < 100 && !"支付失败".equals(toast()); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals("支付失败", toast());
        assertFalse(SPUtils.isVip());
    }

    @Test
    public void loggedOutUsersLogInAndTheCentreRefreshes() {
        VipActivity vip = start(VipActivity.class);
        assertTrue(dialog() instanceof LoginDialog);
        dialog().dismiss();
        tap(vip, R.id.tv_vip_zfb);
        assertTrue(dialog() instanceof LoginDialog);
        HttpCommon.mobileLogin("13800000000", "123456", new BaseHttpListener() {
            public void success(Object object) {
            }

            public void error(String msg) {
            }
        });
        // Checked right after the call with no polling; the empty listener takes no part in either
        // result.
        assertEquals("登录成功", toast());
        assertEquals("未开通会员", text(vip, R.id.tv_vip_time));
    }
}
