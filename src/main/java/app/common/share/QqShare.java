package app.common.share;

import app.util.LogUtil;

/**
 * Share helper for QQ and WeChat. WXEntryActivity reports the result of a WeChat share here
 * (BaseResp.ErrCode: 0 ok, -2 cancelled, -4 denied); the last result is kept for the share screen.
 */
public class QqShare {

    public static int lastShareResult;

    public static void onShareResult(int errCode) {
        lastShareResult = errCode;
        LogUtil.logInfo("QqShare", "share result " + errCode);
    }
}
