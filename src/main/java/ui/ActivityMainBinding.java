/*
 * Hand-written view holder for the main layout. The constructor looks up each view by id once, and
 * setActivity sends clicks on the four tab layouts, their icons and three shortcut views to
 * Activity_Main.onTabClick with the clicked view's own id. The DataBindingUtil in stubs builds it
 * by reflection, so the public constructor taking a View must stay.
 */
package ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvelor.jeulkung.Activity_Main;
import com.belvelor.jeulkung.R;

public class ActivityMainBinding {

    /**
     * Kept so that setActivity can find the shortcut views, which have no fields of their own.
     */
    private final View root;
    public final TextView titleText, unreadCount;
    public final ViewGroup contentLayout, adContainer, tab1Layout, tab2Layout, tab3Layout, tab4Layout;
    public final ImageView tab1Icon, tab2Icon, tab3Icon, tab4Icon, messageIcon, markIcon;

    public ActivityMainBinding(View root) {
        this.root = root;
        titleText = root.findViewById(R.id.title_text);
        unreadCount = root.findViewById(R.id.unread_count);
        contentLayout = root.findViewById(R.id.act_main_content);
        adContainer = root.findViewById(R.id.ad_container);
        tab1Layout = root.findViewById(R.id.btn_tab1_layout);
        tab2Layout = root.findViewById(R.id.btn_tab2_layout);
        tab3Layout = root.findViewById(R.id.btn_tab3_layout);
        tab4Layout = root.findViewById(R.id.btn_tab4_layout);
        tab1Icon = root.findViewById(R.id.btn_tab1);
        tab2Icon = root.findViewById(R.id.btn_tab2);
        tab3Icon = root.findViewById(R.id.btn_tab3);
        tab4Icon = root.findViewById(R.id.btn_tab4);
        messageIcon = root.findViewById(R.id.message_icon);
        markIcon = root.findViewById(R.id.mark_icon);
    }

    public void setActivity(Activity_Main activity) {
        // One shared listener, so onTabClick must tell the targets apart by id and accept both a
        // tab layout's id and its icon's id.
        View.OnClickListener click = v -> activity.onTabClick(v.getId());
        for (View v : new View[]{tab1Layout, tab2Layout, tab3Layout, tab4Layout, tab1Icon, tab2Icon, tab3Icon, tab4Icon})
            v.setOnClickListener(click);
        // A missing shortcut id makes findViewById return null and this call throw.
        for (int id : new int[]{R.id.act_main_tab_chat, R.id.act_main_tab_premium, R.id.act_main_tab_payment})
            root.findViewById(id).setOnClickListener(click);
    }
}
