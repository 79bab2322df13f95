/*
 * When run, scrolls the given list to the owner's selectedCountryIndex, which is read at run time
 * rather than at construction.
 */
package com.garrovo.my2c2psdk.fragments;

import android.widget.ListView;

class ListScrollRunnable implements Runnable {
    final PaymentCardFragment owner;
    final ListView listView;

    ListScrollRunnable(final PaymentCardFragment owner, final ListView listView) {
        this.owner = owner;
        this.listView = listView;
    }

    public void run() {
        this.listView.setSelection(owner.selectedCountryIndex);
    }
}
