package com.yc.basis.http.response;

import com.yc.basis.entity.LoginEventEntity;
import com.yc.basis.entity.User;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Stands in for the maker's sign-in server, which cannot be had: the SMS is taken as sent, and a
 * phone login stores a user for that phone, with no membership.
 */
public class HttpCommon {

    public static void sms(String phone, BaseHttpListener listener) {
        listener.success(phone);
    }

    public static void mobileLogin(String phone, String code, BaseHttpListener listener) {
        User user = new User();
        user.phone = phone;
        SPUtils.setUser(user);
        EventBus.getDefault().post(new LoginEventEntity("1"));
        listener.success(user);
    }

    public static void getUserInfo(BaseHttpListener listener) {
        listener.success(SPUtils.getUser());
    }
}
