/*
 * Drives the account screen: it shows the user's profile, wallet amounts, order badges, a fixed
 * menu grid, an item grid and a banner, and turns each tap into an activity start or a web page
 * under ApiConfig.baseUrl. initView binds the views with ButterKnife and builds the adapters. On
 * every resume with a logged-in account, the user, order, category, login-status and banner loads
 * are started on the MallViewModel, and the wallet API is called directly. View-model results all
 * come back through one LiveData that observeViewModel sorts by tag into bindUserInfo,
 * updateOrderBadges, the customer-service dialog, the item grid and the banner. The fields
 * userInfo, serviceDialog and offlineShop start empty or false, are filled only by those results,
 * and are read later by the click handlers.
 */
package com.quanovio.app.base.fragment.me;

import androidx.lifecycle.Observer;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.base.fragment.mall.FansActivity;
import com.quanovio.app.base.fragment.mall.ImgActivity;
import com.quanovio.app.base.fragment.mall.KcActivity;
import com.quanovio.app.base.fragment.mall.NewYxdWalletActivity;
import com.quanovio.app.base.fragment.mall.YjActivity;
import com.quanovio.app.base.fragment.mall.ZzUpActivity;
import com.quanovio.app.base.fragment.mall.adapter.bean.YxdCommData;
import com.quanovio.app.base.fragment.mall.model.AdvertEntity;
import com.quanovio.app.base.view.bannervew.RoundImageCycleView;
import com.quanovio.app.im.pojo.UserInfo;
import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.mall.bean.BaseAdverEntity;
import com.quanovio.app.my.Address;
import com.quanovio.app.my.CustomerService;
import com.quanovio.app.my.MyPattern;
import com.quanovio.app.my.SpreadFragment;
import com.quanovio.app.my.Web;
import com.quanovio.app.my.beans.MeMenuBean;
import com.quanovio.app.my.beans.XyBean;
import com.quanovio.app.my.checkquanma.CheckQuanMaActivity;
import com.quanovio.app.my.dynamic.MyDynamic;
import com.quanovio.app.my.personal_info.PersonalInfoActivity;
import com.quanovio.app.my.quickpayrecord.QuikPayRecordActivity;
import com.quanovio.app.my.setting.MySettingActivity;
import com.quanovio.app.my.skill.MySkillActivity;
import com.quanovio.app.my.skill.SkillCenterActivity;
import com.quanovio.app.my.view.CircularImage;
import com.quanovio.app.my.wallet.NewWalletActivity;
import com.quanovio.app.pojo.WalletInfo;
import com.zalralia.app.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.core.AppContext;
import app.api2.UserApi;
import lib.shop.app.common.toast.ToastUtils;
import app.common.compat.StatusBarUtils;
import app.adapter.menu.MenuAdapter;
import app.data.mall.MallViewModel;
import app.mall.core.module.net.ApiResult;
import app.shop.core.net.http.request.callback.ApiCallback;
import lib.shared.base.core.http.request.config.ApiConfig;
import lib.shop.app.ui.base.BaseFragment;
import app.util.AdvertRouter;
import app.util.DensityUtil;
import app.util.ImageLoader;
import app.common.ui.IntBox;
import app.common.ui.dialog.KefuDialog;
import app.common.ui.pager.BaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * The CollectionView callback is met through succeed, which reloads the order badges when it
 * receives an IntBox holding 9.
 */
public class NewMeFragment extends BaseFragment<MallViewModel> implements BaseFragmentPagerAdapter.CollectionView {

