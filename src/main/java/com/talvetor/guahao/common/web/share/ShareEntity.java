/*
 * Serializable holder for share content: title, body text, link and icon image address, filled
 * through setters.
 */
package com.talvetor.guahao.common.web.share;

import java.io.Serializable;

/**
 * 分享内容：标题、文字、链接、图标
 */
public class ShareEntity implements Serializable {

    private String title;
    private String text;
    private String url;
    /**
     * Address of the icon image, kept apart from the shared link in url.
     */
    private String shareIconUrl;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setShareIconUrl(String shareIconUrl) {
        this.shareIconUrl = shareIconUrl;
    }
}
