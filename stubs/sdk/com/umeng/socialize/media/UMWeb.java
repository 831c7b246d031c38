// Stand-in for the Umeng share SDK (not served by any registry): a shared link.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    private final String url;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
