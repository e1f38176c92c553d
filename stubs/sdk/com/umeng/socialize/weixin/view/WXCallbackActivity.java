// Stand-in for the Umeng share SDK (not served by any registry here): a plain Activity the WeChat entry screen extends; it handles no WeChat callback.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
    public WXCallbackActivity() {
    }
}
