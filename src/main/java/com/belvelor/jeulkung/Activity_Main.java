package com.belvelor.jeulkung;

import fragment.ChatFragment;
import fragment.SettingsFragment;
import fragment.HomeFragment;
import fragment.MoreFragment;

import listener.LocationResultListener;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.belvelor.jeulkung.activity.Activity_Join;
import com.belvelor.jeulkung.activity.Activity_More3_Payment;
import com.belvelor.jeulkung.enty.AuthEnty;
import com.belvelor.jeulkung.enty.BaseEnty;
import com.belvelor.jeulkung.enty.PointEnty;
import com.belvelor.jeulkung.netutil.NetBase;
import com.belvelor.jeulkung.util.AdUtil;
import com.belvelor.jeulkung.util.Global;
import com.belvelor.jeulkung.util.LocationUtil;
import com.belvelor.jeulkung.util.MainNotifier;
import com.belvelor.jeulkung.util.Navigator;
import com.belvelor.jeulkung.util.ToastUtil;

import base.BaseActivity;

import storage.ChatStore;

import ui.ActivityMainBinding;

public class Activity_Main extends BaseActivity {

    public ActivityMainBinding binding;

    private HomeFragment homeFragment = new HomeFragment();
    private ChatFragment chatFragment = new ChatFragment();
    private MoreFragment moreFragment = new MoreFragment();
    private SettingsFragment settingsFragment = new SettingsFragment();

    private AdUtil adUtil = new AdUtil(true);
    private long lastBackPressTime;

    private boolean firstResume = true;

    // 현재 탭 아이콘과 기존 탭 아이콘을 관리하기 위한 변수
    private ImageView tabIcon; // 현재 선택된 탭의 생상 아이콘
    private ImageView lastTabIcon; // 이전 선택된 탭의 생상 아이콘
    private int lastTabIconRes; // 이전 선택된 탭에 되돌릴 아이콘 리소스
    private ViewGroup currentTabView; // 현재 선택된 탭의 레이아웃
    private ViewGroup pendingTabView; // 새로 선택된 탭의 레이아웃

    @Override
    public void init() {
        binding = DataBindingUtil.setContentView(this,R.layout.activity_main);
        binding.setActivity(this);

        MainNotifier.badgeListener = tabBadgeListener;

        //처음 테마는 TAB1로 고정
        lastTabIcon = binding.tab1Icon;
        lastTabIconRes = R.drawable.btn_tab1;
        binding.tab1Icon.setImageResource(R.drawable.btn_tab1_color);
        currentTabView = binding.tab1Layout;

        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction("com.belvelor.jeulkung.ACTION_UPDATE");
        intentFilter.addAction("com.belvelor.jeulkung.ACTION_CHAT");
        intentFilter.addAction("com.belvelor.jeulkung.ACTION_DELETE");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(actionReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(actionReceiver, intentFilter);
        }

        // 배너 광고 표시
        adUtil.BANNER(binding.adContainer,bannerHost);
    }

