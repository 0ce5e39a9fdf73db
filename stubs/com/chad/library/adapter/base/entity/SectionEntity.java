/*
 * Stand-in for BaseRecyclerViewAdapterHelper's entity.SectionEntity (2.x API, a class): one row of
 * a BaseSectionQuickAdapter, either a section head (isHeader, header) or an item (t).
 */
package com.chad.library.adapter.base.entity;

public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.t = t;
    }
}
