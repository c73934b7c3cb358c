/*
 * Static helpers that build view animations: one loaded from an anim resource found by name, a
 * horizontal shake, and an alpha fade with an optional listener.
 */
package com.altario.resource;

import android.app.Activity;
import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.altario.util.ResourceUtils;

public class AnimationHelper {

    /**
     * The resource name is turned into an id by ResourceUtils, and the animation is then loaded
     * with that activity.
     */
    public static Animation loadAnimationByName(Activity activity, String animResName) {
        int animResId = getAnimResId(activity, animResName);
        return AnimationUtils.loadAnimation(activity, animResId);
    }

    private static int getAnimResId(Context context, String name) {
        return ResourceUtils.getAnimId(context, name);
    }

    public static Animation createShakeAnimation(int count) {
        // The cycle interpolator yields a sine between -1 and 1, so the view swings between -10
        // and +10 pixels on x. count full swings fit into the fixed 500 ms; for example, 5 gives
        // one swing every 100 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        CycleInterpolator cycleInterpolator = new CycleInterpolator(count);
        translateAnimation.setInterpolator(cycleInterpolator);
        translateAnimation.setDuration(500);
        return translateAnimation;
    }

    public static Animation createFadeAnimation(long durationMillis,
                                                float fromAlpha, float toAlpha, Animation.AnimationListener listener) {
        Animation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(durationMillis);
        // Keeps the final alpha after the end, so a fade to 0 leaves the view drawn invisible.
        animation.setFillAfter(true);
        if (listener != null) {
            animation.setAnimationListener(listener);
        }
        return animation;
    }
}
