/*
 * Base of the app's screens: init passes the calling screen's simple class name to
 * TQApp.trackScreen, which only writes it to the debug log.
 */
package com.dratevan.gkquiz;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    /**
     * Tracks the given screen by its class's simple name.
     */
    public void init(Activity activity) {
        TQApp.getInstance().trackScreen(activity.getClass().getSimpleName());
    }
}
