/*
 * Callback for reporting which fragment the user has selected.
 */
package com.altario.fragment;

public interface FragmentListener {
    void onFragmentSelected(BaseFragment fragment);
}
