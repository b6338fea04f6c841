/*
 * Shows a multi-type list of notice messages, picking a row layout from each item's show type
 * string. getDefItemViewType parses that string to an int, onCreateDefViewHolder maps the int to
 * one of four holders, and convert fills the holder by testing its class. Every row shows a
 * formatted creation time and an avatar from the item icon. The link type also turns a highlight
 * word into a tappable span that hands the item's jump fields to JumpManager. The adapter
 * additionally implements LoadMoreModule.
 */
package com.garrolin.appmsg.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.appmsg.R;
import com.garrolin.appmsg.R2;
import com.garrolin.appmsg.server.entity.MsgItem;
import com.garrolin.libbase.base.adapter.BaseMultiAdapter;
import com.garrolin.libbase.util.image.ImageLoader;
import com.garrolin.libservice.component.user.HeaderView;
import com.garrolin.libservice.util.TimeFormatter;
import com.garrolin.libservice.helper.manager.JumpManager;

import androidx.annotation.NonNull;

public class MsgCCAdapter extends BaseMultiAdapter<MsgItem, BaseViewHolder> implements LoadMoreModule {
    public MsgCCAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Types 2, 3 and 4 get the content, image and link layouts. Any other value, including 1
        // or an unknown number, falls to the title layout.
        switch (viewType) {
            case 2:
                return new ContentViewHolder(getItemView(R.layout.msg_item_cc_content, parent));
            case 3:
                return new ImageViewHolder(getItemView(R.layout.msg_item_cc_image, parent));
            case 4:
                return new LinkViewHolder(getItemView(R.layout.msg_item_cc_link, parent));
            default:
                return new TitleViewHolder(getItemView(R.layout.msg_item_cc_title, parent));
        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The show type must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException on null, empty or non-numeric values, so such an item fails here.
        // For example, "3" gives type 3 and an image row.
        return Integer.parseInt(getData().get(position).getShowType());
    }

    @Override
    protected void convert(BaseViewHolder holder, MsgItem item) {
        // Holders are tested by class, so each branch must match the holder that
        // onCreateDefViewHolder made for the item's type. A holder of none of these four classes
        // is left untouched.
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder h = (TitleViewHolder) holder;
            h.tvMsgTime.setText(TimeFormatter.formatTime(item.getCreateTime()));
            h.tvTitle.setText(item.getNoticeName());
            h.tvContent.setText(item.getNoticeContent());
            h.ivHead.setUserInfo(item.getIcon(), null, null, false);
        } else if (holder instanceof LinkViewHolder) {
            LinkViewHolder h = (LinkViewHolder) holder;
            h.tvMsgTime.setText(TimeFormatter.formatTime(item.getCreateTime()));
            h.tvTitle.setText(item.getNoticeName());
            if (TextUtils.isEmpty(item.getHighlightWord())) {
                h.tvContent.setText(item.getNoticeContent());
            } else {
                // The highlight word is appended to the content and then found with lastIndexOf,
                // which returns the appended copy. For example, "Tap " + "here" gives start 4 and
                // end 8. Any earlier occurrence inside the content stays plain.
                String content = item.getNoticeContent() + item.getHighlightWord();
                int startIndex = content.lastIndexOf(item.getHighlightWord());
                int endIndex = startIndex + item.getHighlightWord().length();
                // 高亮
                SpannableString s = new SpannableString(content);
                // The click span calls JumpManager only when the item reports it can jump;
                // otherwise a tap does nothing.
                s.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (item.canJump()) {
                            JumpManager.getInstance().jump(item.getConnType(), item.getJumpParam(), item.getConnUrl(), "CC酱", "CC酱");
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Turns off the underline a ClickableSpan draws by default. The colour
                        // comes from the separate ForegroundColorSpan below.
                        ds.setUnderlineText(false);
                    }
                }, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // A second span covering the same start and end colours the word with color_link.
                s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_link)),
                        startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Uses color_trans as the press highlight instead of the TextView default.
                h.tvContent.setHighlightColor(ContextCompat.getColor(getContext(), R.color.color_trans));
                h.tvContent.setText(s);
                // Without LinkMovementMethod the TextView would not deliver taps to the
                // ClickableSpan.
                h.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            }
            h.ivHead.setUserInfo(item.getIcon(), null, null, false);
        } else if (holder instanceof ImageViewHolder) {
            ImageViewHolder h = (ImageViewHolder) holder;
            h.tvMsgTime.setText(TimeFormatter.formatTime(item.getCreateTime()));
            h.ivHead.setUserInfo(item.getIcon(), null, null, false);
            ImageLoader.with(getContext()).load(item.getImgUrl()).into(h.ivPoster);
        } else if (holder instanceof ContentViewHolder) {
            ContentViewHolder h = (ContentViewHolder) holder;
            h.tvMsgTime.setText(TimeFormatter.formatTime(item.getCreateTime()));
            h.tvContent.setText(item.getNoticeContent());
            h.ivHead.setUserInfo(item.getIcon(), null, null, false);
        }
    }

    /**
     * Holder for the default title layout. ButterKnife.bind in the constructor fills the four
     * annotated fields from the item view through MsgCCAdapter$TitleViewHolder_ViewBinding.
     */
    public static class TitleViewHolder extends BaseViewHolder {
        @BindView(R2.id.tv_msg_time)
        TextView tvMsgTime;
        @BindView(R2.id.iv_head)
        HeaderView ivHead;
        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.tv_content)
        TextView tvContent;
        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Holder for type 4. It has the same fields as the title holder, and its tvContent may carry
     * the clickable span.
     */
    public static class LinkViewHolder extends BaseViewHolder {
        @BindView(R2.id.tv_msg_time)
        TextView tvMsgTime;
        @BindView(R2.id.iv_head)
        HeaderView ivHead;
        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.tv_content)
        TextView tvContent;
        public LinkViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Holder for type 3, with a poster ImageView in place of the title and content.
     */
    public static class ImageViewHolder extends BaseViewHolder {
        @BindView(R2.id.tv_msg_time)
        TextView tvMsgTime;
        @BindView(R2.id.iv_head)
        HeaderView ivHead;
        @BindView(R2.id.iv_poster)
        ImageView ivPoster;
        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Holder for type 2, with time, avatar and content only.
     */
    public static class ContentViewHolder extends BaseViewHolder {
        @BindView(R2.id.tv_msg_time)
        TextView tvMsgTime;
        @BindView(R2.id.iv_head)
        HeaderView ivHead;
        @BindView(R2.id.tv_content)
        TextView tvContent;
        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
