package com.galnovex.common.entity;

/**
 * Base of the v1 request objects: the paging fields every list request posts. HttpSerialize posts
 * each field that is set as a form field of the same name.
 */
public class BaseParam {
    private Integer offset;
    private Integer pageSize;

    public Integer getOffset() {
        return offset;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
