package unnamed;

import android.util.Log;

import com.dratevan.gkquiz.TQApp;

/**
 * Messages go to the log under tag log_tag only while TQApp.debugLogEnabled is true; otherwise
 * they are dropped.
 */
public class DebugLog {

    public static void debug(String message){
        if(TQApp.debugLogEnabled)
            Log.d("log_tag",message);
    }

    public static void verbose(String message){
        if(TQApp.debugLogEnabled)
            Log.v("log_tag",message);
    }
    public static void error(String message){
        if(TQApp.debugLogEnabled)
            Log.e("log_tag",message);
    }
}
