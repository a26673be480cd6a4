/*
 * Generic response wrapper that Gson fills from the Status, Msg and Content keys. Content's
 * concrete type comes from the type the caller deserialises with.
 */
package com.dorlador.app.common;

/**
 * 接口返回的统一外层: Status(200 成功), Msg, Content
 */
public class CommonModel<T> {

    private int Status;
    private String Msg;
    private T Content;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public T getContent() {
        return Content;
    }

    public void setContent(T content) {
        Content = content;
    }
}
