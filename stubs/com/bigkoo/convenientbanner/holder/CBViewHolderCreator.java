/*
 * Stand-in for ConvenientBanner's holder.CBViewHolderCreator (2.0.x API, no-argument createHolder):
 * gives a new Holder for each page.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H extends Holder> {
    H createHolder();
}
