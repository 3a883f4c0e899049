/*
 * Receives WeChat's sign-in response: handleIntent parses the launching intent and calls onResp.
 * onResp posts the auth code on RxBus when the user agreed and finishes the activity in every
 * case.
 */
package com.brarolia.dh.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.brarolia.dh.rxbus.RxBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Started by WeChat with its sign-in answer: posts the auth code with code 10 when the user
 * agreed, then closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
        // handleIntent answers false when the intent holds nothing WeChat's API can handle, and
        // the activity then closes at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    /**
     * Requests from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Failures, cancels and other response types post nothing on code 10.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            RxBus.getDefault().post(10, ((SendAuth.Resp) resp).code);
        }
        finish();
    }
}
