/*
 * Lists users in a paged list. For each UserPage, convert sets the nickname, a description with a
 * fallback text, the avatar with its frame, and a follow button bound to the user. It also decides
 * visibility: the follow button is hidden on the current user's own row, and the description is
 * hidden for banned users. Visibility is set in both directions on every bind because holders are
 * recycled.
 */
package com.garrolin.apphub.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.apphub.R;
import com.garrolin.apphub.component.TinyFollowButton;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libservice.component.user.HeaderView;
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.server.entity.user.UserPage;

public class CommunityFansAdapter extends BaseAdapter<UserPage, CommunityFansAdapter.ViewHolder> implements LoadMoreModule {

    public CommunityFansAdapter(@NonNull Context context) {
        super(context, R.layout.community_item_community_fans);
    }

    @Override
    protected void convert(@NonNull ViewHolder viewHolder, UserPage item) {
        viewHolder.tvTitle.setText(item.getNickName());
        // TextUtils.isEmpty treats null and "" the same, so either one shows the fixed placeholder
        // text instead of a blank line.
        viewHolder.tvDesc.setText(TextUtils.isEmpty(item.getNotes()) ? "这个人很懒，什么都没留下~" : item.getNotes());
        // The numeric user id is passed as a string, the same form used in the self-check below.
        viewHolder.ivHead.setUserInfoWithAuthor(item.getImgUrl(), item.getFrame(), String.valueOf(item.getCmUserId()), true, false);
        viewHolder.viewFollow.setFollow(item);
        // no follow button on the current user's own entry
        if (TextUtils.equals(String.valueOf(item.getCmUserId()), UserManager.getInstance().getUserId())) {
            viewHolder.viewFollow.setVisibility(View.GONE);
        } else {
            // This branch is needed because a recycled holder may come from the user's own row,
            // where the button was hidden.
            viewHolder.viewFollow.setVisibility(View.VISIBLE);
        }
        // The description text is still set above even for banned users; only its visibility
        // changes.
        viewHolder.tvDesc.setVisibility(item.isBan() ? View.GONE : View.VISIBLE);
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(4093)
        HeaderView ivHead;
        @BindView(4618)
        TextView tvTitle;
        @BindView(4544)
        TextView tvDesc;
        @BindView(4660)
        TinyFollowButton viewFollow;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
