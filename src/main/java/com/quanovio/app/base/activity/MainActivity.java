/*
 * Hosts the app's main tabbed screen, with four fragment pages in a swipe-locked pager behind a
 * bottom tab bar, and blocks the last tab until the user is logged in. On start it reports
 * crashes, handles view-intent deep links, refreshes the cached region tree when the server config
 * carries a newer area version, and loads activity and popup dialogs. Events from onEvent switch
 * tabs, show badges, or queue an AccountError, and showPendingError turns that error into a
 * cancelable or blocking dialog. The paused flag and a delayed handler message hold network checks
 * and error dialogs back until the screen is resumed. initData reads tabs, so tabs must already be
 * filled by initViews, and disposables must exist before any request subscribes.
 */
package com.quanovio.app.base.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanovio.app.lg4e.ui.fragment.findPwd.RetrievePwdFragment;
import com.quanovio.app.lg4e.ui.fragment.login.LoginFragment;
import com.quanovio.app.base.base.BaseActivity;
import com.quanovio.app.base.fragment.mall.FlFragment;
import com.quanovio.app.base.fragment.mall.MallHomeFragment;
import com.quanovio.app.base.fragment.mall.YsgFragment;
import com.quanovio.app.base.fragment.mall.model.AdvertEntity;
import com.quanovio.app.base.fragment.mall.model.BaseEntity;
import com.quanovio.app.base.fragment.me.NewMeFragment;
import com.quanovio.app.hb.HbNewUserDialog;
import com.quanovio.app.im.ui.dialog.error.ErrorDialog;
import com.quanovio.app.im.ui.dialog.error.ErrorUrlDialog;
import com.quanovio.app.im.ui.view.RoundNumber;
import com.quanovio.app.mall.db.City;
import com.quanovio.app.mall.db.CityImpl;
import com.quanovio.app.my.abstracts.NoScrollLazyViewPager;
import com.quanovio.app.my.beans.ActiveBean;
import com.quanovio.app.pojo.HbPop;
import com.quanovio.app.pojo.MainTabBean;
import com.quanovio.app.pojo.XsyConfigBean;
import com.zalralia.app.R;

