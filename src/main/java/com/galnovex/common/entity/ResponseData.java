package com.galnovex.common.entity;

/**
 * One answer of the v1 server as the screens read it: whether it succeeded, its message and its
 * data (a response object, a list of them or a string), as HttpSerialize parses it.
 */
public class ResponseData {
    private boolean success;
    private String msg;
    private Object data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
