/*
 * Tests how the pay module drives the UnionPay plugin and handles WeChat replies under
 * Robolectric. The pay helper gives the module a runtime instance and adds every callback payload
 * to results. The reply helper hands a WeChat response to the app through the SDK's intent channel
 * and creates the activity that intent names. The sent helper reads back what the plugin logged.
 * Listeners registered with FeatureMessageDispatcher sit in a static list, so they outlive each
 * test.
 */
package io.dcloud.uniplugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import io.dcloud.common.DHInterface.FeatureMessageDispatcher;
import io.dcloud.feature.uniapp.UniSDKInstance;
import uni.UNI04F13AA.BuildConfig;
import uni.UNI04F13AA.wxapi.WXPayEntryActivity;

@RunWith(RobolectricTestRunner.class)
public class YLPayModuleTest {
    private static final String PAY_DATA = "{\"appid\":\"wx0123\"}";
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> results = new ArrayList<>();
    private final YLPayModule module = new YLPayModule();

    /**
     * A test can leave a pay listener registered in the static list, so one mini-program reply is
     * dispatched here to give it an answer before the next test starts.
     */
    @After
    public void dropLeftListeners() {
        FeatureMessageDispatcher.dispatchMessage(new WXLaunchMiniProgram.Resp());
    }

    private void pay(String payData) {
        module.mUniSDKInstance = new UniSDKInstance(app);
        module.pay(payData, results::add);
    }

    private void reply(String targetClassName, BaseResp resp) throws Exception {
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = BuildConfig.APPLICATION_ID;
        args.targetClassName = targetClassName;
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(app, args);
        // Robolectric records the intent that send started but does not launch it, so the test
        // builds and creates the named activity itself, which runs its onCreate.
        Intent intent = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).create();
    }

    private static BaseResp miniProgramReply(String extMsg) {
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.errCode = -1;
        resp.extMsg = extMsg;
        return resp;
    }

    private static List<String> sent() {
        return ShadowLog.getLogsForTag("UnifyPayPlugin").stream().map(item -> item.msg).toList();
    }

    @Test
    public void miniProgramReplyReachesLastPayCallbackOnce() throws Exception {
        pay(PAY_DATA);
        // Only the first pay is checked here: the appid from the data goes to initialize, and the
        // raw data goes out with the request.
        assertEquals(List.of("initialize appId=wx0123", "sendPayRequest payChannel=05 payData=" + PAY_DATA), sent());
        pay(PAY_DATA);
        reply(null, miniProgramReply("failed"));
        reply(null, miniProgramReply(null));
        // Two pays and then two replies yield exactly one result, built from the first reply's
        // errCode and extMsg; the second reply adds nothing.
        assertEquals("[{\"resultCode\":\"-1\",\"resultInfo\":\"failed\"}]", results.toString());
    }

    @Test
    public void payReplyIsLeftAloneAndListenerStays() throws Exception {
        pay(PAY_DATA);
        reply(WXPayEntryActivity.class.getName(), new PayResp());
        reply(WXPayEntryActivity.class.getName(), miniProgramReply(null));
        assertEquals(1, results.size());
    }

    @Test
    public void requestIsSentWithRawPayDataWithoutAppIdOrJson() {
        pay("{}");
        pay("not json");
        // Without a readable appid, no initialize line is logged, yet each request still carries
        // the pay data unchanged.
        assertEquals(List.of("sendPayRequest payChannel=05 payData={}", "sendPayRequest payChannel=05 payData=not json"), sent());
    }
}
