/*
 * Wraps a custom message attachment into one JSON string that holds its integer type and its data
 * object.
 */
package com.jalnotix.cgc.im;

import com.alibaba.fastjson.JSONObject;

/**
 * 自定义消息附件的打包
 */
public class CustomAttachParser {
    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    /**
     * For example type 2 with data {"url":"u"} gives {"type":2,"data":{"url":"u"}}.
     */
    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        // A null data is stored as a null value, which toJSONString leaves out by default, giving
        // {"type":2}.
        object.put(KEY_DATA, data);
        // The data object is serialized as nested JSON, not as a quoted string.
        return object.toJSONString();
    }
}
