/*
 * Holds the content of a post as strings: postContent text, a resource given as resourceUrl and
 * resourceType, a bookId and tagIds. It can be built empty and filled through the setters, or
 * built whole with the five-argument constructor.
 */
package com.garrolin.apphub.server.request;

public class PublishRequest {
    /**
     * postContent : string
     * resourceUrl : string
     * resourceType : string
     * bookId : string
     * tagIds : string
     */

    private String postContent;
    private String resourceUrl;
    private String resourceType;
    private String bookId;
    /**
     * tagIds is a single string, not a list, so any way of joining several ids into it is left to
     * the caller.
     */
    private String tagIds;

    /**
     * Leaves every field null until its setter is called, so any getter read before then returns
     * null.
     */
    public PublishRequest() {
    }

    public String getBookId() {
        return bookId;
    }

    public String getPostContent() {
        return postContent;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public String getTagIds() {
        return tagIds;
    }


    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setPostContent(String postContent) {
        this.postContent = postContent;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public void setTagIds(String tagIds) {
        this.tagIds = tagIds;
    }

    public PublishRequest(String postContent, String resourceUrl, String resourceType, String bookId, String tagIds) {
        this.postContent = postContent;
        this.resourceUrl = resourceUrl;
        this.resourceType = resourceType;
        this.bookId = bookId;
        this.tagIds = tagIds;
    }
}
