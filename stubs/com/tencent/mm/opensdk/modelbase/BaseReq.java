/*
 * Stand-in for WeChat OpenSDK's request base: its type and whether its arguments are complete
 * (IWXAPI.sendReq refuses incomplete ones, as WeChat does).
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {

    public String transaction;
    public String openId;

    public abstract int getType();

    public abstract boolean checkArgs();
}
