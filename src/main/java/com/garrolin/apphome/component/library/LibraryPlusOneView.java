/*
 * Builds a home-page library block from a LibraryFrame: the first recommended item fills a large
 * header card and the rest fill a three-column grid. initView sizes the poster and header row from
 * the screen width, fills both parts and wires the clicks. bindFrame later refills the same views
 * from a new frame, reusing the items list as the grid's data. Header taps send item 0 and grid
 * taps send the tapped grid item, each with the current frame, to jumpListener.
 */
package com.garrolin.apphome.component.library;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolin.apphome.R;
import com.garrolin.apphome.R2;
import com.garrolin.apphome.ui.adapter.LibraryAdapter;
import com.garrolin.apphome.ui.interfaces.OnJumpListener;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.util.image.ImageLoader2;
import com.garrolin.libbase.widget.MyImageView;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.server.entity.home.LibraryFrame;
import com.garrolin.libservice.server.entity.home.LibraryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 书库模块：首个推荐作品单独展示，其余以三列网格展示
 */
public class LibraryPlusOneView extends BaseLibraryView {
    @BindView(R2.id.view_title)
    LibraryTitleView viewTitle;
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.iv_poster)
    MyImageView ivPoster;
    @BindView(R2.id.tv_book)
    TextView tvBook;
    @BindView(R2.id.tv_desc)
    TextView tvDesc;
    @BindView(R2.id.tv_tag)
    TextView tvTag;
    @BindView(R2.id.tv_info)
    TextView tvInfo;
    @BindView(R2.id.ll_one)
    LinearLayout llOne;
    @BindView(R2.id.rl_content)
    LinearLayout rlContent;
    @BindView(R2.id.ll_content)
    LinearLayout llContent;
    /**
     * Created in initView; bindFrame uses it without a null check, so bindFrame needs initView to
     * have run first.
     */
    private LibraryAdapter adapter;
    /**
     * Every recommended item except the first, so grid index 0 is index 1 of the frame's list.
     */
    private List<LibraryItem> items;
    /**
     * Replaced by bindFrame; both click handlers read it at tap time, so taps after a rebind
     * report the newest frame.
     */
    private LibraryFrame frame;
    private String title;

    /**
     * Only stores the arguments, because the views are not bound yet; all view work is left to
     * initView.
     */
    public LibraryPlusOneView(Context context, String title, LibraryFrame frame, OnJumpListener listener) {
        super(context, null, 0);
        this.frame = frame;
        items = new ArrayList<>();
        this.jumpListener = listener;
        this.title = title;
    }

    /**
     * Reads the adapter field, not the lambda parameter. Position counts grid cells only, so
     * tapping grid position 0 sends the frame's item at index 1.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (jumpListener != null)
            jumpListener.onJump(this.adapter.getItem(position), frame);
    }


    /**
     * The ids in this layout must match the ones the binding class looks up, or binding throws.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.home_library_plus_one;
    }

    @Override
    protected void initView() {
        // Keeps the grid out of nested scrolling so the scrolling parent moves it with the rest of
        // the page.
        rvList.setNestedScrollingEnabled(false);
        adapter = new LibraryAdapter(getContext(), 3);
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvList.setAdapter(adapter);
        ViewGroup.LayoutParams imageParams = ivPoster.getLayoutParams();
        // A third of the screen width after a 78 dp margin, using integer division: 1080 px at
        // density 3 gives (1080 - 234) / 3 = 282 px.
        imageParams.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(78))/3;
        ivPoster.setLayoutParams(imageParams);

        ViewGroup.LayoutParams params = rlContent.getLayoutParams();
        // Keeps a 99:132 width-to-height ratio; multiplying before dividing keeps precision, so
        // 282 px gives 282 * 132 / 99 = 376 px.
        params.height = ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(78))/3)*132/99;
        rlContent.setLayoutParams(params);
        viewTitle.setData(frame, title);
        // With a null frame or null list the header texts stay as in the layout and the grid stays
        // empty.
        if (frame != null && frame.getRecommendContentList() != null) {
            List<LibraryItem> temp = frame.getRecommendContentList();
            if (temp.size() > 0) {
                for (int i = 0; i < temp.size(); i++) {
                    // Only index 0 fills the header; every later index is appended to items in
                    // order.
                    if (i == 0) {
                        tvBook.setText(temp.get(0).getContentName());
                        tvDesc.setText(temp.get(0).getNotes());
                        tvInfo.setText(temp.get(0).getAuthorName());
                        ImageLoader2.with(getContext())
                                .load(temp.get(0).getImgUrl(), 8)
                                .into(ivPoster);
                        LibraryItem item = temp.get(0);

                        // The tag starts hidden and each true flag below overwrites its text and
                        // background, so the last match wins: an item that is both a limited
                        // discount and free shows 免费 with the limit-free background.
                        tvTag.setVisibility(GONE);
                        if (item.isLimitDiscount()) {
                            tvTag.setVisibility(VISIBLE);
                            tvTag.setBackgroundResource(R.drawable.bg_limit_discount);
                            tvTag.setText(item.getDiscountInt()+" 折");
                        }
                        if (item.isFullDiscount()) {
                            tvTag.setVisibility(VISIBLE);
                            tvTag.setText("全本"+item.getFullDiscountString()+"折");
                            tvTag.setBackgroundResource(R.drawable.bg_full_discount);
                        }
                        if (item.isMember()) {
                            tvTag.setVisibility(VISIBLE);
                            tvTag.setText("畅读");
                            tvTag.setBackgroundResource(R.drawable.bg_tag_member);
                        }
                        if (item.isLimitFree()) {
                            tvTag.setVisibility(VISIBLE);
                            tvTag.setText("限免");
                            tvTag.setBackgroundResource(R.drawable.bg_limit_free);
                        }
                        if (item.isFree()) {
                            tvTag.setVisibility(VISIBLE);
                            tvTag.setText("免费");
                            tvTag.setBackgroundResource(R.drawable.bg_limit_free);
                        }

                    }else
                        items.add(temp.get(i));
                }
            }
            adapter.setList(items);
        }
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        // A zero change duration makes updated cells redraw at once instead of fading.
        if (rvList.getItemAnimator() != null)
            rvList.getItemAnimator().setChangeDuration(0);
        // The night or day background is chosen only here; bindFrame does not choose it again.
        llContent.setBackgroundResource(ThemeManager.getInstance().isNight() ?
                R.drawable.bg_white_8_night : R.drawable.bg_white_8_day);
    }

    @Override
    public void bindFrame(LibraryFrame frame) {
        // rvList is null until binding has run, so an early call does nothing; a null frame keeps
        // the previous one.
        if (frame == null || rvList == null) {
            return;
        }
        this.frame = frame;
        if (frame != null && frame.getRecommendContentList() != null) {
            List<LibraryItem> temp = frame.getRecommendContentList();
            // An empty list skips the clear, so the header and the previous grid items stay, and
            // setList applies that old list again.
            if (temp.size() > 0) {
                items.clear();
                for (int i = 0; i < temp.size(); i++) {
                    if (i == 0) {
                        // Same header and tag steps as in initView, with the same last-match-wins
                        // tag order.
                        tvBook.setText(temp.get(0).getContentName());
                        tvDesc.setText(temp.get(0).getNotes());
                        tvInfo.setText(temp.get(0).getAuthorName());
                        ImageLoader2.with(getContext())
                                .load(temp.get(0).getImgUrl(), 8)
                                .into(ivPoster);
                        LibraryItem item = temp.get(0);
                        tvTag.setVisibility(GONE);
                        if (item.isLimitDiscount()) {
                            tvTag.setVisibility(VISIBLE);
                            tvTag.setBackgroundResource(R.drawable.bg_limit_discount);
                            tvTag.setText(item.getDiscountInt()+" 折");
                        }
                        if (item.isFullDiscount()) {
                            tvTag.setVisibility(VISIBLE);
                            tvTag.setText("全本"+item.getFullDiscountString()+"折");
                            tvTag.setBackgroundResource(R.drawable.bg_full_discount);
                        }
                        if (item.isMember()) {
                            tvTag.setVisibility(VISIBLE);
                            tvTag.setText("畅读");
                            tvTag.setBackgroundResource(R.drawable.bg_tag_member);
                        }
                        if (item.isLimitFree()) {
                            tvTag.setVisibility(VISIBLE);
                            tvTag.setText("限免");
                            tvTag.setBackgroundResource(R.drawable.bg_limit_free);
                        }
                        if (item.isFree()) {
                            tvTag.setVisibility(VISIBLE);
                            tvTag.setText("免费");
                            tvTag.setBackgroundResource(R.drawable.bg_limit_free);
                        }
                    }else
                        items.add(temp.get(i));
                }
            }
            adapter.setList(items);
        }
    }

    /**
     * Header card tap: sends the frame's first recommended item, and does nothing if the listener
     * is missing or the list is null or empty.
     */
    @OnClick(R2.id.ll_one)
    public void onClick(View v) {
        if (v.getId() == R.id.ll_one) {
            if(jumpListener != null && frame != null && frame.getRecommendContentList() != null && !frame.getRecommendContentList().isEmpty())
                jumpListener.onJump(frame.getRecommendContentList().get(0), frame);
        }

    }
}
