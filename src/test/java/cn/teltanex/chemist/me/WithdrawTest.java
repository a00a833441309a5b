/*
 * Drives the withdrawal screens under Robolectric against an in-process test server, whose store
 * the tests seed directly through its IncomeState area before acting on the screens. Each test
 * logs in with its own phone number and seeds data under the uid that login returns. Screens are
 * opened and read with helpers shared from MeIncomeTest, and each server round trip is awaited
 * with TestServer.await before the next assertion. The private helpers wrap the two-dialog confirm
 * flow, the amount screen's initial load, and the refresh callbacks the record list listens on.
 */
package cn.teltanex.chemist.me;

import static cn.teltanex.chemist.me.MeIncomeTest.login;
import static cn.teltanex.chemist.me.MeIncomeTest.open;
import static cn.teltanex.chemist.me.MeIncomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.IncomeState;
import apiserver.Store;
import apiserver.TestServer;
import cn.teltanex.chemist.R;
import cn.teltanex.chemist.kankan.wheel.widget.WheelView;
import cn.teltanex.chemist.me.activity.BoundAlipayActivity;
import cn.teltanex.chemist.me.activity.BoundBankCardActivity;
import cn.teltanex.chemist.me.activity.BoundIdCardActivity;
import cn.teltanex.chemist.me.activity.WithdrawCahRecordDetailActivity;
import cn.teltanex.chemist.me.activity.WithdrawCashActivity;
import cn.teltanex.chemist.me.activity.WithdrawCashDetailActivity;
import cn.teltanex.chemist.me.activity.WithdrawCashRecordActivity;

