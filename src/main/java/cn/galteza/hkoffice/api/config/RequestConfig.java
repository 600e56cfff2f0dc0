/*
 * Holds one page size that is public, static and not final, so any code can change it at runtime
 * for every reader.
 */
package cn.galteza.hkoffice.api.config;

public class RequestConfig {
    /**
     * 每页条数
     */
    public static int PAGE_COUNT = 20;
}
