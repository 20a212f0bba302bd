/*
 * One opinion article with its title, page address, avatar, time, tags, like and comment counts
 * kept as strings, and its author as a nested object.
 */
package com.quavovex.ncm.aview.data;

/**
 * 一篇观点文章 (栏目文章 result.items 的元素).
 */
public class ZiXunTwoData {

    private String title;
    private String htmlUrl;
    private String htmlUrl2; // 作者头像, 绝对地址或相对 URL_v3
    private String createTime;
    private String tags;
    /**
     * Counts are kept as strings, as received, and must be parsed before any arithmetic.
     */
    private String likeNum;
    private String commentNum;
    private String authorId;
    private CounselorsBean counselors;

    public String getTitle() {
        return title;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public String getHtmlUrl2() {
        return htmlUrl2;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTags() {
        return tags;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getAuthorId() {
        return authorId;
    }

    /**
     * A missing author yields a new empty CounselorsBean whose fields are null, so callers can
     * chain getNickName() but must still handle a null name; it is not stored, so each call makes
     * a new one.
     */
    public CounselorsBean getCounselors() {
        return counselors == null ? new CounselorsBean() : counselors;
    }

    /** 文章作者 */
    public static class CounselorsBean {
        private String nickName;
        private String follows;

        public String getNickName() {
            return nickName;
        }

        public String getFollows() {
            return follows;
        }
    }
}
