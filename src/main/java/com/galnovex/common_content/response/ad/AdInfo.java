package com.galnovex.common_content.response.ad;

import com.galnovex.common.entity.BaseResponse;

/**
 * 广告: a banner of the v1 home screen; attachment is the page it opens.
 */
public class AdInfo extends BaseResponse {
    private String image;
    private String title;
    private String attachment;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }
}
