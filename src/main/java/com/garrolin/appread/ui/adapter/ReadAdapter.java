/*
 * Binds reader pages (TxtPage items) to a scrolling page layout and keeps chapter-level state that
 * every page shares. A full bind sizes each page through PageLayoutManager and draws its image and
 * segment dots. It also adds a chapter frame, styles an author's-note block with clickable links,
 * and adds a subscribe view on the last locked page of a chapter. A bind with payloads only
 * rebuilds the subscribe view and refreshes the dots. Only setUserAccount and setNovelDetail
 * rebind at once. trimChapters drops the first or last chapter's pages once more than four
 * chapters are loaded.
 */
package com.garrolin.appread.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.orhanobut.hawk.Hawk;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.component.AllSubscribeView;
import com.garrolin.appread.component.NovelFrameView;
import com.garrolin.appread.component.ScrollImageView;
import com.garrolin.appread.component.ScrollSubscribeView;
import com.garrolin.appread.manager.PageLayoutManager;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.server.entity.NovelDetail;
import com.garrolin.appread.server.entity.reading.SegmentMode;
import com.garrolin.appread.server.entity.reading.SegmentNum;
import com.garrolin.appread.server.entity.reading.TxtPage;
import com.garrolin.libbase.base.adapter.BasePayloadAdapter;
import com.garrolin.libservice.component.text.TextLinkMovement;
import com.garrolin.libservice.component.user.HeaderView;
import com.garrolin.libservice.helper.manager.JumpManager;
import com.garrolin.libservice.server.entity.common.AdConfig;
import com.garrolin.libservice.server.entity.common.result.AdShowResult;
import com.garrolin.libservice.server.entity.read.AuthorInfo;
import com.garrolin.libservice.server.entity.read.AuthorWord;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.server.entity.user.UserAccount;

import java.util.List;
import java.util.ListIterator;

/**
 * 阅读器章节部分
 */
public class ReadAdapter extends BasePayloadAdapter<TxtPage, ReadAdapter.ViewHolder> {
    /**
     * Passed to PageLayoutManager on every dot draw and refresh; it stays null until
     * setDotClickListener runs.
     */
    private OnDotClickListener dotClickListener;
    /**
     * Receives subscribe actions from the subscribe views; each forwarding call checks it for null
     * first.
     */
    private OnBatchListener batchListener;
    private UserAccount userAccount;
    /**
     * Passed only to ScrollSubscribeView; changing it does not rebind any page by itself.
     */
    private boolean autoSubscribe;
    /**
     * Used as the jump title for author's-note links; when it is empty, the fixed author's-note
     * label is used instead.
     */
    private String authorTalkTitle;
    private boolean member;
    /**
     * Given to NovelFrameView on type-1 pages; setNovelDetail replaces it and derives
     * allSubscribeMode, price, discount and member from it.
     */
    private NovelDetail novelDetail;
    /**
     * When true, the subscribe view is an AllSubscribeView; when false, it is a
     * ScrollSubscribeView.
     */
    private boolean allSubscribeMode;
    /**
     * Hawk storage key under which the author's AuthorInfo is read on each full bind.
     */
    private String authorKey;
    private AdShowResult adShowResult;
    private AdConfig adConfig;
    /**
     * price and discount stay null until setNovelDetail runs; only AllSubscribeView receives
     * price.
     */
    private String price;
    private Double discount;

    /**
     * Inflates every item from the read_reading_scroll layout. member is taken from novelDetail
     * only when novelDetail is non-null; otherwise it stays false until setMember or
     * setNovelDetail runs.
     */
    public ReadAdapter(@NonNull Context mContext, String key, NovelDetail novelDetail, boolean allSubscribeMode) {
        super(mContext, R.layout.read_reading_scroll);
        authorKey = key;
        this.novelDetail = novelDetail;
        this.allSubscribeMode = allSubscribeMode;
        if (novelDetail != null) {
            this.member = novelDetail.isMember();
        }
    }

    /**
     * Target of the method reference handed to AllSubscribeView; forwards the chapter to onSubAll
     * when a batch listener is set.
     */
    private void dispatchSubAll(Chapter chapter) {
        if (batchListener != null) {
            batchListener.onSubAll(chapter);
        }
    }

