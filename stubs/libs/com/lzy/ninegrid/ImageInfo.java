// Stand-in for lzy NineGridView's image bean (com.lzy.ninegrid.ImageInfo): the thumbnail shown in the
// grid and the big image shown when it is opened.
package com.lzy.ninegrid;

import java.io.Serializable;

public class ImageInfo implements Serializable {

    private String thumbnailUrl;
    private String bigImageUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }
}
