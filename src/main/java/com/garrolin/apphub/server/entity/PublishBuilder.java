/*
 * Turns post content, upload items and tag items into a PublishRequest. All the work happens in
 * the constructor, which fills the request once. Images go into a JSON array string, a book tag
 * sets the book id, and the other tags are joined into one id string. build then returns that
 * filled request.
 */
package com.garrolin.apphub.server.entity;

import android.text.TextUtils;

import com.garrolin.apphub.server.request.PublishRequest;
import com.garrolin.libservice.util.text.IdJoiner;
import com.garrolin.libservice.server.entity.common.UploadItem;
import com.garrolin.libservice.server.entity.read.TagItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 发帖请求
 */
public class PublishBuilder {

    private final PublishRequest request = new PublishRequest();
    private List<String> tags = new ArrayList<>();
    private List<UploadItem> uploadItems;
    private JSONArray uploadArray = new JSONArray();
    private JSONObject jsonObject;
    private String postContent;

    public PublishBuilder(String postContent, List<UploadItem> uploadItems, List<TagItem> tagItems) {
        this.postContent = postContent;
        // Null or empty content leaves the request's content unset.
        if (!TextUtils.isEmpty(postContent)) {
            request.setPostContent(postContent);
        }
        if (uploadItems != null && !uploadItems.isEmpty()) {
            for (int i = 0; i < uploadItems.size(); i++) {
                UploadItem item = uploadItems.get(i);
                // Skips add placeholders, items without a path, and items whose width or height is
                // 0.
                if (!item.isAdd() && !TextUtils.isEmpty(item.getFile_path()) && item.getWidth() != 0 && item.getHeight() != 0) {
                    // Builds one entry per image with width and height as strings, for example
                    // width 640 stored as "640".
                    jsonObject = new JSONObject();
                    try {
                        jsonObject.put("fileUrl", item.getFile_path());
                        jsonObject.put("width", String.valueOf(item.getWidth()));
                        jsonObject.put("height", String.valueOf(item.getHeight()));
                        uploadArray.put(jsonObject);
                    } catch (JSONException e) {
                        // A JSON error drops only this item; the loop goes on with the rest.
                        e.printStackTrace();
                    }
                }
            }
        }
        // Resource URL and type "1" are set only when at least one image qualified.
        if (uploadArray != null && uploadArray.length() > 0) {
            request.setResourceUrl(uploadArray.toString());
            request.setResourceType("1");
        }

        if (tagItems != null && !tagItems.isEmpty()) {
            for (int i = 0; i < tagItems.size(); i++) {
                // A book tag sets bookId, so with several book tags the last one wins; other tag
                // ids are collected in order.
                if (tagItems.get(i).isBook()) {
                    request.setBookId(tagItems.get(i).getTagId());
                } else {
                    tags.add(tagItems.get(i).getTagId());
                }
            }
        }
        // Without non-book tags, tagIds stays unset.
        if (!tags.isEmpty()) {
            request.setTagIds(IdJoiner.join(tags));
        }
    }

    /**
     * Returns the same request instance on every call, not a copy.
     */
    public PublishRequest build() {
        return request;
    }

    public String getPostContent() {
        return postContent;
    }

    /**
     * Changes only this builder's field; the request keeps the content it got in the constructor.
     */
    public void setPostContent(String postContent) {
        this.postContent = postContent;
    }
}
