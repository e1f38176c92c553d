/*
 * Holds a report's name, image and url as plain strings, each with a getter and setter, on top of
 * whatever BaseResponse carries; nothing checks or derives the values.
 */
package com.galnovex.common_content.response.report;

import com.galnovex.common.entity.BaseResponse;

/**
 * 报告: a report, its picture and the document it opens.
 */
public class Report extends BaseResponse {
    private String name;
    private String image;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
