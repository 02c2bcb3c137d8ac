/*
 * Pairs an integer code with an arbitrary data object, both set once in the constructor.
 */
package com.library.eventbus;

public class Event {
    private int code;
    private Object data;

    public Event(int code, Object data) {
        this.code = code;
        this.data = data;
    }
}
