package com.library.http;

/**
 * The backend's answer: a status, a message and the data.
 */
public class JsonResult<T> {

    public static final int OK = 200;

    public int status;
    public String message;
    public T data;

    public boolean isOk() {
        return status == OK;
    }
}
