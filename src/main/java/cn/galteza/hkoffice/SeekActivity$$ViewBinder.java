/*
 * Binds the search screen's content container and its input field from the view source, casting
 * each to its field type, and unbind clears both fields.
 */
package cn.galteza.hkoffice;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public class SeekActivity$$ViewBinder<T extends SeekActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // lin_content is bound from the lin_seek id, the same container the search fragment is added
    // into.
    view = (View) finder.findRequiredView(source, R.id.lin_seek, "field 'lin_content'");
    target.lin_content = (LinearLayout) finder.castView(view, R.id.lin_seek, "field 'lin_content'");
    view = (View) finder.findRequiredView(source, R.id.et_seekSearch, "field 'mEt_inpout'");
    target.mEt_inpout = (EditText) finder.castView(view, R.id.et_seekSearch, "field 'mEt_inpout'");
  }

  @Override
  public void unbind(T target) {
    target.lin_content = null;
    target.mEt_inpout = null;
  }
}
