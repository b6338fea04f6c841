package com.garrolin.appread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garrolin.appread.ui.activity.CustomActivity;
import com.garrolin.appread.ui.adapter.CustomAdapter;
import com.garrolin.libservice.helper.manager.ChapterManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.Backend;

/**
 * Custom purchase (/read/read_custom, from the batch-subscribe dialog): pick chapters, a
 * volume or all, the total and the time-limited discount shown, buy from the balance and download;
 * when the balance is short, recharge through the pay stand-in (which answers unpaid).
 */
@RunWith(RobolectricTestRunner.class)
public class CustomActivityTest {
    @Rule
    public Backend backend = new Backend();

    private CustomActivity open() {
        Intent intent = new Intent().putExtra("novel_id", "1001").putExtra("start_id", -1).putExtra("limit_discount", 0.5);
        return Robolectric.buildActivity(CustomActivity.class, intent).setup().get();
    }

    /** Taps a view the user sees (the bottom bar hides its recharge row when the balance suffices). */
    private static void tap(CustomActivity activity, int id) {
        assertTrue("shown: " + activity.getResources().getResourceEntryName(id), activity.findViewById(id).isShown());
        ReadScreens.tap(activity, id);
    }

    @Test
    public void picksChaptersBuysFromTheBalanceAndDownloads() {
        ReadScreens.setUp();
        ReadScreens.signIn(backend.server);
        int before = ReadScreens.balance(backend.server);
        com.google.gson.JsonObject account = ReadScreens.account(backend.server).deepCopy();

        // a short balance offers only a top-up, which the pay stand-in answers unpaid
        ReadScreens.setBalance(backend.server, 0, 0);
        CustomActivity poor = open();
        assertTrue(Backend.await(() -> ((RecyclerView) poor.findViewById(R.id.rv_list)).getAdapter().getItemCount() > 1
                && "限时5折".equals(ReadScreens.text(poor, R.id.tv_discount))));
        // each tap on 全选 recomputes the top-up; it names one once the charge list (loaded beside the chapters) is in
        assertTrue(Backend.await(() -> {
            tap(poor, R.id.tv_all);
            return "取消全选".equals(ReadScreens.text(poor, R.id.tv_all)) && ReadScreens.text(poor, R.id.tv_charge).startsWith("￥");
        }));
        assertEquals(View.VISIBLE, poor.findViewById(R.id.ll_bottom).getVisibility());
        tap(poor, R.id.rl_charge);
        assertTrue(ReadScreens.toastSays("支付失败，请重试!"));
        ReadScreens.setBalance(backend.server, account.get("currencyBalance").getAsInt(), account.get("couponBalance").getAsInt());

        CustomActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        CustomAdapter adapter = (CustomAdapter) list.getAdapter();
        assertTrue(Backend.await(() -> adapter.getData().size() > 1));
        assertEquals("限时5折", ReadScreens.text(activity, R.id.tv_discount));

        // one chapter, then the volume, then all
        ReadScreens.tapRow(list, 1);
        assertEquals(1, adapter.getSelectedChapterIds().size());
        ReadScreens.tap(ReadScreens.row(list, 0).findViewById(R.id.iv_select));
        int volume = adapter.getSelectedChapterIds().size();
        assertTrue(volume > 1);
        tap(activity, R.id.tv_all);
        assertEquals("取消全选", ReadScreens.text(activity, R.id.tv_all));
        // the two paid chapters, 20 coins each
        assertTrue(activity.findViewById(R.id.tv_total).isShown() && ReadScreens.text(activity, R.id.tv_total).contains("40币"));

        tap(activity, R.id.tv_sub);
        assertTrue(Backend.await(() -> ReadScreens.balance(backend.server) == before - 40));
        assertTrue(ReadScreens.toastSays("下载成功！"));
        assertTrue(Backend.await(() -> adapter.getChapters().stream().filter(c -> !c.isVolume())
                .allMatch(c -> ChapterManager.getInstance().isDownloaded(c, "1001"))));
    }
}
