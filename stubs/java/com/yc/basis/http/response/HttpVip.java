package com.yc.basis.http.response;

import com.yc.basis.entity.VipEntity;
import com.yc.basis.entity.WeChatPayEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stands in for the maker's billing server: a short list of plans (stand-in data), and orders for
 * them that the payment SDKs take. Nothing here makes anyone a member.
 */
public class HttpVip {

    public interface PayTypeListener {
        void weChat(WeChatPayEntity entity);

        void aliPay(String msg);

        void error();
    }

    public static List<VipEntity> getVips() {
        List<VipEntity> list = new ArrayList<>();
        list.add(new VipEntity("1", "月度会员", "18", "18"));
        list.add(new VipEntity("2", "季度会员", "38", "38"));
        list.add(new VipEntity("3", "年度会员", "98", "98"));
        return list;
    }

    /** An order for the plan: a WeChat pay request, or an Alipay order string. */
    public static void order(VipEntity vip, boolean weChat, PayTypeListener listener) {
        String tradeNo = UUID.randomUUID().toString().replace("-", "");
        if (weChat) {
            WeChatPayEntity entity = new WeChatPayEntity();
            entity.prepayid = tradeNo;
            entity.packageValue = "Sign=WXPay";
            entity.noncestr = UUID.randomUUID().toString().replace("-", "");
            entity.timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            listener.weChat(entity);
        } else {
            listener.aliPay("out_trade_no=" + tradeNo + "&subject=" + vip.name + "&total_amount=" + vip.zfbMoney);
        }
    }
}
