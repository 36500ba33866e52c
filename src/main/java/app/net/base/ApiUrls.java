/*
 * Holds endpoint addresses as static string constants, each made by joining a base URL from
 * ApiConfig with a path. mainUrl, fallbackUrl and apiUrl are copied from ApiConfig once, when this
 * class is initialized. Later changes to ApiConfig therefore do not reach these constants, unlike
 * HttpRequester.resolveUrl, which calls ApiConfig.refreshConfig and reads ApiConfig.mainUrl again
 * for each relative path.
 */
package app.net.base;

import lib.shared.base.core.http.request.config.ApiConfig;

/**
 * Api定义
 */
public class ApiUrls {

    /**
     * Every public URL constant below starts with this base, so all of them share the host that
     * mainUrl held at class initialization.
     */
    public static final String mainUrl = ApiConfig.mainUrl;
    /**
     * apiUrl is assigned from this field, so a path joined to apiUrl resolves against the same
     * base as one joined to fallbackUrl.
     */
    public static final String fallbackUrl = ApiConfig.fallbackUrl;
    //api接口域名
    public static final String apiUrl = fallbackUrl;

    //商品描述
    public static final String descUrl = mainUrl + "basic/product/Desc";
    //购物车编辑
    public static final String cartUrl = mainUrl + "buyer/cart/Edit";
    //上传视频
    public static final String uploadVideoUrl = mainUrl + "user/file/UploadVideo";
    //我的好友列表
    public static final String friendListUrl = mainUrl + "user/fans/FriendListsMy";

    static {
        //宝贝喜欢接口
        String taobaoLikesUrl = apiUrl + "api_module/taobaoke/buyer/tbk/TaobaoLikes";
        //淘宝详情
        String taobaoDetailUrl = mainUrl + "buyer/tbk/TaobaoDetail";
        //添加收藏
        String taobaoAddFavUrl = mainUrl + "buyer/tbk/TaobaoAddFav";
        //接口功能：取消收藏
        String taobaoDelFavUrl = mainUrl + "buyer/tbk/TaobaoDelFav";
        //接口功能：获取收藏列表
        String taobaoFavListUrl = mainUrl + "buyer/tbk/TaobaoFavList";
        //宝贝信息
        String taobaoItemUrl = mainUrl + "buyer/tbk/TaobaoItem";
        //热销商品接口
        String taobaoHotUrl = mainUrl + "buyer/tbk/TaobaoHot";
        //接口功能：获取淘口令
        String taobaoPwdUrl = apiUrl + "api_module/taobaoke/buyer/tbk/TaobaoPwd";
        //接口功能：获取邀请链接
        String inviteUrl = apiUrl + "api_module/taobaoke/buyer/tbk/GetInviteUrl";

        //意见反馈
        String feedbackAddUrl = mainUrl + "basic/feedback/Add";
        //导航列表接口
        String navListsUrl = mainUrl + "basic/nav/Lists";
        //关注接口
        String followUrl = mainUrl + "user/fans/Follow";

        //插入短视频信息
        String shortVideoInsertUrl = ApiConfig.fallbackUrl + "api_module/shortvideo/shortvideo/operation/Insert";
        //搜索用户接口
        String userSearchUrl = mainUrl + "user/fans/Search";

        //获取粉丝列表
        String fansUrl = ApiConfig.fallbackUrl + "api_module/shortvideo/shortvideo/relation/Fans";
        //关注/取消接口
        String focusUrl = ApiConfig.fallbackUrl + "api_module/shortvideo/shortvideo/relation/Focus";

        //短视频配置接口
        String shortVideoConfigUrl = ApiConfig.fallbackUrl + "api_module/shortvideo/shortvideo/config/Config";

        //获取签名
        String shortVideoSignUrl = ApiConfig.fallbackUrl + "api_module/shortvideo/shortvideo/config/GetSign";

        //交易订单列表
        String dealOrderListUrl = mainUrl + "trade/trade/GetDealOrderList";

        //取消订单
        String cancelUrl = mainUrl + "trade/trade/Cancel";

        //获取协议内容
        String agreementUrl = mainUrl + "user/user/GetAgreement";
    }

}
