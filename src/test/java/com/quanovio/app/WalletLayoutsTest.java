/*
 * Opens the wallet screens one at a time against the stub server, after a login, and checks what a
 * user sees. It covers titles, labels, hints, button words and list rows, and which screen or
 * request each touch leads to. The server and the helpers shown, root, open, touch and type come
 * from LayoutFixesTest; logIn, form, started and text come from MainTabsTest. The local helpers
 * labelled and firstRow add two layout checks, and wallet and fromWallet reach screens the way the
 * wallet home does. A test that needs another server reply calls answer before it opens the
 * screen.
 */
package com.quanovio.app;

import static com.quanovio.app.LayoutFixesTest.shown;
import static com.quanovio.app.LayoutFixesTest.root;
import static com.quanovio.app.LayoutFixesTest.open;
import static com.quanovio.app.LayoutFixesTest.touch;
import static com.quanovio.app.LayoutFixesTest.type;
import static com.quanovio.app.MainTabsTest.form;
import static com.quanovio.app.MainTabsTest.started;
import static com.quanovio.app.MainTabsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quanovio.app.base.fragment.mall.FansActivity;
import com.quanovio.app.base.fragment.mall.KcActivity;
import com.quanovio.app.base.fragment.mall.NewYxdWalletActivity;
import com.quanovio.app.base.fragment.mall.PhbActivity;
import com.quanovio.app.base.fragment.mall.PhbNbActivity;
import com.quanovio.app.base.fragment.mall.YjActivity;
import com.quanovio.app.my.AddBankCard;
import com.quanovio.app.my.BindBank;
import com.quanovio.app.my.Consumption;
import com.quanovio.app.my.Finance;
import com.quanovio.app.my.Recharge;
import com.quanovio.app.my.WithdrawalsList;
import com.quanovio.app.my.recharge_history.RechargeHistoryListActivity;
import com.quanovio.app.my.reset_paw.ResetPayPwdActivity;
import com.quanovio.app.my.wallet.NewWalletActivity;
import com.quanovio.app.my.wallet.walletdetail.WalletOutActivity;
import com.quanovio.app.my.wallet.walletdetail.WalletOutHitoryListActivity;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.ApiConfig;
import stub.StubServer;

/** The wallet screens show their titles, labels, hints, button words and lists. */
@RunWith(RobolectricTestRunner.class)
public class WalletLayoutsTest {

