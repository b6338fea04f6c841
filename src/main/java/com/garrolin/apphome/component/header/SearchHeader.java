/*
 * Shows one novel search result as a header card. bindData fills the title, cover, notes, author
 * and alternate name, builds an info line with the keyword highlighted, and resets the shelf
 * button to its add state. Clicks on the shelf and read buttons go to the OnHeaderListener given
 * at construction, while a click on the content area opens the reader route for the bound book.
 * The onShelf flag is set by markOnShelf and cleared by bindData, and while it is set, clicks on
 * the shelf button send no callback.
 */
package com.garrolin.apphome.component.header;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrolin.apphome.R;
import com.garrolin.apphome.R2;
import com.garrolin.apphome.server.entity.NovelSearch;
import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.util.image.ImageLoader2;
import com.garrolin.libservice.util.text.TextFormatter;

public class SearchHeader extends BaseView {

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_desc)
    TextView tvDesc;
    @BindView(R2.id.tv_author)
    TextView tvAuthor;
    @BindView(R2.id.tv_origin)
    TextView tvOrigin;
    @BindView(R2.id.tv_info)
    TextView tvInfo;
    @BindView(R2.id.iv_poster)
    ImageView ivPoster;
    @BindView(R2.id.tv_shelf)
    TextView tvShelf;
    @BindView(R2.id.tv_rec)
    TextView tvRec;

    /**
     * Last item passed to bindData; it is null until then, which the shelf and content click
     * branches check.
     */
    private NovelSearch novelSearch;
    private OnHeaderListener listener;

    /**
     * True once markOnShelf has run for the current item; bindData clears it so each rebind starts
     * in the add-to-shelf state.
     */
    private boolean onShelf = false;

    /**
     * Delegates to the three-argument constructor with no attributes, then stores the listener, so
     * the listener is still null while the super constructor runs.
     */
    public SearchHeader(@NonNull Context context, OnHeaderListener listener) {
        this(context, null, 0);
        this.listener = listener;
    }

    public SearchHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_header_search;
    }

    /**
     * Gives the shelf button its shelved label and background, with a night-mode text color when
     * the theme is night, and sets onShelf so later shelf clicks send no callback until the next
     * bindData.
     */
    public void markOnShelf() {
        onShelf = true;
        tvShelf.setBackgroundResource(R.drawable.bg_f5_16);
        tvShelf.setTextColor(ContextCompat.getColor(getContext(), ThemeManager.getInstance().isNight() ? R.color.color_94 : R.color.text_666));
        tvShelf.setText("已在书架");
    }

    /**
     * The key is used only to highlight matches inside the info line; title, notes and author are
     * shown as given. Call this before markOnShelf, because it resets both the flag and the button
     * style.
     */
    public void bindData(NovelSearch novel, String key) {
        onShelf = false;
        boolean isNight = ThemeManager.getInstance().isNight();
        this.novelSearch = novel;
        tvRec.setText(novel.getRecomTitle());
        ImageLoader2.with(getContext()).load(novelSearch.getImgUrl(), 6).into(ivPoster);
        tvDesc.setVisibility(View.VISIBLE);
        tvDesc.setText(novelSearch.getNotes());
        tvTitle.setText(novelSearch.getKeywords());
        // Builds " · category · formatted word count", passes it with the key and the night flag
        // to TextFormatter.highlight, parses the result as HTML and puts a leading space before
        // it. For category Fantasy the text before highlighting reads " · Fantasy · " followed by
        // the formatted count.
        tvInfo.setText(TextUtils.concat(" ", Html.fromHtml(TextFormatter.highlight(" · " + novelSearch.getSecondClassifyName() + " · " + TextFormatter.formatWordCount(novelSearch.getWordCount()), key, new StringBuffer(), isNight).toString())));
        tvAuthor.setText(novelSearch.getAuthorName());
        tvOrigin.setText("又名《" + novelSearch.getBookName() + "》");

        // Restores the add-to-shelf label, the accent text color and the outlined background that
        // markOnShelf replaced.
        tvShelf.setText("加入书架");
        tvShelf.setTextColor(ContextCompat.getColor(getContext(), R.color.text_style));
        tvShelf.setBackgroundResource(R.drawable.bg_style_stroke_16);
    }

    /**
     * One handler for the three bound views, chosen by view id. The shelf branch calls back only
     * when a listener and a bound item exist and the item is not marked shelved. The content
     * branch navigates directly with the book id, a fixed source label and the keywords as the
     * title extra.
     */
    @OnClick({R2.id.tv_shelf, R2.id.tv_read, R2.id.ll_content})
    void onClick(View view) {
        if (view.getId() == R.id.tv_shelf) {
            if (listener != null && novelSearch != null && !onShelf) {
                listener.onShelf(novelSearch.getBookId());
            }
        } else if (view.getId() == R.id.tv_read) {
            if (listener != null) {
                listener.onRead(novelSearch.getBookId(),novelSearch.getBookName());
            }
        } else if (view.getId() == R.id.ll_content) {
            if (novelSearch != null) {
                ARouter.getInstance().build("/read/novel")
                        .withString("novel_id", novelSearch.getBookId())
                        .withString("page_from","搜索")
                        .withString("title_from",novelSearch.getKeywords())
                        .navigation();
            }
        }
    }

    /**
     * Callbacks for the two buttons: onShelf receives only the book id, and onRead also receives
     * the book name.
     */
    public interface OnHeaderListener {

        void onShelf(String bookId);

        void onRead(String bookId, String bookName);
    }

}
