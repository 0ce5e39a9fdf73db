/*
 * Stand-in for ConvenientBanner's listener.OnItemClickListener: a click on the page of the given
 * data position.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
