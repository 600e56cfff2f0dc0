/*
 * Generic completion callback that receives a success flag, a string tag and a typed DataResponse.
 */
package cn.galteza.hkoffice.api;

public interface Callback<T> {
    /**
     * 完成
     */
    void onComplete(boolean success, String tag, DataResponse<T> response);
}
