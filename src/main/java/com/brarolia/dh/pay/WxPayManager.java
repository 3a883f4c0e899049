package com.brarolia.dh.pay;

import android.content.Context;

import com.brarolia.dh.rxbus.RxBus;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat pay: sends the signed order from the app's server to WeChat. WeChat's answer arrives in
 * WXPayEntryActivity; an order that cannot be read or sent is answered here with code 2 and
 * errCode -1.
 */
public class WxPayManager {

    private final Context context;

    public WxPayManager(Context context) {
        this.context = context;
    }

    /** {@code json}: the order with WeChat's field names (appid, partnerid, prepayid, noncestr, timestamp, package, sign). */
    public void subWXPayInfo(String json) {
        PayReq req = new PayReq();
        try {
            JsonNode order = new ObjectMapper().readTree(json);
            req.appId = order.path("appid").asText();
            req.partnerId = order.path("partnerid").asText();
            req.prepayId = order.path("prepayid").asText();
            req.nonceStr = order.path("noncestr").asText();
            req.timeStamp = order.path("timestamp").asText();
            req.packageValue = order.path("package").asText();
            req.sign = order.path("sign").asText();
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            RxBus.getDefault().post(2, BaseResp.ErrCode.ERR_COMM);
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, req.appId);
        api.registerApp(req.appId);
        if (!api.sendReq(req)) {
            RxBus.getDefault().post(2, BaseResp.ErrCode.ERR_COMM);
        }
    }
}
