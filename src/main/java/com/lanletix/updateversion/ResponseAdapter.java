package com.lanletix.updateversion;

/**
 * 把检查版本接口的返回内容解析成 VersionEntity（解析不了时返回 null）
 */
public interface ResponseAdapter {

    VersionEntity getResponseVersionEntity(String content);
}
