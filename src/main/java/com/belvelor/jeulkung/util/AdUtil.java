/*
 * Shows ads only when built with enabled: banners are added to a container, and interstitials open
 * on Global.activity.
 */
package com.belvelor.jeulkung.util;

import android.view.ViewGroup;

import ads.AdNetwork;

public class AdUtil {
    private final boolean enabled;
    private int count;

    public AdUtil(boolean enabled) {
        this.enabled = enabled;
    }

    public void BANNER(ViewGroup container, String host) {
        if (enabled)
            container.addView(AdNetwork.banner(container.getContext(), host));
    }

    public void INTERSTITIAL(String host, boolean force, boolean counted) {
        // Forced calls skip the counter; counted calls show on every third, e.g. counts 1 and 2
        // skip, 3 shows.
        if (enabled && (force || counted && ++count % 3 == 0))
            AdNetwork.interstitial(Global.activity, host);
    }
}
