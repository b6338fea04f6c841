/*
 * Holds the parts of one comment: a levelCode string, an integer parentId, the replyContent text,
 * a resource given as resourceUrl and resourceType, and an integer replyType. The two constructors
 * differ only in how replyType is set. Every field has a getter and setter, so any value can be
 * changed after construction.
 */
package com.garrolin.apphub.server.request;

public class CommentBlogRequest {
    // levelCode : string
    private String levelCode;
    // parentId : integer
    private int parentId;

    // replyContent : string
    private String replyContent;

    // resourceUrl : string
    private String resourceUrl;
    // resourceType : string
    private String resourceType;

    /**
     * Defaults to 1 through the five-argument constructor; setReplyType or the six-argument
     * constructor can give it another value.
     */
    private int replyType;

    /**
     * Strings are stored without checks, so null or empty values for resourceUrl and resourceType
     * are kept as they are.
     */
    public CommentBlogRequest(String levelCode, int parentId, String replyContent, String resourceUrl, String resourceType) {
        this.levelCode = levelCode;
        this.parentId = parentId;
        this.replyContent = replyContent;
        this.resourceUrl = resourceUrl;
        this.resourceType = resourceType;
        this.replyType = 1;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public int getParentId() {
        return parentId;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public int getReplyType() {
        return replyType;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }


    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    /**
     * Mirrors the five-argument constructor but takes replyType from the caller; for example,
     * passing 2 makes getReplyType return 2.
     */
    public CommentBlogRequest(String levelCode, int parentId, String replyContent, String resourceUrl, String resourceType, int replyType) {
        this.levelCode = levelCode;
        this.parentId = parentId;
        this.replyContent = replyContent;
        this.resourceUrl = resourceUrl;
        this.resourceType = resourceType;
        this.replyType = replyType;
    }
}
