package com.galnovex.ebroker.util;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public final class ShareUtils {

    static Activity mActivity;
    private static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // Show only the part of the SDK message between the two markers
            String msg = throwable.getMessage();
            if (msg == null)
                return;
            int start = msg.indexOf("错误信息");
            int end = msg.indexOf("点击查看错误");
            // end is -1 when the second marker is absent, so nothing is shown then. The text
            // keeps the first marker and stops before the second.
            if (start >= 0 && start < end) {
                Toaster.show(mActivity, msg.substring(start, end));
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    public static void shareShare(SHARE_MEDIA share_media, Activity activity, String title, String smsContent, String immageUrl, String url) {
        // This is set before the empty-url check, so errors toast on the latest activity passed
        // in, even if that call shared nothing.
        mActivity = activity;
        if (TextUtils.isEmpty(url))
            return;
        // The listed characters stay as they are, so URL separators and existing %-escapes
        // survive. Anything else, such as a space, is percent-encoded (a space becomes %20).
        String encode = Uri.encode(immageUrl, "-![.:/,%?&=]");
        UMImage thumb = new UMImage(mActivity, encode);

        // Email gets plain text with title, content and url on separate lines, and the title as
        // its subject.
        if (share_media.equals(SHARE_MEDIA.EMAIL)) {
            String text = title + "\n" + smsContent + "\n" + url;
            new ShareAction(mActivity).withText(text)
                    .withMedia(thumb)
                    .withSubject(title)
                    .setPlatform(share_media).setCallback(shareListener).share();
        } else {
            UMWeb web = new UMWeb(url);
            web.setTitle(title);//标题
            web.setThumb(thumb);  //缩略图

            web.setDescription(smsContent);//描述

            // WhatsApp also gets the title as text alongside the web card.
            if (share_media.equals(SHARE_MEDIA.WHATSAPP)) {
                new ShareAction(mActivity).withText(title + "\n")
                        .withMedia(web)
                        .setPlatform(share_media).setCallback(shareListener).share();
            } else {
                new ShareAction(mActivity).withMedia(web)
                        .setPlatform(share_media).setCallback(shareListener).share();
            }
        }

    }

    /**
     * Share by e-mail (the dialogs' third choice): title, text and link in the mail, the image as
     * its picture.
     */
    public static void downImage(Activity activity, String title, String smsContent, String immageUrl, String url) {
        shareShare(SHARE_MEDIA.EMAIL, activity, title, smsContent, immageUrl, url);
    }
}
