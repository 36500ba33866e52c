/*
 * Routes a tapped advert or navigation entry to an in-app screen, a web page or an event bus post.
 * openNav copies a NavBean into an AdvertEntity and hands it to openAdvert, which picks one target
 * in a single if-else chain. It checks an http url first, then the link_in string, then any other
 * url longer than five characters. Most branches build an Intent through ActivityRouter or
 * Web.createIntent, and one startActivity call at the end launches it. Event-bus branches and
 * failed login or link checks return earlier. Branches that need fields from link_objid parse it
 * as JSON into AdClickUtilBean, guarded by isLinkInvalid.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.base.fragment.mall.model.AdvertEntity;
import com.quanovio.app.base.fragment.mall.model.NavBean;
import com.quanovio.app.my.Web;
import com.quanovio.app.pojo.AdClickUtilBean;

import app.core.AppContext;
import app.core.RxEventBus;
import app.common.ui.IntBox;
import app.res.StringRes;
import lib.shared.base.core.http.request.config.ApiConfig;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class AdvertRouter {
    /**
     * link_in路由跳转
     * @param context
     * @param entity
     */
    public static void openAdvert(Context context, AdvertEntity entity) {
        // A null entity opens nothing and posts no event.
        if (entity == null) {
            return;
        }
        String token = AppContext.getInstance().getAccount() != null ? AppContext.getInstance().getAccount().getAccessToken() : null;
        // Runs before any branch below reads ApiConfig.baseUrl to build a web address.
        ApiConfig.refreshConfig();

        Intent intent = null;
        Gson jsParser = new Gson();
        // A null link_objid becomes an empty string, which isLinkInvalid rejects. The JSON
        // branches parse this trimmed copy, while productlists, offlinestorelists and
        // tbkproductlists pass the untrimmed getLink_objid.
        String idOfClicked = entity.getLink_objid() == null ? "" : entity.getLink_objid().trim();
        if (entity.getUrl() != null && entity.getUrl().length() > 5 && entity.getUrl().startsWith("http")) {
            intent = Web.createIntent(context,entity.getUrl(), entity.getName(), null);
        }else if ("store".equals(entity.getLink_in())) {
            //去店铺主页
            if (isLinkInvalid(idOfClicked)) {
                // Store, product and offlinestore links whose link_objid is empty or fails to
                // parse as JSON open nothing.
                return;
            }
            intent = ActivityRouter.getIntent(context, "com.quanovio.app.mall.StoreDetails");
            AdClickUtilBean bean = jsParser.fromJson(idOfClicked, AdClickUtilBean.class);
            // The store screen receives the parsed object's uid field, while the product branch
            // below passes its id field instead.
            intent.putExtra("shopId", bean.uid);
        } else if ("product".equals(entity.getLink_in())) {
            if (isLinkInvalid(idOfClicked)) {
                return;
            }
            //去商品详情
            intent = ActivityRouter.getIntent(context, "com.quanovio.app.mall.CommodityDetails");
            AdClickUtilBean bean = jsParser.fromJson(idOfClicked, AdClickUtilBean.class);
            intent.putExtra("productId", bean.id);
        } else if ("productlists".equals(entity.getLink_in())) {
            //去商品列表
            intent = ActivityRouter.getIntent(context, "com.quanovio.app.mall.CommodityList");
            intent.putExtra("fromActivity", "productlists");
            // The link_objid string goes through as is, without the JSON check that store and
            // product apply.
            intent.putExtra("params", entity.getLink_objid());
        } else if ("category".equals(entity.getLink_in())) {
            //分类
            intent = ActivityRouter.getIntent(context, "com.quanovio.app.mall.Category");
            // An invalid link does not stop this branch; Category still opens, and the cid extra
            // is set to an empty string.
            AdClickUtilBean bean = isLinkInvalid(idOfClicked) ? null : jsParser.fromJson(idOfClicked, AdClickUtilBean.class);
            // An empty or unparseable link_objid gives no bean: the first category opens.
            intent.putExtra("cid", bean == null ? "" : bean.category_id);
        } else if ("brand".equals(entity.getLink_in())) {
            //品牌
            intent = ActivityRouter.getIntent(context, "com.quanovio.app.mall.BrandActivity");
        } else if ("web".equals(entity.getLink_in())) {
            //web
            intent =  Web.createIntent(context,entity.getUrl(), entity.getName(), null);
        } else if ("order".equals(entity.getLink_in())) {
            //订单
            intent = ActivityRouter.getIntent(context, "com.quanovio.app.my.Orders");
            intent.putExtra("pd", 0);
        }else if ("storelists".equals(entity.getLink_in())) {
            intent = ActivityRouter.getIntent(context, "com.quanovio.app.mall.ShopList");
        } else if ("cart".equals(entity.getLink_in())) {
            //购物车
            intent = ActivityRouter.getEmptyContentIntent(context,"com.quanovio.app.mall.shoppingcart.ShoppingCartFragment");
        } else if ("offline".equals(entity.getLink_in())) {
            //去线下主页
            intent = ActivityRouter.getIntent(context,"com.quanovio.app.offlineshop.business.BusinessActivity");
        } else if ("club".equals(entity.getLink_in())) {
            //俱乐部
            intent = ActivityRouter.getIntent(context,"com.quanovio.app.base.fragment.mall.RwActivity");
        } else if ("welfare".equals(entity.getLink_in())) {
            //福利中心
            RxEventBus.getInstance().post(new IntBox(17));
            // welfare, health and getuserinfo each post an IntBox code on RxEventBus and return
            // here, because no Intent is built for them and startActivity must be skipped.
            return;
        } else if ("health".equals(entity.getLink_in())) {//健康
            RxEventBus.getInstance().post(new IntBox(11237));
            return;
        } else if ("getuserinfo".equals(entity.getLink_in())) {//获取用户信息
            RxEventBus.getInstance().post(new IntBox(1237));
            return;
        } else if ("care".equals(entity.getLink_in())) {
            intent = ActivityRouter.getIntent(context,"com.quanovio.app.base.fragment.mall.VipActivity");
        } else if ("new".equals(entity.getLink_in())) {
            intent = ActivityRouter.getIntent(context,"com.quanovio.app.base.fragment.mall.FlActivity");
        } else if ("charts".equals(entity.getLink_in())) {
            //排行版
            intent = ActivityRouter.getIntent(context,"com.quanovio.app.base.fragment.mall.PhbActivity");
        } else if ("offlinestore".equals(entity.getLink_in())) {
            //去线下商铺首页
            if (isLinkInvalid(idOfClicked)) {
                return;
            }
            AdClickUtilBean bean = jsParser.fromJson(idOfClicked, AdClickUtilBean.class);
            // The address is ApiConfig.baseUrl plus the offline supply path and the parsed uid.
            // params adds from=offlinePage to what Web.createIntent receives.
            String webUrl = ApiConfig.baseUrl + "/wap/#/offline/supplydetail/" + bean.uid;
            Map<String, String> params = new HashMap<>();
            params.put("from", "offlinePage");
            intent = Web.createIntent(context,webUrl, entity.getName(), params);
        } else if ("offlinestorelists".equals(entity.getLink_in())) {
            //去线下商铺列表
            intent = ActivityRouter.getIntent(context,"com.quanovio.app.offlineshop.businesslist.OffLineShopList");
            // The untrimmed link_objid is passed as mIndustryId without JSON parsing.
            intent.putExtra("mIndustryId",entity.getLink_objid());
        } else if ("productlistsbook".equals(entity.getLink_in())) {
            // productlistsbook, collect, dazhuanpan and tbkindex all require a signed-in account.
            // With none, the login fragment opens instead and the requested page does not.
            if (AppContext.getInstance().getAccount() == null) {
                ActivityRouter.startEmptyContentActivity(context,"com.quanovio.app.lg4e.ui.fragment.login.LoginFragment");
                return;
            }
            String webUrl = ApiConfig.baseUrl + "/wap/#/booking/list";
            intent = Web.createIntent(context,webUrl, context.getString(StringRes.common_3_7_string_60), null);
        } else if ("collect".equals(entity.getLink_in())) {
            //去众筹列表
            if (AppContext.getInstance().getAccount() == null) {
                ActivityRouter.startEmptyContentActivity(context,"com.quanovio.app.lg4e.ui.fragment.login.LoginFragment");
                return;
            }
            String webUrl = ApiConfig.baseUrl + "/wap/#/crowdfund/list";
            Map<String, String> params = new HashMap<>();
            params.put("from", "zhongchouPage");
            intent = Web.createIntent(context,webUrl, context.getString(StringRes.common_3_7_string_61), params);
        } else if ("seckill".equals(entity.getLink_in())) {
            //去秒杀
            intent = ActivityRouter.getIntent(context,"com.quanovio.app.mall.miaosha.MiaoShaListActivity");
        } else if ("groupby".equals(entity.getLink_in())) {
            //去团购
            intent = ActivityRouter.getIntent(context,"com.quanovio.app.mall.groupbuy.GroupBuyListActivity");
        } else if ("groupbuy".equals(entity.getLink_in())) {
            //去拼团
            String webUrl = ApiConfig.baseUrl + "/wap/#/" + entity.getLink_in();
            // The link_in value itself becomes the path after /wap/#/, as in the dazhuanpan branch
            // below.
            intent = Web.createIntent(context,webUrl, entity.getName(), null);
        } else if ("electvoucher".equals(entity.getLink_in())) {
            //去电子抵用券
            String webUrl = ApiConfig.baseUrl + "/wap/#/ticket/publicityPlatform/";
            intent = Web.createIntent(context,webUrl, entity.getName(), null);
        } else if ("dazhuanpan".equals(entity.getLink_in())) {
            //去大转盘
            if (AppContext.getInstance().getAccount() == null) {
                ActivityRouter.startEmptyContentActivity(context,"com.quanovio.app.lg4e.ui.fragment.login.LoginFragment");
                return;
            }
            String webUrl = ApiConfig.baseUrl + "/wap/#/" + entity.getLink_in();
            intent = Web.createIntent(context,webUrl, entity.getName(), null);
        }else if (entity.getUrl() != null && entity.getUrl().length() > 5) {
            //去web
            intent = Web.createIntent(context,entity.getUrl(), entity.getName(), null);
        }  else if ("tbkindex".equals(entity.getLink_in())) {
            // Reached only when url is null or at most five characters long, because the url
            // catch-all just above takes any longer url. The same holds for tbkproductlists; an
            // unknown link_in with a long non-http url opens that url as a web page.
            if(AppContext.getInstance().getAccount() == null){
                ActivityRouter.startEmptyContentActivity(context,"com.quanovio.app.lg4e.ui.fragment.login.LoginFragment");
                return;
            }
            intent = ActivityRouter.getIntent(context,"com.quanovio.app.taobaoke.tbkbasemall.MallFragmentTbkActivity");
        }else if ("tbkproductlists".equals(entity.getLink_in())) {
            // Uses the same fromActivity value as productlists, and adds the entry name as title
            // plus the raw link_objid.
            intent = ActivityRouter.getIntent(context, "com.quanovio.app.taobaoke.malltab.CommodityListTbk");
            intent.putExtra("fromActivity", "productlists");
            intent.putExtra("title",entity.getName());
            intent.putExtra("params", entity.getLink_objid());
        }
        // An unrecognised link_in with no usable url leaves intent null, so nothing starts.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Returns true for null or empty text, or when Gson throws while parsing it into
     * AdClickUtilBean; otherwise false. The parsed object is dropped, so callers parse the same
     * string a second time.
     */
    public static boolean isLinkInvalid(String linkObjectId) {
        if (linkObjectId == null || linkObjectId.length() < 1) {
            return true;
        }
        Gson jsParser = new Gson();
        try {
            AdClickUtilBean bean = jsParser.fromJson(linkObjectId, AdClickUtilBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        return false;
    }

    public static void openNav(Context context, NavBean navBean) {
        if (navBean == null) {
            return;
        }
        // Copies name, logo, url, link_in and link_objid in that constructor order, so navigation
        // entries follow exactly the same routing as adverts.
        AdvertEntity advertEntity = new AdvertEntity(navBean.getName(), navBean.getLogo(), navBean.getUrl(), navBean.getLink_in(), navBean.getLink_objid());
        openAdvert(context, advertEntity);
    }
}
