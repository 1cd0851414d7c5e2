/*
 * Starts a request: every call returns a new ExRequestBuilder tied to the given context's
 * application.
 */
package com.lorvotix.client.common.exvolley.ex;

import android.content.Context;

/**
 * Entry of the request layer under BtwVolley: a new builder per request.
 */
public class ExVolley {

    public static ExRequestBuilder with(Context context) {
        return new ExRequestBuilder(context);
    }
}
