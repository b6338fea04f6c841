package com.garrolin.libbase.base.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * A paged list on a BaseAdapter: loading more after loadMoreComplete, stopping at loadMoreEnd,
 * and the end view hidden by loadMoreEnd(true).
 */
@RunWith(RobolectricTestRunner.class)
public class BaseAdapterLoadMoreTest {

    static class PageAdapter extends BaseAdapter<String, BaseViewHolder> implements LoadMoreModule {
        PageAdapter(Context context) {
            super(context, android.R.layout.simple_list_item_1);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            holder.setText(android.R.id.text1, item);
        }
    }

    private RecyclerView list;
    private PageAdapter adapter;
    private int loads;

    private void layout() {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void open() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new PageAdapter(activity);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loads++);
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.setList(Arrays.asList("第1章", "第2章", "第3章"));
        layout();
    }

    private View loadMoreChild(int id) {
        View row = list.getLayoutManager().findViewByPosition(adapter.getItemCount() - 1);
        assertNotNull(row);
        return row.findViewById(id);
    }

    @Test
    public void loadMoreCompleteEndAndGone() {
        open();
        // The short first page shows the load-more row, which asks for the next page once.
        assertEquals(1, loads);
        assertEquals(4, adapter.getItemCount());

        // Page 2 arrives: the row is ready again and, still on screen, asks for page 3.
        adapter.addData(Arrays.asList("第4章", "第5章"));
        adapter.loadMoreComplete();
        layout();
        assertEquals(2, loads);

        // The last page: the end row shows and no further load is asked for.
        adapter.addData(Arrays.asList("第6章"));
        adapter.loadMoreEnd();
        layout();
        list.scrollToPosition(adapter.getItemCount() - 1);
        layout();
        assertEquals(2, loads);
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());
        assertEquals(View.VISIBLE, loadMoreChild(com.chad.library.R.id.load_more_load_end_view).getVisibility());
        assertEquals(7, adapter.getItemCount());

        // Gone variant on a fresh list: no end row at all, and no more loads.
        loads = 0;
        open();
        adapter.loadMoreEnd(true);
        layout();
        assertEquals(1, loads);
        assertFalse(adapter.getLoadMoreModule().hasLoadMoreView());
        assertEquals(3, adapter.getItemCount());
        assertTrue(adapter.getLoadMoreModule().isLoadEndMoreGone());
    }
}
