/*
 * Sends WeChat login and payment requests through the WeChat SDK. Each public method fills in a
 * request and creates an API object: login uses APP_ID, and payment uses the app id from the
 * server's order. Both then pass the request to send. If WeChat is not installed, send shows a
 * toast and sends nothing, so the caller gets no callback in that case.
 */
package com.rallalio.quitsmoke.pay;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yc.basis.entity.WeChatPayEntity;
import com.yc.basis.utils.Toaster;

/**
 * WeChat login and pay, through the WeChat SDK.
 */
public class WeChatPay {

    /** The app's WeChat id; none is set. */
    public static final String APP_ID = "";

    public static void weChatLogin(Context context) {
        SendAuth.Req req = new SendAuth.Req();
        // Asks for the user's profile as well as the login code. The state comes back in the
        // response, so a handler can match the response to this request.
        req.scope = "snsapi_userinfo";
        req.state = "login";
        send(WXAPIFactory.createWXAPI(context, APP_ID, true), req);
    }

    /**
     * Every field is copied as is from the order the server returned. The sign covers these
     * values, so none of them may be changed here.
     */
    public static void pay(Activity activity, WeChatPayEntity entity) {
        PayReq req = new PayReq();
        req.appId = entity.appid;
        req.partnerId = entity.partnerid;
        req.prepayId = entity.prepayid;
        req.packageValue = entity.packageValue;
        req.nonceStr = entity.noncestr;
        req.timeStamp = entity.timestamp;
        req.sign = entity.sign;
        send(WXAPIFactory.createWXAPI(activity, entity.appid, true), req);
    }

    /**
     * Checks for WeChat before sending, because sendReq does nothing useful when the app is
     * missing. The toast is the only feedback the user gets.
     */
    private static void send(IWXAPI api, BaseReq req) {
        if (!api.isWXAppInstalled()) {
            Toaster.toast("您还没有安装微信");
            return;
        }
        api.sendReq(req);
    }
}
