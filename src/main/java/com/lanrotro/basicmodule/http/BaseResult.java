/*
 * Holds the server's ret code, message and typed payload, all filled by deserialization; isSuccess
 * looks at ret alone and ignores msg and data.
 */
package com.lanrotro.basicmodule.http;

/**
 * The server's envelope for coroutine calls: ret 200 is success.
 */
public class BaseResult<T> {
    private int ret;
    private String msg;
    private T data;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return ret == 200;
    }
}
