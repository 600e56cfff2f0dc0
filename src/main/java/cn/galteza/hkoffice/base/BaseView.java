/*
 * Contract for a view that shows and hides a progress indicator and exposes its current Context.
 */
package cn.galteza.hkoffice.base;

import android.content.Context;

public interface BaseView {
    void showProgressView();
    void dismissProgressView();
    Context getCurrentContext();
}
