/*
 * Loads config.properties from the app's assets on the first call and returns that cached
 * Properties object on every later call.
 */
package com.dornevo.itaoke.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取 assets/config.properties（app_key、app_secret、server_url）。
 */
public class ProperTies {
    private static Properties properties;

    public static Properties getProperties(Context context) {
        if (properties == null) {
            Properties props = new Properties();
            try (InputStream in = context.getAssets().open("config.properties")) {
                props.load(in);
            } catch (IOException e) {
                // A missing or unreadable file is only logged. The empty Properties is still
                // cached, so getProperty returns null for every key.
                e.printStackTrace();
            }
            properties = props;
        }
        return properties;
    }
}
