/*
 * Supplies a new Holder for every page the banner builds; the banner never reuses one.
 */
package com.lorvotix.client.widget.convenientbanner.holder;

/**
 * Gives a new Holder for each banner page.
 */
public interface CBViewHolderCreator<T> {
    Holder<T> createHolder();
}
