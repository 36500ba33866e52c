package com.quanovio.app;

import static com.quanovio.app.MainTabsTest.settle;
import static com.quanovio.app.MainTabsTest.started;
import static com.quanovio.app.MainTabsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quanovio.app.base.activity.ContentActivity;
import com.quanovio.app.my.AddBeans;
import com.quanovio.app.my.AddCurrency;
import com.quanovio.app.my.AddSubsidy;
import com.quanovio.app.my.Beans;
import com.quanovio.app.my.Check;
import com.quanovio.app.my.Finance;
import com.quanovio.app.my.FinancialDetailActivity;
import com.quanovio.app.my.FishPond;
import com.quanovio.app.my.MySubsidy;
import com.quanovio.app.my.adapter.WalletHistoryNewAdapter;
import com.quanovio.app.pojo.Order;
import com.quanovio.app.pojo.TransferFeeBean;
import com.quanovio.app.pojo.WalletHistory;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.base.fragment.BaseFragment;
import app.common.ui.dialog.PasswordDialog;
import app.ui.adapter.EvaluateAdapter2;
import app.ui.adapter.TransferHistoryAdapter;
import app.ui.dialog4.ReturnGoodsDialog;
import app.util.ApiConfig;

/**
 * Area G: the wallet's demo screens (finance, beans, currency, subsidy, fish pond), which show fixed
 * rows; then the pay-password sheet, return dialog, product pick and transfer rows they share code with.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletRestTest {

    @Before
    public void setUp() {
        ApiConfig.prefs = null;
    }

    /** Started by nothing in the app: opened by class name, as the router does. */
    static <T extends Activity> T open(Class<T> screen) throws InterruptedException {
        Intent intent = ActivityRouter.getIntent(RuntimeEnvironment.getApplication(), screen.getName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    static View root(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /** The row texts a list shows at a position (all of its text views, joined). */
    static String row(ListView list, int position) {
        return row(list.getAdapter().getView(position, null, list));
    }

    static String row(View row) {
        StringBuilder out = new StringBuilder();
        collect(row, out);
        return out.toString().trim();
    }

    static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static void back(Activity activity) {
        ((TitleBarView) activity.findViewById(R.id.title_bar)).leftButton.performClick();
    }

    static void right(Activity activity) {
        ((TitleBarView) activity.findViewById(R.id.title_bar)).rightText.performClick();
    }

    /** A pull on the list; the screen answers after its fixed 2 s delay. */
    static void pull(Activity activity) {
        ((PullToRefreshLayout) activity.findViewById(R.id.refresh_view)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    // G13: finance opens on its first tab with two sample rows; tapping the third tab moves the
    // pager and the highlight; the detail page shows its title and back closes it.
    @Test
    public void financeTabsSwitchPages() throws Exception {
        Finance finance = open(Finance.class);
        assertNotNull(text(root(finance), "理财"));
        ListView first = ((Fragment) finance.fragments.get(0)).getView().findViewById(R.id.list_view);
        assertEquals(2, first.getCount());
        assertEquals("券 示例条目", row(first, 0));
        int stress = finance.getResources().getColor(R.color.default_stress_color);
        int plain = finance.getResources().getColor(R.color.default_text_three_color);
        assertEquals(stress, finance.guidText1.getCurrentTextColor());

        text(root(finance), "全部").performClick();
        settle();
        assertEquals(2, finance.viewPager.getCurrentItem());
        assertEquals(stress, finance.guidText3.getCurrentTextColor());
        assertEquals(plain, finance.guidText1.getCurrentTextColor());
        ListView all = ((Fragment) finance.fragments.get(2)).getView().findViewById(R.id.list_view);
        assertEquals(2, all.getCount());

        FinancialDetailActivity detail = open(FinancialDetailActivity.class);
        assertNotNull(text(root(detail), "理财详情"));
        back(detail);
        assertTrue(detail.isFinishing());
    }

    // G14: the beans list shows two fixed rows, a pull reloads the same two; "Add" opens the add
    // form, whose counter follows the remark.
    @Test
    public void beansListAndAddForm() throws Exception {
        Beans beans = open(Beans.class);
        assertNotNull(text(root(beans), "金豆"));
        assertEquals(2, beans.listView.getCount());
        assertEquals("券 示例条目", row(beans.listView, 1));
        pull(beans);
        assertEquals(2, beans.listView.getCount());

        right(beans);
        assertEquals(AddBeans.class.getName(), started(beans));
        AddBeans add = open(AddBeans.class);
        assertNotNull(text(root(add), "添加金豆"));
        assertEquals("还可以输入45个字", add.counterView.getText().toString());
        add.remarkEdit.setText("ten chars!");
        assertEquals("还可以输入35个字", add.counterView.getText().toString());
        back(add);
        assertTrue(add.isFinishing());
    }

    // G15: the add-currency remark counts down from 45 and goes below zero past 45 characters
    // (the form has no other check and sends nothing).
    @Test
    public void addCurrencyCounterCountsDown() throws Exception {
        AddCurrency add = open(AddCurrency.class);
        assertNotNull(text(root(add), "添加币种"));
        add.remarkEdit.setText("abc");
        assertEquals("还可以输入42个字", add.counterView.getText().toString());
        add.remarkEdit.setText("12345678901234567890123456789012345678901234567890");
        assertEquals("还可以输入-5个字", add.counterView.getText().toString());
        right(add);
        assertFalse(add.isFinishing());
        back(add);
        assertTrue(add.isFinishing());
    }

    // G16: check → "My subsidy" → "Add" opens the add-subsidy page; back closes each.
    @Test
    public void subsidyScreensChain() throws Exception {
        Activity check = open(Check.class);
        assertNotNull(text(root(check), "补贴查询"));
        right(check);
        assertEquals(MySubsidy.class.getName(), started(check));

        MySubsidy mine = open(MySubsidy.class);
        assertNotNull(text(root(mine), "我的补贴"));
        right(mine);
        assertEquals(AddSubsidy.class.getName(), started(mine));

        AddSubsidy add = open(AddSubsidy.class);
        assertNotNull(text(root(add), "添加补贴"));
        back(add);
        assertTrue(add.isFinishing());
        back(check);
        assertTrue(check.isFinishing());
    }

    // G17: the fish pond shows its header and six fixed rows; a pull adds six more.
    @Test
    public void fishPondShowsFixedRows() throws Exception {
        FishPond pond = open(FishPond.class);
        assertNotNull(text(root(pond), "鱼塘"));
        assertEquals(1, pond.listView.getHeaderViewsCount());
        assertEquals("我的鱼塘", ((TextView) pond.headerView).getText().toString());
        assertEquals(6, pond.adapter.getCount());
        assertEquals("鱼塘成员 示例条目", row(pond.listView, 1));
        pull(pond);
        assertEquals(12, pond.adapter.getCount());
        back(pond);
        assertTrue(pond.isFinishing());
    }

    // E6 (the pay-password sheet): the title shows, Confirm hands on the typed password as it is,
    // and "forgot" closes the sheet and opens pay-password recovery (B11).
    @Test
    public void passwordSheetHandsOnPasswordAndOffersRecovery() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        PasswordDialog sheet = new PasswordDialog(screen, "Enter the pay password");
        List<String> typed = new ArrayList<>();
        sheet.setOnPositiveClick(v -> typed.add(sheet.getPassword()));
        sheet.show();
        assertEquals("Enter the pay password", sheet.titleView.getText().toString());
        sheet.getInputView().setText(" 123456");
        sheet.yesView.performClick();
        assertEquals(Arrays.asList(" 123456"), typed);

        sheet.dialog.findViewById(R.id.find_pwd).performClick();
        assertFalse(sheet.dialog.isShowing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("com.quanovio.app.lg4e.ui.fragment.findPwd.RetrievePayPwdFragment", next.getStringExtra(BaseFragment.CLASS));
    }

    // H9 (return request dialog): closing it submits nothing; Submit closes it and tells the screen.
    @Test
    public void returnGoodsDialogSubmitsOnlyOnSubmit() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        int[] submitted = {0};
        ReturnGoodsDialog dialog = new ReturnGoodsDialog(screen);
        dialog.setSubmitListener(() -> submitted[0]++);
        dialog.show();
        assertNotNull(text(dialog.getWindow().getDecorView(), "退货"));
        dialog.findViewById(R.id.dialog_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, submitted[0]);
        dialog.show();
        dialog.findViewById(R.id.submit).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, submitted[0]);
    }

    // H10 (pick the product to rate): rows show name and price, and the first row is checked until
    // another row is tapped.
    @Test
    public void evaluateRowsShowProductsFirstChecked() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        List<Order.OrderProduct> products = new ArrayList<>();
        for (String name : new String[]{"Tea", "Cup"}) {
            Order.OrderProduct product = new Order.OrderProduct();
            product.productName = name;
            product.sellPrice = name.equals("Tea") ? "12.00" : "8.50";
            products.add(product);
        }
        EvaluateAdapter2 adapter = new EvaluateAdapter2(screen, products);
        ListView list = new ListView(screen);
        View first = adapter.getView(0, null, list);
        View second = adapter.getView(1, null, list);
        assertEquals("Tea 12.00", row(first));
        assertEquals("Cup 8.50", row(second));
        assertTrue(((RadioButton) first.findViewById(R.id.radioButton)).isChecked());
        assertFalse(((RadioButton) second.findViewById(R.id.radioButton)).isChecked());
        // a tap on the second row checks it instead
        second.findViewById(R.id.item).performClick();
        assertFalse(((RadioButton) adapter.getView(0, first, list).findViewById(R.id.radioButton)).isChecked());
        assertTrue(((RadioButton) adapter.getView(1, second, list).findViewById(R.id.radioButton)).isChecked());
    }

    // Transfer records: both users and the amounts show; the review remark shows only on a
    // rejected record, with the status word when the reviewer left none.
    @Test
    public void transferRowsShowRemarkOnlyWhenRejected() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        TransferFeeBean.Recode passed = new TransferFeeBean.Recode();
        passed.username = "u1";
        passed.to_username = "u2";
        passed.number = "100";
        passed.status = 1;
        TransferFeeBean.Recode rejected = new TransferFeeBean.Recode();
        rejected.status = 2;
        TransferHistoryAdapter adapter = new TransferHistoryAdapter(screen, Arrays.asList(passed, rejected));
        ListView list = new ListView(screen);
        View one = adapter.getView(0, null, list);
        assertEquals("用户：u1", ((TextView) one.findViewById(R.id.myuser)).getText().toString());
        assertEquals("用户：u2", ((TextView) one.findViewById(R.id.toUser)).getText().toString());
        assertEquals("100", ((TextView) one.findViewById(R.id.number)).getText().toString());
        assertEquals(View.GONE, one.findViewById(R.id.c_remark).getVisibility());
        View two = adapter.getView(1, null, list);
        TextView remark = two.findViewById(R.id.c_remark);
        assertEquals(View.VISIBLE, remark.getVisibility());
        assertEquals("备注：已驳回", remark.getText().toString());
    }

    // G2 history rows, bound through their ButterKnife binding class: an income gets a + sign,
    // a payment keeps its minus; kind, remark and balance show.
    @Test
    public void walletHistoryRowsSignAmounts() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        WalletHistory.History in = new WalletHistory.History();
        in.number = "5.00";
        in.typname = "Top up";
        in.remark = "Bank card";
        in.remain = "78.47";
        in.w_time = 1537339746L;
        WalletHistory.History out = new WalletHistory.History();
        out.number = "-1.00";
        out.w_time = 1537339746L;
        WalletHistoryNewAdapter adapter = new WalletHistoryNewAdapter(screen, Arrays.asList(in, out));
        ListView list = new ListView(screen);
        View one = adapter.getView(0, null, list);
        assertEquals("+5.00", ((TextView) one.findViewById(R.id.inout)).getText().toString());
        assertEquals("Top up", ((TextView) one.findViewById(R.id.type)).getText().toString());
        assertEquals("Bank card", ((TextView) one.findViewById(R.id.remark)).getText().toString());
        assertEquals("78.47", ((TextView) one.findViewById(R.id.yue)).getText().toString());
        View two = adapter.getView(1, null, list);
        assertEquals("-1.00", ((TextView) two.findViewById(R.id.inout)).getText().toString());
    }
}