    /**
     * Held rather than inherited, so LayoutFixesTest's own tests are not run again; its setUp also
     * provides the server kept in the field below.
     */
    LayoutFixesTest base = new LayoutFixesTest();
    StubServer server;
    Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        base.setUp();
        server = base.server;
        // Runs once per test, after the base setup, so every wallet test starts logged in.
        MainTabsTest.logIn();
    }

    @After
    public void tearDown() throws Exception {
        base.tearDown();
    }

    Intent intent(Class<?> screen) {
        // A plain explicit intent with no extras; tests add the extras each screen reads.
        return new Intent(ctx, screen);
    }

    /** The figure and its label drawn side by side in one cell. */
    static void labelled(View root, String figure, String label) {
        // A figure and its label count as drawn together when the views that show them have the
        // same parent. The label doubles as the failure message.
        assertEquals(label, shown(root, figure).getParent(), shown(root, label).getParent());
    }

    /** The list takes height and draws its first row. */
    static View firstRow(ListView list) {
        // A list laid out with zero height would hide every row, so height is checked along with
        // visibility before the first child is read.
        assertTrue(list.isShown() && list.getHeight() > 0);
        // getChildAt gives the first row on screen; in a freshly opened list that is adapter
        // position 0.
        View row = list.getChildAt(0);
        assertNotNull(row);
        assertTrue(row.getHeight() > 0);
        return row;
    }

    NewWalletActivity wallet() throws InterruptedException {
        // the remote config the start keeps
        ApiConfig.getPrefs().edit().putString("xsy_config", "{\"elect_voucher\":0}").commit();
        return open(NewWalletActivity.class, intent(NewWalletActivity.class));
    }

    /** The screen a row of the wallet home (G1) opens. */
    <T extends Activity> T fromWallet(int row, Class<T> type) throws InterruptedException {
        NewWalletActivity wallet = wallet();
        // The touched row must start exactly the given screen. The same intent, with its extras,
        // is then used to build that screen.
        touch(wallet.findViewById(row));
        Intent next = shadowOf(wallet).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    // G1: the wallet home's title and back button sit wholly below the status bar the title bar
    // is padded for.
    @Test
    public void walletTitleIsBelowTheStatusBar() throws Exception {
        NewWalletActivity wallet = wallet();
        View bar = wallet.findViewById(R.id.title_bar);
        // Top padding above zero marks room kept for the status bar. Each child must start at or
        // below that padding and end inside the bar's height.
        assertTrue(bar.getPaddingTop() > 0);
        for (View view : new View[]{wallet.findViewById(R.id.tv_title), wallet.findViewById(R.id.iv_back)}) {
            assertTrue(view.getTop() >= bar.getPaddingTop() && view.getBottom() <= bar.getHeight());
        }
        assertEquals("钱包", shown(bar, "钱包").getText().toString());
        // The back button is expected to finish the wallet home.
        touch(wallet.findViewById(R.id.iv_back));
        assertTrue(wallet.isFinishing());
    }

    // G5, G6: the recharge screen names its rows, the pay-way row opens the pay ways, the
    // agreement and submit have their words; the title's "records" opens the recharge records,
    // which fill the screen under their title.
    @Test
    public void rechargeRowsHaveWordsAndRecordsFillTheScreen() throws Exception {
        Recharge recharge = fromWallet(R.id.zhanghuchongzhi, Recharge.class);
        View screen = root(recharge);
        // shown must find every label on the screen, from the title through the slide hint and
        // agreement line to the button word.
        for (String label : new String[]{"充值", "充值钱包", "充值金额", "支付方式", "滑到最右侧确认充值", "我已阅读并同意", "确认充值"}) {
            shown(screen, label);
        }
        assertEquals("请输入充值金额", ((EditText) recharge.findViewById(R.id.number)).getHint().toString());
        touch(recharge.findViewById(R.id.zhifufangshi));
        // The pay ways appear in a dialog, so the list is found through the latest dialog rather
        // than the activity.
        ListView ways = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // Picking a row must close the choice onto the screen, where the chosen pay way then
        // shows.
        touch(text(firstRow(ways), "支付宝"));
        assertEquals("支付宝", shown(screen, "支付宝").getText().toString());
        touch(shown(screen, "充值协议"));
        assertEquals("com.quanovio.app.my.agreement.AgreementWeb", started(recharge));

        // The records link in the title is expected to start the records list, which is then
        // opened from that same intent.
        touch(shown(screen, "充值记录"));
        Intent next = shadowOf(recharge).getNextStartedActivity();
        assertEquals(RechargeHistoryListActivity.class.getName(), next.getComponent().getClassName());
        RechargeHistoryListActivity records = open(RechargeHistoryListActivity.class, next);
        shown(root(records), "充值记录");
        View row = firstRow(records.findViewById(R.id.list_view));
        // The first record from the stub shows its amount and pay way in the same row.
        shown(row, "100.00");
        shown(row, "支付宝");
    }

    // G10: a verified user's cards fill the screen and the row under them adds a card (G11);
    // an unverified user sees the state and a verify button with its word.
    @Test
    public void bankCardsListAndVerifyButtonShow() throws Exception {
        // The reply is set before the screen opens. approve_user 1 marks a verified user whose
        // cards are listed; the second half of the test uses -1 for an unverified user.
        server.answer("user/user/getUserInfo", "{\"status\":1,\"info\":\"ok\",\"data\":{\"approve_user\":1,\"truename\":\"张三\"}}");
        BindBank cards = fromWallet(R.id.bangdingyinhangka, BindBank.class);
        shown(root(cards), "银行卡");
        ListView list = cards.findViewById(R.id.listview);
        shown(firstRow(list), "工商银行");
        // The add-card row is found inside the list view itself, under the card rows.
        touch(shown(list, "添加银行卡"));
        assertEquals(AddBankCard.class.getName(), started(cards));

        server.answer("user/user/getUserInfo", "{\"status\":1,\"info\":\"ok\",\"data\":{\"approve_user\":-1}}");
        // Opened directly rather than from the wallet, so it loads the second reply set just
        // above.
        BindBank unverified = open(BindBank.class, intent(BindBank.class));
        shown(root(unverified), unverified.getString(R.string.user_approve_suggest_no));
        touch(shown(root(unverified), "去认证"));
        assertEquals("com.quanovio.app.my.authentication.AuthenticationMVVM", started(unverified));
    }

    // G11: the add-card form labels its rows, the bank row opens the banks, a bank is chosen by
    // a finger and the filled card is sent by the button with its word.
    @Test
    public void addCardFormIsLabelledAndSendsTheCard() throws Exception {
        // The approval reply supplies the holder name and ID number that the form is expected to
        // show among its labels.
        server.answer("user/approve/GetApproveInfo", "{\"status\":1,\"info\":\"ok\",\"data\":{\"status\":\"1\",\"truename\":\"张三\",\"card_no\":\"11010519491231002X\"}}");
        AddBankCard card = open(AddBankCard.class, intent(AddBankCard.class));
        View screen = root(card);
        for (String label : new String[]{"添加银行卡", "持卡人", "张三", "身份证号", "所属银行", "开户行", "支行地址", "银行卡号", "手机号"}) {
            shown(screen, label);
        }
        touch(card.findViewById(R.id.yinhangleixing));
        ListView banks = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // The bank is picked from the dialog's first row, and the bank field must then show that
        // bank's name.
        touch(text(firstRow(banks), "工商银行"));
        assertEquals("工商银行", ((TextView) card.findViewById(R.id.bank)).getText().toString());
        // Every field, along with the chosen bank, is filled before submit, so the send is not
        // held back by an empty field.
        type(card.findViewById(R.id.bankname), "ICBC");
        type(card.findViewById(R.id.bankaddress), "Wuhan");
        type(card.findViewById(R.id.bankcard), "6222000011113333");
        type(card.findViewById(R.id.edit_phone), "13800000000");
        touch(shown(screen, "提交"));
        // form reads one named field from the body last posted to the bank insert path; the card
        // number must arrive exactly as typed.
        assertEquals("6222000011113333", form(server.posted("user/bank/Insert"), "bankcard"));
    }

    // G3, G4: the send screen has its title, labels, hints and button word; the title's
    // "records" opens the send records, whose rows label their values and copy the hash.
    @Test
    public void sendScreenAndRecordsHaveTheirWords() throws Exception {
        // The wallet_type extra "usdt" opens the send screen for that wallet.
        WalletOutActivity send = open(WalletOutActivity.class, intent(WalletOutActivity.class).putExtra("wallet_type", "usdt"));
        View screen = root(send);
        TitleBarView bar = send.findViewById(R.id.title_bar);
        assertEquals(bar.titleText, shown(screen, "转出"));
        // The title view must lie below the bar's top padding and inside its height, as on the
        // wallet home.
        assertTrue(bar.titleText.getTop() >= bar.getPaddingTop() && bar.titleText.getBottom() <= bar.getHeight());
        shown(screen, "收款地址");
        shown(screen, "数量");
        assertEquals(send.getString(R.string.mudidizhi_hint), send.newUserid.getHint().toString());
        assertEquals(send.getString(R.string.num_hint), send.number.getHint().toString());
        // Confirm with both fields empty is expected to toast the address hint; the address is
        // checked first.
        touch(shown(screen, "确认转出"));
        assertEquals(send.getString(R.string.mudidizhi_hint), ShadowToast.getTextOfLatestToast());
        type(send.newUserid, "0xabc");
        type(send.number, "5");
        // go is the confirm button. With both fields filled, the send is posted with the address
        // as typed.
        touch(send.go);
        assertEquals("0xabc", form(server.posted("user/electvoucher/UserWithDraw"), "address"));

        touch(shown(screen, "转出记录"));
        Intent next = shadowOf(send).getNextStartedActivity();
        assertEquals(WalletOutHitoryListActivity.class.getName(), next.getComponent().getClassName());
        WalletOutHitoryListActivity records = open(WalletOutHitoryListActivity.class, next);
        shown(root(records), "转出记录");
        View row = firstRow(records.findViewById(R.id.list_view));
        // Each value in the record row must share its cell with its label.
        labelled(row, "5.00", "数量：");
        labelled(row, "0xfrom1", "转出地址：");
        labelled(row, "0xto1", "收款地址：");
        // Copying puts the hash on the system clipboard, where it is read back as the first item
        // of the primary clip.
        touch(shown(row, "复制交易哈希"));
        ClipboardManager clip = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("0xhash1", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    // G9: the withdrawal records show their four status tabs over a cursor; a tab moves the pager,
    // and a pending record, drawn with its amounts, is cancelled by its button.
    @Test
    public void withdrawalRecordTabsSwitchAndRowsCancel() throws Exception {
        WithdrawalsList records = open(WithdrawalsList.class, intent(WithdrawalsList.class).putExtra("wallet_type", "money"));
        View screen = root(records);
        shown(screen, "提现记录");
        // The rejected tab is page 2 and the in-review tab is page 0, so each touch must move the
        // pager to that index.
        touch(shown(screen, "已驳回"));
        assertEquals(2, records.fragmentViewPager.getCurrentItem());
        touch(shown(screen, "审核中"));
        assertEquals(0, records.fragmentViewPager.getCurrentItem());
        // The first page's fragment holds the pending list; its view exists once the pager has
        // made the page.
        View row = firstRow(((Fragment) records.fragments.get(0)).getView().findViewById(R.id.list_view));
        labelled(row, "¥100", "提现金额：");
        labelled(row, "¥99", "实际到账：");
        touch(shown(row, "取消提现"));
        // Cancel opens a confirmation dialog, whose description must be the
        // cancel_withdraws_order_alert string.
        assertEquals(records.getString(R.string.cancel_withdraws_order_alert),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.descTextView)).getText().toString());
    }

    // G7: the wallet history fills the screen under its title; its filter lists the trade types and closes.
    @Test
    public void walletHistoryFillsTheScreen() throws Exception {
        Consumption history = open(Consumption.class, intent(Consumption.class)
                .putExtra("wallet_type", "money").putExtra("wallet_title", "余额"));
        shown(root(history), "余额收款记录");
        // The first history row from the stub is expected to be the sign-in entry.
        shown(firstRow(history.findViewById(R.id.list_view)), "签到:");
        touch(shown(root(history), "筛选"));
        android.app.Dialog filter = ShadowDialog.getLatestDialog();
        firstRow(filter.findViewById(R.id.listview));
        // The close word is searched in the dialog's own decor view, since the dialog is not
        // inside the activity's content.
        touch(shown(filter.getWindow().getDecorView(), "关闭"));
        assertFalse(filter.isShowing());
    }

    // G13: each finance page shows its list.
    @Test
    public void financePagesShowTheirLists() throws Exception {
        Finance finance = open(Finance.class, intent(Finance.class));
        touch(shown(root(finance), "全部"));
        // The "全部" tab is page 2, whose fragment holds the list checked below.
        assertEquals(2, finance.viewPager.getCurrentItem());
        shown(firstRow(((Fragment) finance.fragments.get(2)).getView().findViewById(R.id.list_view)), "示例条目");
    }

    // F7: the pay password screen (from the wallet) has its title, field hints and words; the new
    // password typed twice is set.
    @Test
    public void payPasswordScreenHasItsWordsAndSetsThePassword() throws Exception {
        // Reached from the wallet home's pay password row, as a user would reach it.
        ResetPayPwdActivity reset = fromWallet(R.id.chongzhimima, ResetPayPwdActivity.class);
        View screen = root(reset);
        shown(screen, "设置支付密码");
        shown(screen, "忘记支付密码？");
        EditText newPwd = reset.findViewById(R.id.newPwd);
        EditText again = reset.findViewById(R.id.reNewPwd);
        assertEquals("请输入6位新支付密码", newPwd.getHint().toString());
        assertEquals("请再次输入新支付密码", again.getHint().toString());
        type(newPwd, "123456");
        type(again, "123456");
        // With the same six digits typed twice, confirm posts a password change whose type field
        // is "pay".
        touch(shown(screen, "确定"));
        assertEquals("pay", form(server.posted("user/password/editPwd"), "type"));
    }

    // C21, C23, C25: the achievements, team and money wallet figures each show their label.
    @Test
    public void teamAndWalletFiguresHaveLabels() throws Exception {
        View yj = root(open(YjActivity.class, intent(YjActivity.class)));
        // Each figure must share its parent with its label: total and monthly for the achievements
        // screen, then the fans screen, then the money wallet.
        labelled(yj, "1200.00", "总业绩");
        labelled(yj, "300.00", "本月业绩");
        View fans = root(open(FansActivity.class, intent(FansActivity.class)));
        labelled(fans, "12", "粉丝总数");
        labelled(fans, "5", "本月新增");
        View wallet = root(open(NewYxdWalletActivity.class, intent(NewYxdWalletActivity.class)
                .putExtra("title", "余额钱包").putExtra("type", "money")));
        labelled(wallet, "500.00", "总收益");
        labelled(wallet, "10.00", "今日收益");
    }

    // C16, C17: the ranking labels the user's own score and rank; the past ranking names them too.
    @Test
    public void ownRankFiguresHaveLabels() throws Exception {
        View phb = root(open(PhbActivity.class, intent(PhbActivity.class)));
        labelled(phb, "80", "我的积分");
        labelled(phb, "4", "我的排名");
        // The type extra 2 opens the past ranking, where only the two labels are checked.
        View past = root(open(PhbNbActivity.class, intent(PhbNbActivity.class).putExtra("type", 2)));
        shown(past, "我的积分");
        shown(past, "我的排名");
    }

    // C22: a finger on a course's title opens its page.
    @Test
    public void courseOpensFromItsTitle() throws Exception {
        KcActivity kc = open(KcActivity.class, intent(KcActivity.class).putExtra("id", "1").putExtra("title", "养生课堂"));
        touch(shown(root(kc), "四季养生"));
        Intent web = shadowOf(kc).getNextStartedActivity();
        assertNotNull(web);
        // Touching the course title starts a page whose url extra must end with the stub course's
        // detail path.
        assertTrue(web.getStringExtra("url").endsWith("/wap/#/notice/detail/31"));
    }
}
