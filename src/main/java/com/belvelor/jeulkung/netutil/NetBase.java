/*
 * JSON-over-HTTP client: each call posts a Gson-serialised map to url + path on a new thread,
 * sending the stored token in a "token" header, and parses the reply into the requested BaseEnty
 * type. The Callback always runs on Global.activity's UI thread; a connection, HTTP-status or
 * parse failure gives it a null result.
 */
package com.belvelor.jeulkung.netutil;

import android.content.Context;
import android.widget.Toast;

import com.belvelor.jeulkung.R;
import com.belvelor.jeulkung.enty.AuthEnty;
import com.belvelor.jeulkung.enty.BaseEnty;
import com.belvelor.jeulkung.enty.PointEnty;
import com.belvelor.jeulkung.util.Global;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class NetBase {

    public static abstract class Callback<T extends BaseEnty> {
        private Context context;

        public Callback() {
        }

        /**
         * With a Context, a null result also shows toast_no_answer; the no-argument form stays
         * silent.
         */
        public Callback(Context context) {
            this.context = context;
        }

        public abstract void onResult(boolean success, T result);
    }

    private final String url;

    public NetBase(String url) {
        this.url = url;
    }

    public void updateLocation(double lat, double lng, Callback<BaseEnty> cb) {
        post("location", Map.of("lat", lat, "lng", lng), BaseEnty.class, cb);
    }

    public void requestPoint(String email, boolean flag, Callback<PointEnty> cb) {
        post("point", Map.of("email", email, "flag", flag), PointEnty.class, cb);
    }

    public void refreshAuth(Callback<AuthEnty> cb) {
        // Sends the id and password kept in Prefs; both are "" when never stored.
        post("auth", Map.of("id", Global.prefs.getId(), "password", Global.prefs.getPassword()), AuthEnty.class, cb);
    }

    private <T extends BaseEnty> void post(String path, Object body, Class<T> type, Callback<T> cb) {
        // Read on the calling thread before the worker starts, so a token saved later does not
        // change this request.
        String token = Global.prefs.getToken();
        new Thread(() -> {
            T result = null;
            try {
                HttpURLConnection con = (HttpURLConnection) new URL(url + path).openConnection();
                con.setDoOutput(true);
                con.setRequestProperty("token", token);
                con.getOutputStream().write(new Gson().toJson(body).getBytes());
                result = new Gson().fromJson(new InputStreamReader(con.getInputStream()), type);
            } catch (Exception e) {
                e.printStackTrace();
            }
            T r = result;
            // Whichever activity is in front when the reply arrives runs the callback, not
            // necessarily the one that made the call.
            Global.activity.runOnUiThread(() -> {
                if (r == null && cb.context != null)
                    Toast.makeText(cb.context, R.string.toast_no_answer, Toast.LENGTH_SHORT).show();
                // A parsed reply with code 600 still reaches onResult with its body, but success
                // is false.
                cb.onResult(r != null && r.responseMsgCode == 200, r);
            });
        }).start();
    }
}
