/*
 * Callback interface receiving a success flag together with an Android Location.
 */
package listener;

import android.location.Location;

public interface LocationResultListener {
    void onResult(boolean suc, Location location);
}
