/*
 * Starts contact actions from a Context: opening the phone dialer, opening a chat in an external
 * messaging app after checking it is installed, and routing to an in-app conversation screen. Both
 * phone entry points that take a userId drop it and pass only the number on to dialPhone.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.im.event.Chat;

import lib.shop.app.common.toast.ToastUtils;
import app.res.StringRes;

public class ContactUtils {
    public static void dialPhoneWithExtra(Context context, String phone, Object userId) {
        ContactUtils.dialPhone(context,phone);
    }

    public static void callPhone(Context context, String phone, Object userId) {
        dialPhoneWithExtra(context, phone, userId);
    }

    public static void dialPhone(Context context, String phone) {
        // ACTION_DIAL only fills the number into the dialer without placing the call, and
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
        Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    public static void openQqChat(Context context, String qqNumber) {
        // The chat intent is only fired after the package lookup succeeds; otherwise a resource
        // string is shown as a toast.
        if(isAppInstalled(context,"com.tencent.mobileqq")){
            // A null or empty number shows a fixed toast instead of opening a chat with no
            // recipient.
            if (!TextUtils.isEmpty(qqNumber)) {
                Intent i=new Intent(Intent.ACTION_VIEW,
                        Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qqNumber + "&version=1"));
                context.startActivity(i);
            }else{
                ToastUtils.show("卖家没有公开联系方式！");
            }
        }else{
            ToastUtils.show(context.getString(StringRes.common_3_7_string_68));
        }
    }

    public static void openConversation(Context context, Chat conversation) {
        String className = "com.quanovio.app.im.ui.fragment.conversion.ConversionFragment";//标准聊天页面
        // The fragment is named by a plain string, so renaming or moving that class breaks this at
        // run time, not at compile time.
        ActivityRouter.startPContentActivity(context, className, conversation);
    }

    /**
     * 校验某个应用是否已安装
     *
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // Null or empty names return false without querying the package manager.
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
