/*
 * Opens a screen with a back header over a notification list fragment that is added once to its
 * container, and hands that fragment the header.
 */
package com.calrevik.ui.notification.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.calrevik.R;
import com.calrevik.ui.base.BackBaseActivity;

/**
 * Hosts the notification list; its header holds the delete-all button the list wires up.
 */
public class NotificationActivity extends BackBaseActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, NotificationActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        setUp();
    }

    @Override
    protected void setUp() {
        setScreenTitle(getString(R.string.acc_notification_title));
        getBackButton().setOnClickListener(v -> finish());
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a recreation the fragment manager has already restored the list, so looking it up
        // first keeps a second copy from being added.
        NotificationFragment fragment = (NotificationFragment) fragmentManager.findFragmentById(R.id.notification_container);
        if (fragment == null) {
            fragment = NotificationFragment.newInstance();
            // commit runs later, so a new fragment gets its header before its view exists; a
            // restored fragment gets one too, because the header view is new after every
            // recreation.
            fragmentManager.beginTransaction().add(R.id.notification_container, fragment).commit();
        }
        // The list looks up ib_delete in this header when its view is created.
        fragment.setHeaderView(findViewById(R.id.lay_noti_header));
    }
}
