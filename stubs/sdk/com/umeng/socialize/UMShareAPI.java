// Stand-in for the Umeng share SDK (not served by any registry): no platform service is here, so a sign-in answers onComplete with one local stand-in account per platform, which lets the app's code after a third-party sign-in run.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static final int ACTION_INFO = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private final Map<SHARE_MEDIA, Map<String, String>> accounts = new EnumMap<>(SHARE_MEDIA.class);

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Signs in with the platform to read the user's name and picture: the same account each time.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> account = accounts.get(platform);
        if (account == null) {
            account = new HashMap<>();
            String id = UUID.randomUUID().toString();
            account.put("uid", id);
            account.put("unionid", id);
            account.put("openid", id);
            account.put("name", platform + "用户");
            account.put("iconurl", "");
            accounts.put(platform, account);
        }
        listener.onComplete(platform, ACTION_INFO, new HashMap<>(account));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No platform app is ever started, so no result comes back to hand on.
    }
}
