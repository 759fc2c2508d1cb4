package com.tds.common.net;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The servers' answer envelope: {"success": true, "now": seconds, "data": {...}}. A failed answer
 * holds {"code": n, "msg": "..."} as its data.
 */
public class ResponseBean<T> {
    public boolean success;
    public long now;
    public T data;

    /**
     * type is ResponseBean<T>; data becomes a T through T's JSONObject constructor (a JSONObject
     * stays as it is). Throws
     * IllegalStateException with the server's code and message when the answer reports failure.
     */
    @SuppressWarnings("unchecked")
    public ResponseBean(JSONObject json, Type type) throws JSONException, ReflectiveOperationException {
        success = json.optBoolean("success");
        now = json.optLong("now");
        JSONObject dataJson = json.optJSONObject("data");
        if (!success) {
            throw new IllegalStateException(dataJson == null ? "request failed"
                    : dataJson.optInt("code") + " " + dataJson.optString("msg"));
        }
        Class<T> dataClass = (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
        dataJson = dataJson == null ? new JSONObject() : dataJson;
        data = dataClass == JSONObject.class ? (T) dataJson : dataClass.getConstructor(JSONObject.class).newInstance(dataJson);
    }
}
