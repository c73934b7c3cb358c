/*
 * Contract for showing a fragment and for finding a fragment by name.
 */
package com.altario.fragment;

public interface FragmentNavigator {

    void showFragment(BaseFragment fragment, boolean replace, boolean add2BackStack);

    BaseFragment findFragment(String name);
}
