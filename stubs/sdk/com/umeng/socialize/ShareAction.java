// Stand-in for the Umeng share SDK (not served by any registry here): keeps what it is given; share() sends nothing and calls no listener,
// it only keeps the last share for a test to read.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    /** The last share handed over, for a test to read. */
    public static ShareAction last;

    private final Activity activity;
    private String text;
    private String subject;
    private UMImage image;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        // No share platform here: nothing is sent.
        last = this;
    }

    public SHARE_MEDIA platform() {
        return platform;
    }

    /** The web card's title, or the mail's subject. */
    public String title() {
        return web != null ? web.title() : subject;
    }

    /** The text, or the web card's description. */
    public String text() {
        return text != null ? text : web == null ? null : web.description();
    }

    /** The web card's link (a mail carries it in its text). */
    public String link() {
        return web == null ? null : web.url();
    }

    /** The picture's address: the mail's image or the web card's thumb. */
    public String image() {
        return (web == null ? image : web.thumb()).url();
    }
}
