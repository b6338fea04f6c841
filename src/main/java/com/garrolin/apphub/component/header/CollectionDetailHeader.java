/*
 * Header view for a book-list detail page. It shows the list's title, notes, owner avatar and
 * name, a collect button with a count, the book count with an edit or create time, a comment
 * count, and a vertical list of the books. Data arrives through setDetail and is kept in
 * collection, which the reply counters and collect-state setters later change in place before
 * redrawing. Collect taps and like or add taps on book rows go to the OnDetailOptionListener, and
 * the owner answers through setLike, cancelLike, setShelf and the collect-state methods. Poster,
 * title and row taps open the book directly.
 */
package com.garrolin.apphub.component.header;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;
import com.garrolin.apphub.ui.adapter.CollectionDetailAdapter;
import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.component.user.HeaderView;
import com.garrolin.libservice.util.TimeFormatter;
import com.garrolin.libservice.server.entity.community.CollectionList;
import com.garrolin.libservice.server.entity.read.NovelFrame;

import java.util.List;

/**
 * @Description 书单详情头部
 */
public class CollectionDetailHeader extends BaseView {

    @BindView(R2.id.view_head)
    HeaderView viewHead;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_collect)
    TextView tvCollect;
    @BindView(R2.id.tv_desc)
    TextView tvDesc;
    @BindView(R2.id.tv_count)
    TextView tvCount;
    @BindView(R2.id.rv_books)
    MyRecyclerView rvBooks;
    @BindView(R2.id.tv_comment)
    TextView tvComment;
    @BindView(R2.id.view_space)
    View viewSpace;

    /**
     * Holds the last detail given to setDetail or a collect-state setter; the reply counters
     * change its reply number in place, so the shown count and this object stay equal.
     */
    private CollectionList collection;
    /**
     * Receives like, add-to-shelf and collect taps; every call site checks it for null, so taps
     * made before setOnNovelOptionListener are ignored.
     */
    private OnDetailOptionListener optionListener;
    /**
     * Created in initView; setDetail treats a non-null adapter as the sign that the views exist.
     */
    private CollectionDetailAdapter adapter;

    public CollectionDetailHeader(@NonNull Context context) {
        this(context, null);
    }

    public CollectionDetailHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollectionDetailHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.community_header_collection_detail;
    }

    @Override
    protected void initView() {
        adapter = new CollectionDetailAdapter(getContext());
        rvBooks.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvBooks.setAdapter(adapter);
        // Only these four child ids produce item-child callbacks, so handleItemChildClick never
        // sees any other view.
        adapter.addChildClickViewIds(R.id.tv_like, R.id.tv_add, R.id.iv_poster, R.id.tv_title);
        // The spacer colour follows the theme and is set only here, once, during setup.
        viewSpace.setBackgroundColor(ContextCompat.getColor(getContext(), ThemeManager.getInstance().isNight() ? R.color.color_12 : R.color.color_bg));
        // Renders a detail that setDetail stored before the views existed.
        if (collection != null) renderDetail(collection);
    }

    /**
     * Fills every header view from one detail; a null or empty book list leaves the adapter's
     * current items in place rather than clearing them.
     */
    private void renderDetail(CollectionList detail) {
        List<NovelFrame> novels = detail.getBookList();
        if (novels != null && novels.size() > 0) adapter.setList(novels);
        tvTitle.setText(detail.getListName());
        tvDesc.setText(detail.getListNotes());
        viewHead.setUserInfo(detail.getImgUrl(), detail.getFrame(), String.valueOf(detail.getCmUserId()), true);
        tvName.setText(detail.getNickName());
        // The label is the collected text or the collect prompt followed by the count, e.g. a
        // collected list with 25 collects reads 已收藏·25.
        tvCollect.setText(detail.isCollect() ? ("已收藏·" + detail.getCollectCount()) : ("收藏书单·" + detail.getCollectCount()));
        // The collected state gets muted text and a flat background, and the uncollected state
        // gets the white-text gradient button; the night branch only swaps the colours.
        if (ThemeManager.getInstance().isNight()) {
            tvCollect.setTextColor(ContextCompat.getColor(getContext(), detail.isCollect() ? R.color.text_888_night : R.color.text_white_night));
            tvCollect.setBackgroundResource(detail.isCollect() ? R.drawable.bg_333_15_day : R.drawable.bg_style_gradient_15);
        } else {
            tvCollect.setTextColor(ContextCompat.getColor(getContext(), detail.isCollect() ? R.color.text_999 : R.color.text_white));
            tvCollect.setBackgroundResource(detail.isCollect() ? R.drawable.bg_f5_15_day : R.drawable.bg_style_gradient_15);
        }
        // The edit time wins over the create time when present, so 12 books with a non-empty
        // update time read 12部·编辑于 followed by the formatted update time.
        if (!TextUtils.isEmpty(detail.getUpdateTime()))
            tvCount.setText(detail.getBookCount() + "部·编辑于" + TimeFormatter.formatTime(detail.getUpdateTime()));
        else
            tvCount.setText(detail.getBookCount() + "部·创建于" + TimeFormatter.formatTime(detail.getCreateTime()));
        // Here the label always carries the count, even zero; only decreaseReplyNum drops it at
        // zero.
        tvComment.setText("评论（" + detail.getReplyNum() + "）");
    }

    public void setDetail(CollectionList detail) {
        this.collection = detail;
        // before the header is attached initView has not run; it renders the stored detail then
        if (adapter != null) renderDetail(detail);
    }

    /**
     * Adds one to the stored reply number and redraws the label; it does nothing until a detail is
     * set and the views are bound.
     */
    public void increaseReplyNum() {
        if (collection != null && tvComment != null) {
            collection.setReplyNum(collection.getReplyNum() + 1);
            tvComment.setText("评论（" + collection.getReplyNum() + "）");
        }
    }
    /**
     * Subtracts deleteCount, e.g. 5 minus 2 shows 评论（3）, while 3 minus 3 shows the plain 评论 label
     * with no count.
     */
    public void decreaseReplyNum(int deleteCount) {
        if (collection != null && tvComment != null) {
            collection.setReplyNum(collection.getReplyNum() - deleteCount);
            String replyNum = collection.getReplyNum() == 0 ? "评论" : ("评论（" + collection.getReplyNum() + "）");
            tvComment.setText(replyNum);
        }
    }

    /**
     * Reports the current collected flag, not the new one; the button changes only when
     * refreshCollectState or setCollectedState is called.
     */
    @OnClick({R2.id.tv_collect})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_collect) {
            if (collection != null && optionListener != null) {
                optionListener.onCollect(collection.isCollect());
            }
        }
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        // Child taps go to handleItemChildClick, and whole-row taps open the book.
        adapter.setOnItemChildClickListener((a, v, p) -> handleItemChildClick(a, v, p));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The outer adapter field is named explicitly because the callback parameter
                // shadows it with a wildcard type.
                NovelFrame novelFrame = CollectionDetailHeader.this.adapter.getItem(position);
                // Manga items open the manga detail route and others the novel route; the book id
                // is passed as a string along with the source page labels.
                ARouter.getInstance()
                        .build(novelFrame.isManga() ? "/read/manga/detail" : "/read/novel")
                        .withString("novel_id", String.valueOf(novelFrame.getBookId()))
                        .withString("page_from", "书单详情")
                        .withString("title_from", "书单详情")
                        .navigation();
            }
        });
    }

    /**
     * position indexes the adapter's data; a like tap sends the opposite of the current like flag,
     * and an add tap is forwarded only for books not yet on the shelf.
     */
    private void handleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NovelFrame novelFrame = this.adapter.getItem(position);
        if (view.getId() == R.id.tv_like) {
            if (optionListener != null) {
                // The flag is not changed here; the row only updates when setLike or cancelLike is
                // called.
                optionListener.onLike(!novelFrame.isLike(), novelFrame, position);
            }
        } else if (view.getId() == R.id.tv_add) {
            if (optionListener != null && !novelFrame.isShelf()) {
                optionListener.onAdd(true, novelFrame, position);
            }
        } else if (view.getId() == R.id.iv_poster || view.getId() == R.id.tv_title){
            ARouter.getInstance()
                    .build(novelFrame.isManga() ? "/read/manga/detail" : "/read/novel")
                    .withString("novel_id", String.valueOf(novelFrame.getBookId()))
                    .withString("page_from", "书单详情")
                    .withString("title_from", "书单详情")
                    .navigation();
        }
    }

    /**
     * Marks the book at position as liked and redraws that row; positions at or past the end of
     * the data are ignored.
     */
    public void setLike(int position) {
        if (adapter != null && adapter.getData() != null && position < adapter.getData().size()) {
            NovelFrame novelFrame = adapter.getItem(position);
            novelFrame.setIsLike("1");
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Marks the book at position as on the shelf, using the same bounds check as setLike.
     */
    public void setShelf(int position) {
        if (adapter != null && adapter.getData() != null && position < adapter.getData().size()) {
            NovelFrame novelFrame = adapter.getItem(position);
            novelFrame.setIsRack("1");
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Clears the like flag for that row and redraws it.
     */
    public void cancelLike(int position) {
        if (adapter != null && adapter.getData() != null && position < adapter.getData().size()) {
            NovelFrame novelFrame = adapter.getItem(position);
            novelFrame.setIsLike("0");
            adapter.notifyItemChanged(position);
        }
    }
    /**
     * Shows the uncollected state with the given detail's count, whatever that detail's collect
     * flag says; the detail also replaces the stored one.
     */
    public void refreshCollectState(CollectionList detail) {
        if (detail != null) {
            this.collection = detail;
            collection.setCollectCount(detail.getCollectCount());
            tvCollect.setText("收藏书单·" + collection.getCollectCount());
            if (ThemeManager.getInstance().isNight()) {
                tvCollect.setTextColor(ContextCompat.getColor(getContext(), R.color.text_white_night));
                tvCollect.setBackgroundResource(R.drawable.bg_style_gradient_15);
            } else {
                tvCollect.setTextColor(ContextCompat.getColor(getContext(), R.color.text_white));
                tvCollect.setBackgroundResource(R.drawable.bg_style_gradient_15);
            }
        }
    }
    /**
     * Shows the collected state; unlike renderDetail it uses one background for both themes and
     * switches only the text colour.
     */
    public void setCollectedState(CollectionList detail) {
        if (detail != null) {
            this.collection = detail;
            collection.setCollectCount(detail.getCollectCount());
            tvCollect.setText("已收藏·" + collection.getCollectCount());
            tvCollect.setBackgroundResource(R.drawable.bg_f5_15);
            if (ThemeManager.getInstance().isNight()) {
                tvCollect.setTextColor(ContextCompat.getColor(getContext(), R.color.text_999_night));
            } else {
                tvCollect.setTextColor(ContextCompat.getColor(getContext(), R.color.text_999));
            }
        }
    }

    /**
     * Like, add and collect taps reach no one until this is set.
     */
    public void setOnNovelOptionListener(OnDetailOptionListener listener) {
        this.optionListener = listener;
    }

    /**
     * Callbacks the owning page implements to carry out the actions: onLike gets the wanted new
     * state, onAdd is only sent with true, and onCollect gets the current state.
     */
    public interface OnDetailOptionListener {
        void onLike(boolean like, NovelFrame novel, int position);

        void onAdd(boolean add, NovelFrame novel, int position);

        void onCollect(boolean collect);
    }

}