    @Override
    public void onBackPressed() {

        long current = System.currentTimeMillis();
        long interval = current - lastBackPressTime;
        if (0 <= interval && 2000 >= interval) {
            super.onBackPressed();
        } else {
            lastBackPressTime = current;
            ToastUtil.showResource(R.string.act_more_4_exit_desc);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(actionReceiver);
        if (MainNotifier.badgeListener == tabBadgeListener)
            MainNotifier.badgeListener = null;
    }

    @Override
    protected void onResume() {
        //로그인세션이 유지상태일 때
        if (Global.prefs.isSessionKept())
            onTabClick(R.id.btn_tab3_layout);

        Global.pendingValue = "";
        Global.pendingFlag = false;

        super.onResume();

        updateUnreadBadge();

        if(firstResume) {
            firstResume = false;
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showText(getResources().getString(R.string.toast_location_desc));
                return;
            }
            LocationUtil.requestLocation(new LocationResultListener() {
                @Override
                public void onResult(boolean suc, Location location) {
                    // 위치 조회 성공 시 위치 저장 및 서버 업데이트
                    if (suc) {
                        Global.prefs.setLatitude(location.getLatitude());
                        Global.prefs.setLongitude(location.getLongitude());

                        Global.api.updateLocation(location.getLatitude(), location.getLongitude(), new NetBase.Callback<BaseEnty>() {
                            @Override
                            public void onResult(boolean success, BaseEnty result) {
                                if(Global.prefs.isLoggedIn() && Global.prefs.getLoginType() == 1 && !Global.prefs.isPointSynced())
                                    syncPoints();
                            }
                        });
                    } else {
                        LocationManager lm = ((LocationManager)
                                getAppContext().getSystemService(LOCATION_SERVICE));
                        // 퍼미션 체크
                        if (ContextCompat.checkSelfPermission(Activity_Main.this,
                                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(Activity_Main.this,
                                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            // 필요한 권한이 없으면 종료
                            return;
                        }
                        // 마지막 위치 가져오기 (Network Provider)
                        Location lastLocation = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (lastLocation == null)
                            return;
                        Global.prefs.setLatitude(lastLocation.getLatitude());
                        Global.prefs.setLongitude(lastLocation.getLongitude());

                        Global.api.updateLocation(lastLocation.getLatitude(), lastLocation.getLongitude(), new NetBase.Callback<BaseEnty>() {
                            @Override
                            public void onResult(boolean success, BaseEnty result) {
                                if(Global.prefs.isLoggedIn() && Global.prefs.getLoginType() == 1 && !Global.prefs.isPointSynced())
                                    syncPoints();
                            }
                        });
                    }
                }
            }, this);
        }

    }

    private void updateUnreadBadge() {
        int cnt = ChatStore.getUnreadCount();
        binding.unreadCount.setVisibility((cnt > 0) ? View.VISIBLE : View.GONE);
        binding.unreadCount.setText((cnt>99) ? "99+" : cnt+"");
    }

    private void syncPoints(){
        String email = Global.prefs.getEmail();
        Global.api.requestPoint(email, true, new NetBase.Callback<PointEnty>(context) {
            @Override
            public void onResult(boolean success, PointEnty r) {
                if (success) {
                    Global.prefs.setPoint(r.afterPoint);
                    Global.prefs.setPointSynced(true);
                    homeFragment.refresh();
                } else if(r != null && r.responseMsgCode == 600){
                    Global.api.refreshAuth(new NetBase.Callback<AuthEnty>() {
                        @Override
                        public void onResult(boolean isSuc, AuthEnty result) {
                            if(isSuc) {
                                if (result.userProfile.isBlock) {
                                    ToastUtil.showResource(R.string.an_error_otherapikey);
                                    Global.prefs.clear();
                                    Navigator.startNewTask(Activity_Join.class);
                                } else {
                                    Global.prefs.setAuth(result);
                                    if (result.token != null)
                                        Global.prefs.setToken(result.token);
                                }
                            } else if(result != null && result.responseMsgCode == 406){
                                ToastUtil.showResource(R.string.an_error_otherapikey);
                                Global.prefs.clear();
                                Navigator.startNewTask(Activity_Join.class);
                            }
                        }
                    });
                }
            }
        });
    }

    BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                firstResume = true;
            } else if("com.belvelor.jeulkung.ACTION_UPDATE".equals(action)) {
                updateUnreadBadge();
            } else if("com.belvelor.jeulkung.ACTION_CHAT".equals(action)) {
                MainNotifier.dispatcher.send(action);
            } else if("com.belvelor.jeulkung.ACTION_DELETE".equals(action)) {
                MainNotifier.dispatcher.send(action);
            }
        }
    };

    @Override
    public void onTabClick(int btn) {
        binding.contentLayout.setVisibility(View.VISIBLE);
        // 동일한 탭을 클릭한 경우
        if (lastTabIcon.getId() == btn) {
            MainNotifier.dispatcher.send("com.belvelor.jeulkung.ACTION_REFRESH");
            return;
        }
        if (currentTabView.getId() == btn) {
            MainNotifier.dispatcher.send("com.belvelor.jeulkung.ACTION_REFRESH");
            return;
        }
        if (currentTabView.getId() == binding.tab1Layout.getId() && btn == binding.tab1Icon.getId()) {
            MainNotifier.dispatcher.send("com.belvelor.jeulkung.ACTION_REFRESH");
            return;
        }
        if(currentTabView.getId() == binding.tab3Layout.getId() && btn == binding.tab3Icon.getId() ) {
            MainNotifier.dispatcher.send("com.belvelor.jeulkung.ACTION_REFRESH");
            return;
        }
        if(currentTabView.getId() == binding.tab2Layout.getId() && btn == binding.tab2Icon.getId()) {
            MainNotifier.dispatcher.send("com.belvelor.jeulkung.ACTION_REFRESH");
            return;
        }
        if(currentTabView.getId() == binding.tab4Layout.getId() && btn == binding.tab4Icon.getId()) {
            MainNotifier.dispatcher.send("com.belvelor.jeulkung.ACTION_REFRESH");
            return;
        }



        tabIcon = null;
        pendingTabView = null;
        int curTabIconRes = 0;

        switch(btn) {
            case R.id.btn_tab1_layout:
            case R.id.btn_tab1:
                binding.titleText.setText(R.string.fm_act_tab_1_title);
                tabIcon = binding.tab1Icon;
                tabIcon.setImageResource(R.drawable.btn_tab1_color);
                pendingTabView = binding.tab1Layout;
                curTabIconRes = R.drawable.btn_tab1;
                replaceFragment(R.id.act_main_content, homeFragment);
                adUtil.INTERSTITIAL(interstitialHost,false,true);
                break;

            case R.id.btn_tab2_layout:
            case R.id.btn_tab2:
                binding.titleText.setText(R.string.fm_act_tab_2_title);
                tabIcon = binding.tab2Icon;
                tabIcon.setImageResource(R.drawable.btn_tab2_color);
                pendingTabView = binding.tab2Layout;
                curTabIconRes = R.drawable.btn_tab2;
                replaceFragment(R.id.act_main_content, chatFragment);
                adUtil.INTERSTITIAL(interstitialHost,false,true);
                break;

            case R.id.btn_tab3_layout:
            case R.id.btn_tab3:
                binding.titleText.setText(R.string.fm_act_tab_3_title);
                tabIcon = binding.tab3Icon;
                tabIcon.setImageResource(R.drawable.btn_tab3_color);
                pendingTabView = binding.tab3Layout;
                curTabIconRes = R.drawable.btn_tab3;
                replaceFragment(R.id.act_main_content, moreFragment);
                break;

            case R.id.btn_tab4_layout:
            case R.id.btn_tab4:
                binding.titleText.setText(R.string.fm_act_tab_4_title);
                tabIcon = binding.tab4Icon;
                tabIcon.setImageResource(R.drawable.btn_tab4_color);
                pendingTabView = binding.tab4Layout;
                curTabIconRes = R.drawable.btn_tab4;
                replaceFragment(R.id.act_main_content, settingsFragment);
                break;

            case R.id.act_main_tab_chat:
                MainNotifier.dispatcher.moveTo(2);
                break;

            case R.id.act_main_tab_premium:
                MainNotifier.dispatcher.moveTo(3);
                break;

            case R.id.act_main_tab_payment:
                Navigator.start(Activity_More3_Payment.class);
                break;

        }

        if (tabIcon != null) {
            // 이전 탭의 스타일 복구
            lastTabIcon.setImageResource(lastTabIconRes);
            // 현재 선택된 탭을 기존 탭으로 업데이트
            lastTabIcon = tabIcon;
            lastTabIconRes = curTabIconRes;
            currentTabView = pendingTabView;

        }
    }

    @Override
    public void afterInit() {
        replaceFragment(R.id.act_main_content, homeFragment);

        String value = Global.getExtra("menu");
        if(value != null && !value.equals("")) {
            if (value.equals("chat")) {
                onTabClick(R.id.btn_tab2_layout);
            }
        } else {
            //로그인세션이 유지상태일 때
            if (Global.prefs.isSessionKept()) {
                onTabClick(R.id.btn_tab3_layout);
            } else {
                replaceFragment(R.id.act_main_content, homeFragment);
                onTabClick(R.id.btn_tab1_layout);
            }
        }

    }

    public Context getAppContext() {
        return context;
    }

    private MainNotifier.TabBadgeListener tabBadgeListener = new MainNotifier.TabBadgeListener() {
        @Override
        public void onBadge(int type) {
            binding.messageIcon.setVisibility(View.VISIBLE);
            binding.markIcon.setVisibility(View.VISIBLE);

            switch(type) {
                case 1:
                    binding.messageIcon.setVisibility(View.GONE);
                    binding.markIcon.setVisibility(View.GONE);
                    break;

                case 2:
                    binding.markIcon.setImageResource(R.drawable.btn_mark_color);
                    binding.messageIcon.setImageResource(R.drawable.btn_msg_color2);
                    break;
                case 3:
                    binding.markIcon.setImageResource(R.drawable.btn_mark_color);
                    binding.messageIcon.setImageResource(R.drawable.btn_msg_color2);
                    break;
            }
        }
    };

}
