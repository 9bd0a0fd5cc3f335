package com.orange.orangelazilord.wxapi;

import com.umeng.socialize.view.WXCallbackActivity;

/**
 * 微信回调的Activity
 */

public class WXEntryActivity extends WXCallbackActivity {
}
