/*
 * One media item: a type code, TYPE_IMAGE or TYPE_VIDEO, and a URL. A new entry's type defaults to
 * 0, which is TYPE_IMAGE.
 */
package cn.brimetec.chat.kit.mm;

/**
 * One image or video that a media screen shows.
 */
public class MediaEntry {
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;

    private int type;
    private String mediaUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }
}
