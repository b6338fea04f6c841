/*
 * Shows a post's book name and tags as a row of colored chips and opens the matching tag or
 * book-circle route when a chip is tapped. setTags records the Blog that the click handler later
 * reads, rebuilds the per-chip color list and fills the container. When a name is given, it puts a
 * book chip in front of the tags. Only the path with both a name and tags goes through RxJava and
 * fills the container later on the main thread. The other paths fill it at once, and each setTags
 * call first disposes any pending result.
 */
package com.garrolin.apphub.component;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;

import butterknife.BindView;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrolin.apphub.R;
import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libservice.server.entity.community.Blog;
import com.garrolin.libservice.server.entity.read.TagItem;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MyTagView extends BaseView {

    @BindView(R.id.tagContainer)
    TagContainerLayout tagContainer;

    /**
     * Read by the tag click handler to map chip positions back to tags. It comes from the last
     * setTags call.
     */
    private Blog blog;
    /**
     * One four-color array per chip, in chip order. It is rebuilt on every setTags call so its
     * size equals the number of labels handed to the container.
     */
    private List<int[]> tagColors;
    /**
     * Colors for the book chip. Within each array only the third entry differs from the others,
     * and the two sets differ in that entry and in day-mode backgrounds.
     */
    private int[] selectedColors;
    private int[] unselectedColors;
    /**
     * Subscription of the asynchronous name-plus-tags path. It is disposed at the next setTags
     * call so a late result cannot overwrite newer chips.
     */
    private Disposable tagsDisposable;

    public MyTagView(Context context) {
        this(context, null);
    }

    public MyTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        tagContainer.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // Positions are resolved against blog's own book name and tag list, not the
                // arguments of setTags. The mapping holds only when the chips were built from the
                // same values.
                if (blog == null) {
                    return;
                }
                // Without a book name, chip positions equal tag indexes. The bounds check ignores
                // positions past the end of the list.
                if (TextUtils.isEmpty(blog.getBookName())) {
                    List<TagItem> tags = blog.getTagList();
                    if (tags != null && position < tags.size()) {
                        TagItem tagItem = tags.get(position);
                        ARouter.getInstance().build("/community/tag/detail")
                                .withString("tagId", tagItem.getTagId())
                                .withString("tagName", tagItem.getTagName())
                                .navigation();
                    }
                } else {
                    // The first tag is the book name, the rest are shifted by one
                    if (position == 0) {
                        // A book id of 0 leaves the book chip without a target.
                        if (blog.getBookId() != 0) {
                            ARouter.getInstance().build("/community/tag/circle")
                                    .withString("novel_id", String.valueOf(blog.getBookId()))
                                    .navigation();
                        }
                    } else {
                        List<TagItem> tags = blog.getTagList();
                        // Example: with a book chip and tags A and B, tapping position 2 opens
                        // index 1, which is B. position - 1 is checked against the list to stay in
                        // range.
                        if (tags != null && position - 1 >= 0 && position - 1 < tags.size()) {
                            TagItem tagItem = tags.get(position - 1);
                            ARouter.getInstance().build("/community/tag/detail")
                                    .withString("tagId", tagItem.getTagId())
                                    .withString("tagName", tagItem.getTagName())
                                    .navigation();
                        }
                    }
                }
            }

            // Long clicks, drags and cross clicks are ignored.
            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onSelectedTagDrag(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.community_view_tag_container;
    }

    /**
     * Picks one of four layouts depending on which of novelName and tags are present: both, tags
     * only, name only, or neither, which hides the view. Colors follow the night mode in effect at
     * the time of the call.
     */
    public void setTags(String novelName, List<TagItem> tags, Blog blog) {
        boolean isNight = ThemeManager.getInstance().isNight();
        this.blog = blog;
        if (tagsDisposable != null) {
            tagsDisposable.dispose();
            tagsDisposable = null;
        }
        tagColors = new ArrayList<>();
        selectedColors = new int[]{Color.parseColor(isNight ? "#181818" : "#F2F2FF"),
                Color.parseColor(isNight ? "#181818" : "#F2F2FF"),
                Color.parseColor(isNight ? "#A19AE0" : "#5A4CE2"),
                Color.parseColor(isNight ? "#181818" : "#F2F2FF")};
        unselectedColors = new int[]{Color.parseColor(isNight ? "#181818" : "#F0F6FF"),
                Color.parseColor(isNight ? "#181818" : "#F0F6FF"),
                Color.parseColor(isNight ? "#75A7D8" : "#027BEF"),
                Color.parseColor(!isNight ? "#F0F6FF" : "#181818")};
        if (tags != null && !tags.isEmpty() && !TextUtils.isEmpty(novelName)) {
            setVisibility(VISIBLE);
            // No subscribeOn is set, so names are mapped on the calling thread. observeOn only
            // defers delivering the finished list to a later main-thread message, which is why
            // this branch fills the container after setTags returns.
            tagsDisposable = Observable.fromIterable(tags)
                    .map(TagItem::getFormatName)
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<String>>() {
                        @Override
                        public void accept(List<String> list) throws Throwable {
                            // Colors are added inside the callback so they pair with the list
                            // built here. For 3 tags, that is one selected array and then three
                            // unselected ones, four in all, matching the book label inserted at
                            // index 0 below.
                            tagColors.add(selectedColors);
                            for (int i = 0; i < tags.size(); i++) {
                                tagColors.add(unselectedColors);
                            }
                            list.add(0, "《" + novelName + "》");
                            tagContainer.setTags(list, tagColors);
                        }
                    });
        } else if (TextUtils.isEmpty(novelName) && tags != null && !tags.isEmpty()) {
            setVisibility(VISIBLE);
            // set within the bind: posted to the main thread, the tags came after the feed row was laid out and it showed none
            List<String> strList = new ArrayList<>();
            for (TagItem tag : tags) strList.add(tag.getFormatName());
            bindTagsWithColors(tags, strList);
        } else if (!TextUtils.isEmpty(novelName) && (tags == null || tags.isEmpty())) {
            setVisibility(VISIBLE);
            List<String> strList = new ArrayList<>();
            strList.add("《" + novelName + "》");
            // A single book chip takes the selected colors.
            tagColors.add(selectedColors);
            tagContainer.setTags(strList, tagColors);
        } else {
            // Hiding the view leaves the container's previous chips in place.
            setVisibility(GONE);
        }
    }

    /**
     * Adds one unselected color per tag, then hands labels and colors over together. strList must
     * have the same order and size as tags.
     */
    private void bindTagsWithColors(List<TagItem> tags, List<String> strList) {
        for (int i = 0; i < tags.size(); i++) {
            tagColors.add(unselectedColors);
        }
        tagContainer.setTags(strList, tagColors);
    }
}
