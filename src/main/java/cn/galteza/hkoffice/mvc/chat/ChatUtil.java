/*
 * Declares an empty class with no fields or methods.
 */
package cn.galteza.hkoffice.mvc.chat;

public class ChatUtil {
}
