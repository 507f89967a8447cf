package com.netease.nimlib.sdk.msg.attachment;

/**
 * Stand-in for the NetEase IM SDK's file attachment: the file's local path, md5, url and size,
 * written out by the subclass.
 */
public abstract class FileAttachment {
    protected String path;
    protected String md5;
    protected String url;
    protected long size;

    public FileAttachment() {
    }

    public abstract String toJson(boolean send);
}
