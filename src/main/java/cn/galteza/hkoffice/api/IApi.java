package cn.galteza.hkoffice.api;

public interface IApi {
    /**
     * 设置标记
     * * @param object object
     */
    void setTag(Object object);

    /**
     * 取消任务
     * *
     */
    void cancel(Object tag);
}
