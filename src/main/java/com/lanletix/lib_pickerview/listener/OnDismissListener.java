package com.lanletix.lib_pickerview.listener;

/**
 * 选择器关闭时的回调，o 为关闭的选择器
 */
public interface OnDismissListener {
    void onDismiss(Object o);
}
