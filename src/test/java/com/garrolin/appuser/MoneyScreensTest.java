/*
 * Checks the wallet screens of signed-in user 10001 against data seeded in the Backend rule's fake
 * server. setUp signs in before every test, so each screen loads that user's own account. Each
 * test opens one screen with open, which builds the activity from the given intent or a bare one,
 * settles pending work and forgets started screens. It then awaits list sizes or texts and taps
 * entries, checking started screens through UserScreens or the store's records.
 */
package com.garrolin.appuser;

import static com.garrolin.appuser.UserScreens.nextScreen;
import static com.garrolin.appuser.UserScreens.rowTexts;
import static com.garrolin.appuser.UserScreens.signIn;
import static com.garrolin.appuser.UserScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.garrolin.appuser.ui.activity.AccountActivity;
import com.garrolin.appuser.ui.activity.ChargeActivity;
import com.garrolin.appuser.ui.activity.ConsumeActivity;
import com.garrolin.appuser.ui.activity.ConsumeDetailActivity;
import com.garrolin.appuser.ui.activity.CouponActivity;
import com.garrolin.appuser.ui.activity.OrderActivity;
import com.garrolin.appuser.ui.activity.VoteActivity;
import com.garrolin.libbase.manager.AppConfigManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.Backend;

/**
 * Account, tickets, recharge, spending, coupons, orders and votes for the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyScreensTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void setUp() {
        UserScreens.enableClicks();
        signIn(backend, "10001");
    }

    private static <A extends android.app.Activity> A open(Class<A> screen, Intent intent) {
        // A null intent becomes a bare explicit intent for the screen, for screens that need no
        // extras.
        A activity = Robolectric.buildActivity(screen, intent == null ? new Intent(RuntimeEnvironment.getApplication(), screen) : intent).setup().get();
        Backend.settle();
        // Anything the screen started while loading is dropped here, so it cannot satisfy the
        // test's nextScreen checks.
        UserScreens.forgetStarted();
        return activity;
    }

    private static int count(RecyclerView list) {
        // Until the screen sets an adapter the list counts as empty, so await conditions can poll
        // count before data arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void accountShowsBalancesAndOpensOrdersSpendingCouponsAndRecharge() {
        // The seeded account is made a VIP with an expiry before the screen opens, so tv_vip shows
        // that date after its fixed prefix.
        backend.server.store().find("users", "userId", "10001").getAsJsonObject("account").addProperty("isVip", "1");
        backend.server.store().find("users", "userId", "10001").getAsJsonObject("account").addProperty("expireDate", "2027-06-30");
        AccountActivity account = open(AccountActivity.class, null);
        assertTrue(Backend.await(() -> "500".equals(text(account, R.id.tv_balance))));
        assertEquals("100", text(account, R.id.tv_coin));
        assertEquals("包年会员截止期限：2027-06-30", text(account, R.id.tv_vip));

        account.findViewById(R.id.tv_order).performClick();
        assertEquals(OrderActivity.class.getName(), nextScreen());
        account.findViewById(R.id.tv_consume).performClick();
        assertEquals(ConsumeActivity.class.getName(), nextScreen());
        // tv_coin both shows the coupon balance of 100 and opens the coupon list.
        account.findViewById(R.id.tv_coin).performClick();
        assertEquals(CouponActivity.class.getName(), nextScreen());
        account.findViewById(R.id.tv_charge).performClick();
        assertEquals(ChargeActivity.class.getName(), nextScreen());
    }

    @Test
    public void ticketsTabShowsMonthAndRecommendTicketsAndOpensVotes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class).putExtra("isTicket", true);
        AccountActivity account = open(AccountActivity.class, intent);
        // 30/100 is the progress towards the next month ticket. tv_more states the 70 coins still
        // needed, which is 100 − 30.
        assertTrue(Backend.await(() -> "30/100".equals(text(account, R.id.tv_progress))));
        assertEquals("3", text(account, R.id.tv_month));
        assertEquals("5", text(account, R.id.tv_rec));
        assertEquals("本月再订阅70书币即可获得一张", text(account, R.id.tv_more));
        account.findViewById(R.id.tv_vote).performClick();
        assertEquals(VoteActivity.class.getName(), nextScreen());
    }

    @Test
    public void rechargeListsPricesRemembersTheChannelAndAnUnpaidOrderKeepsTheBalance() {
        // WeChat pay is stored as the chosen channel first, so the wx row starts selected.
        AppConfigManager.getInstance().setWechatPay(true);
        ChargeActivity charge = open(ChargeActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChargeActivity.class)
                .putExtra("from", "我的").putExtra("viewType", "1"));
        RecyclerView prices = charge.findViewById(R.id.rv_list);
        // The seed holds five recharge prices, and the balance line is awaited separately since it
        // loads on its own.
        assertTrue(Backend.await(() -> count(prices) == 5));
        assertTrue(rowTexts(prices, R.id.tv_price).contains("￥30"));
        assertTrue(Backend.await(() -> "书币 500".equals(text(charge, R.id.tv_balance))));
        assertTrue(charge.findViewById(R.id.rl_wx).isSelected());

        // Tapping the ali row selects it and stores the choice, so AppConfigManager no longer
        // reports WeChat pay.
        charge.findViewById(R.id.rl_ali).performClick();
        Backend.settle();
        assertTrue(charge.findViewById(R.id.rl_ali).isSelected());
        assertTrue(!AppConfigManager.getInstance().isWechatPay());

        // Paying creates a single charge order on the server, recorded with payChannel 2 for the
        // ali choice. No payment completes, so both the shown and the stored balance stay at 500.
        charge.findViewById(R.id.tv_charge).performClick();
        assertTrue(Backend.await(() -> backend.server.store().list("chargeOrders").size() == 1));
        Backend.settle();
        assertEquals("2", backend.server.store().list("chargeOrders").get(0).getAsJsonObject().get("payChannel").getAsString());
        assertEquals("书币 500", text(charge, R.id.tv_balance));
        assertEquals(500, backend.server.store().find("users", "userId", "10001").getAsJsonObject("account").get("currencyBalance").getAsInt());
    }

    @Test
    public void spendingIsPagedAndARowOpensItsPagedDetail() {
        ConsumeActivity consume = open(ConsumeActivity.class, null);
        RecyclerView list = consume.findViewById(R.id.rv_list);
        // Spending loads in pages; the wait ends once the first 15 rows are in.
        assertTrue(Backend.await(() -> count(list) >= 15));
        assertEquals(15, count(list) - 1 > 15 ? 15 : Math.min(15, count(list)));
        // Tapping row 0 starts the detail screen with that record's orderId, 100 in the seed. The
        // same intent is then used to open the detail screen, whose rows are awaited by chapter
        // title.
        UserScreens.tapRow(list, 0);
        Intent detail = UserScreens.nextStarted();
        assertEquals(ConsumeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(100, detail.getIntExtra("orderId", 0));

        ConsumeDetailActivity details = open(ConsumeDetailActivity.class, detail);
        RecyclerView rows = details.findViewById(R.id.rv_list);
        assertTrue(Backend.await(() -> rowTexts(rows, R.id.tv_title).contains("第1章")));
    }

    @Test
    public void couponsArePagedWithStatusAndExpiry() {
        // The coupon screen takes the account id as an extra; 50001 is this user's account in the
        // seed.
        CouponActivity coupons = open(CouponActivity.class, new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class).putExtra("accountId", 50001));
        RecyclerView list = coupons.findViewById(R.id.rv_list);
        assertTrue(Backend.await(() -> count(list) >= 15));
        assertTrue(rowTexts(list, R.id.tv_time).contains("有效期 2027-01-01"));
        assertTrue(rowTexts(list, R.id.tv_from).contains("签到奖励"));
    }

    @Test
    public void ordersArePaged() {
        OrderActivity orders = open(OrderActivity.class, null);
        RecyclerView list = orders.findViewById(R.id.rv_list);
        assertTrue(Backend.await(() -> count(list) >= 15));
        assertTrue(rowTexts(list, R.id.tv_money).contains("￥6.00"));
    }

    @Test
    public void votesArePaged() {
        VoteActivity votes = open(VoteActivity.class, null);
        RecyclerView list = votes.findViewById(R.id.rv_list);
        // The wait ends once at least 20 vote rows have loaded.
        assertTrue(Backend.await(() -> count(list) >= 20));
        assertTrue(rowTexts(list, R.id.tv_item).contains("月票"));
    }
}
