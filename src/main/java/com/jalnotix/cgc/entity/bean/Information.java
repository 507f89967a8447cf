/*
 * Serializable record of one information article: id, title, cover URL and publish time.
 * InformationListAdapter binds the cover, title and time. The time is kept as a string and shown
 * exactly as received, with no date parsing.
 */
package com.jalnotix.cgc.entity.bean;

import java.io.Serializable;

public class Information implements Serializable {

    private int articleId;   //资讯ID
    private String articleTitle;   //资讯标题
    private String articleCoverImgUrl;   //封面图片地址
    private String articlePublishTime;   //发布时间

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getArticleCoverImgUrl() {
        return articleCoverImgUrl;
    }

    public void setArticleCoverImgUrl(String articleCoverImgUrl) {
        this.articleCoverImgUrl = articleCoverImgUrl;
    }

    public String getArticlePublishTime() {
        return articlePublishTime;
    }

    public void setArticlePublishTime(String articlePublishTime) {
        this.articlePublishTime = articlePublishTime;
    }
}
