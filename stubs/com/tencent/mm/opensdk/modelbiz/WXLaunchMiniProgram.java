/*
 * Stand-in for WeChat OpenSDK's request to open a mini program (its original id and page path).
 */
package com.tencent.mm.opensdk.modelbiz;

import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class WXLaunchMiniProgram {

    private WXLaunchMiniProgram() {
    }

    public static final class Req extends BaseReq {
        public String userName;
        public String path;
        public int miniprogramType;

        @Override
        public boolean checkArgs() {
            return !TextUtils.isEmpty(userName);
        }
    }
}