    /**
     * One Intent field is reused by every click branch that builds an intent; each branch
     * overwrites it before starting the activity, so it holds no state between taps.
     */
    public Intent intent;
    /**
     * Static, so it is shared by every instance of this fragment; the merchants menu entry passes
     * its current value as the "canLive" extra, and nothing in this class assigns it.
     */
    public static int canLive;
    @BindView(R.id.top_view)
    public ImageView topView;
    @BindView(R.id.img_head_logo)
    public CircularImage imgHeadLogo;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.bianhao)
    public TextView bianhao;
    @BindView(R.id.rankTextView)
    public TextView rankTextView;
    @BindView(R.id.me_menu)
    public RecyclerView meMenu;
    @BindView(R.id.wait_pay_count)
    public TextView mWaitPayCount;
    @BindView(R.id.wait_send_count)
    public TextView mWaitSendCount;
    @BindView(R.id.wait_get_count)
    public TextView mWaitGetCount;
    @BindView(R.id.wait_rate_count)
    public TextView mWaitRateCount;
    @BindView(R.id.shouhou_count)
    public TextView mShouhouCount;
    @BindView(R.id.soucangnumTextView)
    public TextView soucangnumTextView;
    @BindView(R.id.guanzhunumTextView)
    public TextView guanzhunumTextView;
    @BindView(R.id.zujinumTextView)
    public TextView zujinumTextView;
    @BindView(R.id.agentname)
    public TextView agentname;
    @BindView(R.id.stationname)
    public TextView stationname;
    @BindView(R.id.tv_xjq)
    public TextView tv_xjq;
    @BindView(R.id.tv_yeqb)
    public TextView tv_yeqb;
    @BindView(R.id.tv_kf)
    public TextView tv_kf;

    /**
     * Stays null until the first successful "userinfo" result, which is why the rank and tv_yhqy
     * click branches return early when it is missing.
     */
    public UserInfo userInfo;
    /**
     * Created only when a "mallcommdata" result arrives; until then a tap on tv_kf does nothing.
     */
    public KefuDialog serviceDialog;

    public MeMenuGridAdapter gridAdapter;
    public MeMenuListAdapter listAdapter;
    /**
     * Holds the entries shown by the menu grid; initView fills it once with fixed codes, and
     * handleMenu uses each entry's code to pick a destination.
     */
    public List<MeMenuBean> menuBeans = new ArrayList<>();
    /**
     * Set to true by bindUserInfo when the user info reports an offline shop, and never set back
     * to false; while it is true, the merchants entry only shows a toast.
     */
    public boolean offlineShop = false;
    /**
     * Read from AppContext when the fragment is constructed and read again on each onResume, so a
     * login or logout is picked up on return; bindUserInfo writes profile flags into this same
     * object.
     */
    public Account account = AppContext.getInstance().getAccount();
    public int openOffline;


    @BindView(R.id.marquee_view)
    public ViewFlipper marqueeView;
    @BindView(R.id.bannerpager)
    public RoundImageCycleView bannerpager;


    public MenuAdapter orderAdapter;
    /**
     * Backs orderAdapter in the meMenu grid. Each "xylist" result replaces its contents, and a tap
     * uses the same position index to read the id and name.
     */
    public List<XyBean> xyList = new ArrayList<>();

    /**
     * Kept so that onDestroyView can release the ButterKnife bindings made here.
     */
    public Unbinder unbinder;


    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_me_new;
    }

    @Override
    public void initView(View view) {
        // Must run first: every @BindView field used below and in later callbacks is null until
        // this bind.
        unbinder = ButterKnife.bind(this, view);

        // On every API level except 22, the top view is padded by the status bar height so that
        // its content sits below the status bar.
        if (Build.VERSION.SDK_INT != 22) {
            topView.setPadding(0, StatusBarUtils.getStatusBarHeight((Context) getActivity()), 0, 0);
        }

        meMenu.setNestedScrollingEnabled(false);
        // The grid and list adapters both receive menuBeans, and both send item clicks to
        // handleMenu, so an entry behaves the same in either one.
        gridAdapter = new MeMenuGridAdapter(context);
        gridAdapter.setMenuItems(menuBeans);
        gridAdapter.setOnItemClickListener(new MeMenuGridAdapter.MenuGridItemClickListener() {
            @Override
            public void onItemClick(MeMenuBean menuBean) {
                handleMenu(menuBean);
            }
        });

        listAdapter = new MeMenuListAdapter(context);
        listAdapter.setMenuItems(menuBeans);
        listAdapter.setOnItemClickListener(new MeMenuListAdapter.MenuListItemClickListener() {
            @Override
            public void onItemClick(MeMenuBean menuBean) {
                handleMenu(menuBean);
            }
        });
        // The menu grid under the courses shows menuBeans through gridAdapter (its clicks go
        // through handleMenu).
        if (menuBeans.isEmpty()) {
            // codes and titles are parallel arrays, with the title resource at index i labelling
            // the code at index i (both hold 23 entries). An entry added to one must be added to
            // the other at the same index, or the loop below pairs wrong labels or runs past the
            // end of titles.
            String[] codes = {"wallet", "merchants", "shoppingCar", "friendCircles", "mySkill", "exchangeSkill", "pattern",
                    "rapid_pay", "coupon", "checkquanma", "share", "agent", "service", "helps", "setting",
                    "baobiao", "offlineorder", "tuiguang", "ruanwen", "zhongchou_order", "live", "pingtuanorder",
                    "edu_small_video_manager"};
            int[] titles = {R.string.me_menu_wallet, R.string.me_menu_merchants, R.string.me_menu_cart, R.string.me_menu_friends,
                    R.string.me_menu_skill, R.string.me_menu_exchange_skill, R.string.me_menu_pattern,
                    R.string.me_menu_rapid_pay, R.string.me_menu_coupon, R.string.me_menu_check_code,
                    R.string.me_menu_share, R.string.me_menu_agent, R.string.me_menu_service,
                    R.string.me_menu_help, R.string.me_settings,
                    R.string.me_menu_report, R.string.offline_order, R.string.me_menu_spread, R.string.me_menu_article,
                    R.string.me_menu_crowdfund_order, R.string.me_menu_live, R.string.me_menu_groupbuy_order,
                    R.string.me_menu_small_video};
            // Runs only when menuBeans is empty, so a view recreated on the same fragment instance
            // does not add the 23 entries a second time; every entry uses the same drawable.
            for (int i = 0; i < codes.length; i++) {
                menuBeans.add(new MeMenuBean(codes[i], titles[i], R.drawable.main2_menu_icon));
            }
        }
        // Four columns: the 23 entries fill five full rows and three cells of a sixth.
        RecyclerView menuGrid = view.findViewById(R.id.me_menu_grid);
        menuGrid.setLayoutManager(new GridLayoutManager(getContext(), 4));
        menuGrid.setNestedScrollingEnabled(false);
        menuGrid.setAdapter(gridAdapter);
        orderAdapter = new MenuAdapter(xyList);
        GridLayoutManager orderManager = new GridLayoutManager(getContext(), 4);
        meMenu.setLayoutManager(orderManager);
        meMenu.setAdapter(orderAdapter);
        // Only taps on the child view with id menu_body open KcActivity; other child views in an
        // item have no action here.
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.menu_body) {
                    Intent intent = new Intent(getContext(), KcActivity.class);
                    // The adapter position indexes xyList directly, so the list must not change
                    // between a layout pass and a tap.
                    intent.putExtra("id", xyList.get(position).id);
                    intent.putExtra("title", xyList.get(position).name);
                    startActivity(intent);
                }
            }

        });
    }

    /**
     * Maps a menu code to its destination. Some codes open a native activity, by class or through
     * ActivityRouter with a class-name string; others open a web page with Web.open at
     * ApiConfig.baseUrl plus a hash route, titled from the entry's string resource. Every code
     * built in initView has a case here.
     */
    public final void handleMenu(MeMenuBean menuBean) {

        switch (menuBean.getCode()) {
            case "agent":
                Web.open(context, ApiConfig.baseUrl + "/wap/#/user/agent", getString(menuBean.getTitle()), null);
                break;
            case "wallet":
                intent = new Intent(context, NewWalletActivity.class);
                getActivity().startActivity(intent);
                break;
            case "shoppingCar":
                ActivityRouter.startEmptyContentActivity(context, "com.quanovio.app.mall.shoppingcart.ShoppingCartFragment");
                break;
            case "friendCircles":
                intent = new Intent(context, MyDynamic.class);
                getActivity().startActivity(intent);
                break;
            case "merchants":
                // The offlineShop flag from bindUserInfo blocks this entry. Until user info has
                // loaded, the flag is false and the merchant screen opens.
                if (offlineShop) {
                    ToastUtils.show(getString(R.string.notsupport));
                } else {
                    intent = ActivityRouter.getIntent(context, "com.quanovio.app.merchants.ui.home.BusinessActivity");
                    intent.putExtra("canLive", canLive);
                    startActivity(intent);
                }

                break;
            case "baobiao":
                Web.open(context, ApiConfig.baseUrl + "/wap/#/forms", getString(menuBean.getTitle()), null);
                break;
            case "offlineorder":
                Web.open(context, ApiConfig.baseUrl + "/wap/#/offline/takeout/order/list", getString(R.string.offline_order), null);
                break;
            case "mySkill":
                intent = new Intent(context, MySkillActivity.class);
                getActivity().startActivity(intent);
                break;
            case "exchangeSkill":
                intent = new Intent(context, SkillCenterActivity.class);
                getActivity().startActivity(intent);
                break;
            case "tuiguang":
                startActivity(SpreadFragment.getIntent(context));
                break;
            case "share":
                Web.open(context, ApiConfig.baseUrl + "/wap/#/contrive/index", getString(menuBean.getTitle()), null);
                break;
            case "ruanwen":
                Web.open(context, ApiConfig.baseUrl + "/wap/#/promotion", getString(menuBean.getTitle()), null);
                break;
            case "setting":
                intent = new Intent(context, MySettingActivity.class);
                getActivity().startActivity(intent);
                break;
            case "pattern":
                intent = new Intent(context, MyPattern.class);
                // Started with request code 1, but onActivityResult only calls super, so no result
                // is acted on in this class.
                startActivityForResult(intent, 1);
                break;
            case "rapid_pay":
                intent = new Intent(context, QuikPayRecordActivity.class);
                startActivity(intent);
                break;
            case "zhongchou_order":
                Web.open(context, ApiConfig.baseUrl + "/wap/#/crowdfund/order/list", getString(menuBean.getTitle()), null);
                break;
            case "coupon":
                Web.open(context, ApiConfig.baseUrl + "/wap/#/offline/coupons/", getString(menuBean.getTitle()), null);
                break;
            case "service":
                intent = new Intent(context, CustomerService.class);
                startActivity(intent);
                break;
            case "helps":
                Web.open(context, ApiConfig.baseUrl + "/wap/#/help", getString(menuBean.getTitle()), null);
                break;
            case "live":
                ActivityRouter.startActivity(context, "com.quanovio.newlivevideo.main.LiveVideoMainActivity");
                break;
            case "pingtuanorder":
                Web.open(context, ApiConfig.baseUrl + "/wap/#/groupbuy/order", getString(menuBean.getTitle()), null);
                break;
            case "checkquanma":
                startActivity(new Intent(context, CheckQuanMaActivity.class));
                break;
            case "edu_small_video_manager":
                intent = ActivityRouter.getIntent(context, "com.quanovio.newlivevideo.main.LiveVideoMainActivity");
                // Starts from context, not from the fragment, so the fragment does not receive a
                // result from this activity.
                context.startActivity(intent);
                break;
            // Codes with no case here are ignored without any feedback.
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes everything to super; no request code is handled in this class.
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; bound views must not be used after this point, even
        // from a callback that arrives late.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Read again on each resume so that this screen follows the login state set on other
        // screens.
        account = AppContext.getInstance().getAccount();
        // With no account, no load is started, and the views keep whatever they showed before.
        if (account != null) {
            loadUserInfo();
            loadOrderInfo();
            getViewModel().loadCategories();
            getViewModel().loadLoginStatus();

            loadWallet();
            getViewModel().loadBanners();
        }
    }

    public final void loadUserInfo() {
        getViewModel().loadUserInfo();
    }

    public final void loadOrderInfo() {
        // The comma-separated status list is passed unchanged to the view model; the counts come
        // back as an "orderinfo" result that updateOrderBadges reads.
        getViewModel().loadOrderCount("0,1,2,3,4,5,6,7,8,9,10");
    }

    public final void loadWallet() {
        // Called directly on UserApi, not through the view model, with an empty parameter map; the
        // callback updates the two wallet text views itself.
        UserApi.getInstance().getWallet(new TreeMap<>(), new ApiCallback<WalletInfo>(null) {
            @Override
            public void onSuccess(WalletInfo walletInfo) {
                try {
                    // The "cash" value goes to tv_xjq and the "money" value to tv_yeqb. Any
                    // exception here, such as a missing userWallet map, is caught, so one bad
                    // response does not crash the screen.
                    tv_xjq.setText(walletInfo.userWallet.get("cash"));
                    tv_yeqb.setText(walletInfo.userWallet.get("money"));
                } catch (Exception e) {
                    // incomplete wallet data leaves the previous values shown
                }
            }
        });
    }


    /**
     * ButterKnife routes taps on every id in the annotation to this method. An id listed there
     * without a case below, such as wait_pay_count, does nothing when tapped.
     */
    @OnClick({R.id.img_head_logo, R.id.wallet, R.id.wait_pay_count, R.id.daipingjia, R.id.lin_xjq, R.id.lin_wallet, R.id.tv_yj, R.id.lin_set, R.id.shoucangLinearLayout, R.id.shoucangLinearLayout1, R.id.zujiLinearLayout,
            R.id.all_order, R.id.daifukuan, R.id.daifahuo, R.id.daishouhuo, R.id.shouhou, R.id.rankTextView, R.id.tv_yq, R.id.gouwuche, R.id.xianxiadingdan, R.id.tv_kf, R.id.tv_yhqy, R.id.kuaisumaidan, R.id.tv_fans, R.id.tv_shdz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_head_logo:
                intent = new Intent(context, PersonalInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.wallet:
                intent = new Intent(context, NewWalletActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.daipingjia:
                intent = ActivityRouter.getIntent(context, "com.quanovio.app.my.Orders");
                // The Orders screen takes a "pd" extra: all_order passes 0, daifukuan 1, daifahuo
                // 2, daishouhuo 3 and daipingjia 4.
                intent.putExtra("pd", 4);
                getActivity().startActivity(intent);
                break;
            case R.id.lin_wallet:
                //余额钱包
                intent = new Intent(getActivity(), NewYxdWalletActivity.class);
                intent.putExtra("title", "余额钱包");
                intent.putExtra("type", "money");
                getActivity().startActivity(intent);
                break;
            case R.id.lin_xjq:
                //现金券 钱包
                intent = new Intent(getActivity(), NewYxdWalletActivity.class);
                intent.putExtra("title", "现金券钱包");
                intent.putExtra("type", "cash");
                getActivity().startActivity(intent);
                break;
            case R.id.tv_yj:
                intent = new Intent(getActivity(), YjActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.lin_set:
                //设置
                intent = new Intent(getActivity(), MySettingActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.shoucangLinearLayout: //收藏商品
                intent = ActivityRouter.getIntent(context, "com.quanovio.app.my.Collection");
                // Both collection entries open the same Collection screen and pass the current
                // openOffline value.
                intent.putExtra("openOffline", openOffline);
                getActivity().startActivity(intent);
                break;
            case R.id.shoucangLinearLayout1: //收藏商家
                intent = ActivityRouter.getIntent(context, "com.quanovio.app.my.Collection");
                // The only difference from the branch above is the extra "type" set to 1.
                intent.putExtra("type", 1);
                intent.putExtra("openOffline", openOffline);
                getActivity().startActivity(intent);
                break;
            case R.id.zujiLinearLayout:  //浏览记录
                ActivityRouter.startActivity(context, "com.quanovio.app.my.history.History");
                break;
            case R.id.all_order: //全部订单
                intent = ActivityRouter.getIntent(context, "com.quanovio.app.my.Orders");
                intent.putExtra("pd", 0);
                getActivity().startActivity(intent);
                break;
            case R.id.daifukuan: //待付款
                intent = ActivityRouter.getIntent(context, "com.quanovio.app.my.Orders");
                intent.putExtra("pd", 1);
                getActivity().startActivity(intent);
                break;
            case R.id.daifahuo: //代发货
                intent = ActivityRouter.getIntent(context, "com.quanovio.app.my.Orders");
                intent.putExtra("pd", 2);
                getActivity().startActivity(intent);
                break;
            case R.id.daishouhuo: //代收货
                intent = ActivityRouter.getIntent(context, "com.quanovio.app.my.Orders");
                intent.putExtra("pd", 3);
                getActivity().startActivity(intent);
                break;
            case R.id.shouhou: //售后/退款
                Web.open(context, ApiConfig.baseUrl + "/wap/#/order/refund/list", getString(R.string.order_refund_shouhoutuikuan), null);
                break;
            case R.id.rankTextView:
                // Nothing happens until user info has loaded, because the branch below reads the
                // approval flag from it.
                if (userInfo == null) break;
                // Users with approve_user equal to 1 go to ZzUpActivity; any other value opens the
                // authentication screen through ActivityRouter.
                if (userInfo.getApprove_user() == 1) {
                    startActivity(new Intent(getContext(), ZzUpActivity.class));
                } else {
                    startActivity(ActivityRouter.getIntent(getActivity(), "com.quanovio.app.my.authentication.AuthenticationMVVM"));
                }
                break;
            case R.id.tv_yq:
                Web.open(context, ApiConfig.baseUrl + "/wap/#/user/sharecard", "邀请好友", null);
                break;
            case R.id.gouwuche:
                ActivityRouter.startEmptyContentActivity(context, "com.quanovio.app.mall.shoppingcart.ShoppingCartFragment");
                break;
            case R.id.xianxiadingdan: //线下订单
                Web.open(context, ApiConfig.baseUrl + "/wap/#/offline/coupons/", getString(R.string.offline_order), null);
                break;
            case R.id.tv_kf:
                // The dialog exists only after a "mallcommdata" result, so early taps are dropped
                // without a message.
                if (serviceDialog != null) serviceDialog.show();
                break;
            case R.id.tv_yhqy:
                if (userInfo == null) break;
                intent = new Intent(getContext(), ImgActivity.class);
                // ImgActivity receives the user_image field of the loaded user info as its "url"
                // extra.
                intent.putExtra("url", userInfo.user_image);
                intent.putExtra("title", "用户权益");
                startActivity(intent);
                break;
            case R.id.kuaisumaidan:
                intent = new Intent(context, QuikPayRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_fans:
                intent = new Intent(getActivity(), FansActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.tv_shdz:
                intent = new Intent(getContext(), Address.class);
                startActivity(intent);
                break;

        }
    }

    @Override
    public void observeViewModel() {
        // One observer serves every load: the result's tag decides which branch runs. Because the
        // fragment is the lifecycle owner, results are delivered only while it is active.
        getViewModel().getState().observe(this, new Observer<ApiResult>() {
            @Override
            public void onChanged(ApiResult apiResult) {
                // Status 1 means success. Any other status shows the result's message as a toast,
                // whatever the tag.
                if (apiResult.status == 1) {
                    if (apiResult.tag.equals("userinfo")) {
                        userInfo = (UserInfo) apiResult.data;
                        if (userInfo != null) {
                            bindUserInfo(userInfo);
                        }
                    } else if (apiResult.tag.equals("orderinfo")) {
                        // Each data field is cast to the type its tag implies; a result whose data
                        // has a different type fails at the cast.
                        List<Number> orderInfo = (List<Number>) apiResult.data;
                        if (orderInfo != null) {
                            updateOrderBadges(orderInfo);
                        }
                    } else if (apiResult.tag.equals("logistics")) {
                        // logistics results are not shown on this page
                    } else if (apiResult.tag.equals("mallcommdata")) {
                        YxdCommData mallData = (YxdCommData) apiResult.data;
                        // A new KefuDialog is built from the web_wx field on every such result and
                        // replaces the previous one.
                        serviceDialog = new KefuDialog(NewMeFragment.this.getContext(), mallData.web_wx);
                    } else if (apiResult.tag.equals("xylist")) {
                        List<XyBean> datas = (List<XyBean>) apiResult.data;
                        // Clear and then add, instead of assigning a new list, because
                        // orderAdapter was built around this exact list object.
                        xyList.clear();
                        xyList.addAll(datas);
                        orderAdapter.notifyDataSetChanged();

                    } else if (apiResult.tag.equals("banner")) {
                        BaseAdverEntity data = (BaseAdverEntity) apiResult.data;
                        // Returning here ends this callback and leaves the banner with its
                        // previous data.
                        if (data.getMobile_user_center() == null) {
                            return;
                        }
                        bannerpager.setData(data.getMobile_user_center(), new RoundImageCycleView.OnBannerClickListener() {
                            @Override
                            public void loadImage(String imagepath, ImageView imageView) {
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                // On Lollipop and later the image is shown as a plain bitmap;
                                // older devices get corners rounded with a 10 dp radius converted
                                // to pixels. Both paths stretch the image to fill its view.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    ImageLoader.loadBitmapDisplay(getContext(), imagepath, imageView);
                                } else {
                                    ImageLoader.loadRounded(getContext(), imagepath, imageView, DensityUtil.dp2px(getContext(), 10.0F));
                                }
                            }

                            @Override
                            public void onItemClick(AdvertEntity advertEntity, int index, View imageView) {
                                Log.e("dev", advertEntity.toString());
                                // The tapped advert is logged, then AdvertRouter.openAdvert
                                // decides where it leads.
                                AdvertRouter.openAdvert(getContext(), advertEntity);
                            }
                        });
                    }
                } else {
                    // On failure the message is shown and no view is changed, so earlier data
                    // stays on screen.
                    ToastUtils.show(apiResult.message);
                }
            }
        });
    }

    @Override
    public void succeed(Object o) {
        if (o instanceof IntBox) {
            // Only an IntBox holding 9 triggers a reload of the order counts; any other value or
            // type is ignored.
            int k = ((IntBox) o).value;
            if (k == 9) {
                loadOrderInfo();
            }
        }
    }


    /**
     * Fills the profile header from user info and copies the security-question, shop, QR code,
     * quick-pay and email fields into the account held by AppContext, so other code reading that
     * account sees the newest values.
     */
    public final void bindUserInfo(UserInfo info) {
        soucangnumTextView.setText(info.getFav_product_num());
        guanzhunumTextView.setText(info.getFav_supply_num());
        zujinumTextView.setText(info.getHistory_num());

        agentname.setText(info.agent_dz);
        stationname.setText(info.station_name);
        // An empty or null rank name hides the rank view, so the layout leaves no blank space for
        // it.
        if (TextUtils.isEmpty(info.getRank_name())) {
            rankTextView.setVisibility(View.GONE);
        } else {
            rankTextView.setVisibility(View.VISIBLE);
            rankTextView.setText(info.getRank_name());
        }
        name.setText(info.getNickname());
        bianhao.setText("ID:" + info.getUsername());
        String logo = info.getLogo();
        ImageLoader.loadBitmapDisplay(context, logo, imgHeadLogo);

        // Writes into the account object held by AppContext; these values are only refreshed when
        // a "userinfo" result arrives.
        account.setIs_set_question(info.getIs_set_question());
        account.setIs_shop(info.getIs_shop());
        account.setQrcode(info.getQrcode());
        account.setQuick_pay(info.getQuick_pay());
        account.setEmail(info.getEmail());

        // Only ever sets the flag to true; a later result without an offline shop leaves it true
        // for this fragment's lifetime.
        if (info.isOfflineShop()) {
            offlineShop = true;
        }
    }


    /**
     * Sets the first four order badges from the list in order: wait-pay, wait-send, wait-get and
     * wait-rate. Each badge shows its count when it is above zero and is hidden when it is zero or
     * negative.
     */
    public final void updateOrderBadges(List<Number> badges) {
        // An empty list changes nothing, so every badge keeps its previous state.
        if (badges.size() < 1) {
            return;
        }
        // Pads the caller's list in place with zeros up to five entries, so the reads below stay
        // in range. Example: [2, 0] becomes [2, 0, 0, 0, 0]; wait-pay shows "2" and the other
        // three badges are hidden.
        for (int i = badges.size(); i < 5; i++) {
            badges.add(0);
        }
        // intValue accepts any Number from the result, so a count parsed as a Double such as 3.0
        // is shown as "3".
        int badge = badges.get(0).intValue();
        if (badge > 0) {
            mWaitPayCount.setVisibility(View.VISIBLE);
            mWaitPayCount.setText("" + badge);
        } else {
            mWaitPayCount.setVisibility(View.GONE);
        }
        badge = badges.get(1).intValue();
        if (badge > 0) {
            mWaitSendCount.setVisibility(View.VISIBLE);
            mWaitSendCount.setText("" + badge);
        } else {
            mWaitSendCount.setVisibility(View.GONE);
        }
        badge = badges.get(2).intValue();
        if (badge > 0) {
            mWaitGetCount.setVisibility(View.VISIBLE);
            mWaitGetCount.setText("" + badge);
        } else {
            mWaitGetCount.setVisibility(View.GONE);
        }
        badge = badges.get(3).intValue();
        if (badge > 0) {
            mWaitRateCount.setVisibility(View.VISIBLE);
            mWaitRateCount.setText("" + badge);
        } else {
            mWaitRateCount.setVisibility(View.GONE);
        }
    }

}
