/*
 * Empty AppCompatActivity subclass; OTPActivity extends it and inherits only AppCompat behaviour.
 */
package com.garrovo.my2c2psdk.cores;

import androidx.appcompat.app.AppCompatActivity;

class BaseActivity2 extends AppCompatActivity {
}
