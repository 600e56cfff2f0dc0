/*
 * Binds the activity's views when it is created. It looks up the commit button, the map view and
 * the go button by id and stores each in the target's field. Clicks on both buttons go through a
 * debouncing listener to the target's single onClick handler. unbind clears the same three fields.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galteza.hkoffice.R;

import com.amap.api.maps.MapView;

public class LocationBasedActivity$$ViewBinder<T extends LocationBasedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'mBt' and method 'onClick'");
    target.mBt = finder.castView(view, R.id.bt_commit, "field 'mBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.mapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.bt_go, "field 'mBt_go' and method 'onClick'");
    target.mBt_go = finder.castView(view, R.id.bt_go, "field 'mBt_go'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mBt = null;
    target.mMapView = null;
    target.mBt_go = null;
  }
}
