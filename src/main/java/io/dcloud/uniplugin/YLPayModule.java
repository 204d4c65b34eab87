/*
 * Sends a payment request through the UnifyPay plugin on behalf of uni-app JavaScript and returns
 * its resultCode and resultInfo to the JS callback as a JSON object. Listeners are installed
 * before the request is sent: a one-shot dispatcher listener relays a WeChat mini-program launch
 * response to the plugin's WeChat listener, and a result listener feeds the callback. An appid in
 * the payment JSON initializes the plugin and is registered with the WeChat SDK.
 */
package io.dcloud.uniplugin;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.dcloud.common.DHInterface.FeatureMessageDispatcher;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

public class YLPayModule extends UniModule {

    /**
     * Listener from the latest pay call; it is kept so that the next call can unregister it if no
     * WeChat response arrived.
     */
    private FeatureMessageDispatcher.MessageListener wxMessageListener;

    @UniJSMethod(uiThread = true)
    public void pay(String payData, UniJSCallback callback) {
        final Context context = mUniSDKInstance.getContext();
        final UnifyPayPlugin payPlugin = UnifyPayPlugin.getInstance(context);
        if (wxMessageListener != null) {
            // 避免意外情况下,有之前残留的监听器
            FeatureMessageDispatcher.unregisterListener(wxMessageListener);
        }
        wxMessageListener = new FeatureMessageDispatcher.MessageListener() {
            @Override
            public void onReceiver(Object obj) {
                if (obj instanceof BaseResp) {
                    BaseResp resp = (BaseResp) obj;
                    // Other response types are ignored and leave the listener registered.
                    if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {// 微信
                        try {
                            if (payPlugin.getWXListener() != null) {
                                payPlugin.getWXListener().onResponse(context, resp);
                            } else {
                                Log.e("ddebug", "云闪付微信结果监听器为空");
                            }
                        } finally {
                            // The finally block removes the listener even if the forwarded handler
                            // throws.
                            FeatureMessageDispatcher.unregisterListener(this);
                            // The field is cleared only if it still holds this listener, so one
                            // registered by a later pay call is not lost.
                            if (wxMessageListener == this) wxMessageListener = null;
                        }
                    }

                }
            }
        };
        FeatureMessageDispatcher.registerListener(wxMessageListener);
        payPlugin.setListener(new UnifyPayListener() {
            @Override
            public void onResult(String resultCode, String resultInfo) {
                // With a null callback the result is only logged.
                if (callback != null) {
                    JSONObject map = new JSONObject();
                    map.put("resultCode", resultCode);
                    map.put("resultInfo", resultInfo);
                    callback.invoke(map);
                }
                Log.d("ddebug", "s = " + resultCode + " s1 = " + resultInfo);
            }
        });
        // Any parsing or registration failure is only logged; the payment request below is still
        // sent.
        try {
            JSONObject jsonData = JSONObject.parseObject(payData);
            String appId = jsonData.getString("appid");
            // Without an appid, the plugin is not initialized and WeChat is not registered.
            if (!TextUtils.isEmpty(appId)) {
                payPlugin.initialize(appId);

                IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
                boolean registerResult = api.registerApp(appId);
                Log.d("ddebug", "微信 AppId 注册结果=" + registerResult + ", appId=" + appId);

            } else {
                Log.e("ddebug", "支付参数缺少 appid，微信无法注册目标应用");
            }
        } catch (Exception e) {
            Log.e("ddebug", "解析微信支付参数或注册 AppId 失败", e);
        }

        UnifyPayRequest unifyPayRequest = new UnifyPayRequest();
        unifyPayRequest.payChannel = "05";
        // The raw payment string is passed on unparsed.
        unifyPayRequest.payData = payData;
        payPlugin.sendPayRequest(unifyPayRequest);
    }
}
