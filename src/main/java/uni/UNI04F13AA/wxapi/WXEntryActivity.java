/*
 * Adds nothing; all WeChat callback handling comes from the inherited base activity.
 */
package uni.UNI04F13AA.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {

}
