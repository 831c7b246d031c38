/*
 * Builds a single AlphaAnimation whose direction follows the enum. Its listener acts only when a
 * fade-out finishes.
 */
package com.dornevo.itaoke.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Fades a view in or out.
 */
public class AnimationUtils {

    public enum AnimationState {
        STATE_SHOW,
        STATE_HIDDEN
    }

    /**
     * STATE_SHOW makes the view visible and fades it in; STATE_HIDDEN fades it out and then
     * removes it (GONE).
     */
    public static void showAndHiddenAnimation(final View view, final AnimationState state, long duration) {
        // A fade-in runs alpha from 0 to 1 and a fade-out from 1 to 0, over duration milliseconds.
        boolean show = state == AnimationState.STATE_SHOW;
        AlphaAnimation animation = new AlphaAnimation(show ? 0f : 1f, show ? 1f : 0f);
        animation.setDuration(duration);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // fillAfter is left off, so at the end the view would be drawn at full alpha
                // again. Setting it to GONE keeps it hidden.
                if (state == AnimationState.STATE_HIDDEN) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // VISIBLE is set before starting so that a GONE or INVISIBLE view is drawn during the
        // fade-in. A fade-out leaves visibility alone until it ends.
        if (show) {
            view.setVisibility(View.VISIBLE);
        }
        view.startAnimation(animation);
    }
}
