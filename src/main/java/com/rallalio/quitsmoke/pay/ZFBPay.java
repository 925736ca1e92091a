/*
 * Runs an Alipay SDK payment off the main thread and turns the outcome into an EventBus event.
 * startAlipay stores the activity and order string in static fields and starts a thread running
 * payRunnable. That thread blocks in payV2 and hands the result map to mHandler as a message. The
 * handler wraps the map in PayResult and posts a PayEntity marked as success or failure.
 */
package com.rallalio.quitsmoke.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.yc.basis.entity.PayEntity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ZFBPay {

    private static final int SDK_PAY_FLAG = 1001;
    private static Activity myActivity;
    private static String orderInfo = "";

    public static void startAlipay(Activity activity, String info) {
        myActivity = activity;
        orderInfo = info;
        // payV2 blocks until the payment screen returns, so it runs on its own thread.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private static Runnable payRunnable = new Runnable() {

        @Override
        public void run() {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(myActivity);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            // The map travels in msg.obj, and SDK_PAY_FLAG lets the handler ignore any other
            // message codes.
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };


    private static Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    EventBus.getDefault().post(new PayEntity("支付成功"));
                } else {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    EventBus.getDefault().post(new PayEntity("支付失败"));
                }
            }
        }
    };
}
