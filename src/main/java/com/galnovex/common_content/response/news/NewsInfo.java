/*
 * Holds one news item as plain strings (id, title, body text, time and web link), with a setter
 * and a getter for each field. It extends BaseResponse so it can serve as a response entity.
 */
package com.galnovex.common_content.response.news;

import com.galnovex.common.entity.BaseResponse;

/**
 * 新闻
 */
public class NewsInfo extends BaseResponse {
    private String id;
    private String title;
    private String news_content;
    /**
     * The time is kept as raw text, and nothing here parses it or checks its format.
     */
    private String time;
    private String weburl;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNews_content(String news_content) {
        this.news_content = news_content;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getNews_content() {
        return news_content;
    }

    public String getTime() {
        return time;
    }

    public String getWeburl() {
        return weburl;
    }
}
