/*
 * Supplies AMap with one custom info-window view and fills it for whichever marker the map asks
 * about. The view is inflated once and reused, and its texts come from the model entries whose
 * coordinates equal the marker's position. The adapter remembers the last marker it rendered, so
 * taps on the two menu rows reach the listener together with that marker. Data arrives through the
 * constructor and later through addAllDate, which appends, or refreshData, which replaces the
 * list.
 */
package cn.galteza.hkoffice.mvc.workspace.view;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.mvc.workspace.model.InfoWindowModel;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MyInfoWindowAdapter implements AMap.InfoWindowAdapter, View.OnClickListener {
    private View infoWindow;
    private TextView tv_title;
    private Context context;
    private List<InfoWindowModel> model;
    private TextView tv_location;
    private TextView tv_time;
    private TextView tv_stopTime;
    /**
     * The marker most recently passed to getInfoWindow, which onClick reports to the listener.
     */
    private Marker mMarker;
    private OnMenuClickListener listener;
    private RelativeLayout rel_contact, rel_checkWay;
    private LinearLayout lin_menuButton, lin_stopTime;

    public MyInfoWindowAdapter(Context context, List<InfoWindowModel> model) {
        this.context = context;
        this.model = model;
        Log.i("result", "--window--" + model);
    }


    @Override
    public View getInfoWindow(Marker marker) {
        // The layout is inflated and its views looked up only on the first call, and the same
        // views are then refilled for every marker. Because of this, showInfoWindow must reset
        // whatever one marker's data could leave behind for the next.
        if (infoWindow == null) {

            infoWindow = LayoutInflater.from(context).inflate(
                    R.layout.view_info_window, null);
            tv_title = (TextView) infoWindow.findViewById(R.id.tv_title);
            tv_time = (TextView) infoWindow.findViewById(R.id.tv_time);
            tv_location = (TextView) infoWindow.findViewById(R.id.tv_location);
            rel_contact = (RelativeLayout) infoWindow.findViewById(R.id.rel_contact);
            rel_checkWay = (RelativeLayout) infoWindow.findViewById(R.id.rel_checking_the_way);
            lin_menuButton = (LinearLayout) infoWindow.findViewById(R.id.lin_menu_button);
            lin_stopTime = (LinearLayout) infoWindow.findViewById(R.id.lin_stopTime);
            tv_stopTime = (TextView) infoWindow.findViewById(R.id.tv_stopTime);
            rel_contact.setOnClickListener(this);
            rel_checkWay.setOnClickListener(this);

        }
        mMarker = marker;
        Log.i("result", "---getInfoWindow---");
        showInfoWindow(marker, infoWindow);
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null here leaves the whole window to getInfoWindow, which always returns the
        // inflated view.
        return null;
    }

    private void showInfoWindow(Marker marker, View view) {

        Log.i("result", "---showInfoWindow---" + model);

        // The stop-time row is hidden on every call, so it only shows when the matching entry has
        // type 3. When no entry matches, the text views and the menu row keep what the previous
        // marker set.
        lin_stopTime.setVisibility(View.GONE);
        if (model != null) {
            for (InfoWindowModel infoWindowModel : model) {

                // A match needs the exact same double values for latitude and longitude. The loop
                // does not stop at the first match, so when several entries match, the last one's
                // values remain.
                if (marker.getPosition().latitude == infoWindowModel.getLat() && marker.getPosition().longitude == infoWindowModel.getLng()) {
                    Log.i("result", infoWindowModel.getType() + "---showAddress---" + infoWindowModel.getAddress());
                    tv_location.setText(infoWindowModel.getAddress());
                    tv_time.setText(infoWindowModel.getSigntime());
                    tv_title.setText(infoWindowModel.getUserName() + "-" + infoWindowModel.getCompanyName());
                    // Type 0 shows the menu row. Any other type hides it, and type 3 also shows
                    // the stop-time row with getStopTime. For example, an entry of type 3 ends
                    // with the menu hidden and its stop time visible.
                    if (infoWindowModel.getType() != 0) {
                        lin_menuButton.setVisibility(View.GONE);
                        if (infoWindowModel.getType() == 3) {
                            lin_stopTime.setVisibility(View.VISIBLE);
                            tv_stopTime.setText(infoWindowModel.getStopTime());
                        }
                    } else {
                        lin_menuButton.setVisibility(View.VISIBLE);
                    }

                }
            }
        }

    }

    @Override
    public void onClick(View v) {

        // The contact row maps to onClickLeft and the checking-the-way row to onClickRight.
        // Nothing is sent when no listener is set.
        if (R.id.rel_contact == v.getId()) {
            if (listener != null)
                listener.onClickLeft(v, mMarker);
        } else if (R.id.rel_checking_the_way == v.getId()) {
            if (listener != null)
                listener.onClickRight(v, mMarker);
        }
    }

    /**
     * Appends to the current list, creating one if it is null, and ignores a null argument.
     */
    public void addAllDate(List<InfoWindowModel> list) {
        if (list != null) {
            if (model == null) {
                model = new ArrayList<>();
            }
            model.addAll(list);
        }
    }

    /**
     * A null argument is ignored, so an existing listener cannot be cleared through this method.
     */
    public void setOnMenuClickListener(OnMenuClickListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    /**
     * Replaces the list outright. A null list makes later windows show no entry data.
     */
    public void refreshData(List<InfoWindowModel> list) {
        model = list;
    }

    public interface OnMenuClickListener {
        void onClickLeft(View v, Marker marker);

        void onClickRight(View v, Marker marker);
    }
}
