/*
 * Turns a method name and a raw parameter map into a signed query string. The parameters are
 * merged with method, app_key and timestamp, sorted by name, signed with the secret from
 * ProperTies, and URL-encoded.
 */
package com.dornevo.itaoke.utils;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * 生成带签名的请求参数：sign = MD5(app_secret + k1 + v1 + ... + app_secret)，按参数名排序，大写十六进制。
 */
public class CountSign {

    public static String getTempUrl(String method, Map paramsMap, Context context) {
        Properties properties = ProperTies.getProperties(context);
        String appSecret = properties.getProperty("app_secret");
        // A TreeMap keeps keys in String order, so the signature and the query share one order.
        // For uid and token plus the three added keys, the order is app_key, method, timestamp,
        // token, uid.
        Map<String, String> params = new TreeMap<>();
        for (Object key : paramsMap.keySet()) {
            Object value = paramsMap.get(key);
            // Null values become "", so they are still signed and sent as "key=".
            params.put(String.valueOf(key), value == null ? "" : String.valueOf(value));
        }
        // Put after the caller's entries, so a caller key named method, app_key or timestamp is
        // replaced.
        params.put("method", method);
        params.put("app_key", properties.getProperty("app_key"));
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        StringBuilder sign = new StringBuilder(appSecret);
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // The signature uses the raw value and the query the URL-encoded one: "a b" is
                // signed as "a b" but sent as "a+b".
                sign.append(entry.getKey()).append(entry.getValue());
                query.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8")).append('&');
            }
            sign.append(appSecret);
            byte[] digest = MessageDigest.getInstance("MD5").digest(sign.toString().getBytes("UTF-8"));
            query.append("sign=");
            for (byte b : digest) {
                // Each MD5 byte becomes two upper-case hex digits, so sign is always 32
                // characters. Every earlier pair ends in '&', so sign comes last with none.
                query.append(String.format("%02X", b & 0xff));
            }
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return query.toString();
    }
}
