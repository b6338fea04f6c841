/*
 * Shows one post image in a box that keeps the image's aspect ratio. The longer side is fixed to
 * imageWidth. The picture is then loaded through ImageLoader2.
 */
package com.garrolin.apphub.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;
import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libbase.util.image.ImageLoader2;
import com.garrolin.libservice.server.entity.community.BlogUrl;

public class BlogImageView extends BaseView {

    @BindView(R2.id.iv_blog)
    ImageView ivBlog;

    /**
     * Longest side in pixels is 60 percent of the screen width less 50dp; on a 1080-pixel screen
     * at density 3 that is (1080 - 150) * 6 / 10 = 558.
     */
    private int imageWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(50)) * 6 / 10;

    public BlogImageView(@NonNull Context context) {
        this(context, null);
    }

    public BlogImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlogImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.comment_view_image;
    }

    /**
     * 设置帖子图片
     */
    public void setBlogUrl(BlogUrl blogUrl) {
        // Returns with no change when there is no image data or the image view is not bound yet.
        if (blogUrl == null || ivBlog == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = ivBlog.getLayoutParams();
        int imgWidth = blogUrl.getWidthInt();
        int imgHeight = blogUrl.getHeightInt();
        // Landscape or square images get width 558 and a scaled height: 800x600 gives 600 * 558 /
        // 800 = 418 after integer division. A portrait 600x900 gets height 558 and width 600 * 558
        // / 900 = 372.
        if (imgWidth >= imgHeight) {
            int viewWidth = imageWidth;
            int viewHeight = imgHeight * viewWidth / imgWidth;
            layoutParams.width = viewWidth;
            layoutParams.height = viewHeight;
        } else {
            int viewHeight = imageWidth;
            int viewWidth = imgWidth * viewHeight / imgHeight;
            layoutParams.width = viewWidth;
            layoutParams.height = viewHeight;
        }
        ivBlog.setLayoutParams(layoutParams);
        ImageLoader2.with(getContext())
                .load(blogUrl.getFileUrl(), 3)
                .into(ivBlog);
    }
}
