/*
 * Keeps a process-wide handle to the Application and tracks the page currently in front through
 * activity lifecycle callbacks that are registered in onCreate. getApp() returns null until
 * onCreate has run, so static callers such as HttpUtil and DBManager must not be used before the
 * Application is created.
 */
package com.dornevo.itaoke;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class App extends Application {
    /**
     * Set once in onCreate; other classes reach the single instance through getApp().
     */
    private static App app;
    /**
     * 最近创建或回到前台的页面，HttpUtil 用它显示加载框；没有时为 null。
     */
    private Activity currentActivity;

    public static App getApp() {
        return app;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // Only the created, resumed and destroyed callbacks change state: a page becomes current
        // when it is created or resumed, and the other callbacks are left empty.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Clear the field only if the destroyed page is still the current one. For
                // example, if page A opens page B and A is then destroyed, B has already resumed
                // and must stay current.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
