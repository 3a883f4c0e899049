/*
 * Stand-in for WeChat OpenSDK's API factory. The API it makes answers sendReq (refusing requests
 * with incomplete arguments) as follows:
 * - sign-in (SendAuth.Req): the user agrees; WXEntryActivity is started with an auth code made
 *   from the request's state and the time.
 * - pay (PayReq): the user cancels (errCode -2, nothing is paid); WXPayEntryActivity is started.
 * - mini program (WXLaunchMiniProgram.Req): accepted and printed; no mini program can run here,
 *   so nothing starts.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        // The appId is ignored here, unlike the real SDK, which keeps it for registering and for
        // the requests it sends to WeChat.
        return new StandInApi(context);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // checkSignature is ignored as well; the real SDK uses it to decide whether to verify
        // WeChat's app signature.
        return new StandInApi(context);
    }

    private static final class StandInApi implements IWXAPI {
        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            // Always true in this stub, while the real registerApp returns false when WeChat is
            // not installed or registration fails.
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req == null || !req.checkArgs()) {
                return false;
            }
            if (req instanceof SendAuth.Req) {
                SendAuth.Req authReq = (SendAuth.Req) req;
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.errCode = BaseResp.ErrCode.ERR_OK;
                resp.code = UUID.nameUUIDFromBytes((authReq.state + ":" + System.currentTimeMillis())
                        .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
                answer(".wxapi.WXEntryActivity", resp);
            } else if (req instanceof PayReq) {
                PayResp resp = new PayResp();
                resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                answer(".wxapi.WXPayEntryActivity", resp);
            } else if (req instanceof WXLaunchMiniProgram.Req) {
                WXLaunchMiniProgram.Req miniReq = (WXLaunchMiniProgram.Req) req;
                System.out.println("[WeChat] mini program " + miniReq.userName + " at " + miniReq.path);
            }
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle extras = intent == null ? null : intent.getExtras();
            if (extras == null || !extras.containsKey("_wxapi_command_type")) {
                return false;
            }
            BaseResp resp;
            switch (extras.getInt("_wxapi_command_type")) {
                case ConstantsAPI.COMMAND_SENDAUTH:
                    resp = new SendAuth.Resp();
                    break;
                case ConstantsAPI.COMMAND_PAY_BY_WX:
                    resp = new PayResp();
                    break;
                default:
                    return false;
            }
            resp.fromBundle(extras);
            handler.onResp(resp);
            return true;
        }

        private void answer(String activitySuffix, BaseResp resp) {
            Bundle bundle = new Bundle();
            resp.toBundle(bundle);
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), context.getPackageName() + activitySuffix);
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
