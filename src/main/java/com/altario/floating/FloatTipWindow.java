/*
 * Shows a tip bubble inside the float's own LinearLayout and later removes it. The constructor
 * inflates the bubble and picks a left or right background. show attaches the bubble beside the
 * existing children, fades it in over 500 ms and sets a global "tip displayed" flag. dismiss fades
 * it out, then detaches it, refreshes the FloatWindow and finally calls the callback. show must
 * run before dismiss, because dismiss detaches from the parent that show stored.
 */
package com.altario.floating;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altario.open.SimpleCallback;
import com.altario.resource.AnimationHelper;
import com.altario.manager.ActivityFlags;
import com.altario.util.Logger;
import com.altario.util.ResourceUtils;

public class FloatTipWindow {
    private static final String TAG = Logger.makeTag("TipPopWindow");

    private Activity activity;
    private FloatWindow floatWindow;
    private LinearLayout tipView;
    /**
     * Chooses both the bubble background and whether the bubble goes after or before the float's
     * children.
     */
    private boolean alignLeft;
    private LinearLayout parentView;

    FloatTipWindow(Activity activity, FloatWindow floatWindow, boolean alignLeft) {
        this.activity = activity;
        this.alignLeft = alignLeft;
        this.floatWindow = floatWindow;
        initViews();
    }

    private void initViews() {
        tipView = (LinearLayout) ResourceUtils.inflate((Context) activity, "my_float_tip_pop", (ViewGroup)null);
        TextView tipTv = (TextView) ResourceUtils.findView(tipView, "my_tip_tv");
        tipTv.setBackgroundResource(ResourceUtils.getDrawableId(activity,
                alignLeft ? "my_float_tip_bg_left" : "my_float_tip_bg_right"));
    }

    void show(View floatView, WindowManager.LayoutParams floatParamrams) {
        Logger.r(TAG, "show: " + activity);
        // The float view must be a LinearLayout, or this cast throws.
        parentView = (LinearLayout) floatView;

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        if (alignLeft) {
            lp.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            // Appended after existing children.
            parentView.addView(tipView, lp);
        } else {
            lp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            // Index 0 places the bubble before the existing children.
            parentView.addView(tipView, 0, lp);
        }

        Animation animation = AnimationHelper.createFadeAnimation(500L, 0.0f, 1.0f, null);
        tipView.startAnimation(animation);

        // The flag is set as the fade-in starts, not when it finishes.
        ActivityFlags.setFloatTipDisplayed(true);
    }

    void dismiss(final SimpleCallback<Void> done) {
        animateOut(done);
    }

    /**
     * Removal waits for onAnimationEnd, so the bubble stays visible for the full 500 ms fade from
     * alpha 1 to 0.
     */
    private void animateOut(final SimpleCallback<Void> done) {
        try {
            Animation animation = AnimationHelper.createFadeAnimation(500L, 1.0f, 0.0f, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    parentView.removeView(tipView);
                    // Refreshing after removal lets the float window update without the bubble.
                    floatWindow.refresh();
                    if (done != null) {
                        done.callback(null);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            tipView.startAnimation(animation);
        } catch (Exception e) {
            // If building or starting the animation throws, the bubble stays attached and done is
            // never called.
            e.printStackTrace();
        }
    }
}
