/*
 * Resolves the map, search box and suggestion list of POILocationActivity from the given source
 * and stores each in its field; unbind nulls the same three fields so the activity no longer holds
 * the views.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;

import com.amap.api.maps.MapView;

public class POILocationActivity$$ViewBinder<T extends POILocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView and castView use the quoted field name to describe the failure when the id
    // is absent or the view has another type.
    view = finder.findRequiredView(source, R.id.mapView, "field 'mMapView'");
    target.mMapView = (MapView) finder.castView(view, R.id.mapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.et_seek, "field 'mEt_seek'");
    target.mEt_seek = (EditText) finder.castView(view, R.id.et_seek, "field 'mEt_seek'");
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.listView, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mMapView = null;
    target.mEt_seek = null;
    target.mListView = null;
  }
}
