/*
 * Builds the two-tab home screen. Both fragments are added to one container up front, with the
 * second hidden. Selecting a tab swaps their visibility instead of replacing them, so each
 * fragment keeps its views and state while it is hidden. UserManager.loadLaunch is called before
 * any of the UI is set up.
 */
package com.dornevo.itaoke;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.dornevo.itaoke.ui.AssortFragment;
import com.dornevo.itaoke.user.UserManager;
import com.dornevo.itaoke.utils.widgets.HttpFrame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 启动页：加载启动配置，底部两个标签切换首页和分类。
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Tab titles in display order; the title at index i belongs to fragments[i].
     */
    private final ArrayList<String> tabs = new ArrayList<>(Arrays.asList("首页", "分类"));
    /**
     * Must hold exactly two entries. The tab listener finds the fragment to hide as 1 - position,
     * so adding a third tab means changing that arithmetic.
     */
    private final Fragment[] fragments = {new HttpFrame(), new AssortFragment("分类")};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        UserManager.getManager().loadLaunch();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.main_content, fragments[0])
                .add(R.id.main_content, fragments[1])
                .hide(fragments[1])
                .commit();
        TabLayout tabLayout = findViewById(R.id.main_tabs);
        for (String tab : tabs) {
            tabLayout.addTab(tabLayout.newTab().setText(tab));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 shows fragments[0] and hides fragments[1 - 0] = fragments[1];
                // position 1 shows fragments[1] and hides fragments[0].
                getSupportFragmentManager().beginTransaction()
                        .show(fragments[tab.getPosition()])
                        .hide(fragments[1 - tab.getPosition()])
                        .commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * 底部标签的名称，拼多多/京东页面沿用。
     */
    public List<String> getTabs() {
        // Returns the field itself, not a copy, so a caller that modifies the list changes this
        // activity's tab names.
        return tabs;
    }
}
