/*
 * Boots the main screen under Robolectric with native graphics on a 360x640dp xhdpi screen and
 * waits for two things: the launch response to carry an app key, and the category adapter to hold
 * items. It then selects the second tab, waits for the list's rows to be laid out, prints the key
 * and every visible label, and draws the window into a PNG. Each wait must pass before the next
 * step can run, because the tab content and the drawing depend on data that arrives after setup.
 */
package com.dornevo.itaoke;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dornevo.itaoke.user.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * The README's start command: launches MainActivity against the backend replacement, opens the
 * categories tab, prints what it shows and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        // setup() runs create, start, resume and visible in turn, so the window's decor view
        // exists by the time it is drawn at the end.
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView categories = activity.findViewById(R.id.rv_one_cate);
        Wait.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both must hold: the key comes from the launch response, and the category adapter
                // must already have items so the tab opened below has rows to lay out.
                return UserManager.getManager().getLaunchResponse().getTk_appkey() != null
                        && categories.getAdapter().getItemCount() > 0;
            }
        });
        ((android.support.design.widget.TabLayout) activity.findViewById(R.id.main_tabs)).getTabAt(1).select();
        Wait.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return categories.isShown() && categories.getChildCount() > 0;
            }
        });
        System.out.println("launch config: tk_appkey=" + UserManager.getManager().getLaunchResponse().getTk_appkey());
        // Only children currently laid out are visited, so categories that would need scrolling
        // are not printed.
        for (int i = 0; i < categories.getChildCount(); i++) {
            System.out.println("category: " + ((TextView) categories.getChildAt(i).findViewById(R.id.tv)).getText());
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size in pixels, 720x1280 for the 360x640dp xhdpi
        // screen configured above; ARGB_8888 keeps the alpha channel.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws; try-with-resources closes the stream even if compress
        // throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/start.png");
    }
}
