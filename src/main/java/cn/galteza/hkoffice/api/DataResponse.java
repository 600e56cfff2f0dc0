/*
 * A final, mutable holder for an integer code, a message string and a payload of type T.
 */
package cn.galteza.hkoffice.api;

public final class DataResponse<T> {

    public int code;
    public String msg;
    public T data;

}
