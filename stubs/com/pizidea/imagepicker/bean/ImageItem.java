// Stand-in for AndroidImagePicker's ImageItem: one picked image file.
package com.pizidea.imagepicker.bean;

public class ImageItem {
    public String path;

    public ImageItem(String path) {
        this.path = path;
    }
}
