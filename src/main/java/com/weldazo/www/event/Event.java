/*
 * What the app posts on EventBus: an int code from EventbusCaseCode.EventCode that receivers
 * switch on, and an optional payload whose type depends on the code.
 */
package com.weldazo.www.event;

public class Event<T> {

    private int code;
    private T data;

    public Event(int code) {
        this.code = code;
    }

    public Event(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
