// Stand-in for the UnionPay plugin; pays nothing itself.
package com.chinaums.pppay.unify;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

public class UnifyPayPlugin {
    private static final String TAG = "UnifyPayPlugin";
    private static UnifyPayPlugin instance;
    private UnifyPayListener listener;

    public static UnifyPayPlugin getInstance(Context context) {
        if (instance == null) instance = new UnifyPayPlugin();
        return instance;
    }

    public void initialize(String appId) {
        Log.d(TAG, "initialize appId=" + appId);
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    /**
     * Here the request is only logged for the tests to read back; the real plugin starts a payment
     * on the chosen channel.
     */
    public void sendPayRequest(UnifyPayRequest request) {
        Log.d(TAG, "sendPayRequest payChannel=" + request.payChannel + " payData=" + request.payData);
    }

    // Handles WeChat's mini-program reply once a listener is set.
    public UnifyPayPlugin getWXListener() {
        return listener == null ? null : this;
    }

    public void onResponse(Context context, BaseResp resp) {
        listener.onResult(String.valueOf(resp.errCode), ((WXLaunchMiniProgram.Resp) resp).extMsg);
    }
}
