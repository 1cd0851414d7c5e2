package com.lorvotix.client.base;

/**
 * Server addresses.
 */
public class API {
    /** Gives the address to call for a full URL; an address without a scheme is taken as https. */
    public static String formatUrl(String url) {
        return url.contains("://") ? url : "https://" + url;
    }
}
