/*
 * Home tab showing the stored point total in a bare TextView. While resumed it owns MainNotifier's
 * listener, so any dispatched action re-reads Prefs; onPause clears the listener again.
 */
package fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvelor.jeulkung.util.Global;
import com.belvelor.jeulkung.util.MainNotifier;

public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new TextView(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        MainNotifier.dispatcher.listener = action -> refresh();
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        MainNotifier.dispatcher.listener = null;
    }

    public void refresh() {
        // There is no view before onCreateView or after it is destroyed, so nothing is updated
        // then.
        if (getView() != null)
            ((TextView) getView()).setText(String.valueOf(Global.prefs.getPoint()));
    }
}
