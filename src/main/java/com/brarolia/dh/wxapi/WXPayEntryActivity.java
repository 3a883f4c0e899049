/*
 * Receives WeChat's payment response: handleIntent parses the launching intent and calls onResp.
 * onResp forwards the pay result code on RxBus and finishes the activity whatever the response
 * was.
 */
package com.brarolia.dh.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.brarolia.dh.rxbus.RxBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Started by WeChat with its pay answer: posts errCode (0 paid, -2 cancelled, other failed) with
 * code 2, then closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
        // An intent WeChat's API cannot handle closes the activity at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Success and failure are both posted, so subscribers tell them apart by the integer.
        // Other response types post nothing.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            RxBus.getDefault().post(2, resp.errCode);
        }
        finish();
    }
}