import app.core.AppContext;
import app.core.AppHooks;
import app.core.ErrorReporter;
import app.core.RxEventBus;
import app.api2.UserApi;
import app.api2.WalletApi;
import app.shop.core.net.http.request.callback.ApiCallback;
import app.common.compat.StatusBarUtils;
import app.common.link.QrCodeHandler;
import app.common.net.callback.ErrorObserver;
import app.mall.api.UserRepository;
import app.core.CrashHandler;
import app.data.remote.impl.AccountRepository;
import app.common.model.notice.AccountError;
import app.common.model.notice.IntPair;
import app.common.ui.IntBox;
import app.common.ui.dialog.ActiveDialog;
import app.common.ui.dialog.ConfirmDialog;
import app.common.ui.pager.BaseFragmentPagerAdapter;
import app.util.AdvertRouter;
import app.util.ApiConfig;
import app.util.DensityUtil;
import app.util.ImageStore;
import app.util.LogUtil;
import app.util.NetworkChecker;
import app.util.PinyinUtils;
import app.util.ThreadPools;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MainActivity extends BaseActivity {
    /**
     * Bottom tab bar with one custom view per entry in tabs; tab index equals pager page index.
     */
    public TabLayout tabLayout;
    public NoScrollLazyViewPager viewPager;
    public MallHomeFragment mallFragment;
    public NewMeFragment meFragment;
    /**
     * Ordered tab definitions; each index is both a tab position and a page position, and onEvent
     * selects indices 0 to 3 directly.
     */
    public List<MainTabBean> tabs;
    public UserRepository userRepository = new UserRepository();
    public Disposable subscription;
    public HbNewUserDialog newUserDialog;
    public ConfirmDialog confirmDialog;
    public Gson jsonParser = new Gson();
    /**
     * Last page the pager settled on; the login gate reselects this tab when it refuses a tab.
     */
    public int currentTab = 0;
    /**
     * Set only on the pre-Lollipop path; a non-null value means it was registered, and onDestroy
     * then unregisters it.
     */
    public BroadcastReceiver networkReceiver;
    /**
     * Set only on API 21 and later, when a ConnectivityManager was found; onDestroy unregisters it
     * and nulls it.
     */
    private ConnectivityManager.NetworkCallback networkCallback;
    /**
     * Collects the request subscriptions from loadActive, loadPopup and receiveRedPacket so that
     * onDestroy can cancel them together.
     */
    public CompositeDisposable disposables;

    @Override
    public void initData() {
        // Count, titles and pages all come straight from tabs, so adding an entry there adds a
        // page without other changes here.
        viewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return tabs.size();
            }
            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).getTabTitle();
            }
            @Override
            public Fragment getItem(ViewGroup container, int position) {
                return tabs.get(position).getFragment();
            }
        });
        // Returns false so the pager still handles the touch; the call only stops ancestor views
        // from taking the gesture mid-swipe.
        viewPager.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });

        //设置viewPager监听滑动抢夺事件
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // Re-asserted on every scroll frame, because an ancestor could otherwise claim a
                // horizontal drag after it has started.
                viewPager.getParent().requestDisallowInterceptTouchEvent(true);
            }
            @Override
            public void onPageSelected(int arg0) {
                // Tracks the real page so that a refused tab can fall back to it.
                currentTab = arg0;
            }
        });

        //设置底部按钮图片和标题
        for (int i = 0; i < tabs.size(); i++) {
            // Inflated without a parent; the tab supplies the layout params when the view becomes
            // its custom view.
            View tabItem = LayoutInflater.from(this).inflate(R.layout.main_tab_item, null, false);
            ImageView tab_iv = ((ImageView) tabItem.findViewById(R.id.tab_iv));
            tab_iv.setImageResource(tabs.get(i).getTabLogo());
            TextView tabTv = (TextView) tabItem.findViewById(R.id.tab_tv);
            tabTv.setText(tabs.get(i).getTabTitle());
            tabTv.setTextColor(getResources().getColorStateList(R.color.main_tab_tv_color));
            RoundNumber tabNumber = (RoundNumber) tabItem.findViewById(R.id.tab_number);
            // Badges start hidden; an IntPair event in onEvent later shows or hides them on tabs 0
            // and 1.
            tabNumber.setVisibility(View.GONE);
            tabTv.setText(tabs.get(i).getTabTitle());
            TabLayout.Tab tabAt = tabLayout.newTab();
            tabAt.setCustomView(tabItem);
            tabLayout.addTab(tabAt);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab arg0) {
            }
            @Override
            public void onTabSelected(TabLayout.Tab arg0) {
                int position = arg0.getPosition();
                Fragment fragment = tabs.get(position).getFragment();

                // Example: currentTab is 0 and the user taps tab 3 while logged out, so tab 0 is
                // reselected, the pager stays on page 0, and the login screen opens; tab 0 is not
                // gated, so the reselect passes straight through.
                if (tabs.get(position).isNeedLogin() && !isLoggedIn()) {
                    // tab需要登录才能进入则进入登录界面，不能则调转到配置好的fragment
                    tabLayout.getTabAt(currentTab).select();
                    startActivity(LoginFragment.getIntent(MainActivity.this));
                } else {
                    viewPager.setCurrentItem(position);
                }
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // A limit equal to the tab count keeps every page alive once it has been created, so
        // switching tabs does not rebuild fragments.
        viewPager.setOffscreenPageLimit(tabs.size());

        // Brings the tab bar in line with currentTab once all tabs and the listener exist.
        tabLayout.getTabAt(currentTab).select();
        registerNetworkCallback();
        loadActive();
        loadXsyConfig();
    }

    /**
     * Fetches the activity banner and shows an ActiveDialog only when status is 1 and the image is
     * non-empty; request errors are dropped without any UI.
     */
    public final void loadActive() {
        TreeMap<String, Object> params = new TreeMap<>();
        userRepository.getActive(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseEntity t) {
                        if (t.getStatus() == 1) {
                            // getData is untyped, so it is serialized back to JSON and parsed
                            // again into the concrete bean.
                            ActiveBean hbPop = jsonParser.fromJson(jsonParser.toJson(t.getData()), ActiveBean.class);
                            // TextUtils.isEmpty already treats null as empty; any of these cases
                            // ends quietly with no dialog.
                            if (hbPop == null
                                    || hbPop.getImage() == null
                                    || TextUtils.isEmpty(hbPop.getImage())) {
                                return;
                            } else {
                                new ActiveDialog(MainActivity.this, hbPop).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Runs on every onResume; when up is 1, up_type "1" picks the new-user red packet dialog, and
     * any other value picks a confirm dialog.
     */
    public final void loadPopup() {
        TreeMap<String, Object> params = new TreeMap<>();
        userRepository.getPopup(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseEntity t) {
                        if (t.getStatus() == 1) {
                            HbPop hbPop = jsonParser.fromJson(jsonParser.toJson(t.getData()), HbPop.class);
                            if (hbPop.up == 1) {
                                if (hbPop.up_type.equals("1")) {
                                    // Returning while a dialog of the same kind is still on screen
                                    // stops repeated resumes from stacking copies of it.
                                    if (newUserDialog != null && newUserDialog.isShowing()) {
                                        return;
                                    }
                                    newUserDialog = new HbNewUserDialog(MainActivity.this);
                                    newUserDialog.show();
                                    newUserDialog.setTitle(hbPop.desc);
                                    // Confirming the red packet triggers receiveRedPacket, which
                                    // later writes the amount into this same dialog instance.
                                    newUserDialog.setCallback(MainActivity.this::receiveRedPacket);
                                } else {
                                    if (confirmDialog != null && confirmDialog.isShowing()) {
                                        return;
                                    }
                                    confirmDialog = new ConfirmDialog(MainActivity.this, hbPop.title, hbPop.desc);
                                    confirmDialog.show();
                                    // A dismiss listener fires on every dismissal, including the
                                    // one onConfirm makes, so the advert opens whether the user
                                    // confirms or backs out.
                                    confirmDialog.setOnDismissListener(dialog -> AdvertRouter.openAdvert(MainActivity.this, new AdvertEntity(hbPop.title, "", hbPop.url, hbPop.link_in, hbPop.link_objid)));
                                    confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            confirmDialog.dismiss();
                                        }
                                    });
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public final void loadXsyConfig() {
        XsyConfigBean xsyConfigBean = jsonParser.fromJson(ApiConfig.getXsyConfig(), XsyConfigBean.class);
    }

    /**
     * Exceptions can be raised on any thread, so the report is posted to the main looper. Its text
     * is the throwable's toString followed by its stack trace. A failure while reporting is only
     * logged, so it cannot start a second crash report.
     */
    public final void setupCrashReporter() {
        CrashHandler.setListener(new CrashHandler.ExceptionListener() {
            @Override
            public void onException(Thread thread, final Throwable b) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (b != null) {
                                String info = b.toString();
                                // 拼接 ex.getStackTraceString()
                                info += Log.getStackTraceString(b);
                                ErrorReporter.reportInterfaceError(MainActivity.this,
                                        1,
                                        MainActivity.this.getString(R.string.app_string_2),
                                        "mainactivity",
                                        "100", "200", "", "", info);
                            }
                        } catch (Throwable ex) {
                            LogUtil.logInfo("logN", ex.toString());
                        }
                    }
                });
            }
        });
    }

    /**
     * Claims the red packet and, on status 1, passes the returned number to newUserDialog if one
     * exists; errors leave the dialog unchanged.
     */
    public final void receiveRedPacket() {
        TreeMap<String, Object> params = new TreeMap<>();
        userRepository.receiveRedPacket(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseEntity t) {
                        if (t.getStatus() == 1) {
                            HbPop hbPop = jsonParser.fromJson(jsonParser.toJson(t.getData()), HbPop.class);
                            if (newUserDialog != null)
                                newUserDialog.showNumber(hbPop.number);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    {
        new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {

            }
        };
    }


    /**
     * Runs on a background pool so that building and sending the event keeps off the main thread;
     * onCreate calls it only when ApiConfig.isFirstToday() is true.
     */
    public final void reportChatConfig() {
        ThreadPools.getLightPool().execute(new Runnable() {
            @Override
            public void run() {
                ApiConfig.markFirstToday();
                String domain = "messaging.example";
                Map<String, Object> params = DensityUtil.getChatParams(domain);
                ErrorReporter.reportEvent(MainActivity.this, params);
            }
        });
    }

    // Re-checks the connection whenever connectivity changes while the activity is in the foreground
    @SuppressLint("MissingPermission")
    public void registerNetworkCallback() {
        // Below API 21 the CONNECTIVITY_ACTION broadcast is used, and otherwise a NetworkCallback
        // is used; both return early while paused, so no check runs in the background.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            getActivity().registerReceiver(networkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (paused) {
                        return;
                    }
                    // The completion callback is empty, so the check is run only for what
                    // NetworkChecker itself does.
                    new NetworkChecker(context, 1).check(() -> {});
                }
            }, filter);
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            // Without a ConnectivityManager nothing is registered and networkCallback stays null,
            // which makes onDestroy skip the unregister.
            if (connectivityManager != null) {
                networkCallback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        if (paused) {
                            return;
                        }
                        new NetworkChecker(MainActivity.this, 1).check(() -> {});
                    }

                    @Override
                    public void onLost(Network network) {
                        // Loss needs no handling; only a network that becomes available triggers a
                        // check.
                        super.onLost(network);
                    }
                };
                NetworkRequest.Builder builder = new NetworkRequest.Builder();
                // Only networks that claim internet capability reach onAvailable.
                builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                // This callback is unregistered in onDestroy, like the broadcast receiver.
                connectivityManager.registerNetworkCallback(builder.build(), networkCallback);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back moves the whole task to the background instead of finishing, so this screen and its
        // state survive.
        moveTaskToBack(true);
    }

    @Override
    public void onCreate(Bundle arg0) {
        // Registered first so that failures in the rest of startup are already reported.
        setupCrashReporter();
        if (ApiConfig.isFirstToday()) {
            reportChatConfig();
        }
        // Created before super.onCreate and before any request, because every subscribe adds its
        // Disposable here.
        disposables = new CompositeDisposable();
        Intent intent = getIntent();
        // Only ACTION_VIEW intents with a URI carrying the expected scheme prefix are handed on,
        // before the layout is set.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            // Only view intents whose URI starts with "zalralia" go to the QR handler; other links
            // are ignored.
            if (uri != null && uri.toString().startsWith("zalralia")) {
                QrCodeHandler.create(this).handleScanResult(uri.toString());
            }
        }
        setContentView(R.layout.activity_main);
        // API 22 is the only level that keeps the default status bar.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
            StatusBarUtils.setTransparentStatusBar(this);
        }
        DrawerLayout dlMainTab = (DrawerLayout) findViewById(R.id.dl_main_tab);
        tabLayout = (TabLayout) findViewById(R.id.tl_main);
        viewPager = (NoScrollLazyViewPager) findViewById(R.id.vp_main);

        // tabLayout and viewPager are looked up before super.onCreate, so anything the base class
        // runs from it finds them set.
        super.onCreate(arg0);
        //初始化城市数据
        int version = 0;
        String strConfig = ApiConfig.getXsyConfig();
        if (!TextUtils.isEmpty(strConfig)) {
            XsyConfigBean xsyConfigBean = jsonParser.fromJson(strConfig, XsyConfigBean.class);
            if (xsyConfigBean != null)
                version = xsyConfigBean.getArea_version();
        }
        int areaVersion = ApiConfig.getAreaVersion();
        // Example: config area_version 5 with stored version 3 calls loadCities(5); a stored
        // version of 5 skips it.
        if (areaVersion < version) {
            loadCities(version);
        }

        ImageStore.createStorageDir();
        //默认密码登录检测密码并跳转至修改密码页面
        Intent receiveIntent = getIntent();
        // Any non-empty value opens the password reset screen on top of this one; the value itself
        // is not read further.
        String weakPwd = receiveIntent.getStringExtra("weakPwd");
        if (!TextUtils.isEmpty(weakPwd)) {
            Intent pwdIntent = RetrievePwdFragment.newResetIntent(this);
            startActivity(pwdIntent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("现在销毁=====" + "MainAc");
        // The image storage directory is removed recursively every time this activity is
        // destroyed.
        ImageStore.deleteRecursively(new File(ImageStore.storageDir));
        if (networkReceiver != null) {
            getActivity().unregisterReceiver(networkReceiver);
        }
        if (networkCallback != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            }
            networkCallback = null;
        }
        // Paired with the listener set by setupCrashReporter in onCreate.
        CrashHandler.clear();
        if (AppHooks.getInstance().isEnabled()) {
            // unregisterReceiver throws if the receiver was never registered, and the empty catch
            // absorbs that.
            if (receiver != null) {
                try {
                    unregisterReceiver(receiver);
                } catch (Exception ignored) {
                }
            }
        }
        if (subscription != null) {
            subscription.dispose();
        }
        // Drops any queued message 1 so that showPendingError cannot run after destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Cancels requests still in flight so that their callbacks do not touch dialogs of a
        // destroyed activity.
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void initViews() {
        // The order fixes the indices used elsewhere: 0 mall, 1 ysg, 2 mfl, 3 me. The last
        // constructor flag is read by isNeedLogin, so only the me tab requires login.
        mallFragment = new MallHomeFragment();
        meFragment = new NewMeFragment();
        tabs = new ArrayList<>();
        tabs.add(new MainTabBean(getString(R.string.mall), R.drawable.main_tab_selector_mall, mallFragment, false));
        tabs.add(new MainTabBean(getString(R.string.ysg), R.drawable.main_tab_selector_ysg, new YsgFragment(), false));
        tabs.add(new MainTabBean(getString(R.string.mfl), R.drawable.main_tab_selector_mfl, new FlFragment(), false));
        tabs.add(new MainTabBean(getString(R.string.me), R.drawable.main_tab_selector_me, meFragment, true));
    }

    /**
     * The region tree is parsed through a TypeToken into List<City>. A null or empty list saves
     * nothing and leaves the stored version unchanged, so the next onCreate tries again.
     */
    public final void loadCities(final int version) {
        TreeMap<String, Object> params = new TreeMap<>();
        userRepository.getAllArea(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(this) {
                    @Override
                    public void handleNext(BaseEntity baseEntity) {
                        if (baseEntity.getStatus() == 1) {
                            Gson parser = new Gson();
                            List<City> cities = parser.fromJson(parser.toJson(baseEntity.getData()), new TypeToken<List<City>>() {
                            }.getType());
                            if (cities != null && cities.size() > 0) {
                                saveCities(cities, version);
                            }
                        }
                    }
                });
    }

    /**
     * Flattens the three-level tree, typing level one as province and level two as city. Example:
     * 2 provinces with 3 cities each and 4 districts per city give 2, 6 and 24 rows. The store is
     * wiped first, and the version is written only after all three inserts, so an interrupted save
     * is retried.
     */
    public final void saveCities(final List<City> cities, final int version) {
        List<City> firstCitys = new ArrayList<>();
        List<City> secondCitys = new ArrayList<>();
        List<City> mThirdCitys = new ArrayList<>();
        for (int i = 0; i < cities.size(); i++) {
            firstCitys.add(cities.get(i));
            firstCitys.get(i).setType("province");
            // Every province must carry a child list; its entries become the second level.
            secondCitys.addAll(firstCitys.get(i).getChild());
        }
        for (int j = 0; j < secondCitys.size(); j++) {
            secondCitys.get(j).setType("city");
            List<City> thirdChild = secondCitys.get(j).getChild();
            mThirdCitys.addAll(thirdChild);
        }
        CityImpl cityImpl = new CityImpl(); //创建缓存库
        cityImpl.delAll(); //删除之前添加的数据
        //一级地址库
        List<City> sortFirstCitys = buildSortedCities(firstCitys);
        cityImpl.insertCityList(sortFirstCitys);
        //二级地址库
        List<City> sortSecondCitys = buildSortedCities(secondCitys);
        cityImpl.insertCityList(sortSecondCitys);
        //三级地址库
        List<City> sortThirdCitys = buildSortedCities(mThirdCitys);
        cityImpl.insertCityList(sortThirdCitys);
        // The version is saved after the inserts, so the same version will not be downloaded
        // again.
        ApiConfig.setAreaVersion(version);
        SharedPreferences sp1 = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
        SharedPreferences.Editor editor2 = sp1.edit();
        editor2.putBoolean("cityFrist24",false).apply();
    }

    /**
     * Assigns each city a one-letter index key from its pinyin and returns the cities in input
     * order. A city whose pinyin is null or empty is dropped from the result and is never
     * inserted.
     */
    public final List<City> buildSortedCities(List<City> cities) {
        List<City> sortedCities = new ArrayList<>();
        for (int i = 0; i < cities.size(); i++) {
            City city = cities.get(i);
            String pinyin = PinyinUtils.getPinyin(city.getName().trim());
            if (pinyin == null || pinyin.length() < 1) {
                continue;
            }
            City sortCity = new City();

            String firstPinYin = PinyinUtils.firstLetter(pinyin);
            // 长沙字长
            if (city.getName().trim().startsWith("长")) {
                firstPinYin = "C";
            }
            // Only a single uppercase ASCII letter passes, so "B" stays "B" while a lowercase "b",
            // a digit or a longer string becomes "#".
            if (firstPinYin.matches("[A-Z]")) {
                city.setSortLetters(firstPinYin.toUpperCase());
                sortCity.setSortLetters(firstPinYin.toUpperCase());
            } else {
                city.setSortLetters("#");
                sortCity.setSortLetters("#");
            }
            sortedCities.add(city);
        }
        return sortedCities;
    }

    /**
     * True between onPause and onResume; network checks skip work and error dialogs wait while it
     * is set.
     */
    public boolean paused = false;

    @Override
    public void onPause() {
        super.onPause();
        paused = true;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before the pending-error check below, so the delayed show is not held back.
        paused = false;
        ApiConfig.setLiving(false);
        AppHooks.getInstance().onAccountChanged(this, AppContext.getInstance().getAccount());
        // Any earlier message 1 is removed first, so at most one delayed show is queued; the 500
        // ms delay lets the resumed screen settle before the dialog appears.
        if (pendingError != null) {
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 500);
        }
        loadPopup();
    }

    /**
     * Holds a single error; a newer one overwrites it, and showPendingError clears it once a
     * dialog has been built.
     */
    public AccountError pendingError;

    @Override
    public void onEvent(Object o) {
        if (o instanceof IntBox) {
            int value = ((IntBox) o).value;
            if (value == 3) {
                finish();
            } else if (value == 17) {
                tabLayout.getTabAt(2).select();
            } else if (value == 11237) {
                tabLayout.getTabAt(1).select();
            } else if (value == 1237) {
                tabLayout.getTabAt(3).select();
            } else if (value == 12) {
                // Stored first and shown at once only when in the foreground; otherwise onResume
                // shows it later.
                pendingError = new AccountError(getString(R.string.main_set_pwd_title), getString(R.string.main_set_pwd_content), 4694);
                if (!paused) {
                    showPendingError();
                }
                Log.d("MainActivity", "rxnotice force set pwd");
            } else if (value == 13) {
                // Clearing the field and dismissing the dialog together undo both the queued and
                // the visible error; the return skips the type checks below.
                pendingError = null;
                if (errorDialog != null) {
                    errorDialog.dismissAllowingStateLoss();
                }
                Log.d("MainActivity", "rxnotice remove force set pwd");
                return;
            }
        }
        if (o instanceof AccountError) {
            this.pendingError = (AccountError) o;
            LogUtil.logError("MainActivity", pendingError + "succeed");
            if (!paused) {
                showPendingError();
            }
        }

        if (o instanceof IntPair) {
            //消息提示
            IntPair count = (IntPair) o;
            // first drives the badge on tab 1 and second the badge on tab 0; any value of 0 or
            // less hides the badge. Example: (0, 5) hides tab 1's badge and shows tab 0's.
            View customView3 = tabLayout.getTabAt(1).getCustomView();
            RoundNumber tabNumber3 = (RoundNumber) customView3.findViewById(R.id.tab_number);
            // The badge text is blanked, so it shows as a plain marker without a count.
            tabNumber3.setMessage("");
            if (count.first <= 0) {
                tabNumber3.setVisibility(View.GONE);
            } else {
                tabNumber3.setVisibility(View.VISIBLE);
            }
            View customView2 = tabLayout.getTabAt(0).getCustomView();
            RoundNumber tabNumber2 = (RoundNumber) customView2.findViewById(R.id.tab_number);
            tabNumber2.setMessage("");
            if (count.second <= 0) {
                tabNumber2.setVisibility(View.GONE);
            } else {
                tabNumber2.setVisibility(View.VISIBLE);
            }
        }

    }

    public ErrorDialog errorDialog = null;
    public ErrorUrlDialog errorUrlDialog = null;
    /**
     * Shared scratch value that each branch of showPendingError overwrites; the listeners copy it
     * into a final local first.
     */
    public boolean cancelable = true;
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };


    /**
     * Message 1 shows the pending error; onResume is the only sender of it.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                showPendingError();
            }
        }
    };

    /**
     * A message starting with "http" picks the URL dialog, and any other message picks the plain
     * dialog. A previous dialog of the same kind is dismissed with state loss allowed, since this
     * can run near lifecycle changes.
     */
    public final void showPendingError() {

        if (pendingError == null) {
            return;
        }
        if (pendingError.message.startsWith("http")) {
            if (errorUrlDialog != null) {
                errorUrlDialog.dismissAllowingStateLoss();
            }
            errorUrlDialog = new ErrorUrlDialog();
            int code = pendingError.errorCode;
            // Codes 4692 and 4693 make the URL dialog non-cancelable; confirming it then logs out
            // (user/login/Logout), clears the local account, posts IntBox(3), opens login and finishes.
            if ((4692 != code) && (4693 != code)) {
                cancelable = true;
            } else {
                cancelable = false;
            }
            errorUrlDialog.setArguments(ErrorDialog.newArguments(pendingError.title, pendingError.message, cancelable, pendingError.errorCode));
            // Captured now, because a later call can change the shared field before the user
            // confirms.
            final boolean urlCancelable = cancelable;
            errorUrlDialog.setOnConfirmListener(which -> {
                errorUrlDialog.dismiss();
                if (!urlCancelable) {
                    UserApi.getInstance().logout(new TreeMap<>(), new ApiCallback<Boolean>(null) {
                        @Override
                        public void onFinish() {
                            // Signed out on the server (user/login/Logout); whatever it answers (the session may
                            // already be invalid), the local account is cleared and login opens.
                            new AccountRepository().clearCurrentAccount();
                            RxEventBus.getInstance().post(new IntBox(3));
                            startActivity(LoginFragment.getIntent(MainActivity.this));
                            finish();
                        }
                    });
                }
            });
            // Cleared before showing, so a queued handler message finds nothing and cannot open a
            // duplicate.
            pendingError = null;
            errorUrlDialog.show(getSupportFragmentManager(), errorUrlDialog.getClass().getSimpleName());
        } else {
            Log.d("MainActivity", "showDialog()" + pendingError.toString());
            if (errorDialog != null) {
                errorDialog.dismissAllowingStateLoss();
            }
            errorDialog = new ErrorDialog();
            int code = pendingError.errorCode;
            // Example: code 4694 makes the dialog non-cancelable, while code 500 leaves it
            // cancelable and its confirm only dismisses.
            if ((10002 != code) && (4692 != code) && (4693 != code) && (4694 != code)) {
                cancelable = true;
            } else {
                cancelable = false;
            }
            errorDialog.setArguments(ErrorDialog.newArguments(pendingError.title, pendingError.message, cancelable, pendingError.errorCode));
            // Captured now for the same reason as in the URL branch.
            final boolean plainCancelable = cancelable;
            errorDialog.setOnConfirmListener(which -> {
                errorDialog.dismiss();
                if (!plainCancelable) {
                    // A confirm value of 4694 opens the password reset screen instead of the
                    // logout; every other non-cancelable code takes the logout path.
                    if (which == 4694) {
                        startActivity(RetrievePwdFragment.newResetIntent(MainActivity.this));
                    } else {
                        UserApi.getInstance().logout(new TreeMap<>(), new ApiCallback<Boolean>(null) {
                            @Override
                            public void onFinish() {
                                // Signed out on the server (user/login/Logout); whatever it answers (the session may
                                // already be invalid), the local account is cleared and login opens.
                                new AccountRepository().clearCurrentAccount();
                                RxEventBus.getInstance().post(new IntBox(3));
                                startActivity(LoginFragment.getIntent(MainActivity.this));
                                finish();
                            }
                        });
                    }
                }
            });
            // Cleared before showing, so a later onResume or handler message cannot open the same
            // error again.
            pendingError = null;
            errorDialog.show(getSupportFragmentManager(), errorDialog.getClass().getSimpleName());
        }
    }
}
