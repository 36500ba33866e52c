/*
 * Collects the relative endpoint paths as constants with no host, so whatever sends one joins it
 * to a base URL. Several names are aliases of another constant, so both spellings reach the same
 * endpoint.
 */
package app.shop.api;

/**
 * 商家后台接口地址. Each is a path on the API host: BaseApi.request sends the lower-case *Url
 * paths to the base URL of its Retrofit; HttpRequester sends the upper-case ones (and baseUrl +
 * a path) to the host setting that app.net.base.ApiUrls reads (ApiConfig.mainUrl), read when it
 * sends, so a changed host is used at once.
 */
public class ApiUrls {

    /** The API host; empty here, HttpRequester puts the host setting in front when it sends. */
    public static final String baseUrl = "";

    //入驻
    public static final String enterInfoApi = "user/register/EnterInfo";
    /**
     * approvalUrl names the Enter action and offlineApplyApi the OfflineEnter one, beside the
     * EnterInfo path above.
     */
    public static final String approvalUrl = "user/register/Enter";
    public static final String offlineApplyApi = "user/register/OfflineEnter";
    public static final String INDUSTRY_LIST = "basic/industry/Lists";
    public static final String userInfoUrl = "user/user/GetUserInfo";

    //店铺
    public static final String storeSettingsUrl = "supply/supply/GetSupplyInfo";
    /**
     * Alias: GET_STORE_INFO is the same path as storeSettingsUrl, so changing one changes both.
     */
    public static final String GET_STORE_INFO = storeSettingsUrl;
    public static final String SAVE_STORE_INFO = "supply/supply/SetSupplyInfo";
    public static final String operationReportUrl = "supply/report/Info";
    public static final String OPERATION_REPORT = operationReportUrl;
    public static final String WALLET_RECORDS = "user/money/Lists";

    //商品
    public static final String PRODUCT_LIST = "supply/product/Lists";
    public static final String DELETE_PRODUCT = "supply/product/Delete";
    /**
     * PRODUCT_DELETE, PRODUCT_SHOW_STATE and PRODUCT_CATEGORY alias the constants just above them;
     * edit the original and the alias follows.
     */
    public static final String PRODUCT_DELETE = DELETE_PRODUCT;
    public static final String SHELF_UPDATE = "supply/product/SetShow";
    public static final String PRODUCT_SHOW_STATE = SHELF_UPDATE;
    public static final String SET_CATEGORY = "supply/product/SetCategory";
    public static final String PRODUCT_CATEGORY = SET_CATEGORY;
    public static final String releasesConfigUrl = "supply/product/Config";
    //编辑商品 (ReleasesConfigViewModel.loadFreightSetting), 添加商品 (loadFreightSummary)
    public static final String freightSettingUrl = "supply/product/Update";
    public static final String freightSummaryUrl = "supply/product/Insert";
    /**
     * Lives under basic/ like INDUSTRY_LIST, not under the supply/ paths around it.
     */
    public static final String categorySearch = "basic/category/Search";

    //店内分类
    public static final String CATEGORY_LIST = "supply/category/Lists";
    /**
     * Shop category paths follow the Lists, Insert, Update and Delete action naming used across
     * these paths.
     */
    public static final String CATEGORY_ADD = "supply/category/Insert";
    public static final String CATEGORY_EDIT = "supply/category/Update";
    public static final String CATEGORY_DELETE = "supply/category/Delete";

    //规格
    public static final String SPEC_ATTRIBUTES = "supply/spec/Attributes";
    public static final String SPEC_FIELDS = "supply/spec/CategorySpec";
    public static final String COMMODITY_SPECIFICATION_LIST = "supply/spec/Lists";
    public static final String ADD_COMMODITY_SPEC = "supply/spec/Insert";
    public static final String EDIT_SPEC = "supply/spec/Update";
    public static final String DELETE_SPEC = "supply/spec/Delete";
    /**
     * Spec values have their own insert and delete actions, separate from those for whole specs.
     */
    public static final String ADD_SPEC_VALUE = "supply/spec/ValueInsert";
    public static final String DELETE_SPEC_VALUE = "supply/spec/ValueDelete";

    //订单
    public static final String MERCHANT_ORDERS = "supply/order/Lists";
    public static final String ORDER_DETAIL = "supply/order/Info";
    public static final String DELIVER_GOODS_DETAIL = "supply/order/DeliverInfo";
    public static final String DELIVER_GOODS = "supply/order/Deliver";

    //运费模板
    public static final String DELETE_FREIGHT_EXT = "supply/freight/FreightExtDelete";

    //售后
    public static final String REFUND_STATISTICS = "supply/refund/Statistics";
    /**
     * All refund paths share supply/refund/ and differ only by the action suffix.
     */
    public static final String REFUND_LIST = "supply/refund/Lists";
    public static final String REFUND_INFO = "supply/refund/Info";
    public static final String REFUND_HISTORY = "supply/refund/History";
    public static final String REFUND_REMARK = "supply/refund/Remark";
    public static final String REFUND_RETURN_ADDRESS = "supply/refund/ReturnAddress";
    /**
     * The three names below do not follow their path text: refuseStep is the Reasons path,
     * refundWithGoodsReturn maps to RefuseReturn and refundWithoutGoodsReturn to RefuseRefund.
     */
    public static final String refuseStep = "supply/refund/Reasons";
    public static final String refundWithGoodsReturn = "supply/refund/RefuseReturn";
    public static final String refundWithoutGoodsReturn = "supply/refund/RefuseRefund";
}
