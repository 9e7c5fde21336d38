package unnamed;

import android.util.Log;

import com.dratevan.gkquiz.TQApp;

/**
 * Messages go to the log under tag log_tag only while TQApp.a is true; otherwise they are dropped.
 */
public class DebugLog {

    public static void debug(String message){
        if(TQApp.a)
            Log.d("log_tag",message);
    }

    public static void verbose(String message){
        if(TQApp.a)
            Log.v("log_tag",message);
    }
    public static void error(String message){
        if(TQApp.a)
            Log.e("log_tag",message);
    }
}
