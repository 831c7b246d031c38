// Stand-in for the Umeng share SDK (not served by any registry): no platform app is installed here, so a sign-in answers onError.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final int ACTION_INFO = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Signs in with the platform's app to read the user's name and picture.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onError(platform, ACTION_INFO, new IllegalStateException(platform + " 客户端未安装"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No platform app is ever started, so no result comes back to hand on.
    }
}
