/*
 * Shows a list of Blog posts as banner cards, each with the author's avatar and frame, name, post
 * text and, when the post has one, its first image. The banner library inflates a card through
 * onCreateHolder and fills it in onBindView, and CircleHolder binds its views with ButterKnife.
 * Name and text colours come from the reader page style.
 */
package com.garrolin.appread.ui.adapter.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.server.entity.reading.PageStyle;
import com.garrolin.libbase.util.image.ImageLoader2;
import com.garrolin.libservice.component.user.HeaderView;
import com.garrolin.libservice.server.entity.community.Blog;
import com.garrolin.libservice.server.entity.community.BlogUrl;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class EndCircleAdapter extends BannerAdapter<Blog, EndCircleAdapter.CircleHolder> {
    private Context context;
    private PageStyle pageStyle;

    public EndCircleAdapter(Context context) {
        // The data list starts as null here, and posts reach the adapter through the base class.
        super(null);
        this.context = context;
        // The style object is fetched once here and reused by every later bind, not looked up
        // again on each bind.
        pageStyle = ReadConfigManager.getInstance().getPageStyle();
    }

    @Override
    public void onBindView(CircleHolder holder, Blog data, int position, int size) {
        holder.tvContent.setText(data.getPostContent());
        holder.tvName.setText(data.getNickName());
        holder.ivHead.setUserInfoWithAuthor(data.getUserImgUrl(), data.getFrame(), String.valueOf(data.getCmUserId()), true, false);
        List<BlogUrl> urls = data.getUrls();
        // Only the first URL in the list is loaded, and a null or empty list hides the poster.
        // Both branches set visibility because a reused holder may still carry the previous post's
        // state.
        if (urls != null && !urls.isEmpty()) {
            holder.ivPoster.setVisibility(View.VISIBLE);
            ImageLoader2.with(context).load(urls.get(0).getFileUrl(), 3).into(holder.ivPoster);
        } else {
            holder.ivPoster.setVisibility(View.GONE);
        }
        // getFontColor gives a colour resource id, which is resolved to a colour on each bind.
        holder.tvName.setTextColor(ContextCompat.getColor(context, pageStyle.getFontColor()));
        holder.tvContent.setTextColor(ContextCompat.getColor(context, pageStyle.getFontColor()));
    }

    @Override
    public CircleHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new CircleHolder(BannerUtils.getView(parent, R.layout.read_item_novel_circle));
    }

    class CircleHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_head)
        HeaderView ivHead;
        @BindView(R2.id.tv_name)
        TextView tvName;
        @BindView(R2.id.tv_content)
        TextView tvContent;
        @BindView(R2.id.iv_poster)
        ImageView ivPoster;

        public CircleHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
