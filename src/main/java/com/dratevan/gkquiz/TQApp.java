/*
 * Application singleton that holds the debug-log switch and the screen and ad hooks. onCreate
 * stores the instance and sets debugLogEnabled from the debuggable flag. Until the framework has
 * created the application, getInstance returns null and the switch stays false.
 */
package com.dratevan.gkquiz;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.facebook.ads.Ad;

import unnamed.DebugLog;

/**
 * The application: one instance, reached through getInstance. The static switch debugLogEnabled
 * turns DebugLog on, and is on when the app is debuggable.
 */
public class TQApp extends Application {
    public static boolean debugLogEnabled;
    private static TQApp instance;

    public static TQApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Every new TQApp sets the switch here, so a value a test sets by hand lasts only until
        // the next application is created.
        debugLogEnabled = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * No analytics service is reachable here, so the screen name goes to the log.
     */
    public void trackScreen(String screenName) {
        DebugLog.debug("screen " + screenName);
    }

    /**
     * Asks the ad network for the ad of the given screen.
     */
    public void loadAd(Activity activity, int screen) {
        DebugLog.debug("ad for screen " + screen);
        // The ad is built and asked to load but is not kept, so nothing here can show it later.
        new Ad(activity).loadAd();
    }
}
