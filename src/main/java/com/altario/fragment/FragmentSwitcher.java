/*
 * Switches the fragment shown in a container of the given activity, using one transaction per
 * call. Each call either replaces the container's content, or hides the fragment shown last and
 * then adds or re-shows the next one. The next fragment is then remembered as the current one.
 */
package com.altario.fragment;

import android.app.Activity;
import android.app.FragmentTransaction;

import com.altario.util.Logger;

public class FragmentSwitcher {

    private static final String TAG = Logger.createTag("CwFragmentManager");

    private Activity activity;

    /**
     * The last fragment passed to switchTo; the next switch that does not replace hides it.
     */
    private BaseFragment currentFragment;

    public FragmentSwitcher(Activity activity) {
        this.activity = activity;
    }

    public void switchTo(BaseFragment nextFragment, int containerId, String tagName,
                         boolean replace, boolean add2BackStack) {
        if (activity == null || nextFragment == null) {
            return;
        }
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        if (replace) {
            transaction.replace(containerId, nextFragment, tagName);
        } else {
            // A fragment that is already added is shown again rather than added twice, so its
            // existing view is kept.
            if (!nextFragment.isAdded()) {
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
                transaction.add(containerId, nextFragment, tagName);
            } else {
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
                transaction.show(nextFragment);
            }
        }
        if (add2BackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
        currentFragment = nextFragment;
    }
}
