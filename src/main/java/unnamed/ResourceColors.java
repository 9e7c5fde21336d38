/*
 * Static wrapper over ContextCompat.getColor, so callers get a resource's colour through one call
 * on every API level.
 */
package unnamed;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class ResourceColors {

    /**
     * The colour of a colour resource, or the default colour of a colour-selector resource.
     */
    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
