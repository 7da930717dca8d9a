/*
 * Shows the about layout and nothing more: it keeps no state and sets no handlers.
 */
package com.example.taruntyagi.purchaseorderpdfmakerapp;

import android.app.Activity;
import android.os.Bundle;

/**
 * The about screen: the app's name and what it does.
 */
public class InformationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
    }
}
