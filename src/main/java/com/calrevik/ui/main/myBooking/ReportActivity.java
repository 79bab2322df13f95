/*
 * Opens the report screen layout and changes its floating action button's icon to a send icon; no
 * click handling or data loading is set up.
 */
package com.calrevik.ui.main.myBooking;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calrevik.R;

public class ReportActivity extends AppCompatActivity {
    FloatingActionButton sendFAB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        sendFAB = findViewById(R.id.fab_attach);
        sendFAB.setImageResource(R.drawable.ic_send);
    }
}
