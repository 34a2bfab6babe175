/*
 * Base activity that makes the SDK hold the application before the screen starts; attach does
 * nothing if the application is already held.
 */
package com.belnetro.sdk.mp.core;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the SDK's own screens (about, feedback): makes sure the SDK holds the application
 * before a screen reads its services.
 */
public class AnoleBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so that anything the superclass starts, such as restored
        // fragments, already finds the services.
        AnoleInternalClient.getInstance().attach(this);
        super.onCreate(savedInstanceState);
    }
}
