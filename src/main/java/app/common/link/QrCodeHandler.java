/*
 * Builds QR bitmaps for share links and turns scanned QR text into navigation inside the app.
 * Scanned text goes through parseQueryParams into a key/value map. handleScanResult then picks a
 * target from the qrtype (or type) value and calls one of the open* helpers, which build intents
 * through ActivityRouter and start them on the stored Context. A quick-pay scan first looks up
 * store info through shareRepository and only navigates from the main-thread callback. Text with
 * no type goes to the web page if it is an http(s) link, otherwise to the optional ScanCallback,
 * otherwise to the plain result page.
 */
package app.common.link;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.quanovio.app.ActivityRouter;
import com.quanovio.app.base.fragment.mall.model.BaseEntity;
import com.quanovio.app.base.share.qr.QrResultActivity;
import com.quanovio.app.im.event.Chat;
import com.quanovio.app.mall.bean.BusinessDetailBean;

import app.core.AppContext;
import app.util.LogUtil;
import lib.shared.base.core.http.request.config.ApiConfig;
import app.common.net.callback.ErrorObserver;
import app.res.StringRes;
import app.mall.api.UserRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class QrCodeHandler {

    /**
     * Base of every share link this class generates; parseQueryParams later splits the query
     * string appended after its trailing question mark. QR_BASE_URL below holds the same value.
     */
    public static final String SHARE_URL = ApiConfig.initialPhone + "wap/#/download/share?";
    /**
     * Values of the qrtype or type parameter that handleScanResult switches on; the switch
     * compares with equals, so they must match the strings written into share links exactly.
     */
    private static final String QR_TYPE_QUICKPAY = "quickpay";//    快速收款
    private static final String QR_TYPE_SUPPLY = "supply";//    门店
    private static final String QR_TYPE_OFFLINESUPPLY = "offline_supply";//    门店
    private static final String QR_TYPE_USERQUICKPAY = "userquickpay";//    个人收款
    private static final String QR_TYPE_USER = "user";//    用户
    private static final String QR_TYPE_GROUP = "TYPE_NORMAL_GROUP";//    群聊
    private static final String QR_TYPE_PRODUCT = "product";//商品
    private static final String QR_TYPE_LIVE = "live_video_rooms";//直播间
    private static final String QR_TYPE_WALLET = "wallet";//    钱包
    private static final String QR_TYPE_ORDER = "order";//    订单
    private static final String QR_TYPE_CHAT = "chat";//    聊天
    private static final String QR_TYPE_AGENT = "agent";//    代理
    private static final String QR_TYPE_APP = "app";//    app分享
    private static final String QR_TYPE_USERAPPROVE = "userapprove";//     用户实名认证
    private static final String QR_TYPE_SUPPLYAPPROVE = "supplyapprove";//     门店实名认证
    private static final String QR_TYPE_OFFLINE_NO = "offline_no";//     线下核验
    /**
     * Web link bases built on the same ApiConfig host as SHARE_URL.
     */
    private static final String QR_TYPE_PRODUCT_WAP = ApiConfig.initialPhone + "wap/#/product/detail?";
    private static final String QR_TYPE_OFFLINE_WAP = ApiConfig.initialPhone + "wap/#/offline/supplydetail/";
    private static final String QR_TYPE_SUPPLY_WAP = ApiConfig.initialPhone + "wap/#/supply/index?";
    private static final String QR_TYPE_USERQUICKPAY_WAP = ApiConfig.initialPhone + "wap/#/user/receivables/pay?";
    private static final String QR_TYPE_OFFLINE_NO_WAP = ApiConfig.initialPhone + "wap/#/center/offlineorder/useticket/ticket_no/";
    public static final String QR_BASE_URL = SHARE_URL;

    /**
     * Used by startQuickPay to look up store info before opening the cashier.
     */
    public UserRepository shareRepository;

    /**
     * Used for every intent, toast and string lookup the handler makes.
     */
    public Context context;

    /**
     * Sent as wallet_title when a wallet code is scanned; callers set it beforehand, or the empty
     * default is sent.
     */
    public String walletTitle = "";

    /**
     * Serializes the parsed map for logging and converts response data to BusinessDetailBean.
     */
    public Gson gson;

    /**
     * When non-null, receives scanned text that has no type and is not an http(s) link, in place
     * of QrResultActivity.
     */
    public ScanCallback callback;


    /**
     * Each call returns a new handler; synchronized only serializes construction, and no instance
     * is shared between callers.
     */
    public static synchronized QrCodeHandler create(Context context) {
        return new QrCodeHandler(context);
    }

    /**
     * Alias of create.
     */
    public static QrCodeHandler create3(Context context) {
        return create(context);
    }

    /**
     * Alias of create.
     */
    public static QrCodeHandler from(Context context) {
        return create(context);
    }


    public QrCodeHandler(Context context) {
        shareRepository = new UserRepository();
        gson = new Gson();
        this.context = context;
    }

    /**
     * Renders content as a black-on-white QR code with a margin of 2 at the requested pixel size.
     * Returns null when ScanUtil throws WriterException, so callers must handle a null bitmap.
     */
    public static Bitmap createQrBitmap(String content, int width, int height) {
        HmsBuildBitmapOption options = new HmsBuildBitmapOption.Creator()
                .setBitmapMargin(2)
                .setBitmapColor(Color.BLACK)
                .setBitmapBackgroundColor(Color.WHITE)
                .create();
        Bitmap bitmap = null;
        try {
            bitmap = ScanUtil.buildBitmap(content, HmsScanBase.QRCODE_SCAN_TYPE, width, height, options);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap createQrCode(String content, int width, int height) {
        return createQrBitmap(content, width, height);
    }

    /**
     * Uses the default 280 by 280 size.
     */
    public static Bitmap createQrCode(String content) {
        return createDefaultQrBitmap(content);
    }

    // 参数 logoBitmap 未被使用
    public static Bitmap createQrCodeWithLogo(String content, Bitmap logoBitmap) {
        return createDefaultQrBitmap(content);
    }


    /**
     * Every overload without explicit dimensions ends here.
     */
    public static Bitmap createDefaultQrBitmap(String content) {
        return createQrBitmap(content, 280, 280);
    }
//    创建用户二维码

    public Bitmap createUserQrCode(String userId) {
        // For userId 42 this encodes SHARE_URL followed by qrtype=user&id=42, which
        // handleScanResult routes to openUserChat.
        return createQrCode(QR_BASE_URL + "qrtype=user&id=" + userId, 280, 280);
    }


    /**
     * Returns an empty map unless the url starts with the configured host minus its last
     * character, or with zalralia. When the configured host uses https, an http link is first
     * upgraded so that both schemes match the prefix.
     */
    public static Map<String, String> parseQueryParams(String url) { //解析分享出来的二维码
        Map<String, String> hashMap = new HashMap<>();
        if (ApiConfig.initialPhone.startsWith("https") && !url.startsWith("https") && url.startsWith("http")) {
            url = url.replaceFirst("http", "https");
        } else if (ApiConfig.initialPhone.startsWith("http") && url.startsWith("https")) {
            url = url.replaceFirst("https", "https");
        }
        if (url.startsWith(ApiConfig.initialPhone.substring(0, ApiConfig.initialPhone.length() - 1)) || url.startsWith("zalralia")) {
            // With a query string, the part after the single ? is split on & and then on =.
            // Example: host + wap/#/download/share?qrtype=user&id=42 gives {qrtype=user, id=42}.
            if (url.contains("?")) {
                String[] tmp = url.split("\\?");
                // A url containing more than one ? splits into three or more parts, so nothing is
                // parsed.
                if (tmp != null && tmp.length == 2) {
                    String kvs = tmp[1];
                    if (kvs.contains("&")) {
                        String[] fields = kvs.split("\\&");
                        for (String kv : fields) {
                            String[] keyValues = kv.split("\\=");
                            // A key with no = maps to an empty string. A value that contains =
                            // keeps only the text before its first =, and a repeated key
                            // overwrites the earlier entry.
                            hashMap.put(keyValues[0], keyValues.length > 1 ? keyValues[1] : "");
                        }
                    } else {
                        String[] keyValues = tmp[1].split("\\=");
                        hashMap.put(keyValues[0], keyValues.length > 1 ? keyValues[1] : "");
                    }
                }
            } else if (url.startsWith("zalralia") || url.contains("xsyhost")) {
                // With no ?, the first nine characters are dropped and the rest is split by the
                // same & and = rules.
                String str = url.substring(9, url.length());
                LogUtil.logInfo(TAG, str);
                if (str.contains("&")) {
                    String[] fields = str.split("&");
                    for (String kv : fields) {
                        String[] keyValues = kv.split("=");
                        hashMap.put(keyValues[0], keyValues.length > 1 ? keyValues[1] : "");
                    }
                } else {
                    String[] keyValues = str.split("=");
                    hashMap.put(keyValues[0], keyValues.length > 1 ? keyValues[1] : "");
                }
            }
        }
        return hashMap;
    }

    /**
     * Tag for every log call in this class.
     */
    private static final String TAG = "QrCodeUtils";

    public void handleScanResult(String qrContent) {
        LogUtil.logError(TAG, qrContent);
        Map<String, String> data = parseQueryParams(qrContent);
        LogUtil.logInfo(TAG, gson.toJson(data) + "数据解析");
        // qrtype wins over type when it is present and non-empty.
        if (data.containsKey("qrtype") || data.containsKey("type")) {
            String type = data.get("qrtype");
            if (TextUtils.isEmpty(type)) {
                type = data.get("type");
            }
            LogUtil.logError(TAG, type);
            // Unknown type values fall to default, which opens the whole scanned text as a web
            // page.
            switch (type) {
                case QR_TYPE_QUICKPAY://快速收款
                    // Each parameter that is absent stays an empty string. Nothing happens unless
                    // id is non-empty. startQuickPay forwards fixed as the cashier's remark.
                    String to = "";

                    if (data.containsKey("id")) {
                        to = data.get("id");
                    }

                    String intro = "";
                    if (data.containsKey("intro")) {
                        intro = data.get("intro");
                    }

                    String total = "";

                    if (data.containsKey("total")) {
                        total = data.get("total");
                    }


                    String fixed = "";
                    if (data.containsKey("fixed")) {
                        fixed = data.get("fixed");
                    }

                    if (!TextUtils.isEmpty(to)) {
                        startQuickPay(to, intro, total, fixed);
                    }

                    break;
                // Same parameter pattern as quick pay, but opens the receipt page directly with no
                // server lookup.
                case QR_TYPE_USERQUICKPAY://个人收款
                    String touid = "";

                    if (data.containsKey("id")) {
                        touid = data.get("id");
                    }

                    String uintro = "";
                    if (data.containsKey("intro")) {
                        uintro = data.get("intro");
                    }

                    String totalprice = "";

                    if (data.containsKey("total")) {
                        totalprice = data.get("total");
                    }


                    String remark = "";
                    if (data.containsKey("remark")) {
                        remark = data.get("remark");
                    }

                    if (!TextUtils.isEmpty(touid)) {
                        openPersonalReceipt(touid, uintro, totalprice, remark);
                    }

                    break;
                case QR_TYPE_AGENT://代理
                    // Values are passed by position as intro, agent_type, agent_type_text; a
                    // missing key adds a null entry, so the receiving screen relies on this order.
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(data.get("intro"));
                    arrayList.add(data.get("agent_type"));
                    arrayList.add(data.get("agent_type_text"));
                    LogUtil.logError(TAG, arrayList + "");
                    context.startActivity(ActivityRouter.getArrayStrContentActivity(context, "com.quanovio.app.agent.ui.regitser.AgentRegisterFragment", arrayList));
                    break;
                case QR_TYPE_SUPPLY://门店
                    if (data.containsKey("id")) {
                        String shopId = data.get("id");
                        if (!TextUtils.isEmpty(shopId)) {
                            openStoreDetail(shopId);
                        }
                    }
                    break;
                case QR_TYPE_OFFLINESUPPLY://线下门店
                    if (data.containsKey("id")) {
                        String shopId = data.get("id");
                        if (!TextUtils.isEmpty(shopId)) {
                            openOfflineShop(shopId);
                        }
                    }
                    break;
                case QR_TYPE_PRODUCT:
                    if (data.containsKey("id")) {
                        String id = data.get("id");
                        if (!TextUtils.isEmpty(id)) {
                            openProductDetail(id);
                        }
                    }
                    break;
                case QR_TYPE_USER:
                    if (data.containsKey("id")) {
                        String userId = data.get("id");
                        if (!TextUtils.isEmpty(userId)) {
                            openUserChat(userId);
                        }
                    }
                    break;
                case QR_TYPE_GROUP:
                    if (data.containsKey("id")) {
                        String groupId = data.get("id");
                        // TIME, when present, must parse as a long, or parseLong throws.
                        Long expireTime = TextUtils.isEmpty(data.get("TIME")) ? null : Long.parseLong(data.get("TIME"));
                        openGroupChat(groupId, expireTime);
                    }
                    break;
                case QR_TYPE_WALLET:
                    Intent intent = ActivityRouter.getIntent(context, "com.quanovio.app.my.Consumption");
                    intent.putExtra("wallet_type", data.get("id"));
                    intent.putExtra("wallet_title", walletTitle);
                    context.startActivity(intent);
                    break;
                case QR_TYPE_ORDER:
                    Intent orderPage = ActivityRouter.getIntent(context, "com.quanovio.app.my.OrderDetailActivity");
                    orderPage.putExtra("orderId", data.get("id"));
                    context.startActivity(orderPage);
                    break;
                case QR_TYPE_CHAT:
                    String data1 = data.get("id");
                    // Chat type 0 is the same one openUserChat uses for a single chat, while
                    // openGroupChat uses 1.
                    Chat chat = new Chat(0, data1, "");
                    ActivityRouter.startPContentActivity(context, "com.quanovio.app.im.ui.fragment.conversion.ConversionFragment", chat);
                    break;
                case QR_TYPE_APP:
                    Toast.makeText(context, context.getString(StringRes.share_app_success), Toast.LENGTH_SHORT).show();
                    break;
                case QR_TYPE_LIVE:
                    if (data.containsKey("id")) {
                        String roomId = data.get("id");
                        if (!TextUtils.isEmpty(roomId)) {
                            Intent mPlayerIntent = ActivityRouter.getIntent(context, "com.quanovio.lives.ui.activity.txlive.liveplayer.LivePlayerActivity");
                            mPlayerIntent.putExtra("bgurl", "");
                            mPlayerIntent.putExtra("roomId", roomId);
                            context.startActivity(mPlayerIntent);
                        }
                    }
                    break;
                case QR_TYPE_USERAPPROVE:
                    ActivityRouter.startActivity(context, "com.quanovio.app.my.authentication.AuthenticationMVVM");
                    break;
                case QR_TYPE_SUPPLYAPPROVE:
                    ActivityRouter.startActivity(context, "com.quanovio.app.merchants.ui.home.BusinessActivity");
                    break;
                case QR_TYPE_OFFLINE_NO:
                    // Falls back to empty when the id key is absent or null, so the screen always
                    // gets a string.
                    String ticket_no = "";
                    if (data.containsKey("id")) {
                        ticket_no = data.get("id");
                    }
                    Intent cporderDetailIntent = ActivityRouter.getIntent(context, "com.quanovio.app.my.checkquanma.QuanMaInfoActivity");
                    cporderDetailIntent.putExtra("ticket_no", ticket_no == null ? "" : ticket_no);
                    context.startActivity(cporderDetailIntent);
                    break;
                default:
                    openWebPage(qrContent);
                    break;
            }
        } else {
            // Untyped content: http(s) links open in the web page first, then the callback is
            // tried, else the plain result screen.
            if (qrContent.startsWith("http://") || qrContent.startsWith("https://")) {
                openWebPage(qrContent);
            } else if (callback != null) {
                callback.onScanResult(qrContent);
            } else {
                openQrResultPage(qrContent);
            }
        }
    }


    /**
     * Extra keys userid, intro, total and remark carry the scanned values unchanged, empty strings
     * included.
     */
    public final void openPersonalReceipt(String touid, String uintro, String totalprice, String remark) {
        Intent intent = ActivityRouter.getIntent(context, "com.quanovio.app.mall.personalreceipt.PersonalReceiptActivity");
        intent.putExtra("userid", touid);
        intent.putExtra("intro", uintro);
        intent.putExtra("total", totalprice);
        intent.putExtra("remark", remark);
        context.startActivity(intent);
    }

    /**
     * Shows the raw scanned text under QrResultActivity.C.
     */
    public final void openQrResultPage(String qrContent) {
        Intent qrResult = new Intent(context, QrResultActivity.class);
        qrResult.putExtra(QrResultActivity.C, qrContent);
        context.startActivity(qrResult);
    }

    public void openGroupChat(String groupId, Long expireTime) {
        Chat chat = new Chat(1, groupId, "");
        ActivityRouter.startPContentActivity(context, "com.quanovio.app.im.ui.fragment.detial.group.GDetialFragment", chat);
    }

    /**
     * If the scanned id equals the signed-in account's innerAccount, the user's own profile opens
     * instead of a chat. With no account signed in, it always opens the single-chat detail.
     */
    public final void openUserChat(String result) {

        if (AppContext.getInstance().getAccount() != null && TextUtils.equals(AppContext.getInstance().getAccount().innerAccount, result)) {
            ActivityRouter.startActivity(context, "com.quanovio.app.my.personal_info.PersonalInfoActivity");
        } else {
            Chat chat = new Chat(0, result, "");
            ActivityRouter.startPContentActivity(context, "com.quanovio.app.im.ui.fragment.detial.single.DetailFragment", chat);
        }
    }

    public final void openProductDetail(String productId) {
        Intent goodsIntent = ActivityRouter.getIntent(context, "com.quanovio.app.mall.CommodityDetails");
        goodsIntent.putExtra("productId", productId);
        context.startActivity(goodsIntent);
    }

    public final void openStoreDetail(String shopId) {
        Intent storeIntent = ActivityRouter.getIntent(context, "com.quanovio.app.mall.StoreDetails");
        storeIntent.putExtra("shopId", shopId);
        context.startActivity(storeIntent);
    }

    public final void openOfflineShop(String shopId) {
        Intent storeIntent = ActivityRouter.getIntent(context, "com.quanovio.app.offlineshop.buinessdetail.OffLineShopDetails");
        storeIntent.putExtra("shopId", shopId);
        context.startActivity(storeIntent);
    }


    /**
     * Title is a generic string with changeTitle set to true, so the page may replace it.
     */
    public final void openWebPage(String url) {
        Intent intent = ActivityRouter.getIntent(context, "com.quanovio.app.my.Web");
        intent.putExtra("url", url);
        intent.putExtra("title", context.getString(StringRes.unknow_web_content_title));
        intent.putExtra("changeTitle", true);
        context.startActivity(intent);
    }

    /**
     * Set through the callback field to take untyped, non-link scan text.
     */
    public interface ScanCallback {
        void onScanResult(String qrContent);
    }



    public final void startQuickPay(String businessId, String intro, String total, String fixed) {
        // uid is the scanned id.
        Map<String, Object> requestEntity = new TreeMap<>();
        requestEntity.put("uid", businessId);
        // Observed on the main thread so that the toasts and startActivity in handleNext run
        // there.
        shareRepository.getSupplyInfo(requestEntity).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<BaseEntity>(context) {
            @Override
            public void handleNext(BaseEntity entity) {
                // Status 1 means success. The data is round-tripped through JSON to map it onto
                // BusinessDetailBean.
                if (entity.getStatus() == 1) {
                    BusinessDetailBean bean = gson.fromJson(gson.toJson(entity.getData()), BusinessDetailBean.class);

                    if (bean != null) {
                        // Login is checked only after the lookup succeeds; a guest is sent to the
                        // login screen, and the payment flow is not resumed afterwards.
                        if (AppContext.getInstance().getAccount() == null) {
                            ActivityRouter.startEmptyContentActivity(context, "com.quanovio.app.lg4e.ui.fragment.login.LoginFragment");
                            return;
                        }
                        // When quick pay is enabled (value 1), the cashier opens with the store's
                        // username as shopId and the scan's fixed value as remark; otherwise a
                        // not-open toast is shown.
                        if (bean.getIs_enable_quickpay() == 1) {
                            Intent intent = ActivityRouter.getIntent(context, "com.quanovio.app.mall.CashierActivity");
                            intent.putExtra("shopId", bean.getUsername());
                            intent.putExtra("data", gson.toJson(bean));
                            intent.putExtra("total", total);
                            intent.putExtra("remark", fixed);
                            intent.putExtra("quick_percent_pay", bean.getQuick_pay());
                            context.startActivity(intent);
                        } else {
                            Toast.makeText(context, context.getString(StringRes.shop_noopenpay), Toast.LENGTH_SHORT).show();
                        }
                    }

                } else if (entity != null && !TextUtils.isEmpty(entity.getInfo())) {
                    Toast.makeText(context, entity.getInfo(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, context.getString(StringRes.common_string_13), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
