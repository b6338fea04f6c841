/*
 * Renders a list of author words as one run of styled text inside a margin-adjusted card,
 * optionally topped by an author header loaded from Hawk storage. The constructor only stores its
 * arguments. initView dereferences the bound views, lays out the card, joins each word's formatted
 * content with buildText, then walks the same list to give clickable words a link color and a
 * click handler. Colors come from the current ReadConfigManager page style, and tapping the author
 * name routes to the user page of the author stored under authorKey.
 */
package com.garrolin.appread.component;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.orhanobut.hawk.Hawk;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libservice.component.text.TextLinkMovement;
import com.garrolin.libservice.component.user.HeaderView;
import com.garrolin.libservice.helper.manager.JumpManager;
import com.garrolin.libservice.server.entity.read.AuthorInfo;
import com.garrolin.libservice.server.entity.read.AuthorWord;

import java.util.ArrayList;
import java.util.List;

public class WordView extends BaseView {
    @BindView(R2.id.tv_author_title)
    TextView tvAuthorTitle;
    @BindView(R2.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R2.id.tv_comment)
    TextView tvComment;
    @BindView(R2.id.iv_head)
    HeaderView ivHead;
    @BindView(R2.id.tv_author)
    TextView tvAuthor;
    @BindView(R2.id.ll_top)
    LinearLayout llTop;
    @BindView(R2.id.ll_item)
    LinearLayout llItem;
    @BindView(R2.id.tv_word)
    TextView tvWord;
    /**
     * Private copy of the constructor's list; never null, and empty when no data was given.
     */
    private List<AuthorWord> words;
    private boolean showAuthor;
    /**
     * Hawk key for an AuthorInfo, looked up both when the header is built and again when the
     * author name is tapped.
     */
    private String authorKey;
    /**
     * Top margin of the card in pixels, passed to setMargins without dp conversion.
     */
    private int topMargin;
    /**
     * Label passed on link clicks; replaced by the stored author's name when the header is shown
     * and an AuthorInfo is found.
     */
    private String authorName;

    public WordView(@NonNull Context context, List<AuthorWord> data, boolean showAuthor, String authorKey, int topMargin, String authorName) {
        super(context, null, 0);
        this.showAuthor = showAuthor;
        this.words = new ArrayList<>();
        this.authorKey = authorKey;
        this.authorName = authorName;
        // Null or empty data leaves words empty, so initView skips the text block. Otherwise the
        // elements are copied, so later changes to the caller's list do not reach this view.
        if (data != null && !data.isEmpty()) {
            this.words.addAll(data);
        }
        this.topMargin = topMargin;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.read_view_word;
    }

    @Override
    protected void initView() {
        // The cast requires llItem's layout params to be MarginLayoutParams, or a
        // ClassCastException follows. Side margins are 18dp converted to pixels, the top is
        // topMargin as given, and the bottom is zero.
        ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) llItem.getLayoutParams();
        params1.setMargins(SizeUtils.dp2px(18), topMargin, SizeUtils.dp2px(18), 0);
        llItem.setLayoutParams(params1);
        if (showAuthor) {
            llTop.setVisibility(View.VISIBLE);
            AuthorInfo authorInfo = Hawk.get(authorKey);
            // With no stored AuthorInfo the header stays visible but keeps what the layout shows,
            // and authorName keeps its constructor value.
            if (authorInfo != null) {
                authorName = authorInfo.getName();
                ivHead.setUserInfoWithAuthor(authorInfo.getUrl(), null, String.valueOf(authorInfo.getAuthorId()), true, true);
                tvAuthor.setText(authorInfo.getName());
            }
        } else {
            llTop.setVisibility(View.GONE);
        }
        // With no words, tvWord is left untouched and no movement method is installed.
        if (words.size()>0){
            SpannableString ssText = new SpannableString(buildText(words));
            int start = 0;
            int end;
            // Each word occupies the next consecutive range of the joined text
            for (int i = 0; i < words.size(); i++) {
                AuthorWord word = words.get(i);
                // Offsets rely on buildText joining the same getFormatContent values in the same
                // order. For example, contents of length 3 and 4 give ranges [0,3) and [3,7).
                end = start + word.getFormatContent().length();

                if (word.isClick()){
                    ssText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), ReadConfigManager.getInstance().getPageStyle().getColorLink())), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    // Each span captures its own word, so a click jumps with that word's
                    // connection type, parameter and URL.
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            // When authorName is empty, the fixed section label is used for both
                            // title arguments.
                            JumpManager.getInstance().jump(word.getConnType(), word.getJumpParam(), word.getConnUrl(), "作者的话", TextUtils.isEmpty(authorName) ? "作者的话" : authorName);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            // super is not called, so ClickableSpan's default link color and
                            // underline are not applied; the color comes from the
                            // ForegroundColorSpan set above.
                            ds.setUnderlineText(false);
                        }
                    };
                    ssText.setSpan(clickableSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                start = end;
            }
            // A transparent highlight hides the tint TextView draws over a pressed clickable span.
            tvWord.setHighlightColor(ContextCompat.getColor(getContext(), R.color.color_trans));
            tvWord.setMovementMethod(TextLinkMovement.getInstance());
            tvWord.setText(ssText);
            // TextView.setMovementMethod turns focusable, clickable and long-clickable on, so
            // these calls must follow it to switch them back off.
            tvWord.setFocusable(false);
            tvWord.setClickable(false);
            tvWord.setLongClickable(false);
        }
        // Style values are read from the page style at the time initView runs; a later style
        // change is not reflected here.
        llItem.setBackgroundResource(ReadConfigManager.getInstance().getPageStyle().getAuthorBg());
        tvAuthor.setTextColor(ContextCompat.getColor(getContext(), ReadConfigManager.getInstance().getPageStyle().getAuthorName()));
        tvAuthorTitle.setTextColor(ContextCompat.getColor(getContext(), ReadConfigManager.getInstance().getPageStyle().getFontColor()));
        tvWord.setTextColor(ContextCompat.getColor(getContext(), ReadConfigManager.getInstance().getPageStyle().getFontColor()));
        tvComment.setTextColor(ContextCompat.getColor(getContext(), ReadConfigManager.getInstance().getPageStyle().getFontColor()));
        ivArrow.setColorFilter(ContextCompat.getColor(getContext(), ReadConfigManager.getInstance().getPageStyle().getFontColor()));

        tvAuthor.setOnClickListener(this::openAuthorPage);
    }

    /**
     * Returns the formatted contents concatenated in list order with no separator, or an empty
     * string for a null or empty list.
     */
    public String buildText(List<AuthorWord> words) {
        StringBuilder sb = new StringBuilder();
        if (words != null && !words.isEmpty()) {
            for (int i = 0; i < words.size(); i++) {
                sb.append(words.get(i).getFormatContent());
            }
            return sb.toString();
        }
        return "";
    }

    /**
     * Reads the AuthorInfo from Hawk at tap time, not at build time, and does nothing when none is
     * stored. Otherwise it routes to the community user page with the author's id and isAuthor set
     * to true.
     */
    private void openAuthorPage(View v) {
        AuthorInfo authorInfo = Hawk.get(authorKey);
        if (authorInfo != null) {
            ARouter.getInstance().build("/community/user/page")
                    .withString("user_id", String.valueOf(authorInfo.getAuthorId()))
                    .withBoolean("isAuthor", true)
                    .navigation();
        }
    }
}
