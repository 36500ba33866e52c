/*
 * Wraps the mall server's endpoints, one method per call. Each method builds a parameter map and
 * passes it, with an endpoint path, to the request method inherited from BaseApi. The reply comes
 * back through an anonymous ApiCallback, which turns every outcome into an ApiResult carrying a
 * string tag, so one ResultListener can serve many calls and sort the replies by tag. Every
 * success is reported with the code 1 and the data. Every onError and onFailure goes to
 * listener.onError with only a message. Many success handlers replace a null body with an empty
 * bean or list, and a shared object, which also holds the pageSize used by one product query, is
 * reached through getInstance.
 */
package app.mall.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanovio.app.base.fragment.mall.adapter.bean.FansBean;
import com.quanovio.app.base.fragment.mall.adapter.bean.KcBean;
import com.quanovio.app.base.fragment.mall.adapter.bean.NewWalletBean;
import com.quanovio.app.base.fragment.mall.adapter.bean.PhbBean;
import com.quanovio.app.base.fragment.mall.adapter.bean.RwBean;
import com.quanovio.app.base.fragment.mall.adapter.bean.ShopCarClassBean;
import com.quanovio.app.base.fragment.mall.adapter.bean.YjBean;
import com.quanovio.app.base.fragment.mall.adapter.bean.YxdCommData;
import com.quanovio.app.base.fragment.mall.model.HomeMallNum;
import com.quanovio.app.base.fragment.mall.model.ProductEntity;
import com.quanovio.app.base.model.http.bean.PageData;
import com.quanovio.app.im.pojo.UserInfo;
import com.quanovio.app.mall.bean.CategoryBean;
import com.quanovio.app.mall.bean.ConfirmOrderBean;
import com.quanovio.app.mall.bean.LicenInfo;
import com.quanovio.app.mall.bean.ProductExtBean;
import com.quanovio.app.mall.bean.PushWholesale;
import com.quanovio.app.mall.bean.QuanBean;
import com.quanovio.app.mall.bean.QuickOrderEntity;
import com.quanovio.app.mall.bean.SinceBean;
import com.quanovio.app.mall.bean.pushExt;
import com.quanovio.app.merchants.beans.ClassificationBean;
import com.quanovio.app.my.beans.AddressBean;
import com.quanovio.app.my.beans.Collection1Bean;
import com.quanovio.app.my.beans.Collection1Bean_list;
import com.quanovio.app.my.beans.Collection2Bean;
import com.quanovio.app.my.beans.Collection2Bean_list;
import com.quanovio.app.my.beans.HistoryproductsBean;
import com.quanovio.app.my.beans.NoticeDetailBean;
import com.quanovio.app.my.beans.ShoppingCartBean;
import com.quanovio.app.my.beans.WithdrawalsInfo;
import com.quanovio.app.pojo.ExexAllBean;
import com.quanovio.app.pojo.MallHomeAllbean;

import app.mall.core.module.net.ApiResult;
import app.shop.core.net.http.base.BaseApi;
import app.shop.core.net.http.request.callback.ApiCallback;
import app.base.BaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Each method builds a fresh parameter map and a fresh callback. The only values kept between
 * calls are the singleton reference and pageSize.
 */
public class MallApi extends BaseApi {

    /**
     * Stays null until getInstance is first called, which fills it lazily.
     */
    public static MallApi instance;
    /**
     * Only getMallViewPageProducts reads this, sending it as the limit parameter. It is read when
     * that call builds its map, so changing it affects later calls only. Other list methods send
     * either no limit or a fixed one ("6" in getMallYsgList, "100" for the nav sub-request of
     * loadMallHome).
     */
    public int pageSize = 10;

    public static MallApi getInstance() {
        // The outer null check skips the lock once the object exists. The inner check repeats it
        // under the class lock, so two threads that both saw null before locking do not each
        // construct a MallApi.
        if (instance == null) {
            synchronized (MallApi.class) {
                if (instance == null) {
                    instance = new MallApi();
                }
            }
        }
        return instance;
    }

    /**
     * 编辑购物车用到的接口
     *
     * @param id      购物车记录id
     * @param num     数量
     */
    public void editCartItem(String id, String num, String new_peid, final ResultListener<ApiResult> listener) {
        // The cart record id, new quantity and new_peid are put into the map as given, without
        // checks. HashMap accepts null values, so a null argument still becomes an entry.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("num", num);
        map.put("new_peid", new_peid);
        // The method returns nothing itself; the outcome reaches the caller only through the
        // listener calls made in this callback.
        this.request("buyer/cart/Edit", map, new ApiCallback<Object>(null) {
            @Override
            public void onSuccess(Object bean) {
                // A null body still counts as success. The listener gets a fresh Object under
                // edit_shoppingcart, so the data of this tag is never null.
                if (bean != null) {
                    listener.onSuccess(new ApiResult("edit_shoppingcart", 1, bean));
                } else {
                    listener.onSuccess(new ApiResult("edit_shoppingcart", 1, new Object()));
                }
            }

            @Override
            public void onError(Throwable t) {
                // Throwable.getMessage() can return null for exceptions built without a message,
                // so here and in every other onError of this class the error ApiResult may carry a
                // null message.
                listener.onError(new ApiResult("edit_shoppingcart", t.getMessage()));
            }

            @Override
            public void onFailure(String message, Object data, Throwable t) {
                // onFailure discards data and t and forwards only the message. A listener
                // therefore cannot tell an onFailure case from an onError case: both arrive
                // through listener.onError with the same tag.
                listener.onError(new ApiResult("edit_shoppingcart", message));
            }
        });
    }

