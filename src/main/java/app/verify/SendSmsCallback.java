/*
 * Subscriber for an SMS send request that shows a success toast when the result is true and does
 * nothing otherwise.
 */
package app.verify;

import com.quanovio.app.my.settingsecurity.CheckPhoneActivity;

import lib.shop.app.common.toast.ToastUtils;
import presenter.base.BaseSubscriber;

public class SendSmsCallback extends BaseSubscriber<Boolean> {
    @Override
    public void handleData(Boolean aBoolean) {
        if (aBoolean) {
            ToastUtils.show("短信发送成功");
        }
    }

    public SendSmsCallback(CheckPhoneActivity checkPhoneActivity) {

    }
}
