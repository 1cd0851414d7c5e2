/*
 * Extends BaseResult with a pair of values of the same type, first and second, set and read
 * through plain accessors.
 */
package com.lorvotix.client.model;

public class SimpleResult<T> extends BaseResult {
    private static final long serialVersionUID = 1L;

    /**
     * Both stay null until they are set.
     */
    protected T first;
    protected T second;

    public T getSecond() {
        return second;
    }

    public void setSecond(T second) {
        this.second = second;
    }

    public T getFirst() {
        return first;
    }

    public void setFirst(T first) {
        this.first = first;
    }
}
