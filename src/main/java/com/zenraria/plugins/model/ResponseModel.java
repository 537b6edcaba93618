package com.zenraria.plugins.model;

/**
 * What a rest call hands back to the mini-program: code 0 with the server's result, or the error.
 */
public class ResponseModel {
    private int code;
    private String msg;
    private Object data;

    public static ResponseModel ok(Object data) {
        ResponseModel model = new ResponseModel();
        model.msg = "success";
        model.data = data;
        return model;
    }

    public static ResponseModel error(int code, String msg) {
        ResponseModel model = new ResponseModel();
        model.code = code;
        model.msg = msg;
        return model;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
