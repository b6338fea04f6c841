/*
 * Shows Blog posts as banner cards in the same read_item_novel_circle layout that EndCircleAdapter
 * uses, with avatar, name, text and an optional first image. The banner library creates a
 * TopLineHolder through onCreateHolder and fills it in onBindView. No text colour is set here, so
 * cards keep whatever colours the layout defines.
 */
package com.garrolin.appread.ui.adapter.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.libbase.util.image.ImageLoader2;
import com.garrolin.libservice.component.user.HeaderView;
import com.garrolin.libservice.server.entity.community.Blog;
import com.garrolin.libservice.server.entity.community.BlogUrl;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class NovelCircleAdapter extends BannerAdapter<Blog, NovelCircleAdapter.TopLineHolder> {
    private Context context;

    public NovelCircleAdapter(Context context) {
        super(null);
        this.context = context;
    }

    @Override
    public void onBindView(TopLineHolder holder, Blog data, int position, int size) {
        holder.tvContent.setText(data.getPostContent());
        holder.tvName.setText(data.getNickName());
        // The user id is turned into a String for the header view, and the two trailing flags are
        // fixed at true and false.
        holder.ivHead.setUserInfoWithAuthor(data.getUserImgUrl(), data.getFrame(), String.valueOf(data.getCmUserId()), true, false);
        List<BlogUrl> urls = data.getUrls();
        // A post without URLs, whether the list is null or empty, hides the poster with GONE so it
        // takes no space. Both branches set visibility because holders are reused across posts.
        if (urls != null && !urls.isEmpty()) {
            holder.ivPoster.setVisibility(View.VISIBLE);
            ImageLoader2.with(context).load(urls.get(0).getFileUrl(), 3).into(holder.ivPoster);
        } else {
            holder.ivPoster.setVisibility(View.GONE);
        }
    }

    @Override
    public TopLineHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new TopLineHolder(BannerUtils.getView(parent, R.layout.read_item_novel_circle));
    }

    class TopLineHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_head)
        HeaderView ivHead;
        @BindView(R2.id.tv_name)
        TextView tvName;
        @BindView(R2.id.tv_content)
        TextView tvContent;
        @BindView(R2.id.iv_poster)
        ImageView ivPoster;

        public TopLineHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
