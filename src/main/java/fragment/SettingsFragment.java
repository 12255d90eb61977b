/*
 * An empty Fragment subclass that adds no views, state or overrides.
 */
package fragment;

import android.app.Fragment;

public class SettingsFragment extends Fragment {
}
