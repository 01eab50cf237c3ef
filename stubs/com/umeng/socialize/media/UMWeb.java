// Stand-in for Umeng share UMWeb: a link with title, description and thumb.
package com.umeng.socialize.media;

public class UMWeb {
    private String title, description;

    /**
     * URL and thumb are both dropped, unlike Umeng's UMWeb, which shares them.
     */
    public UMWeb(String url) {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
    }
}
