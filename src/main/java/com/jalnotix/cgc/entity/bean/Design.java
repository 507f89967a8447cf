/*
 * Describes one design work: its id, reply and like counts, title, description, publish time and
 * image address, as a mutable serializable bean. Counts read 0 and strings null until set.
 */
package com.jalnotix.cgc.entity.bean;

import java.io.Serializable;

public class Design implements Serializable {

    private int workItemId;           //作品ID
    /**
     * Plain int counters with no overflow or negative check.
     */
    private int workReplyedNum;      //回复数量
    private int workSupportedNum;   //点赞数量
    private String workTitle;      //作品题目
    private String workDescription;   //作品描述
    /**
     * Kept as raw text; nothing here parses it, so sorting by this field compares characters, not
     * instants.
     */
    private String workPublishTime;   //作品发布时间
    /**
     * A single address String per work; the bean holds no list of images.
     */
    private String workImgUrl;   //作品图片地址

    public int getWorkItemId() {
        return workItemId;
    }

    public void setWorkItemId(int workItemId) {
        this.workItemId = workItemId;
    }

    public int getWorkReplyedNum() {
        return workReplyedNum;
    }

    public void setWorkReplyedNum(int workReplyedNum) {
        this.workReplyedNum = workReplyedNum;
    }

    public int getWorkSupportedNum() {
        return workSupportedNum;
    }

    public void setWorkSupportedNum(int workSupportedNum) {
        this.workSupportedNum = workSupportedNum;
    }

    public String getWorkTitle() {
        return workTitle;
    }

    public void setWorkTitle(String workTitle) {
        this.workTitle = workTitle;
    }

    public String getWorkDescription() {
        return workDescription;
    }

    public void setWorkDescription(String workDescription) {
        this.workDescription = workDescription;
    }

    public String getWorkPublishTime() {
        return workPublishTime;
    }

    public void setWorkPublishTime(String workPublishTime) {
        this.workPublishTime = workPublishTime;
    }

    public String getWorkImgUrl() {
        return workImgUrl;
    }

    public void setWorkImgUrl(String workImgUrl) {
        this.workImgUrl = workImgUrl;
    }
}
