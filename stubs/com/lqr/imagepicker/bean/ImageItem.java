// Stand-in for the image picker library's ImageItem (com.lqr.imagepicker, not served by any registry): a picked image's path.
package com.lqr.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;

    public ImageItem(String path) {
        this.path = path;
    }
}
