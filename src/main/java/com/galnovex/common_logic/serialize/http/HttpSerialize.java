package com.galnovex.common_logic.serialize.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galnovex.common.entity.ResponseData;
import com.galnovex.common.serialize.ISerialize;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * The v1 HTTP format. A request object becomes the form fields that HttpDao posts: each field of
 * it and of its BaseParam that is set, under its own name. An answer {success, msg, data} becomes
 * ResponseData, with data read as the DAO's class: a list of them for an array, one for an
 * object, else its text.
 */
public class HttpSerialize implements ISerialize {

    private final Class<?> dataClass;

    public HttpSerialize(Class<?> dataClass) {
        this.dataClass = dataClass;
    }

    @Override
    public Object serialize(Object data) {
        Map<String, String> form = new HashMap<>();
        for (Class<?> c = data.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    Object value = field.get(data);
                    if (value != null) {
                        form.put(field.getName(), String.valueOf(value));
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return form;
    }

    @Override
    public ResponseData deserialize(Object object) {
        JSONObject answer = JSON.parseObject(String.valueOf(object));
        ResponseData response = new ResponseData();
        response.setSuccess(answer.getBooleanValue("success"));
        response.setMsg(answer.getString("msg"));
        Object data = answer.get("data");
        if (data instanceof JSONArray) {
            response.setData(((JSONArray) data).toJavaList(dataClass));
        } else if (data instanceof JSONObject && dataClass != String.class) {
            response.setData(((JSONObject) data).toJavaObject(dataClass));
        } else if (data != null) {
            response.setData(String.valueOf(data));
        }
        return response;
    }
}