    /**
     * Appends one subscribe view for the page's chapter to llSubscribe. Callers clear llSubscribe
     * first so that views do not pile up across rebinds. subscribeNum reaches only the scroll
     * variant.
     */
    private void addSubscribeView(LinearLayout llSubscribe, TxtPage txtPage, int subscribeNum) {
        if (allSubscribeMode) {
            llSubscribe.addView(new AllSubscribeView(getContext(), member,userAccount,price,discount, txtPage.getChapter(), this::dispatchSubAll));
        } else {
            llSubscribe.addView(new ScrollSubscribeView(getContext(), txtPage.getChapter(), userAccount,autoSubscribe,member,
                    subscribeNum,
                    discount,
                    adShowResult,
                    adConfig,new ScrollSubscribeView.OnBatchClickListener() {
                // Each callback passes its arguments to batchListener unchanged and does nothing
                // when no listener is set.
                @Override
                public void onBatch(Chapter chapter) {
                    if (batchListener != null) {
                        batchListener.onBatch(chapter);
                    }
                }

                @Override
                public void onSingle(Chapter chapter, boolean isNext) {
                    if (batchListener != null) {
                        batchListener.onSingle(chapter, isNext);
                    }
                }

                @Override
                public void onReward() {

                }
            }));
        }
    }

