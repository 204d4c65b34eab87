/*
 * Adds nothing; WeChat payment callback handling comes entirely from the inherited base activity.
 */
package uni.UNI04F13AA.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity {

}
