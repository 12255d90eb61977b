// Stand-in for AndroidX core (not on Maven Central): the one member the app calls.
package androidx.core.content;

import android.content.Context;

public class ContextCompat {
    /**
     * Does no null check, unlike AndroidX, which rejects a null permission.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
