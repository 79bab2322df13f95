/*
 * Lets a component ask its host to swap in a given fragment.
 */
package com.calrevik.utils;

import androidx.fragment.app.Fragment;

public interface FragmentChangeListener {
    public void replaceFragment(Fragment fragmentToReplace);
}
