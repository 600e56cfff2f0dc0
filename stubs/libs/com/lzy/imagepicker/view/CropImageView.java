// Stand-in for lzy ImagePicker's crop view (com.lzy.imagepicker.view.CropImageView): only the crop
// frame shape that ImagePicker.setStyle takes.
package com.lzy.imagepicker.view;

public class CropImageView {

    /** 裁剪框的形状 */
    public enum Style {
        RECTANGLE
    }
}
