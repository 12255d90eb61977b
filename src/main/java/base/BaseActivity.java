/*
 * Common base for screens. onCreate rebuilds the shared Global state (a new Prefs, a NetBase for
 * the api_url resource, and this activity) before calling the init and afterInit hooks, so
 * subclasses can rely on Global in both. onResume puts the activity back into Global.activity, so
 * toasts, navigation and NetBase replies that go through it reach whichever screen is in front.
 */
package base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.belvelor.jeulkung.R;
import com.belvelor.jeulkung.netutil.NetBase;
import com.belvelor.jeulkung.util.Global;
import com.belvelor.jeulkung.util.Prefs;

public class BaseActivity extends Activity {

    public Context context;
    public String bannerHost;
    public String interstitialHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        bannerHost = "main_banner";
        interstitialHost = "main_interstitial";
        Global.prefs = new Prefs(context);
        // Every onCreate replaces Global.api, so a NetBase swapped in elsewhere lasts only until
        // the next screen is created.
        Global.api = new NetBase(getString(R.string.api_url));
        Global.activity = this;
        init();
        afterInit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Global.activity = this;
    }

    public void init() {
    }

    public void afterInit() {
    }

    public void onTabClick(int btn) {
    }

    public void replaceFragment(int containerId, Fragment fragment) {
        getFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }
}
