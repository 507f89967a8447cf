/*
 * Checks the JSON that SnapChatAttachment writes from a fastjson object holding a path, an md5, a
 * url and an optional size. toJson(false) keeps every field including the local path, and
 * toJson(true) drops only the path. Both forms carry the SnapChat type code beside a data object.
 */
package com.jalnotix.cgc.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

public class SnapChatAttachmentTest {

    /**
     * Builds the attachment input; withSize false leaves the size key out so the default can be
     * checked.
     */
    private static JSONObject data(boolean withSize) {
        JSONObject data = new JSONObject();
        data.put("path", "/sdcard/snap.jpg");
        data.put("md5", "0cc175b9c0f1b6a831c399e269772661");
        data.put("url", "http://www.service.example:8090/files/snap.jpg");
        if (withSize) {
            data.put("size", 2048L);
        }
        return data;
    }

    @Test
    public void storedFormKeepsThePathAndSentFormLeavesItOut() {
        SnapChatAttachment attachment = new SnapChatAttachment(data(true));

        JSONObject stored = JSON.parseObject(attachment.toJson(false));
        assertEquals(CustomAttachmentType.SnapChat, stored.getIntValue("type"));
        JSONObject storedData = stored.getJSONObject("data");
        assertEquals("/sdcard/snap.jpg", storedData.getString("path"));
        assertEquals("0cc175b9c0f1b6a831c399e269772661", storedData.getString("md5"));
        assertEquals("http://www.service.example:8090/files/snap.jpg", storedData.getString("url"));
        assertEquals(2048L, storedData.getLongValue("size"));

        JSONObject sent = JSON.parseObject(attachment.toJson(true));
        assertEquals(CustomAttachmentType.SnapChat, sent.getIntValue("type"));
        JSONObject sentData = sent.getJSONObject("data");
        // The sent form must not carry the local file path.
        assertFalse(sentData.containsKey("path"));
        assertEquals("0cc175b9c0f1b6a831c399e269772661", sentData.getString("md5"));
        assertEquals("http://www.service.example:8090/files/snap.jpg", sentData.getString("url"));
        assertEquals(2048L, sentData.getLongValue("size"));
    }

    @Test
    public void missingSizeReadsAsZero() {
        JSONObject sent = JSON.parseObject(new SnapChatAttachment(data(false)).toJson(true));
        assertEquals(0L, sent.getJSONObject("data").getLongValue("size"));
        // getLongValue also gives 0 for a missing key, so containsKey checks that the sent form
        // really writes size.
        assertEquals(true, sent.getJSONObject("data").containsKey("size"));
    }
}
