// Stand-in for the Umeng share SDK (not served by any registry): Base64 text, handed on to android.util.Base64.
package com.umeng.socialize.net.utils;

public class Base64 {
    public static String encodeBase64String(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
