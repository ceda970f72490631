/*
 * Tests the wallet screens against the inherited server: the balance and paged records, setting
 * and changing the transaction password, binding withdraw accounts, and a withdrawal together with
 * its refusals. Some screens are opened directly. Others are opened through follow(), which builds
 * the activity a click queued, from that click's own intent. nav() resets the navigation timestamp
 * before each such click. Amounts are credited in hundredths of a yuan: 25 credits of 100 show ¥
 * 25, and 5000 shows ¥ 50.
 */
package com.galrinor.play;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.galrinor.play.activity.wallet.AliPayActivity;
import com.galrinor.play.activity.wallet.BankActivity;
import com.galrinor.play.activity.wallet.PwdActivity;
import com.galrinor.play.activity.wallet.WalletActivity;
import com.galrinor.play.activity.wallet.WalletSetActivity;
import com.galrinor.play.activity.wallet.WithdrawalActivity;
import com.galrinor.play.entity.UserEntity;
import com.galrinor.play.widget.pwd.MyPwdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import app.ui.dialog.AmountConfirmDialog;
import app.util2.PrefsManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet, transaction password, withdraw accounts and withdrawal. */
public class WalletTest extends AppTest {

    /** Opens the screen a click started, as Android would, and returns it. */
    private static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // peek leaves the intent in the queue. A later peek or get still sees it until it is taken
        // off.
        Intent next = shadowOf(from).peekNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // Built from the queued intent itself, so its extras reach the screen as they would at a
        // real launch.
        T screen = Robolectric.buildActivity(cls, next).setup().get();
        idle();
        return screen;
    }

    private static void nav(Activity activity, int id) {
        // lastNavigateTime is reset so that each navigating click is timed as if no navigation
        // came before it.
        app.util.AppUtils2.lastNavigateTime = 0;
        click(activity, id);
    }

    static String texts(View view) {
        // A TextView gives its text followed by "|", and anything else inside it is not visited.
        // Groups join their children's results in order, so two labels A and B give "A|B|".
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** Scrolls a list to its end as a fling would and lets it come to rest. */
    static void scrollToEnd(RecyclerView list) {
        // scrollToPosition produces no scroll-state change. After idle lets the layout settle, the
        // idle state is reported by hand, as it would be at the end of a fling.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    private static void typePwd(MyPwdView view, String pwd) {
        TextView[] cells = {view.digit1, view.digit2, view.digit3, view.digit4, view.digit5, view.digit6};
        // pwd needs at least six characters, or substring throws. Each character fills one cell,
        // so "123456" puts 1 in digit1 and 6 in digit6.
        for (int i = 0; i < 6; i++) cells[i].setText(pwd.substring(i, i + 1));
    }

    private static void typePwd(AmountConfirmDialog dialog, String pwd) {
        assertTrue(dialog.isShowing());
        // No confirm click follows in the tests, so filling the sixth digit completes the entry.
        // idle then runs the request this triggers.
        for (int i = 0; i < 6; i++) dialog.digits[i].setText(pwd.substring(i, i + 1));
        idle();
    }

    /** A logged-in user whose transaction password is set (at the stand-in and in the saved user). */
    private static UserEntity userWithPassword(String phone, String pwd) {
        UserEntity user = login(phone);
        // Type 2 requests a code for the password change. The user is then logged in again, so the
        // saved user carries the new password state.
        call("/tool/send-sms-verify-code", user.getToken(), "tel", phone, "type", "2");
        call("/user/edit-trans-password", user.getToken(), "tel", phone, "code", server.lastSmsCode(phone), "trans_password", pwd);
        return login(phone);
    }

    @Test
    public void walletShowsBalanceAndRecordsPageAsTheListScrolls() {
        login("13800001601");
        // 25 credits of 100 give a balance of ¥ 25 and 25 records: 20 on the first page and 5 on
        // the second.
        for (int i = 0; i < 25; i++) server.credit("13800001601", 100);

        WalletActivity wallet = open(WalletActivity.class, null);
        waitUntil("first page", () -> wallet.data.size() == 20);
        assertTrue(wallet.tvMoney.getText().toString().contains("¥ 25"));
        // A record of 100 is shown as +¥ 1.
        assertTrue(texts(wallet.recyclerView).contains("+¥ 1|"));

        scrollToEnd(wallet.recyclerView.getXRecyclerView());
        waitUntil("second page", () -> wallet.data.size() == 25);
        assertFalse(wallet.hasMore);
    }

    @Test
    public void returningFromAWithdrawalReloadsTheRecordsFromTheFirstPage() {
        login("13800001602");
        for (int i = 0; i < 21; i++) server.credit("13800001602", 100);
        WalletActivity wallet = open(WalletActivity.class, null);
        waitUntil("first page", () -> wallet.data.size() == 20);

        server.credit("13800001602", 100);
        // 1003 is the code the withdrawal screen is started with. A returning withdrawal must
        // reload from page one, so the balance reads ¥ 22 while the list holds 20 again, not 22 or
        // 40.
        wallet.onActivityResult(1003, Activity.RESULT_OK, null);
        waitUntil("reloaded", () -> wallet.tvMoney.getText().toString().contains("¥ 22"));
        assertEquals(20, wallet.data.size());
    }

    @Test
    public void transactionPasswordIsAskedForThenSetAndChangedAndAMismatchIsRefused() {
        login("13812345678");
        WalletActivity wallet = open(WalletActivity.class, null);
        nav(wallet, R.id.tv_withdrawal);
        // With no password set, the withdraw click opens the wallet's prompt dialog instead of the
        // withdrawal screen.
        assertEquals("请先设置支付密码", wallet.dialog.tvTitle.getText().toString());
        // Reset again, because confirming the dialog also navigates.
        app.util.AppUtils2.lastNavigateTime = 0;
        wallet.dialog.layoutConfirm.performClick();
        PwdActivity pwd = follow(wallet, PwdActivity.class);
        assertEquals("设置支付密码", text(pwd, R.id.tv_title));
        // The account number 13812345678 is shown masked as 138****5678.
        assertEquals("当前账号：138****5678", text(pwd, R.id.tv_account));

        typePwd(pwd.pwdFirst, "123456");
        typePwd(pwd.pwdSecond, "654321");
        click(pwd, R.id.tv_btn);
        assertEquals("两次输入密码不一致", toast());
        // Six DEL key events clear the second row through the view's own key handling before it is
        // typed again.
        for (int i = 0; i < 6; i++) pwd.pwdSecond.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        typePwd(pwd.pwdSecond, "123456");
        click(pwd, R.id.tv_get_code);
        waitUntil("sms sent", () -> "发送验证码成功,请注意查收!".equals(toast()));
        pwd.etCode.setText(server.lastSmsCode("13812345678"));
        click(pwd, R.id.tv_btn);
        // The screen finishing marks success. The password flag is then saved locally as the
        // string "1" and at the server as 1.
        waitUntil("password set", pwd::isFinishing);
        assertEquals("设置成功", text(pwd, R.id.tv_title));
        assertEquals("1", PrefsManager.getInstance(1).get("is_set_trans_password", ""));
        assertEquals(1, server.userByPhone("13812345678").getIntValue("is_set_trans_password"));

        WalletSetActivity set = open(WalletSetActivity.class, null);
        nav(set, R.id.tv_pwd);
        PwdActivity change = follow(set, PwdActivity.class);
        assertEquals("修改支付密码", text(change, R.id.tv_title));
        typePwd(change.pwdFirst, "246810");
        typePwd(change.pwdSecond, "246810");
        click(change, R.id.tv_get_code);
        // Here the countdown timer appearing, instead of the toast, shows that the code was sent.
        waitUntil("sms sent", () -> change.countDownTimer != null);
        change.etCode.setText(server.lastSmsCode("13812345678"));
        click(change, R.id.tv_btn);
        waitUntil("password changed", change::isFinishing);
        assertEquals("修改成功", toast());
        String token = PrefsManager.getInstance(1).get("token", "").toString();
        // The old password 123456 is tried after the change to 246810 and must be refused.
        Object old = call("/wallet/save-withdraw-account", token, "type", "1", "alipay_account_name", "张三",
                "alipay_number", "a@b.cn", "trans_password", "123456");
        assertEquals("交易密码错误", ((JSONObject) old).getString("msg"));
    }

    @Test
    public void bindingAlipayAndBankCardSavesThemAndAnEmptyFieldIsRefused() {
        userWithPassword("13800001901", "135790");
        WalletSetActivity set = open(WalletSetActivity.class, null);
        nav(set, R.id.tv_alipay);
        AliPayActivity alipay = follow(set, AliPayActivity.class);
        alipay.etName.setText("张三");
        click(alipay, R.id.tv_btn);
        assertEquals("请输入支付宝账号", toast());
        // With the account empty, the password dialog is never created, so the field stays null.
        assertNull(alipay.passwordDialog);
        alipay.etAccount.setText("zhangsan@example.com");
        click(alipay, R.id.tv_btn);
        typePwd(alipay.passwordDialog, "135790");
        waitUntil("alipay saved", alipay::isFinishing);
        assertEquals("保存成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(alipay).getResultCode());

        // follow() only peeked at the Alipay launch, so it is taken off the queue here. Otherwise
        // the bank follow would find the Alipay intent.
        shadowOf(set).getNextStartedActivity();
        nav(set, R.id.tv_bank);
        BankActivity bank = follow(set, BankActivity.class);
        bank.etBankName.setText("招商银行");
        bank.etBankNum.setText("6225880112345678");
        // The button turns on only when all three bank fields are filled. A bank name and number
        // alone leave it disabled.
        assertFalse(bank.tvBtn.isEnabled());
        bank.etBankUser.setText("张三");
        assertTrue(bank.tvBtn.isEnabled());
        click(bank, R.id.tv_btn);
        typePwd(bank.passwordDialog, "135790");
        waitUntil("bank saved", bank::isFinishing);

        String token = PrefsManager.getInstance(1).get("token", "").toString();
        // Both accounts end up in one record at the server. It is read with the token saved by the
        // last login.
        JSONObject account = (JSONObject) call("/wallet/withdraw-account", token);
        assertEquals("zhangsan@example.com", account.getString("alipay_number"));
        assertEquals("张三", account.getString("alipay_account_name"));
        assertEquals("6225880112345678", account.getString("bank_number"));
        assertEquals("招商银行", account.getString("bank_name"));
    }

    @Test
    public void withdrawAsksForThePasswordLowersTheBalanceAndAddsARecordRefusingOverdraftAndWrongPassword() {
        UserEntity user = userWithPassword("13800001701", "112233");
        server.credit("13800001701", 5000);
        call("/wallet/save-withdraw-account", user.getToken(), "type", "1", "alipay_account_name", "李四",
                "alipay_number", "13800001701", "trans_password", "112233");

        WalletActivity wallet = open(WalletActivity.class, null);
        // The single credit of 5000 gives exactly one record.
        waitUntil("wallet", () -> wallet.data.size() == 1);
        nav(wallet, R.id.tv_withdrawal);
        ShadowActivity.IntentForResult started = shadowOf(wallet).peekNextStartedActivityForResult();
        // The withdrawal screen is started for a result with code 1003, which the wallet reload
        // depends on.
        assertEquals(1003, started.requestCode);
        WithdrawalActivity withdraw = follow(wallet, WithdrawalActivity.class);
        waitUntil("balance", () -> withdraw.info != null);
        assertEquals("（可提现金额 ¥ 50）", text(withdraw, R.id.tv_price));
        click(withdraw, R.id.ll_choose);
        withdraw.choose.alipayRow.performClick();
        // Choosing the Alipay row sets numPos to 1 and shows 13800001701 masked as 138****1701.
        assertEquals(1, withdraw.numPos);
        assertEquals("支付宝 138****1701", withdraw.tvChoose.getText().toString());

        withdraw.etPrice.setText("60");
        click(withdraw, R.id.tv_btn);
        assertEquals("可提现金额不足", toast());
        // 60 is more than ¥ 50, so the amount is refused before any password dialog is created.
        assertNull(withdraw.pwdConfirmDialog);

        withdraw.etPrice.setText("12.5");
        click(withdraw, R.id.tv_btn);
        typePwd(withdraw.pwdConfirmDialog, "000000");
        waitUntil("wrong password", () -> "交易密码错误".equals(toast()));
        assertFalse(withdraw.isFinishing());
        // A wrong password is refused by the server, and the balance stays at 5000.
        assertEquals("5000", ((JSONObject) call("/wallet/info", user.getToken())).getString("balance"));

        click(withdraw, R.id.tv_btn);
        typePwd(withdraw.pwdConfirmDialog, "112233");
        waitUntil("withdrawn", withdraw::isFinishing);
        assertEquals("提现申请成功!", toast());
        // 12.5 yuan is 1250 in the stored unit, so 5000 − 1250 = 3750.
        assertEquals("3750", ((JSONObject) call("/wallet/info", user.getToken())).getString("balance"));

        // The withdrawal's result code goes back under the original request. The wallet reloads to
        // two records, a balance of ¥ 37.5 and a new record of −¥ 12.5.
        shadowOf(wallet).receiveResult(started.intent, shadowOf(withdraw).getResultCode(), null);
        waitUntil("reloaded", () -> wallet.data.size() == 2);
        assertTrue(wallet.tvMoney.getText().toString().contains("¥ 37.5"));
        assertTrue(texts(wallet.recyclerView).contains("-¥ 12.5|"));
    }
}
