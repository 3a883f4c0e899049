package com.brarolia.dh.pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.brarolia.dh.rxbus.RxBus;

import java.util.Map;

/**
 * Alipay: pays an order string and posts the result status ("9000" paid, "8000" processing,
 * "6001" cancelled...) on the RxBus.
 */
public class AliPayManager {

    /** Pays {@code orderInfo} off the main thread and posts the result status with {@code code}. */
    public static void pay(final Activity activity, final String orderInfo, final int code) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                RxBus.getDefault().post(code, result.get("resultStatus"));
            }
        }).start();
    }
}
