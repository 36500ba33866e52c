/*
 * Covers the online and offline merchant applications against the stub server. Screens are opened
 * with the inherited open, next and settle helpers, and the pickers the forms start are answered
 * through Robolectric. pickIndustry runs the real industry list and feeds its result back, while
 * pickArea never runs the area screen and hands back a fixed area. submit resets toasts, taps and
 * settles, so each call returns only the message that tap produced, or null when none was shown.
 * Posted fields are read back with form(path, name) once everything has settled.
 */
package com.quanovio.app.merchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.quanovio.app.mall.PaymentOptions;
import com.quanovio.app.mall.db.City;
import com.quanovio.app.merchants.ui.ApplicationStoreActivity;
import com.quanovio.app.merchants.ui.IndustryActivity;
import com.quanovio.app.merchants.ui.RequestOffLineStoreActivity;
import com.quanovio.app.merchants.ui.home.BusinessActivity;
import com.quanovio.app.my.AreaSelectActivity;
import com.zalralia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** I3, I4: the online and offline store applications. */
@RunWith(RobolectricTestRunner.class)
public class MerchantApplyTest extends MerchantTestBase {

    /** Picks the industry in the industry list the form opens. */
    void pickIndustry(Activity form) throws Exception {
        // The industry row starts a screen for a result; that intent is taken from the form's
        // shadow and opened as the real IndustryActivity.
        form.findViewById(R.id.hangye).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        IndustryActivity industries = open(IndustryActivity.class, pick.intent);
        ListView list = industries.findViewById(R.id.listview);
        assertNotNull(text(list.getAdapter().getView(0, null, list), "餐饮"));
        // Tapping the first row, labelled 餐饮, finishes the list, and its result intent is then
        // delivered to the form.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(industries.isFinishing());
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(industries).getResultIntent());
    }

    /** Answers the area list the form opens for this view with Beijing's Dongcheng district (and a town). */
    public static void pickArea(Activity form, View row) {
        // Only checks that AreaSelectActivity was started. The one SelectedArea carries province,
        // city, district and street, so it serves both rows: the form shows 北京-北京市-东城区 for the
        // district row and 东华门街道 for the town row. The street code 110101001 is sent as town_code.
        row.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(AreaSelectActivity.class.getName(), pick.intent.getComponent().getClassName());
        AreaSelectActivity.SelectedArea area = new AreaSelectActivity.SelectedArea();
        area.province = new City("110000", "北京");
        area.city = new City("110100", "北京市");
        area.district = new City("110101", "东城区");
        area.street = new City("110101001", "东华门街道");
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("addressInfo", area));
    }

    // I3: a new merchant fills the online application from the merchant home (photos from the
    // album and the camera); the photos go up, the form reaches the server and the entry fee goes
    // to the payment options.
    @Test
    public void onlineApplicationIsSubmittedAndTheFeeGoesToPayment() throws Exception {
        BusinessActivity home = home();
        home.findViewById(R.id.approve).performClick();
        // The merchant home's approve button starts the form; with the fee switched on, the fee
        // row shows 100.00.
        ApplicationStoreActivity form = open(ApplicationStoreActivity.class, next(home));
        assertEquals(View.VISIBLE, form.feeLayout.getVisibility());
        assertEquals("100.00", shown(form.moneyTextView));

        // Photos come both from the album (pickPhoto) and from the camera (takePhoto).
        pickPhoto(form, form.shopIconView);
        form.shopNameEditText.setText("小明的店");
        pickIndustry(form);
        assertEquals("餐饮", shown(form.industryTextView));
        form.nameEditText.setText("张三");
        form.idCardEditText.setText("11010519491231002X");
        pickPhoto(form, form.idCardFrontView);
        takePhoto(form, form.idCardBackView);
        pickArea(form, form.findViewById(R.id.dizhi));
        assertEquals("北京-北京市-东城区", shown(form.cityTextView));
        pickArea(form, form.townTextView);
        assertEquals("东华门街道", shown(form.townTextView));
        form.addressEditText.setText("王府井大街1号");
        pickPhoto(form, form.licenseView);
        form.agreeCheckBox.setChecked(true);
        form.approveButton.performClick();
        // Everything the tap sends is read only after settle.
        settle();

        assertEquals("小明的店", form("user/register/Enter", "name"));
        assertEquals("3", form("user/register/Enter", "industry_id"));
        assertEquals("11010519491231002X", form("user/register/Enter", "card_no"));
        assertEquals("110101001", form("user/register/Enter", "town_code"));
        // The two ID-card photos go out as one comma-separated field; logo and license each hold a
        // returned URL.
        assertEquals(2, form("user/register/Enter", "img_card").split(",").length);
        assertTrue(form("user/register/Enter", "logo").startsWith("http"));
        assertTrue(form("user/register/Enter", "img_license").startsWith("http"));
        assertNotNull(server.last("user/register/CreateEnterOrder"));
        // After CreateEnterOrder the form opens PaymentOptions with the order id E2001 under id.
        Intent payment = next(form);
        assertEquals(PaymentOptions.class.getName(), payment.getComponent().getClassName());
        assertEquals("E2001", payment.getStringExtra("id"));
    }

    /** Taps submit and gives the message shown. */
    static String submit(View button) throws Exception {
        // Reset first so a tap that shows no toast yields null rather than an earlier message.
        ShadowToast.reset();
        button.performClick();
        settle();
        return ShadowToast.getTextOfLatestToast();
    }

    // I3 checks: each field in screen order is asked for until it is given; a malformed or
    // wrongly checked ID number is refused; without the agreement nothing is sent.
    @Test
    public void onlineApplicationAsksForEachField() throws Exception {
        // is_enter_pay false with a zero fee hides the fee row.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplicationStoreActivity.class)
                .putExtra("is_enter_pay", false).putExtra("enter_pay_number", "0");
        ApplicationStoreActivity form = open(ApplicationStoreActivity.class, intent);
        assertEquals(View.GONE, form.feeLayout.getVisibility());
        View submit = form.approveButton;
        assertEquals("请上传店铺头像", submit(submit));
        pickPhoto(form, form.shopIconView);
        assertEquals("请输入店铺名称！", submit(submit));
        form.shopNameEditText.setText("小明的店");
        assertEquals("请选择所属行业！", submit(submit));
        pickIndustry(form);
        assertEquals("请输入真实姓名", submit(submit));
        form.nameEditText.setText("张三");
        // Thirteen digits are malformed. The 18-digit number after it differs from the accepted
        // one only in its last character and is still refused. The 15-digit form after that is
        // accepted.
        form.idCardEditText.setText("1101051949123");
        assertEquals("身份证号码格式不正确", submit(submit));
        form.idCardEditText.setText("110105194912310021");
        assertEquals("身份证号码格式不正确", submit(submit));
        form.idCardEditText.setText("110105491231002");
        assertEquals("请上传身份证正面照片", submit(submit));
        pickPhoto(form, form.idCardFrontView);
        assertEquals("请上传身份证反面照片", submit(submit));
        pickPhoto(form, form.idCardBackView);
        assertEquals("请选择所在地区", submit(submit));
        // The town row will not open before an area is chosen and shows its own message instead.
        form.townTextView.performClick();
        assertEquals("请先选择所在地区", ShadowToast.getTextOfLatestToast());
        pickArea(form, form.findViewById(R.id.dizhi));
        assertEquals("请选择所在街道", submit(submit));
        pickArea(form, form.townTextView);
        assertEquals("请输入详细地址", submit(submit));
        form.addressEditText.setText("王府井大街1号");
        assertEquals("请上传营业执照", submit(submit));
        pickPhoto(form, form.licenseView);
        assertEquals("请阅读并同意商家入驻协议", submit(submit));
        // Nothing was uploaded to oss and no application was posted while the agreement stayed
        // unchecked.
        assertNull(server.last("oss"));
        assertNull(server.last("user/register/Enter"));
    }

    // I4: the offline application (the form the merchant home opens for offline entry) takes the
    // manager, company, legal person and registration number too; on success the join notice
    // closes it.
    @Test
    public void offlineApplicationIsSubmittedWithTheCompany() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RequestOffLineStoreActivity.class)
                .putExtra("is_enter_pay", true).putExtra("enter_pay_number", "100.00");
        RequestOffLineStoreActivity form = open(RequestOffLineStoreActivity.class, intent);
        assertEquals("100.00", shown(form.moneyText));
        assertNotNull(server.last("user/register/EnterInfo"));
        pickPhoto(form, form.shopIcon);
        form.shopNameEdit.setText("小明的店");
        pickIndustry(form);
        form.nameEdit.setText("张三");
        form.idCardEdit.setText("11010519491231002X");
        pickPhoto(form, form.idFrontImage);
        pickPhoto(form, form.idBackImage);
        pickArea(form, form.findViewById(R.id.dizhi));
        pickArea(form, form.townText);
        form.addressEdit.setText("王府井大街1号");
        takePhoto(form, form.licenseImage);
        form.agreeCheckBox.setChecked(true);
        // With the shared fields filled, the offline-only fields are asked for in screen order:
        // manager, phone, company, legal person, legal phone, registration number.
        assertEquals("请输入网站负责人", submit(form.approveButton));
        form.websiteManagerEdit.setText("李四");
        assertEquals("请输入联系电话", submit(form.approveButton));
        form.phoneEdit.setText("13800000001");
        assertEquals("请输入公司名称", submit(form.approveButton));
        form.companyNameEdit.setText("小明商贸有限公司");
        assertEquals("请输入企业法人", submit(form.approveButton));
        form.legalPersonEdit.setText("王五");
        assertEquals("请输入法人电话", submit(form.approveButton));
        form.legalPhoneEdit.setText("13800000002");
        assertEquals("请输入企业注册号", submit(form.approveButton));
        form.registerNoEdit.setText("91110000123456789X");
        // Null means no toast at all after the last field, which is the success path.
        assertNull(submit(form.approveButton));

        assertEquals("小明商贸有限公司", form("user/register/OfflineEnter", "business_name"));
        assertEquals("91110000123456789X", form("user/register/OfflineEnter", "business_licence_no"));
        assertEquals("李四", form("user/register/OfflineEnter", "fuzeren_name"));
        assertEquals("110101001", form("user/register/OfflineEnter", "town_code"));
        assertTrue(form("user/register/OfflineEnter", "business_licence_img").startsWith("http"));
        // The join notice is the latest dialog; its submit button finishes the form with
        // RESULT_OK.
        android.app.Dialog joined = ShadowDialog.getLatestDialog();
        joined.findViewById(R.id.submit).performClick();
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }
}
