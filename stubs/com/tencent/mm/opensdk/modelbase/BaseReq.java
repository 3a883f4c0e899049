/*
 * Stand-in for WeChat OpenSDK's request base: whether its arguments are complete (IWXAPI.sendReq
 * refuses incomplete ones, as WeChat does).
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {

    public abstract boolean checkArgs();
}
