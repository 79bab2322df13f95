/*
 * Single-value enum that the personal button passes to TripDialogFragment.Listener.onItemClicked.
 */
package com.calrevik.ui.widgets.dialog.corporatetrip;

/**
 * The trip type chosen in the corporate trip sheet without a description.
 */
public enum TripType {
    PERSONAL
}
