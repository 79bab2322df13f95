/*
 * Hosts a barcode scanner view under a toolbar and passes every lifecycle, permission and key
 * event to a CaptureManager. onCreate connects the manager to the scanner view, reads the scan
 * options from the launching intent and any saved state, and starts decoding. The callbacks that
 * follow forward to the manager in step with the activity, so the camera opens and closes with the
 * screen. The toolbar's navigation icon finishes without setting a result, so the caller sees the
 * scan as cancelled.
 */
package com.calrevik.ui.ferry;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.calrevik.R;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * The QR scanner for ferry check-in/out: zxing's capture screen under a toolbar with a back
 * arrow. The scan result goes back to the caller through IntentIntegrator.
 */
public class ToolbarCaptureActivity extends AppCompatActivity {

    private CaptureManager capture;
    private DecoratedBarcodeView barcodeScannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_capture);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        barcodeScannerView = findViewById(R.id.zxing_barcode_scanner);
        capture = new CaptureManager(this, barcodeScannerView);
        // initializeFromIntent must run before decode so the manager has the caller's options and
        // any restored state before scanning begins.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause are forwarded so the camera preview starts and stops together with the
        // screen.
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the manager's state lets initializeFromIntent restore it when the activity is
        // recreated.
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The manager requests the camera permission itself, so the grant result has to reach it.
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view sees each key first and may consume it, volume keys for example; any
        // key it leaves goes to normal handling, back included.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
