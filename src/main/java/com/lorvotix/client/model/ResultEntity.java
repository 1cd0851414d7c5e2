/*
 * Plain result holder: message, code and count, which default to null, 0 and 0.
 */
package com.lorvotix.client.model;

public class ResultEntity {
    public String message;

    public int code;

    public int count;
}
