/*
 * Wraps CollectBean entries as library section entities, so a list can mix header rows with item
 * rows.
 */
package com.weldazo.www.beans;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MySection extends SectionEntity<CollectBean> {

    public MySection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Builds an item row around one CollectBean.
     */
    public MySection(CollectBean collectBean) {
        super(collectBean);
    }
}
