package com.jalmetec.madp.framework.application;

import android.app.Application;

/**
 * The application base of the framework; MadpApplication starts the framework from it.
 */
public class FrameworkApplication extends Application {
}
