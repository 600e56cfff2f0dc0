/*
 * Binds the check-box, radio group, list, mask image, fragment container, notice panel and notice
 * text of CheckWarehouseListActivity to its fields, and clears them again. bind looks up each view
 * by id in the source, casts it to the field's type and assigns it straight to the target's field.
 * unbind sets the same seven fields back to null.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;

public class CheckWarehouseListActivity$$ViewBinder<T extends CheckWarehouseListActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // findRequiredView fails with a message naming the field if the id is not in the inflated
    // layout, so every id here must exist in the activity's layout.
    View view = (View)finder.findRequiredView(source, R.id.cb_warehouse_choose, "field 'mCb_warehouse'");
    target.mCb_warehouse = ((CheckBox)finder.castView(view, R.id.cb_warehouse_choose, "field 'mCb_warehouse'"));
    view = (View)finder.findRequiredView(source, R.id.rg_warehouse, "field 'mRg'");
    target.mRg = ((RadioGroup)finder.castView(view, R.id.rg_warehouse, "field 'mRg'"));
    view = (View)finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = ((ListView)finder.castView(view, R.id.listView, "field 'mListView'"));
    view = (View)finder.findRequiredView(source, R.id.img_order_manage_black, "field 'mImg_background'");
    target.mImg_background = ((ImageView)finder.castView(view, R.id.img_order_manage_black, "field 'mImg_background'"));
    view = (View)finder.findRequiredView(source, R.id.lin_listFragment, "field 'lin_fragment'");
    target.lin_fragment = ((LinearLayout)finder.castView(view, R.id.lin_listFragment, "field 'lin_fragment'"));
    view = (View)finder.findRequiredView(source, R.id.rel_has_no_jurisdiction, "field 'mRel_attention'");
    target.mRel_attention = ((RelativeLayout)finder.castView(view, R.id.rel_has_no_jurisdiction, "field 'mRel_attention'"));
    view = (View)finder.findRequiredView(source, R.id.tv_text_error, "field 'mTv_attention'");
    target.mTv_attention = ((TextView)finder.castView(view, R.id.tv_text_error, "field 'mTv_attention'"));
  }

  @Override
  public void unbind(T target)
  {
    // Nulling every field bound above stops the activity holding view references after unbinding.
    target.mCb_warehouse = null;
    target.mRg = null;
    target.mListView = null;
    target.mImg_background = null;
    target.lin_fragment = null;
    target.mRel_attention = null;
    target.mTv_attention = null;
  }
}
