// Stand-in for lzy ImagePicker (com.lzy.imagepicker.ImagePicker): the app-wide picker settings,
// a singleton holding the image loader, the camera/crop options that HKApplication sets, the
// selection mode and limit that ImageGridActivity follows, and the request/result codes and extras.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePicker {

    public static final int REQUEST_CODE_PREVIEW = 1003;
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final int RESULT_CODE_BACK = 1005;

    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    public static final String EXTRA_FROM_ITEMS = "extra_from_items";

    private static ImagePicker instance;

    private ImageLoader imageLoader;
    private boolean showCamera;
    private boolean crop;
    private boolean saveRectangle;
    private CropImageView.Style style;
    private int focusWidth;
    private int focusHeight;
    private int outPutX;
    private int outPutY;
    private boolean multiMode = true;
    private int selectLimit = 9;

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    /** 显示图片用的加载器 */
    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /** 图片列表前是否有拍照入口 */
    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    /** 单选时是否裁剪 */
    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    /** 裁剪后是否按矩形区域保存 */
    public void setSaveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    /** 裁剪框的形状 */
    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    /** 裁剪框宽度，像素 */
    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    /** 裁剪框高度，像素 */
    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    /** 保存文件的宽度，像素 */
    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    /** 保存文件的高度，像素 */
    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /** 多选（false 时点一张图就选定返回） */
    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    /** 多选时最多选几张 */
    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public int getSelectLimit() {
        return selectLimit;
    }
}
