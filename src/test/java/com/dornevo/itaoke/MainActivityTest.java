/*
 * Robolectric tests for the main screen. The first builds MainActivity and checks its two tab
 * labels, the URL of the home WebView, and that getTabs lists the same labels. The second builds
 * the screen only to get the app started, then reads the launch response that the UserManager
 * singleton holds.
 */
package com.dornevo.itaoke;

import android.support.design.widget.TabLayout;
import android.webkit.WebView;

import com.dornevo.itaoke.user.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void opensWithHomePageAndCategoryTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.main_tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("首页", tabs.getTabAt(0).getText());
        assertEquals("分类", tabs.getTabAt(1).getText());
        WebView home = activity.findViewById(R.id.web_view);
        assertTrue(home.isShown());
        assertEquals("http://api.shop.example/index.html", home.getUrl());
        // getTabs must give the same labels, in the same order, as the TabLayout shows.
        assertEquals(activity.getTabs(), java.util.Arrays.asList("首页", "分类"));
    }

    @Test
    public void launchConfigReachesUserManagerAtStart() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The asserts below run only after this condition holds, so they read a launch response
        // whose app key is already set rather than one that may still be null.
        Wait.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UserManager.getManager().getLaunchResponse().getTk_appkey() != null;
            }
        });
        assertEquals("24000001", UserManager.getManager().getLaunchResponse().getTk_appkey());
        assertEquals("1", UserManager.getManager().getLaunchResponse().getBuy_login());
    }
}
