/*
 * Holds one expert-opinion entry as four strings with plain getters and setters. Nothing is
 * checked or resolved, so image and url come back exactly as they were set, null included.
 */
package com.galnovex.common_content.response.report;

import com.galnovex.common.entity.BaseResponse;

/**
 * 专家观点: an expert opinion, its author, picture and the document it opens.
 */
public class ExpertOpinion extends BaseResponse {
    private String name;
    private String author;
    private String image;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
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