    /**
     * 删除购物车中的记录
     *
     * @param id      购物车记录id
     */
    public void deleteCartItem(String id, final ResultListener<ApiResult> listener) {
        // Only the record id is sent, and the reply is parsed as a Boolean.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        this.request("buyer/cart/Delete", map, new ApiCallback<Boolean>(null) {
            @Override
            public void onSuccess(Boolean bean) {
                // A missing Boolean is reported as false rather than null. A listener reading
                // del_shoppingcart therefore sees false both for an explicit false and for an
                // empty body.
                if (bean != null) {
                    listener.onSuccess(new ApiResult("del_shoppingcart", 1, bean));
                } else {
                    listener.onSuccess(new ApiResult("del_shoppingcart", 1, false));
                }
            }

            @Override
            public void onError(Throwable t) {
                listener.onError(new ApiResult("del_shoppingcart", t.getMessage()));
            }

            @Override
            public void onFailure(String message, Boolean data, Throwable t) {
                listener.onError(new ApiResult("del_shoppingcart", message));
            }
        });
    }

    /**
     * 获取购物车分类数量
     */
    public void getCartClassNums(final ResultListener<ApiResult> listener) {
        // The map stays empty, so using a TreeMap here instead of a HashMap makes no difference to
        // what is sent.
        TreeMap<String, Object> map = new TreeMap<>();
        this.request("buyer/cart/GetNums", map, new ApiCallback<List<ShopCarClassBean>>(null) {
            @Override
            public void onError(Throwable t) {
                listener.onError(new ApiResult("shoppingcart_class", t.getMessage()));
            }

            @Override
            public void onSuccess(List<ShopCarClassBean> bean) {
                // A missing list becomes an empty ArrayList, so shoppingcart_class data can be
                // iterated without a null check.
                if (bean != null) {
                    listener.onSuccess(new ApiResult("shoppingcart_class", 1, bean));
                } else {
                    listener.onSuccess(new ApiResult("shoppingcart_class", 1, new ArrayList<>()));
                }
            }

            @Override
            public void onFailure(String message, List<ShopCarClassBean> data, Throwable t) {
                listener.onError(new ApiResult("shoppingcart_class", message));
            }
        });
    }

    /**
     * 根据分类获取购物车数据
     */
    public void getShoppingCartList(String product_type, final ResultListener<ApiResult> listener) {
        // product_type is passed through unchanged, even when null.
        HashMap<String, Object> map = new HashMap<>();
        map.put("product_type", product_type);
        this.request("buyer/cart/lists", map, new ApiCallback<ShoppingCartBean>(null) {
            @Override
            public void onError(Throwable t) {
                listener.onError(new ApiResult("shoppingcart_list", t.getMessage()));
            }

            @Override
            public void onSuccess(ShoppingCartBean bean) {
                // A null reply is replaced by a new ShoppingCartBean, so shoppingcart_list data is
                // never null but may hold no items.
                if (bean != null) {
                    listener.onSuccess(new ApiResult("shoppingcart_list", 1, bean));
                } else {
                    listener.onSuccess(new ApiResult("shoppingcart_list", 1, new ShoppingCartBean()));
                }
            }

            @Override
            public void onFailure(String message, ShoppingCartBean data, Throwable t) {
                listener.onError(new ApiResult("shoppingcart_list", message));
            }
        });
    }

    /**
     * wallet_type and page (as an Integer) are always sent; numtype is added only when numType is
     * non-empty. TextUtils.isEmpty treats null and "" alike. For example, page 2, walletType
     * "money" and numType null give {wallet_type: money, page: 2} with no numtype key.
     */
    public void getWalletList(final ResultListener<ApiResult> listener, final int page, final String walletType, String numType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("wallet_type", walletType);
        map.put("page", page);
        if (!TextUtils.isEmpty(numType)) {
            map.put("numtype", numType);
        }
        this.request("user/money/Lists", map, new ApiCallback<NewWalletBean>(null) {
            @Override
            public void onError(Throwable t) {
                listener.onError(new ApiResult("mallwallet", t.getMessage()));

            }

            @Override
            public void onSuccess(NewWalletBean bean) {
                // No null substitution here, unlike the cart methods: a success with no body
                // reaches the listener as a null mallwallet result.
                listener.onSuccess(new ApiResult("mallwallet", 1, bean));
            }

            @Override
            public void onFailure(String message, NewWalletBean data, Throwable t) {
                listener.onError(new ApiResult("mallwallet", message));
            }
        });
    }

    /**
     * Passes baseViewModel and true on to ApiCallback, where most methods here pass a single null;
     * what that pair does is decided inside ApiCallback. type and page go in unchanged.
     */
    public void getRankingList(final ResultListener<ApiResult> listener, int page, final String type, final BaseViewModel baseViewModel) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("page", page);
        this.request("yxd/zcharts/Lists", map, new ApiCallback<PhbBean>(baseViewModel, true) {
            @Override
            public void onError(Throwable t) {
                listener.onError(new ApiResult("phblist", t.getMessage()));
            }

            @Override
            public void onSuccess(PhbBean bean) {
                // The PhbBean is forwarded as is, null included, under phblist.
                listener.onSuccess(new ApiResult("phblist", 1, bean));
            }

            @Override
            public void onFailure(String message, PhbBean data, Throwable t) {
                listener.onError(new ApiResult("phblist", message));
            }
        });
    }

    /**
     * Same parameters and reply type as getRankingList, but calls the OldLists endpoint and tags
     * results phblist2. Both lists can therefore feed one listener without mixing.
     */
    public void getOldRankingList(final ResultListener<ApiResult> listener, int page, final String type, final BaseViewModel baseViewModel) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("type", type);
        this.request("yxd/zcharts/OldLists", map, new ApiCallback<PhbBean>(baseViewModel, true) {
            @Override
            public void onError(Throwable t) {
                listener.onError(new ApiResult("phblist2", t.getMessage()));
            }

            @Override
            public void onSuccess(PhbBean bean) {
                listener.onSuccess(new ApiResult("phblist2", 1, bean));
            }

            @Override
            public void onFailure(String message, PhbBean data, Throwable t) {
                listener.onError(new ApiResult("phblist2", message));
            }
        });
    }

    /**
     * Sends only type. The reply is parsed into the same PhbBean type as the two ranking lists but
     * tagged phbgz.
     */
    public void getRankingRule(final ResultListener<ApiResult> listener, final String type, final BaseViewModel baseViewModel) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        this.request("yxd/zcharts/Rule", map, new ApiCallback<PhbBean>(baseViewModel, true) {
            @Override
            public void onError(Throwable t) {
                listener.onError(new ApiResult("phbgz", t.getMessage()));
            }

            @Override
            public void onSuccess(PhbBean bean) {
                listener.onSuccess(new ApiResult("phbgz", 1, bean));
            }

            @Override
            public void onFailure(String message, PhbBean data, Throwable t) {
                listener.onError(new ApiResult("phbgz", message));
            }
        });
    }

    /**
     * The caller builds the whole parameter map, which is passed to request as is, with no keys
     * added or checked. Results are tagged tx, and a null body is forwarded unchanged.
     */
    public void insertWithdrawal(final ResultListener<ApiResult> listener, BaseViewModel baseViewModel, Map map) {
        this.request("user/takecash/Insert", map, new ApiCallback<Object>(baseViewModel, true) {
            @Override
            public void onError(Throwable t) {
                listener.onError(new ApiResult("tx", t.getMessage()));
            }

            @Override
            public void onSuccess(Object bean) {
                listener.onSuccess(new ApiResult("tx", 1, bean));
            }

            @Override
            public void onFailure(String message, Object data, Throwable t) {
                listener.onError(new ApiResult("tx", message));
            }
        });
    }

    /**
     * license and name are sent exactly as given. The body, possibly null, is passed through under
     * approve.
     */
    public void approveLicense(final BaseViewModel baseViewModel, final ResultListener<ApiResult> listener, String license, String name) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("license", license);
        map.put("name", name);
        this.request("user/user/LicenseApprove", map, new ApiCallback<Object>(baseViewModel, true) {
            @Override
            public void onError(Throwable t) {
                listener.onError(new ApiResult("approve", t.getMessage()));
            }

            @Override
            public void onSuccess(Object bean) {
                listener.onSuccess(new ApiResult("approve", 1, bean));
            }

            @Override
            public void onFailure(String message, Object data, Throwable t) {
                listener.onError(new ApiResult("approve", message));
            }
        });
    }

    /**
     * Sends an empty map. The reply is read as LicenInfo, the same type getLicenseInfo uses, but
     * tagged glurl so the two results stay apart.
     */
    public void getStrategyUrl(final BaseViewModel baseViewModel, final ResultListener<ApiResult> listener) {
        HashMap<String, Object> map = new HashMap<>();
        this.request("yxd/data/Strategy", map, new ApiCallback<LicenInfo>(baseViewModel, true) {
            @Override
            public void onError(Throwable t) {
                listener.onError(new ApiResult("glurl", t.getMessage()));
            }

            @Override
            public void onSuccess(LicenInfo bean) {
                listener.onSuccess(new ApiResult("glurl", 1, bean));

            }

            @Override
            public void onFailure(String message, LicenInfo data, Throwable t) {
                listener.onError(new ApiResult("glurl", message));
            }
        });
    }

    /**
     * Only the page number is sent, as an Integer. FansBean arrives under fanslist with no null
     * substitution.
     */
    public void getFansList(final ResultListener<ApiResult> listener, int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        this.request("yxd/data/MyTeam", map, new ApiCallback<FansBean>(null) {
            @Override
            public void onError(Throwable t) {
                listener.onError(new ApiResult("fanslist", t.getMessage()));
            }

            @Override
            public void onSuccess(FansBean bean) {
                listener.onSuccess(new ApiResult("fanslist", 1, bean));
            }

            @Override
            public void onFailure(String message, FansBean data, Throwable t) {
                listener.onError(new ApiResult("fanslist", message));
            }
        });
    }

    /**
     * Always asks for category_id "0", the same value loadMallHome sends in its cate sub-request.
     * Both calls report under malloneclass, so a listener used for both cannot tell from the tag
     * which call a result came from.
     */
    public void getMallCategories(final ResultListener<ApiResult> listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("category_id", "0");
        this.request("basic/category/Lists", map, new ApiCallback<List<CategoryBean>>(null) {
            @Override
            public void onError(Throwable t) {
                listener.onError(new ApiResult("malloneclass", t.getMessage()));

            }

            @Override
            public void onSuccess(List<CategoryBean> bean) {
                // A missing list becomes an empty ArrayList, so the malloneclass data from this
                // call is never null.
                if (bean != null) {
                    listener.onSuccess(new ApiResult("malloneclass", 1, bean));
                } else {
                    listener.onSuccess(new ApiResult("malloneclass", 1, new ArrayList<>()));
                }
            }

            @Override
            public void onFailure(String message, List<CategoryBean> data, Throwable t) {
                listener.onError(new ApiResult("malloneclass", message));
            }
        });
    }

    /**
     * page and pageSize are sent as strings here, while most other methods put page in as an
     * Integer. A non-empty cid adds a category filter; otherwise recommend "1" and _order "rand"
     * are sent and cid is left out. Example: page 2 with cid null gives page "2", limit "10",
     * recommend "1", _order "rand"; page 2 with cid "35" gives page "2", limit "10", cid "35".
     */
    public void getMallViewPageProducts(final ResultListener<ApiResult> listener, final int page, final String cid) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page + "");
        map.put("limit", pageSize + "");
        if (!TextUtils.isEmpty(cid)) {
            map.put("cid", cid);
        } else {
            map.put("recommend", "1");
            map.put("_order", "rand");
        }
        this.request("basic/product/Listss", map, new ApiCallback<PageData<ProductEntity>>(null) {
            @Override
            public void onError(Throwable t) {
                listener.onError(new ApiResult("mallviewpageproduct", t.getMessage()));
            }

            @Override
            public void onSuccess(PageData<ProductEntity> bean) {
                // Only the inner list of the PageData is forwarded, and the wrapper's paging
                // fields are dropped. A missing wrapper and a missing list both become an empty
                // list.
                if (bean != null && bean.getData() != null) {
                    listener.onSuccess(new ApiResult("mallviewpageproduct", 1, bean.getData()));
                } else {
                    listener.onSuccess(new ApiResult("mallviewpageproduct", 1, new ArrayList()));
                }
            }

            @Override
            public void onFailure(String message, PageData<ProductEntity> data, Throwable t) {
                listener.onError(new ApiResult("mallviewpageproduct", message));
            }
        });
    }

    /**
     * Sends only stype and page to the same Listss endpoint that getMallFareList and
     * getMallVipList call with the same two keys. The three methods differ only in their tag,
     * mallvipfllist here. No limit is sent, unlike getMallViewPageProducts.
     */
    public void getMallVipFlList(ResultListener<ApiResult> listener, int page, final String stype) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("stype", stype);
        map.put("page", page);
        this.request("basic/product/Listss", map, new ApiCallback<PageData<ProductEntity>>(null) {
            @Override
            public void onError(Throwable t) {
                listener.onError(new ApiResult("mallvipfllist", t.getMessage()));
            }

            @Override
            public void onSuccess(PageData<ProductEntity> bean) {
                if (bean != null && bean.getData() != null) {
                    listener.onSuccess(new ApiResult("mallvipfllist", 1, bean.getData()));
                } else {
                    listener.onSuccess(new ApiResult("mallvipfllist", 1, new ArrayList()));
                }
            }

            @Override
            public void onFailure(String message, PageData<ProductEntity> data, Throwable t) {
                listener.onError(new ApiResult("mallvipfllist", message));
            }
        });
    }

    /**
     * Calls a different category endpoint from getMallCategories, with tree fixed to "no". id and
     * parent_id go in as given, even when null.
     */
    public void loadCategories(String id, String parent_id, final ResultListener<ApiResult> listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("parent_id", parent_id);
        map.put("tree", "no");
        this.request("supply/category/Lists", map, new ApiCallback<ClassificationBean>(null) {
            @Override
            public void onError(Throwable t) {
                listener.onError(new ApiResult("all_category", t.getMessage()));
            }

            @Override
            public void onSuccess(ClassificationBean bean) {
                // A null reply becomes an empty ClassificationBean under all_category, so
                // listeners never receive null data for this tag.
                if (bean != null) {
                    listener.onSuccess(new ApiResult("all_category", 1, bean));
                } else {
                    listener.onSuccess(new ApiResult("all_category", 1, new ClassificationBean()));
                }
            }

            @Override
            public void onFailure(String message, ClassificationBean data, Throwable t) {
                listener.onError(new ApiResult("all_category", message));
            }
        });
    }

    /**
     * 默认地址
     */
    public void getDefaultAddress(final ResultListener<ApiResult> listener) {
        // No parameters are sent; the server decides which address counts as the default.
        HashMap<String, Object> map = new HashMap<>();
        this.request("user/address/DefaultAddress", map, new ApiCallback<AddressBean>(null) {
            @Override
            public void onError(Throwable t) {
                listener.onError(new ApiResult("get_defaultaddr", t.getMessage()));
            }

            @Override
            public void onSuccess(AddressBean bean) {
                // When the reply has no body, the listener still gets success with an empty
                // AddressBean. Callers must therefore inspect the bean's fields, not test for
                // null, to detect that no default address came back.
                if (bean != null) {
                    listener.onSuccess(new ApiResult("get_defaultaddr", 1, bean));
                } else {
                    listener.onSuccess(new ApiResult("get_defaultaddr", 1, new AddressBean()));
                }
            }

            @Override
            public void onFailure(String message, AddressBean data, Throwable t) {
                listener.onError(new ApiResult("get_defaultaddr", message));
            }
        });
    }


    /**
     * 提交订单
     */
    public void submitOrder(Map<String, Object> map, final ResultListener<ApiResult> listener) {
        // The caller's map is sent unchanged as the order body. No keys are added here.
        this.request("buyer/order/Create", map, new ApiCallback<Object>(null) {
            @Override
            public void onSuccess(Object result) {
                // A null reply becomes a plain Object, so submit_order success data is never null
                // but may carry nothing readable.
                if (result != null) {
                    listener.onSuccess(new ApiResult("submit_order", 1, result));
                } else {
                    listener.onSuccess(new ApiResult("submit_order", 1, new Object()));
                }
            }

            @Override
            public void onError(Throwable t) {
                listener.onError(new ApiResult("submit_order", t.getMessage()));
            }

            @Override
            public void onFailure(String message, Object data, Throwable t) {
                listener.onError(new ApiResult("submit_order", message));
            }
        });
    }

    /**
     * 申请提现信息
     */
    public void applyWithdrawal(final ResultListener<ApiResult> listener) {
        // wallet_type is fixed to "money". The related insertWithdrawal posts to the Insert
        // endpoint of the same takecash path, using a map the caller builds.
        HashMap<String, Object> map = new HashMap<>();
        map.put("wallet_type", "money");
        this.request("user/takecash/Add", map, new ApiCallback<WithdrawalsInfo>(null) {
            @Override
            public void onError(Throwable t) {
                listener.onError(new ApiResult("txadd", t.getMessage()));
            }

            @Override
            public void onSuccess(WithdrawalsInfo info) {
                // WithdrawalsInfo is forwarded as is, null included, under txadd.
                listener.onSuccess(new ApiResult("txadd", 1, info));
            }

            @Override
            public void onFailure(String message, WithdrawalsInfo data, Throwable t) {
                listener.onError(new ApiResult("txadd", message));

            }
        });
    }

    /**
     * 获取卡券列表
     */
    public void getValidCoupons(String order_amount, String ext_ids, final ResultListener<ApiResult> listener) {
        // The order_amount argument is sent under the key pay_amount, not order_amount. ext_ids is
        // passed through as given.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pay_amount", order_amount);
        map.put("ext_ids", ext_ids);
        this.request("user/deductioncoupon/GetValidDeductionCouponList", map, new ApiCallback<List<QuanBean>>(null) {
            @Override
            public void onError(Throwable t) {
                listener.onError(new ApiResult("get_quanlist", t.getMessage()));
            }

            @Override
            public void onSuccess(List<QuanBean> bean) {
                // A missing coupon list becomes an empty ArrayList under get_quanlist.
                if (bean != null) {
                    listener.onSuccess(new ApiResult("get_quanlist", 1, bean));
                } else {
                    listener.onSuccess(new ApiResult("get_quanlist", 1, new ArrayList<>()));
                }
            }

            @Override
            public void onFailure(String message, List<QuanBean> data, Throwable t) {
                listener.onError(new ApiResult("get_quanlist", message));
            }
        });
    }

    /**
     * 获取个人中心基本信息
     */
    public void getUserInfo(final ResultListener<ApiResult> listener) {
        // Empty request.
        HashMap<String, Object> map = new HashMap<>();
        this.request("user/user/GetUserInfo", map, new ApiCallback<UserInfo>(null) {
            @Override
            public void onError(Throwable t) {
                listener.onError(new ApiResult("userinfo", t.getMessage()));

            }

            @Override
            public void onSuccess(UserInfo info) {
                // The UserInfo reply reaches the listener as is, null included. getOtherUserInfo,
                // by contrast, replaces null with a new UserInfo.
                listener.onSuccess(new ApiResult("userinfo", 1, info));
            }

            @Override
            public void onFailure(String message, UserInfo data, Throwable t) {
                listener.onError(new ApiResult("userinfo", message));

            }
        });
    }

    /**
     * 获取执照信息
     */
    public void getLicenseInfo(final ResultListener<ApiResult> listener) {
        // Empty request. LicenInfo is forwarded without null substitution under liceninfo.
        HashMap<String, Object> map = new HashMap<>();
        this.request("user/user/GetLicenseInfo", map, new ApiCallback<LicenInfo>(null) {
            @Override
            public void onError(Throwable t) {
                listener.onError(new ApiResult("liceninfo", t.getMessage()));

            }

            @Override
            public void onSuccess(LicenInfo info) {
                listener.onSuccess(new ApiResult("liceninfo", 1, info));
            }

            @Override
            public void onFailure(String message, LicenInfo data, Throwable t) {
                listener.onError(new ApiResult("liceninfo", message));

            }
        });
    }

    /**
     * 获取地址详情
     */
    public void getAddressInfo(String id, final ResultListener<ApiResult> listener) {
        // Looks up one address by id. The tag get_addrdata keeps this result apart from the
        // get_defaultaddr result of getDefaultAddress, though both carry an AddressBean.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        this.request("user/address/Info", map, new ApiCallback<AddressBean>(null) {
            @Override
            public void onError(Throwable t) {
                listener.onError(new ApiResult("get_addrdata", t.getMessage()));
            }

            @Override
            public void onSuccess(AddressBean bean) {
                // A null reply becomes an empty AddressBean, the same fallback getDefaultAddress
                // uses.
                if (bean != null) {
                    listener.onSuccess(new ApiResult("get_addrdata", 1, bean));
                } else {
                    listener.onSuccess(new ApiResult("get_addrdata", 1, new AddressBean()));
                }
            }

            @Override
            public void onFailure(String message, AddressBean data, Throwable t) {
                listener.onError(new ApiResult("get_addrdata", message));

            }
        });
    }

    /**
     * 收藏列表
     */
    public void getCollectList(String page, String favType, final ResultListener<ApiResult> listener) {
        // page arrives as a String here, not an int. The reply is parsed as Collection2Bean_list.
        // getCollectListByType sends the same two keys to the same endpoint but parses
        // Collection1Bean_list.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("favType", favType);
        this.request("user/favorite/GetFavoriteList", map, new ApiCallback<Collection2Bean_list>(null) {
            @Override
            public void onError(Throwable t) {
                listener.onError(new ApiResult("collect_list", t.getMessage()));
            }

            @Override
            public void onSuccess(Collection2Bean_list bean) {
                // Both collect methods tag results collect_list. A listener that starts both must
                // track which one it called to cast the data to the right bean type.
                if (bean != null) {
                    listener.onSuccess(new ApiResult("collect_list", 1, bean));
                } else {
                    listener.onSuccess(new ApiResult("collect_list", 1, new Collection2Bean_list()));
                }
            }

            @Override
            public void onFailure(String message, Collection2Bean_list data, Throwable t) {
                listener.onError(new ApiResult("collect_list", message));

            }
        });
    }

    /**
     * 取消收藏
     */
    public void deleteCollect(String favId, String favType, final ResultListener<ApiResult> listener) {
        // favId and favType are sent as given.
        HashMap<String, Object> map = new HashMap<>();
        map.put("favId", favId);
        map.put("favType", favType);
        this.request("user/favorite/Delete", map, new ApiCallback<Object>(null) {
            @Override
            public void onSuccess(Object bean) {
                // A null reply becomes a plain Object under del_collect, so the data of this tag
                // is never null.
                if (bean != null) {
                    listener.onSuccess(new ApiResult("del_collect", 1, bean));
                } else {
                    listener.onSuccess(new ApiResult("del_collect", 1, new Object()));
                }
            }

            @Override
            public void onError(Throwable t) {
                listener.onError(new ApiResult("del_collect", t.getMessage()));
            }

            @Override
            public void onFailure(String message, Object data, Throwable t) {
                listener.onError(new ApiResult("del_collect", message));

            }
        });
    }

    /**
     * Mirrors getCollectList except for the reply type. The caller picks the method by which bean
     * type it needs, since the request sent is identical.
     */
    public void getCollectListByType(String page, String favType, final ResultListener<ApiResult> listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("favType", favType);
        this.request("user/favorite/GetFavoriteList", map, new ApiCallback<Collection1Bean_list>(null) {
            @Override
            public void onError(Throwable t) {
                listener.onError(new ApiResult("collect_list", t.getMessage()));
            }

            @Override
            public void onSuccess(Collection1Bean_list bean) {
                // A null reply becomes a new Collection1Bean_list. The tag is still collect_list,
                // as in getCollectList.
                if (bean != null) {
                    listener.onSuccess(new ApiResult("collect_list", 1, bean));
                } else {
                    listener.onSuccess(new ApiResult("collect_list", 1, new Collection1Bean_list()));
                }
            }

            @Override
            public void onFailure(String message, Collection1Bean_list data, Throwable t) {
                listener.onError(new ApiResult("collect_list", message));

            }
        });
    }

    /**
     * page is a String, passed through unchanged.
     */
    public void getHistoryList(String page, final ResultListener<ApiResult> listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        this.request("user/history/getHistoryList", map, new ApiCallback<HistoryproductsBean>(null) {
            @Override
            public void onError(Throwable t) {
                listener.onError(new ApiResult("history_list", t.getMessage()));
            }

            @Override
            public void onSuccess(HistoryproductsBean bean) {
                // A null reply becomes an empty HistoryproductsBean under history_list.
                if (bean != null) {
                    listener.onSuccess(new ApiResult("history_list", 1, bean));
                } else {
                    listener.onSuccess(new ApiResult("history_list", 1, new HistoryproductsBean()));
                }

            }

            @Override
            public void onFailure(String message, HistoryproductsBean data, Throwable t) {
                listener.onError(new ApiResult("history_list", message));

            }
        });
    }

    /**
     * 根据id删除历史记录
     */
    public void deleteHistoryByIds(String ids, final ResultListener<ApiResult> listener) {
        // ids is one string value. Any joining of several record ids into it is done by the caller
        // before this call.
        HashMap<String, Object> map = new HashMap<>();
        map.put("ids", ids);
        this.request("user/history/DelHistory", map, new ApiCallback<Object>(null) {
            @Override
            public void onSuccess(Object bean) {
                // A null reply becomes a plain Object under delhistory_byid.
                if (bean != null) {
                    listener.onSuccess(new ApiResult("delhistory_byid", 1, bean));
                } else {
                    listener.onSuccess(new ApiResult("delhistory_byid", 1, new Object()));
                }
            }

            @Override
            public void onError(Throwable t) {
                listener.onError(new ApiResult("delhistory_byid", t.getMessage()));
            }

            @Override
            public void onFailure(String message, Object data, Throwable t) {
                listener.onError(new ApiResult("delhistory_byid", message));

            }
        });
    }

    /**
     * 获取公告详情
     */
    public void getNoticeDetail(String id, final ResultListener<ApiResult> listener) {
        // Fetches one notice by id.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        this.request("basic/notice/Info", map, new ApiCallback<NoticeDetailBean>(null) {
            @Override
            public void onError(Throwable t) {
                listener.onError(new ApiResult("notice_detail", t.getMessage()));
            }

            @Override
            public void onSuccess(NoticeDetailBean bean) {
                // A null reply becomes an empty NoticeDetailBean under notice_detail.
                if (bean != null) {
                    listener.onSuccess(new ApiResult("notice_detail", 1, bean));
                } else {
                    listener.onSuccess(new ApiResult("notice_detail", 1, new NoticeDetailBean()));
                }
            }

            @Override
            public void onFailure(String message, NoticeDetailBean data, Throwable t) {
                listener.onError(new ApiResult("notice_detail", message));
            }
        });
    }

    /**
     * 获取其他用户信息
     *
     * @param username 用户名
     */
    public void getOtherUserInfo(String username, final ResultListener<ApiResult> listener) {
        // Looks up a user by username.
        HashMap<String, Object> map = new HashMap<>();
        map.put("username", username);
        this.request("user/user/GetOtherInfo", map, new ApiCallback<UserInfo>(null) {
            @Override
            public void onError(Throwable t) {
                listener.onError(new ApiResult("get_otherinfo", t.getMessage()));

            }

            @Override
            public void onSuccess(UserInfo bean) {
                // A null reply becomes a new UserInfo, so get_otherinfo data is never null, unlike
                // the userinfo tag of getUserInfo.
                if (bean != null) {
                    listener.onSuccess(new ApiResult("get_otherinfo", 1, bean));
                } else {
                    listener.onSuccess(new ApiResult("get_otherinfo", 1, new UserInfo()));
                }
            }

            @Override
            public void onFailure(String message, UserInfo data, Throwable t) {
                listener.onError(new ApiResult("get_otherinfo", message));
            }
        });
    }

    /**
     * 获取商品规格配置信息
     *
     * @param id          商品id
     * @param spec        商品规格id
     */
    public void getProductSpecInfo(String id, String spec, final ResultListener<ApiResult> listener) {
        // id and spec are sent unchanged, nulls included.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("spec", spec);
        this.request("basic/product_ext/Info", map, new ApiCallback<ProductExtBean>(null) {
            @Override
            public void onError(Throwable t) {
                listener.onError(new ApiResult("getproduct_guige", t.getMessage()));
            }

            @Override
            public void onSuccess(ProductExtBean bean) {
                // A null reply becomes an empty ProductExtBean under getproduct_guige.
                if (bean != null) {
                    listener.onSuccess(new ApiResult("getproduct_guige", 1, bean));
                } else {
                    listener.onSuccess(new ApiResult("getproduct_guige", 1, new ProductExtBean()));
                }
            }

            @Override
            public void onFailure(String message, ProductExtBean data, Throwable t) {
                listener.onError(new ApiResult("getproduct_guige", message));
            }
        });
    }

    /**
     * 匹配自提点
     *
     * @param addrId 收货地址id
     * @param nums   商品数量
     */
    public void getZitiInfo(String addrId, String peIds, String nums, String suid, String duid, final ResultListener<ApiResult> listener) {
        // The five arguments map one-to-one onto lowercase keys (addrId to addrid, peIds to peids,
        // and so on). All five are always sent, nulls included, so an absent suid or duid still
        // appears as a key.
        HashMap<String, Object> map = new HashMap<>();
        map.put("addrid", addrId);
        map.put("peids", peIds);
        map.put("nums", nums);
        map.put("suid", suid);
        map.put("duid", duid);
        this.request("buyer/order/GetValidDelivery", map, new ApiCallback<List<SinceBean>>(null) {
            @Override
            public void onError(Throwable t) {
                listener.onError(new ApiResult("ziti_info", t.getMessage()));
            }

            @Override
            public void onSuccess(List<SinceBean> bean) {
                // A missing list becomes an empty raw ArrayList under ziti_info.
                if (bean != null) {
                    listener.onSuccess(new ApiResult("ziti_info", 1, bean));
                } else {
                    listener.onSuccess(new ApiResult("ziti_info", 1, new ArrayList()));
                }
            }

            @Override
            public void onFailure(String message, List<SinceBean> data, Throwable t) {
                listener.onError(new ApiResult("ziti_info", message));
            }
        });
    }

    /**
     * Sends the same request as getMallVipList and getMallVipFlList, stype plus page as an
     * Integer. Only the tag mallfarelist differs.
     */
    public void getMallFareList(final ResultListener<ApiResult> listener, final int page, final String stype) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("stype", stype);
        map.put("page", page);
        this.request("basic/product/Listss", map,
                new ApiCallback<PageData<ProductEntity>>(null) {
                    @Override
                    public void onError(Throwable t) {
                        listener.onError(new ApiResult("mallfarelist", t.getMessage()));
                    }

                    @Override
                    public void onSuccess(PageData<ProductEntity> bean) {
                        // The inner product list is unwrapped from PageData. Either level being
                        // missing yields an empty list.
                        if (bean != null && bean.getData() != null) {
                            listener.onSuccess(new ApiResult("mallfarelist", 1, bean.getData()));
                        } else {
                            listener.onSuccess(new ApiResult("mallfarelist", 1, new ArrayList<>()));
                        }

                    }

                    @Override
                    public void onFailure(String message, PageData<ProductEntity> data, Throwable t) {
                        listener.onError(new ApiResult("mallfarelist", message));
                    }
                });
    }

    /**
     * Pages through a separate endpoint keyed by id, with page sent as an Integer.
     */
    public void getKcList(final ResultListener<ApiResult> listener, final int page, final String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("id", id);
        this.request("yxd/sxy/Lists", map, new ApiCallback<PageData<KcBean>>(null) {
            @Override
            public void onError(Throwable t) {
                listener.onError(new ApiResult("mallkclist", t.getMessage()));
            }

            @Override
            public void onSuccess(PageData<KcBean> bean) {
                // Only the inner KcBean list is forwarded, and it is empty when either the wrapper
                // or its list is missing.
                if (bean != null && bean.getData() != null) {
                    listener.onSuccess(new ApiResult("mallkclist", 1, bean.getData()));
                } else {
                    listener.onSuccess(new ApiResult("mallkclist", 1, new ArrayList<>()));
                }
            }

            @Override
            public void onFailure(String message, PageData<KcBean> data, Throwable t) {
                listener.onError(new ApiResult("mallkclist", message));
            }
        });
    }

    /**
     * Tagged mallviplist. page goes in as an Integer, unlike getMallViewPageProducts, which sends
     * it as a string.
     */
    public void getMallVipList(ResultListener<ApiResult> listener, int page, final String stype) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("stype", stype);
        map.put("page", page);
        this.request("basic/product/Listss", map, new ApiCallback<PageData<ProductEntity>>(null) {
            @Override
            public void onError(Throwable t) {
                listener.onError(new ApiResult("mallviplist", t.getMessage()));
            }

            @Override
            public void onSuccess(PageData<ProductEntity> bean) {
                if (bean != null && bean.getData() != null) {
                    listener.onSuccess(new ApiResult("mallviplist", 1, bean.getData()));
                } else {
                    listener.onSuccess(new ApiResult("mallviplist", 1, new ArrayList()));
                }
            }

            @Override
            public void onFailure(String message, PageData<ProductEntity> data, Throwable t) {
                listener.onError(new ApiResult("mallviplist", message));
            }
        });
    }

    /**
     * No parameters are sent.
     */
    public void getTaskList(final ResultListener<ApiResult> listener) {
        HashMap<String, Object> map = new HashMap<>();
        this.request("yxd/task/lists", map, new ApiCallback<List<RwBean>>(null) {
            @Override
            public void onError(Throwable t) {
                listener.onError(new ApiResult("mallrwlist", t.getMessage()));
            }

            @Override
            public void onSuccess(List<RwBean> bean) {
                // The list is forwarded as is, so mallrwlist data can be null, unlike the cart and
                // category lists that fall back to an empty list.
                listener.onSuccess(new ApiResult("mallrwlist", 1, bean));
            }

            @Override
            public void onFailure(String message, List<RwBean> data, Throwable t) {
                listener.onError(new ApiResult("mallrwlist", message));
            }
        });
    }

    /**
     * Reads the login-status endpoint into YxdCommData. getFlashTime parses a different endpoint
     * into the same type, and the tags mallcommdata and fltime keep the two apart.
     */
    public void getMallCommData(final ResultListener<ApiResult> listener) {
        HashMap<String, Object> map = new HashMap<>();
        this.request("user/login/GetLoginStatus", map, new ApiCallback<YxdCommData>(null) {
            @Override
            public void onError(Throwable t) {
                listener.onError(new ApiResult("mallcommdata", t.getMessage()));
            }

            @Override
            public void onSuccess(YxdCommData bean) {
                listener.onSuccess(new ApiResult("mallcommdata", 1, bean));
            }

            @Override
            public void onFailure(String message, YxdCommData data, Throwable t) {
                listener.onError(new ApiResult("mallcommdata", message));

            }
        });
    }

    /**
     * cid is added only when non-empty; _order "rand" and limit "6" are always sent. Example: page
     * 3 with an empty cid sends _order, limit "6", stype and page 3, with no cid key.
     */
    public void getMallYsgList(final ResultListener<ApiResult> listener, final int page, final String stype, String cid) {
        HashMap<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(cid))
            map.put("cid", cid);
        map.put("_order", "rand");
        map.put("limit", "6");
        map.put("stype", stype);
        map.put("page", page);
        this.request("basic/product/Listss", map, new ApiCallback<PageData<ProductEntity>>(null) {
            @Override
            public void onError(Throwable t) {
                listener.onError(new ApiResult("mallysglist", t.getMessage()));
            }

            @Override
            public void onSuccess(PageData<ProductEntity> bean) {
                // Only the inner product list is forwarded, empty when either level is missing.
                if (bean != null && bean.getData() != null) {
                    listener.onSuccess(new ApiResult("mallysglist", 1, bean.getData()));
                } else {
                    listener.onSuccess(new ApiResult("mallysglist", 1, new ArrayList()));
                }
            }

            @Override
            public void onFailure(String message, PageData<ProductEntity> data, Throwable t) {
                listener.onError(new ApiResult("mallysglist", message));
            }
        });
    }

    /**
     * Calls the same endpoint with the same tag as getMallYsgList, but without the fixed limit and
     * rand order. Both report under mallysglist, so a listener that starts both cannot tell their
     * results apart by tag.
     */
    public void getMallYsgPage(final ResultListener<ApiResult> listener, final int page, String stype, String cid) {
        HashMap<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(cid))
            map.put("cid", cid);
        map.put("stype", stype);
        map.put("page", page);
        this.request("basic/product/Listss", map, new ApiCallback<PageData<ProductEntity>>(null) {
            @Override
            public void onError(Throwable t) {
                listener.onError(new ApiResult("mallysglist", t.getMessage()));
            }

            @Override
            public void onSuccess(PageData<ProductEntity> bean) {
                if (bean != null && bean.getData() != null) {
                    listener.onSuccess(new ApiResult("mallysglist", 1, bean.getData()));
                } else {
                    listener.onSuccess(new ApiResult("mallysglist", 1, new ArrayList()));
                }
            }

            @Override
            public void onFailure(String message, PageData<ProductEntity> data, Throwable t) {
                listener.onError(new ApiResult("mallysglist", message));
            }
        });
    }

    /**
     * Empty request. YxdCommData is forwarded as is, null included, under fltime.
     */
    public void getFlashTime(final ResultListener<ApiResult> listener) {
        HashMap<String, Object> map = new HashMap<>();
        this.request("yxd/zvipwelfare/ReceiveTime", map, new ApiCallback<YxdCommData>(null) {
            @Override
            public void onError(Throwable t) {
                listener.onError(new ApiResult("fltime", t.getMessage()));
            }

            @Override
            public void onSuccess(YxdCommData bean) {
                listener.onSuccess(new ApiResult("fltime", 1, bean));
            }

            @Override
            public void onFailure(String message, YxdCommData data, Throwable t) {
                listener.onError(new ApiResult("fltime", message));
            }
        });
    }

    /**
     * 首页 菜单，banner等的请求
     */
    public void loadMallHome(final ResultListener<ApiResult> listener) {
        // Each entry pairs a result key with an endpoint path and that sub-request's own parameter
        // map. The keys adver, nav, homemallnum, notice, product and cate match the getters
        // MallHomeAllbean exposes for each sub-result.
        Map<String, ExexAllBean> reqMap = new HashMap<>();
        HashMap<String, Object> map1 = new HashMap<>();
        // flag_str is a single comma-separated string of six slot names, sent as one value rather
        // than as a list.
        map1.put("flag_str", "mobile_index_like,mobile_index_slide,mobile_index_left_down,mobile_index_left_up,mobile_index_right_down,mobile_index_right_up");
        reqMap.put("adver", new ExexAllBean("basic/atvert/Lists", map1));
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "mobile_index");
        map.put("limit", "100");
        reqMap.put("nav", new ExexAllBean("basic/nav/Lists", map));
        HashMap<String, Object> map2 = new HashMap<>();
        // map2 is empty and shared by the homemallnum and notice entries. It is serialized once
        // below and never changed, so sharing the instance does not change what is sent.
        reqMap.put("homemallnum", new ExexAllBean("basic/product/ProductSum", map2));
        reqMap.put("notice", new ExexAllBean("basic/notice/Lists", map2));
        HashMap<String, Object> map5 = new HashMap<>();
        map5.put("recommend", "4");
        map5.put("page", "1");
        map5.put("product_date", "today");
        // product sends page as the string "1" and no limit, so only the first page of that list
        // reaches the home screen.
        reqMap.put("product", new ExexAllBean("basic/product/Listss", map5));
        HashMap<String, Object> map4 = new HashMap<>();
        map4.put("category_id", "0");
        reqMap.put("cate", new ExexAllBean("basic/category/Lists", map4));
        // 多个请求合并为一个 execAll 请求
        Map<String, Object> objMap = new HashMap<>();
        // Gson turns the whole reqMap into one JSON string placed under payload. Only this single
        // execAll request goes out; the sub-requests are not sent separately.
        objMap.put("payload", new Gson().toJson(reqMap));
        this.request("execAll", objMap, new ApiCallback<MallHomeAllbean>(null) {
            @Override
            public void onError(Throwable t) {
                // An error of the combined call is reported only under malloneclass. Listeners
                // waiting on banner, mallmenu or the other home tags get no error callback.
                listener.onError(new ApiResult("malloneclass", t.getMessage()));
            }

            // One combined reply fans out into six separate onSuccess calls, each with its own
            // tag. The listener must tell results apart by tag, not by call count. Every block
            // other than the banner falls back to an empty list, or an empty HomeMallNum, when its
            // sub-result is missing or not successful. The screen then still gets a callback for
            // each of those blocks; the banner is reported only when its sub-result is present.
            @Override
            public void onSuccess(MallHomeAllbean bean) {
                // This banner check, unlike the other blocks, does not call isSuccess. An adver
                // sub-result that is present but not successful still has its data forwarded.
                if (bean != null && bean.getAdver() != null) {
                    listener.onSuccess(new ApiResult("banner", 1, bean.getAdver().getData()));
                }
                if (bean != null && bean.getNav() != null && bean.getNav().isSuccess()) {
                    listener.onSuccess(new ApiResult("mallmenu", 1, bean.getNav().getData()));
                } else {
                    listener.onSuccess(new ApiResult("mallmenu", 1, new ArrayList()));
                }
                if (bean != null && bean.getNotice() != null && bean.getNotice().isSuccess()) {
                    // notice and product are paged replies, so their lists sit one level deeper
                    // and are unwrapped with a second getData().
                    listener.onSuccess(new ApiResult("mallnotice", 1, bean.getNotice().getData().getData()));
                } else {
                    listener.onSuccess(new ApiResult("mallnotice", 1, new ArrayList()));
                }
                if (bean != null && bean.getProduct() != null && bean.getProduct().isSuccess()) {
                    listener.onSuccess(new ApiResult("mallnew", 1, bean.getProduct().getData().getData()));
                } else {
                    listener.onSuccess(new ApiResult("mallnew", 1, new ArrayList()));
                }
                if (bean != null && bean.getHomemallnum() != null && bean.getHomemallnum().isSuccess()) {
                    listener.onSuccess(new ApiResult("mallnum", 1, bean.getHomemallnum().getData()));
                } else {
                    listener.onSuccess(new ApiResult("mallnum", 1, new HomeMallNum()));
                }
                if (bean != null && bean.getCate() != null && bean.getCate().isSuccess()) {
                    // This malloneclass success shares its tag with getMallCategories and with the
                    // error paths of this method.
                    listener.onSuccess(new ApiResult("malloneclass", 1, bean.getCate().getData()));
                } else {
                    listener.onSuccess(new ApiResult("malloneclass", 1, new ArrayList()));
                }

            }

            @Override
            public void onFailure(String message, MallHomeAllbean data, Throwable t) {
                // onFailure, like onError, reaches only the malloneclass tag.
                listener.onError(new ApiResult("malloneclass", message));
            }
        });
    }


    /**
     * 创建快捷订单
     */
    public void createQuickOrder(String supply_name, String pay_total, String remark, final ResultListener<ApiResult> listener) {
        // supply_name and pay_total are always sent. remark is added only when non-empty, so both
        // null and "" leave the key out.
        HashMap<String, Object> map = new HashMap<>();
        map.put("supply_name", supply_name);
        map.put("pay_total", pay_total);
        if (!TextUtils.isEmpty(remark)) {
            map.put("remark", remark);
        }
        this.request("buyer/quickorder/CreateQuickOrder", map, new ApiCallback<QuickOrderEntity>(null) {
            @Override
            public void onError(Throwable t) {
                listener.onError(new ApiResult("get_quickorder", t.getMessage()));
            }

            @Override
            public void onSuccess(QuickOrderEntity bean) {
                // A null reply becomes an empty QuickOrderEntity under get_quickorder.
                if (bean != null) {
                    listener.onSuccess(new ApiResult("get_quickorder", 1, bean));
                } else {
                    listener.onSuccess(new ApiResult("get_quickorder", 1, new QuickOrderEntity()));
                }
            }

            @Override
            public void onFailure(String message, QuickOrderEntity data, Throwable t) {
                listener.onError(new ApiResult("get_quickorder", message));
            }
        });

    }

    /**
     * 预览订单
     */
    public void previewOrder(int buyType, String plist, String supply_uid, String addr_id, String buy_num, String ext_ids, final ResultListener<ApiResult> listener) {
        // Builds one of two parameter shapes for the same Preview endpoint, chosen by buyType.
        Map<String, Object> map = new HashMap<>();
        // buyType 为 1 时按批发方式预览，plist 为规格列表的 JSON
        if (buyType == 1) {
            PushWholesale pushWholesale = new PushWholesale();
            // Gson parses plist into a List of pushExt; malformed JSON throws JsonSyntaxException
            // here, before any request is made. supply_uid becomes the id of the PushWholesale
            // object.
            pushWholesale.setExt(new Gson().fromJson(plist, new TypeToken<List<pushExt>>(){}.getType()));
            pushWholesale.setId(supply_uid);
            map.put("preview_name", "wholesale");
            // The wholesale object is serialized back to JSON and sent as a string under params,
            // next to preview_name "wholesale". buy_num and ext_ids are ignored on this path.
            map.put("params", new Gson().toJson(pushWholesale));
            map.put("address_id", addr_id);
        } else {
            // For any buyType other than 1, nums, ext_ids and address_id are sent, and plist and
            // supply_uid are ignored.
            map.put("nums", buy_num);
            map.put("ext_ids", ext_ids);
            map.put("address_id", addr_id);
            // Only 3 and 2 add an extra key. For example, buyType 0 or 4 sends just nums, ext_ids
            // and address_id.
            if (buyType == 3) {
                map.put("purchaseType", "shareOrder");
            } else if (buyType == 2) {
                map.put("active", "second");
            }
        }
        this.request("buyer/order/Preview", map, new ApiCallback<ConfirmOrderBean>(null) {
            @Override
            public void onError(Throwable t) {
                listener.onError(new ApiResult("create_order", t.getMessage()));
            }

            @Override
            public void onSuccess(ConfirmOrderBean bean) {
                // Results are tagged create_order. A null reply becomes an empty ConfirmOrderBean,
                // so that tag's success data is never null.
                if (bean != null) {
                    listener.onSuccess(new ApiResult("create_order", 1, bean));
                } else {
                    listener.onSuccess(new ApiResult("create_order", 1, new ConfirmOrderBean()));
                }
            }

            @Override
            public void onFailure(String message, ConfirmOrderBean data, Throwable t) {
                listener.onError(new ApiResult("create_order", message));
            }
        });
    }

    /**
     * 获取业绩列表
     */
    public void getAchieveList(final ResultListener<ApiResult> listener, final int page) {
        // Only page is sent, as an Integer.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        this.request("yxd/data/MyAchieve", map, new ApiCallback<YjBean>(null) {
            @Override
            public void onError(Throwable t) {
                listener.onError(new ApiResult("yjlist", t.getMessage()));

            }

            @Override
            public void onSuccess(YjBean bean) {
                // YjBean is forwarded as is, null included, under yjlist.
                listener.onSuccess(new ApiResult("yjlist", 1, bean));

            }

            @Override
            public void onFailure(String message, YjBean data, Throwable t) {
                listener.onError(new ApiResult("yjlist", message));
            }
        });
    }

}
