/*
 * Asks GPS for a single fix. With the provider off, the listener gets false and null at once;
 * otherwise it gets true and the location, once, on the main thread when a fix arrives.
 */
package com.belvelor.jeulkung.util;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import listener.LocationResultListener;

public class LocationUtil {
    public static void requestLocation(LocationResultListener listener, Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            listener.onResult(false, null);
            return;
        }
        lm.requestSingleUpdate(LocationManager.GPS_PROVIDER, location -> listener.onResult(true, location), Looper.getMainLooper());
    }
}