/** Withdrawing, the withdrawal records, and binding a bank card, an ID card and Alipay. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    /**
     * One server and store serve every test in the class, started once when the class loads.
     */
    private static final Store store = TestServer.start();
    /**
     * Card number bound in several tests; the labels asserted below end in its last four digits,
     * 3445, and the masked form also keeps its first four, 6222.
     */
    private static final String CARD = "6222020200112233445";

    /** Clicks the dialog's second (confirm) button after the server's answer has come. */
    private static String dialogText(int textId) {
        // Blocks until the newest dialog is showing and holds the given text view, then returns
        // that view's text; it clicks nothing, so callers pair it with confirm. Polling rather
        // than reading at once lets it serve dialogs raised after a server round trip.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(textId) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(textId)).getText().toString();
    }

    /**
     * Clicks the second button of whichever dialog is newest; it does not wait, so that dialog
     * must already be on screen.
     */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_btn_second).performClick();
    }

    /** Types the amount, submits and confirms; returns the tip the screen then shows. */
    private static String withdraw(WithdrawCashDetailActivity screen, String amount) {
        ((EditText) screen.findViewById(R.id.withdraw_detail_amount_input)).setText(amount);
        // Submitting raises a confirmation dialog, and every outcome, a rejected amount included,
        // appears only after this first confirm, as a tip in a second dialog.
        screen.findViewById(R.id.withdraw_detail_submit).performClick();
        confirm();
        String tip = dialogText(R.id.cancel_dialog_tip);
        // Closing the tip keeps it from remaining the newest showing dialog, which the next call's
        // confirm and dialogText would otherwise act on.
        confirm();
        return tip;
    }

    private static WithdrawCashDetailActivity amountScreen(Intent intent) {
        WithdrawCashDetailActivity screen = open(WithdrawCashDetailActivity.class, intent);
        // Amounts are only typed once the hint has been filled in, so the screen has finished
        // loading.
        TestServer.await(() -> !text(screen, R.id.withdraw_detail_hint).isEmpty());
        return screen;
    }

    /**
     * Fires the list's refresh callbacks directly instead of simulating a drag, reading the
     * listener PullToRefreshBase keeps in its private mOnRefreshListener2 field. up=true calls
     * onPullUpToRefresh, which the records test uses to load the next page; false calls
     * onPullDownToRefresh, which reloads from the start. The cast assumes the listener registered
     * is an OnRefreshListener2.
     */
    private static void pull(PullToRefreshListView list, boolean up) throws ReflectiveOperationException {
        Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        PullToRefreshBase.OnRefreshListener2<ListView> listener = (PullToRefreshBase.OnRefreshListener2<ListView>) field.get(list);
        if (up) {
            listener.onPullUpToRefresh(list);
        } else {
            listener.onPullDownToRefresh(list);
        }
    }

    @Test
    public void withdrawNeedsBankAndIdCardChecksTheAmountAndSubmits() {
        String uid = login("13900000001", "周药师");
        IncomeState income = store.area(IncomeState.class);
        // Seeds 500 of effective income dated today, so the balance reads 500.00.
        income.addIncome(uid, LocalDateTime.now().toLocalDate(), IncomeState.EFFECT, "500");
        WithdrawCashActivity screen = open(WithdrawCashActivity.class, null);
        TestServer.await(() -> text(screen, R.id.withdraw_cash_balance).equals("500.00"));

        // With no bank card bound, Next is refused with a tip dialog.
        screen.findViewById(R.id.withdraw_cash_btn_next).performClick();
        assertEquals("请先绑定银行卡再进行提现操作", dialogText(R.id.cancel_dialog_tip));
        // Binding happens in the store only; the screen learns of it once the bank card screen it
        // starts for a result returns.
        income.bindBankCard(uid, "广东省", "深圳市", "中国工商银行", "102584000012", CARD);
        screen.findViewById(R.id.withdraw_cash_bank_card_layout).performClick();
        ShadowActivity.IntentForResult bank = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("未绑定", bank.intent.getStringExtra("bank_num"));
        // After that request returns with result code 1000, the label shows the card's last four
        // digits.
        shadowOf(screen).receiveResult(bank.intent, 1000, new Intent());
        TestServer.await(() -> text(screen, R.id.withdraw_cash_bank_card).equals("尾号3445"));
        screen.findViewById(R.id.withdraw_cash_btn_next).performClick();
        assertEquals("请先绑定身份证再进行提现操作", dialogText(R.id.cancel_dialog_tip));

        income.bindIdCard(uid, "110101199003071234", "http://127.0.0.1/id.jpg");
        screen.findViewById(R.id.withdraw_cash_id_card_layout).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, 1000, new Intent());
        // The ID number is shown with only its first six and last two characters, 110101 and 34.
        TestServer.await(() -> text(screen, R.id.withdraw_cash_id_card).equals("110101****34"));
        screen.findViewById(R.id.withdraw_cash_btn_next).performClick();
        ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        // With both bound, Next starts the amount screen for a result under request code 99, and
        // that intent opens the amount screen below.
        assertEquals(99, next.requestCode);

        WithdrawCashDetailActivity amount = amountScreen(next.intent);
        assertEquals("中国工商银行    尾号3445", text(amount, R.id.withdraw_detail_title));
        // In turn: empty, above the 500 balance, below the 100.00 minimum, and a valid 200 that
        // finishes the screen with result code 1000.
        assertEquals("提现金额不能为空，请填写提现金额", withdraw(amount, ""));
        assertEquals("提现金额不能大于可提现金额，请重新输入您的提现金额", withdraw(amount, "600"));
        assertEquals("最小提现金额为100.00元，请检查您的提现金额是否符合", withdraw(amount, "50"));
        assertTrue(withdraw(amount, "200").startsWith("提现申请成功！"));
        assertEquals(1000, shadowOf(amount).getResultCode());
        assertTrue(amount.isFinishing());

        // Handing the result back refreshes the parent: 500 minus 200 leaves 300.00 available and
        // 200.00 frozen.
        shadowOf(screen).receiveResult(next.intent, 1000, new Intent());
        TestServer.await(() -> text(screen, R.id.withdraw_cash_balance).equals("300.00"));
        assertEquals("200.00", text(screen, R.id.withdraw_cash_frozen));
    }

    @Test
    public void serverRefusalsShowAsTheScreenReadsTheirCodes() {
        String uid = login("13900000002", "吴药师");
        IncomeState income = store.area(IncomeState.class);
        income.addIncome(uid, LocalDateTime.now().toLocalDate(), IncomeState.EFFECT, "500");
        income.bindBankCard(uid, "北京市", "北京市", "招商银行", "308100005019", CARD);
        // Opens the amount screen directly with a money extra, skipping the parent screen's bank
        // and ID card checks, so the ID card refusal below comes up on the amount screen itself.
        Intent intent = new Intent().putExtra("money", "500.00");

        WithdrawCashDetailActivity screen = amountScreen(intent);
        assertEquals("请先绑定身份证再进行提现操作", withdraw(screen, "150"));
        income.bindIdCard(uid, "110101199003071234", "http://127.0.0.1/id.jpg");
        // With the store's minimum raised to 200, 150 is refused, yet the asserted tip quotes
        // 100.00, so its text does not carry the store's minimum.
        income.setMinimum("200");
        assertEquals("最小金额为100.00元，请检查您的提现金额是否符合", withdraw(screen, "150"));
        // Restores the minimum so the 400 withdrawal goes through.
        income.setMinimum("100");
        assertTrue(withdraw(screen, "400").startsWith("提现申请成功！"));
        // The extra still says 500.00, so the refusal of 300 cannot rest on that figure; only 100
        // is left after the 400 withdrawal, and 100 itself is refused because one withdrawal was
        // made this month.
        screen = amountScreen(intent);
        assertEquals("提现金额不能大于可提现金额，请重新输入您的提现金额", withdraw(screen, "300"));
        assertEquals("每月仅可提现一次，您已经提现过啦", withdraw(screen, "100"));
    }

    @Test
    public void recordsLoadFifteenAPageAndOpenTheirDetail() throws ReflectiveOperationException {
        String uid = login("13900000003", "郑药师");
        IncomeState income = store.area(IncomeState.class);
        WithdrawCashRecordActivity records = open(WithdrawCashRecordActivity.class, null);
        // A new user has no records, so the list shows its empty-state page.
        TestServer.await(() -> text(records, R.id.text_error_info).equals("您当前还没有提现记录"));

        LocalDateTime start = LocalDateTime.now().minusMonths(20);
        String last = null;
        // Sixteen paid withdrawals one month apart from 20 months back, one more than the 15 a
        // page holds; the last one is then marked failed with a reason.
        for (int i = 0; i < 16; i++) {
            last = income.withdraw(uid, start.plusMonths(i), "1000", CARD, "中国银行");
            income.settle(last, IncomeState.PAID, "");
        }
        income.settle(last, IncomeState.FAILED, "开户名与实名不符");
        // Tapping the empty-state page reloads the list.
        records.findViewById(R.id.layout_error_page).performClick();
        PullToRefreshListView view = records.findViewById(R.id.withdraw_cash_record_list);
        ListView list = view.getRefreshableView();
        // Header and footer rows count in the adapter, so they are subtracted before comparing
        // with record counts.
        int extra = list.getHeaderViewsCount() + list.getFooterViewsCount();
        TestServer.await(() -> list.getAdapter().getCount() - extra == 15);
        // A full first page of 15 leaves both pull directions on; once the next page brings only
        // the 16th record, only pull-from-start remains.
        assertEquals(PullToRefreshBase.Mode.BOTH, view.getMode());
        pull(view, true);
        TestServer.await(() -> list.getAdapter().getCount() - extra == 16);
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, view.getMode());
        pull(view, false);
        // Pulling down reloads from the start and restores both directions.
        TestServer.await(() -> view.getMode() == PullToRefreshBase.Mode.BOTH);

        // The first row after any headers is the newest record, the failed one, and its time field
        // shows the status text.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("提现失败", ((TextView) row.findViewById(R.id.withdraw_cash_record_order_time)).getText().toString());
        row.findViewById(R.id.withdraw_cash_record_root_view).performClick();
        Intent detailIntent = shadowOf(records).getNextStartedActivity();
        // Clicking the row starts the detail screen with the record's id as withdraw_id.
        assertEquals(last, detailIntent.getStringExtra("withdraw_id"));
        WithdrawCahRecordDetailActivity detail = open(WithdrawCahRecordDetailActivity.class, detailIntent);
        TestServer.await(() -> text(detail, R.id.record_detail_status).equals("提现失败"));
        assertEquals("开户名与实名不符", text(detail, R.id.record_detail_reason));
        assertEquals("￥1000.00", text(detail, R.id.record_detail_amount));
        assertEquals("￥960.00", text(detail, R.id.record_detail_fee));
        assertEquals("￥40.00", text(detail, R.id.record_detail_date));
        assertEquals("中国银行   尾号3445", text(detail, R.id.record_detail_account));
        // Tapping the status icon opens an explanation page whose title travels as an extra.
        detail.findViewById(R.id.record_detail_status_icon).performClick();
        assertEquals("代扣税说明", shadowOf(detail).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void bankCardIsBoundFromRegionBankBranchAndNumberThenShownReadOnly() {
        String uid = login("13900000004", "冯药师");
        // A bank_num extra holding the unbound label opens the screen for editing; the tail-digits
        // label used later opens it read-only.
        BoundBankCardActivity screen = open(BoundBankCardActivity.class, new Intent().putExtra("bank_num", "未绑定"));
        // Saving with nothing filled is refused first on the region.
        screen.findViewById(R.id.me_btn_save_bound_phone).performClick();
        assertEquals("请检查您的开户地区是否填写正确", dialogText(R.id.confirmDialog_body));
        confirm();

        screen.findViewById(R.id.me_rl_bank_name).performClick();
        // The bank name row opens the region wheels; item 1 of each wheel gives the region
        // asserted below.
        TestServer.await(() -> screen.findViewById(R.id.bound_bank_addr_wheel_container).isShown());
        ((WheelView) screen.findViewById(R.id.i_wheel_province)).setCurrentItem(1);
        ((WheelView) screen.findViewById(R.id.i_wheel_city)).setCurrentItem(1);
        screen.findViewById(R.id.me_tv_bank_addr_confirm).performClick();
        assertEquals("广东省-深圳市", text(screen, R.id.me_tv_bound_openaddress));
        // This row opens the bank list, and item 1 of that list gives the bank asserted next.
        screen.findViewById(R.id.me_rl_open_bank_addr).performClick();
        TestServer.await(() -> screen.findViewById(R.id.me_bank_list_panel).isShown());
        ListView banks = screen.findViewById(R.id.me_lv_bank);
        banks.getAdapter().getView(1, null, banks).findViewById(R.id.me_rl_bank).performClick();
        assertEquals("中国建设银行", text(screen, R.id.me_tv_bound_open_bank));
        ((EditText) screen.findViewById(R.id.me_et_bound_bank_code)).setText("105584000013");
        ((EditText) screen.findViewById(R.id.me_et_bound_bank_card_num)).setText(CARD);
        // Save asks for confirmation, then reports in a second dialog; closing it leaves result
        // code 1000.
        screen.findViewById(R.id.me_btn_save_bound_phone).performClick();
        confirm();
        assertEquals("绑定成功！", dialogText(R.id.confirmDialog_body));
        confirm();
        assertEquals(1000, shadowOf(screen).getResultCode());

        BoundBankCardActivity bound = open(BoundBankCardActivity.class, new Intent().putExtra("bank_num", "尾号3445"));
        // Reopened with a bound label, the screen loads the saved card, masks it to its first and
        // last four digits, and shows the branch code in the status field; its save button then
        // only finishes the screen.
        TestServer.await(() -> text(bound, R.id.me_tv_bound_hint).equals("6222****3445"));
        assertEquals("广东省-深圳市", text(bound, R.id.me_tv_bound_openaddress));
        assertEquals("中国建设银行", text(bound, R.id.me_tv_bound_open_bank));
        assertEquals("105584000013", text(bound, R.id.me_tv_bound_status));
        bound.findViewById(R.id.me_btn_save_bound_phone).performClick();
        assertTrue(bound.isFinishing());
    }

    @Test
    public void idCardIsBoundWithItsUploadedPhoto() throws Exception {
        String uid = login("13900000005", "陈药师");
        BoundIdCardActivity screen = open(BoundIdCardActivity.class, new Intent().putExtra("id_num", "未绑定"));
        ((EditText) screen.findViewById(R.id.me_et_id_num)).setText("110101199003071234");
        // The ID number alone is refused until a photo is uploaded.
        screen.findViewById(R.id.me_btn_next_open_bound).performClick();
        assertEquals("请检查您的身份证照片是否上传", dialogText(R.id.confirmDialog_body));
        confirm();

        // Writes a small real JPEG to a temp file so the upload has an image to read.
        File photo = File.createTempFile("idcard", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        screen.findViewById(R.id.me_iv_id_card).performClick();
        // The pick button starts a picker for a result; the test answers with RESULT_OK and the
        // file path in a paths list extra, and a toast then reports the upload.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick_photo).performClick();
        Intent picked = new Intent().putStringArrayListExtra("paths", new ArrayList<>(List.of(photo.getPath())));
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        TestServer.await(() -> "上传身份证成功".equals(ShadowToast.getTextOfLatestToast()));

        screen.findViewById(R.id.me_btn_next_open_bound).performClick();
        confirm();
        assertEquals("绑定成功，您可以进行提现", dialogText(R.id.confirmDialog_body));
        confirm();
        assertEquals(1000, shadowOf(screen).getResultCode());
        // Reopening the withdraw screen shows the newly bound ID card masked.
        WithdrawCashActivity withdraw = open(WithdrawCashActivity.class, null);
        TestServer.await(() -> text(withdraw, R.id.withdraw_cash_id_card).equals("110101****34"));
    }

    @Test
    public void alipayIsBoundFromTheWithdrawScreen() {
        login("13900000006", "褚药师");
        WithdrawCashActivity withdraw = open(WithdrawCashActivity.class, null);
        // A new user has no income, so the balance loads as 0.00 before the binding screen is
        // started under request code 101.
        TestServer.await(() -> text(withdraw, R.id.withdraw_cash_balance).equals("0.00"));
        withdraw.findViewById(R.id.withdraw_cash_alipay_layout).performClick();
        ShadowActivity.IntentForResult started = shadowOf(withdraw).getNextStartedActivityForResult();
        assertEquals(101, started.requestCode);

        BoundAlipayActivity screen = open(BoundAlipayActivity.class, started.intent);
        // The account holder field shows the name given at login.
        assertEquals("褚药师", text(screen, R.id.me_tv_alipay_name));
        ((EditText) screen.findViewById(R.id.me_et_alipay_account)).setText("abc");
        screen.findViewById(R.id.me_btn_bound_alipay).performClick();
        assertEquals("请检查您的支付宝账号是否填写正确", dialogText(R.id.confirmDialog_body));
        confirm();
        ((EditText) screen.findViewById(R.id.me_et_alipay_account)).setText("pharma@example.co!");
        screen.findViewById(R.id.me_btn_bound_alipay).performClick();
        assertEquals("请检查您的支付宝账号是否填写正确", dialogText(R.id.confirmDialog_body));
        confirm();
        ((EditText) screen.findViewById(R.id.me_et_alipay_account)).setText("pharma@example.com");
        screen.findViewById(R.id.me_btn_bound_alipay).performClick();
        confirm();
        assertEquals("绑定成功，您可以选择提现到支付宝进行提现", dialogText(R.id.confirmDialog_body));
        confirm();
        // The binding screen's own result code is handed to the withdraw screen, which then shows
        // the account masked.
        shadowOf(withdraw).receiveResult(started.intent, shadowOf(screen).getResultCode(), new Intent());
        TestServer.await(() -> text(withdraw, R.id.withdraw_cash_alipay).equals("pha****example.com"));
    }
}
