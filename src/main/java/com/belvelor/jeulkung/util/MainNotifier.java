/*
 * Static relay for the main screen: the single dispatcher holds one action listener, the last one
 * set wins, and send drops actions while none is set.
 */
package com.belvelor.jeulkung.util;

import com.belvelor.jeulkung.R;

import java.util.function.Consumer;

public class MainNotifier {

    public interface TabBadgeListener {
        void onBadge(int type);
    }

    public static TabBadgeListener badgeListener;
    public static final MainNotifier dispatcher = new MainNotifier();

    public Consumer<String> listener;

    public void send(String action) {
        if (listener != null)
            listener.accept(action);
    }

    /**
     * Turns a 1-based tab number into that tab's layout id, e.g. 2 gives btn_tab2_layout; 0 or 5
     * throws ArrayIndexOutOfBoundsException.
     */
    public void moveTo(int tab) {
        int[] tabs = {R.id.btn_tab1_layout, R.id.btn_tab2_layout, R.id.btn_tab3_layout, R.id.btn_tab4_layout};
        Global.activity.onTabClick(tabs[tab - 1]);
    }
}
