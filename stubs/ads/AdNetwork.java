// Stand-in for the ad network's SDK: a plain banner view and a plain interstitial dialog.
package ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class AdNetwork {
    public static View banner(Context context, String unit) {
        TextView view = new TextView(context);
        view.setText("Ad: " + unit);
        return view;
    }

    public static void interstitial(Activity activity, String unit) {
        new AlertDialog.Builder(activity).setMessage("Ad: " + unit).show();
    }
}
