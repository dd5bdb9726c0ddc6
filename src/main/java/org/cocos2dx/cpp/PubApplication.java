/*
 * Application subclass that installs MultiDex as soon as its base context is attached, after the
 * superclass call.
 */
package org.cocos2dx.cpp;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

public class PubApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
