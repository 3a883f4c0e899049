/*
 * Stand-in for WeChat OpenSDK's API (made by WXAPIFactory). sendReq plays WeChat's part and
 * answers the way WeChat does, by starting the app's "<package>.wxapi" activity with the response
 * in the intent; that activity passes the intent to handleIntent, which calls onResp.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
