/*
 * Typed access to one private SharedPreferences file, "prefs", holding session, point and location
 * values. Reads fall back to "", 0 or false when a key is absent, so isLoggedIn stays false until
 * a non-empty token is saved. Writes use apply, which updates memory at once and reaches disk
 * later.
 */
package com.belvelor.jeulkung.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvelor.jeulkung.enty.AuthEnty;

public class Prefs {
    private final SharedPreferences sp;

    public Prefs(Context context) {
        sp = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }
    public boolean isSessionKept() { return sp.getBoolean("sessionKept", false); }
    public boolean isLoggedIn() { return !getToken().isEmpty(); }
    public String getToken() { return sp.getString("token", ""); }
    public void setToken(String token) { sp.edit().putString("token", token).apply(); }
    public String getEmail() { return sp.getString("email", ""); }
    public String getId() { return sp.getString("id", ""); }
    public String getPassword() { return sp.getString("password", ""); }
    public int getLoginType() { return sp.getInt("loginType", 0); }
    /**
     * Keeps only the profile's email and login type; the token is saved separately through
     * setToken.
     */
    public void setAuth(AuthEnty auth) { sp.edit().putString("email", auth.userProfile.email).putInt("loginType", auth.userProfile.loginType).apply(); }
    public int getPoint() { return sp.getInt("point", 0); }
    public void setPoint(int point) { sp.edit().putInt("point", point).apply(); }
    public boolean isPointSynced() { return sp.getBoolean("pointSynced", false); }
    public void setPointSynced(boolean synced) { sp.edit().putBoolean("pointSynced", synced).apply(); }
    /**
     * Stored as text, e.g. 37.5 becomes "37.5".
     */
    public void setLatitude(double latitude) { sp.edit().putString("latitude", String.valueOf(latitude)).apply(); }
    public void setLongitude(double longitude) { sp.edit().putString("longitude", String.valueOf(longitude)).apply(); }
    /**
     * Removes every key, token included, so isLoggedIn turns false.
     */
    public void clear() { sp.edit().clear().apply(); }
}