    /**
     * Binds one page. A null payload list means a full bind that rebuilds every child view; a
     * non-null list takes the lighter path.
     */
    @Override
    protected void convert(ViewHolder holder, TxtPage txtPage, List<?> payloads) {
        // Total of the page's segment counts, summed further down and passed to
        // ScrollSubscribeView.
        int subscribeNum = 0;
        // The right-hand segment line is shown only in RIGHT segment mode and never on type-1
        // pages. This check runs before the payload check, so both paths update the line.
        if (ReadConfigManager.getInstance().getSegmentMode() == SegmentMode.RIGHT && txtPage.getType() != 1) {
            holder.viewLineRight.setVisibility(View.VISIBLE);
        } else {
            holder.viewLineRight.setVisibility(View.GONE);
        }
        if (payloads == null) {
            // The height comes from the page's lines, title lines, draws, lock state and
            // membership. Applying it to rlContent makes each scrolled page take exactly that
            // height.
            int  height = PageLayoutManager.getInstance().measurePageHeight(txtPage.getLines(),
                    txtPage.getPosition(),
                    txtPage.getTitleLines(),
                    txtPage.getDraws(),
                    txtPage.getPreDraws(),
                    txtPage.isLast(),
                    txtPage.getPosition() == 0,
                    holder.viewLineRight,txtPage.isLock(),txtPage.getType()==1,member
            );
            ViewGroup.LayoutParams rlParams = holder.rlContent.getLayoutParams();
            rlParams.height = height;
            holder.rlContent.setLayoutParams(rlParams);
            // Draws segment dots into llDotRight and llDraws; taps reach dotClickListener.
            PageLayoutManager.getInstance().drawSegmentDots(txtPage.getChapter_id(),
                    txtPage.getLines(),
                    txtPage.getPosition(),
                    txtPage.getTitleLines(),
                    txtPage.getType()==1,
                    txtPage.getDraws(),
                    txtPage.getPreDraws(),
                    holder.llDotRight,
                    holder.llDraws,
                    txtPage.getSegments(),
                    context,
                    dotClickListener);
            // A new ScrollImageView is created on each full bind. The old one is removed first, so
            // a recycled holder shows only the current page.
            ScrollImageView imageView = new ScrollImageView(getContext(), txtPage);
            holder.rlBitmap.removeAllViews();
            holder.rlBitmap.addView(imageView);
            // Only type-1 pages get a NovelFrameView; clearing first stops a recycled holder from
            // keeping a frame from an earlier page.
            holder.llFrame.removeAllViews();
            if(txtPage.getType()==1){
                holder.llFrame.addView(new NovelFrameView(getContext(), novelDetail));
            }
            if (txtPage.isLast()) {
                holder.llTools.setVisibility(View.GONE);
            } else {
                holder.llTools.setVisibility(View.GONE);
            }
            // The author block is shown only when the page carries at least one author word;
            // otherwise it is hidden.
            if (txtPage.getAuthorWords() != null && !txtPage.getAuthorWords().isEmpty()) {
                holder.llAuthor.setVisibility(View.VISIBLE);
                // If nothing is stored under authorKey, the header and name are not updated.
                AuthorInfo authorInfo = Hawk.get(authorKey);
                if (authorInfo != null) {
                    holder.ivHeader.setUserInfoWithAuthor(authorInfo.getUrl(),
                            null,
                            String.valueOf(authorInfo.getAuthorId()),
                            true,true);
                    holder.tvAuthor.setText(authorInfo.getName());
                }
                // span walks the character offset through the formatted text one author word at a
                // time. The arithmetic assumes that getFormatWord lays out the same words in the
                // same order.
                SpannableString spannableString = txtPage.getFormatWord();
                int span = 0;
                int segment =  txtPage.getAuthorWords().get(0).getParagraphIndex();
                for (int i = 0; i < txtPage.getAuthorWords().size(); i++) {
                    AuthorWord authorWord =  txtPage.getAuthorWords().get(i);
                    // A change of paragraph index advances the offset by one character between
                    // paragraphs.
                    if (segment!= authorWord.getParagraphIndex()) {
                        segment = authorWord.getParagraphIndex();
                        ++span;
                    }
                    if (authorWord.isClick()) {
                        int end;
                        // Clickable book words cover two characters beyond their content, and user
                        // words cover one. Example: a plain word of length 3 moves span from 0 to
                        // 3. A following book word "Title" then gives end = 3 + 5 + 2 = 10, so the
                        // color and click spans cover offsets 3 to 10. A next word in a new
                        // paragraph starts at 11.
                        if(authorWord.isBook()){
                            end = span + authorWord.getContent().length()+2;
                        }else if(authorWord.isUser()){
                            end = span + authorWord.getContent().length()+1;
                        }else {
                            end = span + authorWord.getContent().length();
                        }

                        // The link color is read from the current page style.
                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), ReadConfigManager.getInstance().getPageStyle().getColorLink())),span, end ,
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        // A tap jumps using the word's connection type, jump parameter and URL,
                        // with authorTalkTitle or the fixed label as the title.
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                JumpManager.getInstance().jump(authorWord.getConnType(), authorWord.getJumpParam(),authorWord.getConnUrl(), "作者的话", TextUtils.isEmpty(authorTalkTitle)? "作者的话" : authorTalkTitle);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                // Removes the default link underline so that only the color marks
                                // the link.
                                ds.setUnderlineText(false);
                            }
                        }, span, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        // Clickable words move the offset to end, so their extra characters are
                        // counted too.
                        span = end;
                    }else {
                        span = span+authorWord.getContent().length();
                    }
                }
                // The highlight color comes from the color_trans resource, so a tapped link shows
                // no press highlight.
                holder.tvWord.setHighlightColor(ContextCompat.getColor(getContext(), R.color.color_trans));
                // TextLinkMovement lets the ClickableSpans receive taps. setMovementMethod turns
                // focusable and clickable on, so the three calls below must come after it to
                // switch them off again.
                holder.tvWord.setMovementMethod(TextLinkMovement.getInstance());
                holder.tvWord.setText(spannableString);
                holder.tvWord.setFocusable(false);
                holder.tvWord.setClickable(false);
                holder.tvWord.setLongClickable(false);
            } else {
                holder.llAuthor.setVisibility(View.GONE);
            }
            // Colors for the line, author block, texts and arrow are reapplied from the current
            // page style on every full bind, so a style change shows on each page as it is
            // rebound.
            holder.viewLineRight.setBackgroundColor(ContextCompat.getColor(context,ReadConfigManager.getInstance().getPageStyle().getSegmentLine()));
            holder.llAuthor.setBackgroundResource(ReadConfigManager.getInstance().getPageStyle().getAuthorBg());
            holder.tvAuthor.setTextColor(ContextCompat.getColor(getContext(), ReadConfigManager.getInstance().getPageStyle().getAuthorName()));
            holder.tvAuthorTitle.setTextColor(ContextCompat.getColor(getContext(), ReadConfigManager.getInstance().getPageStyle().getFontColor()));
            holder.tvWord.setTextColor(ContextCompat.getColor(getContext(), ReadConfigManager.getInstance().getPageStyle().getFontColor()));
            holder.tvComment.setTextColor(ContextCompat.getColor(getContext(), ReadConfigManager.getInstance().getPageStyle().getFontColor()));
            holder.ivArrow.setColorFilter(ContextCompat.getColor(getContext(), ReadConfigManager.getInstance().getPageStyle().getFontColor()));

            holder.llSubscribe.removeAllViews();
            //可以成为分段章 或订阅章
            if (txtPage.getSegments() != null && !txtPage.getSegments().isEmpty()) {
                // Sums the segment totals; for example, totals 3 and 5 give subscribeNum 8. Null
                // or empty segments leave it at 0.
                for (int i = 0; i < txtPage.getSegments().size(); i++) {
                    subscribeNum += txtPage.getSegments().get(i).getTotal();
                }
            }
            holder.llSubscribe.removeAllViews();
            // Only the last page of a locked chapter gets a subscribe view.
            if (txtPage.isLast() &&  txtPage.isLock()) {
                addSubscribeView(holder.llSubscribe, txtPage,  subscribeNum);
            }
        } else {
            //可以成为分段章 或订阅章
            if (txtPage.getSegments() != null && !txtPage.getSegments().isEmpty()) {
                for (int i = 0; i < txtPage.getSegments().size(); i++) {
                    subscribeNum += txtPage.getSegments().get(i).getTotal();
                }
            }
            holder.llSubscribe.removeAllViews();
            if (txtPage.isLast() && txtPage.isLock()) {
                addSubscribeView(holder.llSubscribe, txtPage,subscribeNum);
            }
            // Refreshes the dots already on the page instead of drawing them anew.
            PageLayoutManager.getInstance().refreshSegmentDots(txtPage.getChapter_id(),
                    txtPage.getLines(),
                    txtPage.getDraws(),
                    txtPage.getPreDraws(),
                    txtPage.getPosition(),
                    txtPage.getTitleLines(),
                    holder.llDotRight,
                    txtPage.getSegments(),
                    context,
                    dotClickListener);
        }
    }

    /**
     * Rebinds every page so that the subscribe views pick up the new account.
     */
    public void setUserAccount(UserAccount userAccount) {
        this.userAccount = userAccount;
        this.notifyDataSetChanged();
    }

    /**
     * This setter and the others without a notify call take effect only on the next bind.
     */
    public void setAutoSubscribe(boolean autoSubscribe) {
        this.autoSubscribe = autoSubscribe;
    }

    public void setAuthorTalkTitle(String authorTalkTitle) {
        this.authorTalkTitle = authorTalkTitle;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    /**
     * novelDetail must be non-null. allSubscribeMode becomes true only when the fee style is the
     * string "2". Every page is rebound afterwards.
     */
    public void setNovelDetail(NovelDetail novelDetail){
        this.novelDetail = novelDetail;
        this.allSubscribeMode = TextUtils.equals(this.novelDetail.getFeeStyle(),"2");
        this.price = novelDetail.getPrice();
        this.discount = novelDetail.getDiscount();
        this.member = novelDetail.isMember();
        this.notifyDataSetChanged();
    }

    public void setBatchListener(OnBatchListener batchListener) {
        this.batchListener = batchListener;
    }

    public void setDotClickListener(OnDotClickListener dotClickListener) {
        this.dotClickListener = dotClickListener;
    }

    public void setAdConfig(AdConfig adConfig){
        this.adConfig = adConfig;
    }

    public void setAdShowResult(AdShowResult adShowResult){
        this.adShowResult = adShowResult;
    }

    /**
     * Subscribe actions forwarded from the subscribe views: onSingle and onBatch come from
     * ScrollSubscribeView, and onSubAll comes from AllSubscribeView.
     */
    public interface OnBatchListener {
        void onSingle(Chapter chapter, boolean isNext);

        void onBatch(Chapter chapter);

        void onSubAll(Chapter chapter);
    }
    /**
     * Receives taps on the segment dots that PageLayoutManager draws.
     */
    public interface OnDotClickListener{
        void onDotClick(int chapterId,int position,int pageIndex,String draw,int segment);
    }

    /**
     * 修剪章节
     */
    public void trimChapters(boolean isStart) {
        // Chapters are counted as changes of chapter id along the list, so the pages of one
        // chapter are expected to sit together.
        List<TxtPage> chapters = getData();
        int chapterNum = 0;
        if (chapters.size() > 0) {
            int lastChapterId = 0;
            for (int i = 0; i < chapters.size(); i++) {
                if (chapters.get(i).getChapter_id() != lastChapterId) {
                    chapterNum++;
                    lastChapterId = chapters.get(i).getChapter_id();
                }
            }
        }
        // Trims only when at least five chapters are loaded. Example: ids 7,7,8,9,10,11,11 give
        // five chapters. With isStart, both 7 pages are removed and range 0..2 is notified;
        // otherwise both 11 pages go, and the range starts at 7 - 2 = 5.
        if (chapterNum > 4 && chapters.size() > 0) {
            if (isStart) {
                // Every page with the first page's chapter id is removed, and the removal is
                // reported as one range starting at position 0.
                int startId = chapters.get(0).getChapter_id();
                int delCount = 0;
                ListIterator<TxtPage> iterator = chapters.listIterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getChapter_id() == startId) {
                        iterator.remove(); // 移除当前元素
                        delCount++;
                    }
                }
                if (delCount > 0) {
                    notifyItemRangeRemoved(0, delCount);
                }
            } else {
                int endId = chapters.get(chapters.size() - 1).getChapter_id();
                int count = chapters.size();
                int delCount = 0;
                // The iterator starts past the end and walks backwards. count is taken before
                // removal, so count - delCount is the first removed position.
                ListIterator<TxtPage> iterator = chapters.listIterator(count);
                while (iterator.hasPrevious()) {
                    if (iterator.previous().getChapter_id() == endId) {
                        iterator.remove(); // 移除当前元素
                        delCount++;
                    }
                }
                if (delCount > 0) {
                    notifyItemRangeRemoved(count - delCount, delCount);
                }
            }
        }
    }

    /**
     * Holds the views of one page item; ButterKnife.bind in the constructor fills the annotated
     * fields.
     */
    public static class ViewHolder extends BaseViewHolder {
        @BindView(R2.id.rl_content)
        RelativeLayout rlContent;
        @BindView(R2.id.rl_bitmap)
        RelativeLayout rlBitmap;
        @BindView(R2.id.ll_tools)
        LinearLayout llTools;
        @BindView(R2.id.ll_draws)
        RelativeLayout llDraws;
        @BindView(R2.id.view_line_right)
        View viewLineRight;
        @BindView(R2.id.ll_dot_right)
        LinearLayout llDotRight;
        @BindView(R2.id.iv_reward)
        ImageView ivReward;
        @BindView(R2.id.tv_reward_num)
        TextView tvRewardNum;
        @BindView(R2.id.tv_reward)
        TextView tvReward;

        @BindView(R2.id.iv_knife)
        ImageView ivKnife;
        @BindView(R2.id.tv_knife_num)
        TextView tvKnifeNum;
        @BindView(R2.id.tv_knife)
        TextView tvKnife;

        @BindView(R2.id.iv_month)
        ImageView ivMonth;
        @BindView(R2.id.tv_month_num)
        TextView tvMonthNum;
        @BindView(R2.id.tv_month)
        TextView tvMonth;

        @BindView(R2.id.iv_recommend)
        ImageView ivRecommend;
        @BindView(R2.id.tv_recommend_num)
        TextView tvRecommendNum;
        @BindView(R2.id.tv_recommend)
        TextView tvRecommend;

        @BindView(R2.id.ll_author)
        LinearLayout llAuthor;
        @BindView(R2.id.tv_author)
        TextView tvAuthor;
        @BindView(R2.id.tv_author_title)
        TextView tvAuthorTitle;
        @BindView(R2.id.tv_comment)
        TextView tvComment;
        @BindView(R2.id.iv_arrow)
        ImageView ivArrow;
        @BindView(R2.id.iv_head)
        HeaderView ivHeader;
        @BindView(R2.id.tv_word)
        TextView tvWord;

        @BindView(R2.id.ll_subscribe)
        LinearLayout llSubscribe;
        @BindView(R2.id.ll_frame)
        LinearLayout llFrame;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
