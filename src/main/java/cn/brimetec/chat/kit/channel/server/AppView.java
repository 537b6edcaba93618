/*
 * Serializable workbench app entry whose name and image resource are fixed at construction, while
 * key and url can be set afterwards but have no getter in this class.
 */
package cn.brimetec.chat.kit.channel.server;

import java.io.Serializable;

/**
 * 工作台应用入口：名称、图标，以及打开方式（key）和地址（url）
 */
public class AppView implements Serializable {
    private String name;
    private int imageRes;
    private String key;
    private String url;

    public AppView(String name, int imageRes) {
        this.name = name;
        this.imageRes = imageRes;
    }

    public String getName() {
        return name;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
