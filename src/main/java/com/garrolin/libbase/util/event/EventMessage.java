/*
 * Immutable event that carries an int code and an optional payload of type T.
 */
package com.garrolin.libbase.util.event;

/**
 * EventBus 消息：code 区分事件，data 为可选的附带数据。
 */
public class EventMessage<T> {
    private final int code;
    private final T data;

    public EventMessage(int code) {
        // The payload is null for events sent with a code only, so handlers should check getData
        // before using it.
        this(code, null);
    }

    public EventMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
