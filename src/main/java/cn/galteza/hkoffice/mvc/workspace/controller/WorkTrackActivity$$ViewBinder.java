/*
 * Binds the activity's map view and calendar view from the inflated layout onto its fields, and
 * clears both fields again on unbind.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.view.View;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;

import com.amap.api.maps.MapView;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class WorkTrackActivity$$ViewBinder<T extends cn.galteza.hkoffice.mvc.workspace.controller.WorkTrackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // source, and castView then casts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.mapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.mapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.materialCalendarView, "field 'materialCalendarView'");
    target.materialCalendarView = finder.castView(view, R.id.materialCalendarView, "field 'materialCalendarView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling both fields drops the activity's references to the views once it is unbound.
    target.mMapView = null;
    target.materialCalendarView = null;
  }
}
