package com.quanovio.app.base.fragment.mall.model;

/**
 * 推送接口返回格式
 * {"date":1557387330,"method":"notify","code":4001,"info":"任务开始"}
 * {"date":1557387330,"method":"notify","code":4002,"info":"请求异常"}
 */
public class PushResponse {

    /**
     * 接口返回时间，这里取时间戳 1557387330
     */
    public long date;
    /**
     * 接口方法提示，这里取 notify
     */
    public String method;
    /**
     * 返回code
     */
    public int code;
    /**
     * info字段 "任务开始"
     */
    public String info;
}
