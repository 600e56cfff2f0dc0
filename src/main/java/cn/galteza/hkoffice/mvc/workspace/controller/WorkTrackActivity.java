/*
 * Shows field staff on a map in one of two modes, picked by the pageCode extra. In menu mode it
 * fetches each department member's last position, puts a named marker per person, and uses info
 * windows whose left and right buttons call the person or open this activity again in track mode.
 * In track mode it fetches one person's sign points for a day as groups, places start, stop and
 * end markers, and sends each group to the trace correction service, whose results are drawn as
 * textured lines in onFinished. Addresses come from asynchronous reverse geocoding and are matched
 * back to models by exact coordinates. init reads title and time, so the intent extras must be
 * read before onCreateViewAfter runs.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;

import butterknife.Bind;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.workspace.model.InfoWindowModel;
import cn.galteza.hkoffice.mvc.workspace.model.InfoWindowModelsParse;
import cn.galteza.hkoffice.mvc.workspace.model.ItemSign;
import cn.galteza.hkoffice.mvc.workspace.model.ItemSignsParse;
import cn.galteza.hkoffice.mvc.workspace.view.MarkerView;
import cn.galteza.hkoffice.mvc.workspace.view.MyInfoWindowAdapter;
import cn.galteza.hkoffice.util.ReturnUtil;
import cn.galteza.hkoffice.util.ViewUtil;
import cn.galteza.hkoffice.widget.MyDialog;
import cn.galteza.hkoffice.widget.TrackStartOrEndView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceListener;
import com.amap.api.trace.TraceLocation;
import com.lzy.okgo.callback.StringCallback;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 外勤轨迹信息窗口界面，可以查看指定人员的外勤轨迹
 */

public class WorkTrackActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener
        , MyInfoWindowAdapter.OnMenuClickListener, TraceListener {
    /**
     * 主界面菜单管理查看轨迹，先显示实时位置，点击某个人员查看会调用queryProcessedTrace
     * 服务，然后显示起点和终点到当前位置之间的轨迹
     */
    public static final int PAGE_CODE_MENU = 0x8501;
    /**
     * 考勤查看单个外勤人员轨迹，调用queryProcessedTrace服务，显示起点终点以及轨迹
     */
    public static final int PAGE_CODE_TRACK = 0x8502;

    /**
     * 决定初始状态
     */
    private int pageCode;

    /**
     * Filled by the generated ViewBinder from R.id.mapView.
     */
    @Bind(R.id.mapView)
    MapView mMapView;

    @Bind(R.id.materialCalendarView)
    MaterialCalendarView materialCalendarView;

    /**
     * title, userId, time, userName and companyName come only from the intent extras; an empty
     * userId makes getLocationTip query the logged-in user instead.
     */
    private String title;
    private String userId;
    private String time;
    private String userName;
    private String companyName;
    /**
     * Day-only format used both to parse the incoming time extra and to send the selected day to
     * the server.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");


    /**
     * Logged-in user read in init; its id and department id drive the menu-mode request.
     */
    private User mUser;

    //定位的样式
    private MyLocationStyle myLocationStyle;
    /**
     * Obtained once from the map view in initMap and reused for every marker, line and camera
     * move.
     */
    private AMap mAMap;

    //信息窗口的适配器
    private List<InfoWindowModel> infoWindowModelList;
    /**
     * infoWindowModelList is shared: showLineTip, loadLocation and getList fill or replace it,
     * onRegeocodeSearched writes addresses into it, and the click handlers search it by marker
     * position.
     */
    private MyInfoWindowAdapter infoWindowAdapter;

    /**
     * Assigned in tranLine just before LBSTrace uses it.
     */
    private LBSTraceClient mTraceClient;
    //轨迹绘制
    private Polyline polyline;
    //地址解析显示在窗口中
    private GeocodeSearch search;

    /**
     * Day whose data is loaded; starts from the time extra or now, and changes whenever a day is
     * picked in the calendar.
     */
    private Date mDate;


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_work_track;
    }

    /**
     * initMap runs after the map view has received onCreate with the saved state, and init runs
     * first so the title, date and geocoder exist before any loading.
     */
    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        init();
        mMapView.onCreate(savedInstanceState);
        initMap();
    }



    /**
     * Loading in onStart refetches each time the activity becomes visible again, for example after
     * returning from a track page opened by onClickRight. A pageCode matching neither constant
     * loads nothing.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (pageCode == PAGE_CODE_MENU) {
            getLastTrajectory();
        } else if (pageCode == PAGE_CODE_TRACK) {
            getLocationTip();
        }
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // getInt yields 0 when the key is missing, which matches neither page constant.
            pageCode = bundle.getInt("pageCode");
            title = bundle.getString("title");
            userId = bundle.getString("userId");
            time = bundle.getString("time");
            userName = bundle.getString("userName");
            companyName = bundle.getString("companyName");
        }
    }

    private void init() {
        if (TextUtils.isEmpty(title)) {
            setNavigationCenter("工作轨迹");
        } else {
            setNavigationCenter(title);
        }
        // The button toggles: while the calendar is hidden it reads 日期 and opens it; while shown
        // it reads 确定, and pressing it hides the calendar and reloads the current mode for mDate.
        setNavigationRight("日期", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (materialCalendarView.getVisibility() == View.VISIBLE) {
                    closeDate();
                    setNavigationRight("日期");
                    if (pageCode == PAGE_CODE_TRACK)
                        getLocationTip();
                    else if ((pageCode == PAGE_CODE_MENU))
                        getLastTrajectory();
                } else {
                    showDate();
                    setNavigationRight("确定");
                }
            }
        });
        // An empty or unparsable time extra falls back to the current moment, so the day sent to
        // the server is today.
        try {
            if (TextUtils.isEmpty(time))
                mDate = Calendar.getInstance().getTime();
            else
                mDate = dateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            mDate = Calendar.getInstance().getTime();
        }
        mUser = ReturnUtil.getUserInfo(this);

        // Picking a day only updates mDate; nothing reloads until the confirm button is pressed.
        materialCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                mDate = date.getDate();
            }
        });
        // The widget highlights today, while mDate keeps the value parsed above until the user
        // picks a day.
        materialCalendarView.setDateSelected(Calendar.getInstance(), true);
        // One geocoder serves every reverse lookup; all results arrive in onRegeocodeSearched.
        search = new GeocodeSearch(this);
        search.setOnGeocodeSearchListener(this);
    }

    private void showDate() {
        materialCalendarView.setVisibility(View.VISIBLE);
        materialCalendarView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dd_menu_in));
    }

    private void closeDate() {
        materialCalendarView.setVisibility(View.GONE);
        materialCalendarView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dd_menu_out));
    }

    /**
     * amap初始化
     */

    private void initMap() {
        // Configures the my-location layer with a blue stroke, a custom icon and a fill colour
        // whose eight hex digits include an alpha byte, making the circle translucent.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(getResources().getColor(R.color.colorTextBlue));
        myLocationStyle.radiusFillColor(Color.parseColor("#506bbbff"));
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icn_location_blue)));
        mAMap.setMyLocationStyle(myLocationStyle);
        mAMap.setMyLocationEnabled(true);
        // Every location update moves the camera there at zoom 13, so it competes with the zoom-15
        // move made in tranLine; whichever runs last decides the view.
        mAMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 13));
            }
        });
    }

    /**
     * 添加锚点
     *
     * @param lat       经纬度信息
     * @param lng
     * @param isDefault 是否使用默认图标
     * @param name      显示的用户姓名
     */
    private void addMarkerOption(double lat, double lng, boolean isDefault, String name) {
        // Renders a MarkerView with the name into the icon; the title is only set for a non-empty
        // name.
        LatLng latLng = new LatLng(lat, lng);
        MarkerOptions markerOptions = new MarkerOptions();
        //设置锚点
        markerOptions.position(latLng);
        if (!TextUtils.isEmpty(name)) {
            markerOptions.title(name);
        }

        MarkerView markerView = new MarkerView(this);
        markerView.setName(name);
        if (isDefault)
            markerView.setDefault();
        markerOptions.draggable(false);
        markerOptions.icon(BitmapDescriptorFactory.fromView(markerView));
        markerOptions.setFlat(false);
        mAMap.addMarker(markerOptions);
    }

    /**
     * 添加锚点
     * @param lat 纬度
     * @param lng 经度
     * @param markerView 锚点图片
     */
    private void addMarkerOption(double lat, double lng, BitmapDescriptor markerView) {
        // Variant taking a ready icon, used for start, stop, end and walking markers.
        LatLng latLng = new LatLng(lat, lng);
        MarkerOptions markerOptions = new MarkerOptions();
        //设置锚点
        markerOptions.position(latLng);

        markerOptions.draggable(false);
        markerOptions.icon(markerView);
        markerOptions.setFlat(false);
        mAMap.addMarker(markerOptions);
    }

    /**
     * 绘制折线并且显示了轨迹信息窗口和地址
     * @param id 事务id
     * @param line
     */
    private void tranLine(int id, List<ItemSign> line) {
        // An empty or null group shows the default no-track dialog and skips the group; with
        // several groups each empty one shows its own dialog.
        if (line == null || line.size() < 1) {
            showDialog(null);
            return;
        }
        Log.i("result", "---tranLine---" + line.size());
        List<LatLng> latLngList = new ArrayList<>();
        for (ItemSign data : line) {
            Log.i("result","--tipTime--"+data.getSigntime());
            latLngList.add(new LatLng(data.getLat(), data.getLng()));
        }
        // latLngList only serves to centre the camera on the group's first point at zoom 15.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngList.get(0), 15));
        // The client must exist before LBSTrace, which calls queryProcessedTrace on it.
        mTraceClient = LBSTraceClient.getInstance(getApplicationContext());
        LBSTrace(id, line);
    }

    /**
     * 绘制轨迹折线
     *
     * @param latLngList
     */
    private void drawWay(List<LatLng> latLngList) {
        // Draws a plain 10-px line in the text-blue colour and keeps it in polyline.
        if (latLngList != null)
            polyline = mAMap.addPolyline(new PolylineOptions()
                    .addAll(latLngList)
                    .width(10)
                    .color(getResources().getColor(R.color.colorTextBlue)));
    }

    /**
     * 绘制锚点，并显示起点和终点并显示提示信息窗
     *
     * @param line ItemSign集合
     */
    private void showLineTip(List<ItemSign> line) {
        // Walks points in order: the first gets a start marker and a type-1 model, any point with
        // a stop time gets a stop marker and a type-3 model, and the last gets an end marker when
        // its state is "2". Models accumulate across groups because the list is only created when
        // null; getList resets it once per load.
        if (line != null) {
            if (infoWindowModelList == null) {
                infoWindowModelList = new ArrayList<>();
            }
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (int i = 0, size = line.size(); i < size; i++) {
                ItemSign data = line.get(i);
                if (i == 0) {
                    TrackStartOrEndView view = new TrackStartOrEndView(this);
                    view.setText("上班签到");
                    //添加上班锚点
                    addMarkerOption(data.getLat(), data.getLng(), BitmapDescriptorFactory.fromView(view));
                    //创建上班信息窗口
                    infoWindowModelList.add(new InfoWindowModel(data.getSigntime(),  userId, userName, data.getLng(), data.getLat(), companyName, "", 1));
                }
                if (!TextUtils.isEmpty(data.getStopTime())) {
                        //判断暂时停留的地方
                        InfoWindowModel infoWindowModel = new InfoWindowModel(data.getSigntime(),  userId, userName, data.getLng(), data.getLat(), companyName, "", 3);
                        infoWindowModel.setStopTime(data.getStopTime());
                        infoWindowModelList.add(infoWindowModel);
                        addMarkerOption(data.getLat(), data.getLng(), BitmapDescriptorFactory.fromResource(R.mipmap.icn_stop));
                }
                if (i == size - 1 && data.getState().equals("2")) {
                    // The signtime minus now is compared with -600000 ms. Example: signed 15
                    // minutes ago gives -900000, below the limit, so the off-duty marker and type
                    // 4 are used; 5 minutes ago gives -300000, so the walking marker and type 5. A
                    // parse failure adds no end marker.
                    try {
                        //十分钟以里在步行，超过十分钟认为已经下班的状态
                        if (format.parse(data.getSigntime()).getTime() - Calendar.getInstance().getTime().getTime() < -10 * 60 * 1000) {
                            addMarkerOption(data.getLat(), data.getLng(), BitmapDescriptorFactory.fromResource(R.mipmap.icn_out));
                            infoWindowModelList.add(new InfoWindowModel(data.getSigntime(), userId, userName, data.getLng(), data.getLat(), companyName, "", 4));
                        } else {
                            addMarkerOption(data.getLat(), data.getLng(), BitmapDescriptorFactory.fromResource(R.mipmap.walk));
                            infoWindowModelList.add(new InfoWindowModel(data.getSigntime(), userId, userName, data.getLng(), data.getLat(), companyName, "", 5));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * 进行轨迹纠偏方法传入一个TraceLocation类型的集合
     *
     * @param id
     * @param mList
     */
    private void LBSTrace(int id, List<ItemSign> mList) {
        // Each point becomes a TraceLocation with its sign time in epoch milliseconds. The loop
        // sits inside the try, so a parse failure ends it and only the points before the bad one
        // are sent.
        if (mList != null) {
            List<TraceLocation> mLocationList = new ArrayList<>();
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                for (ItemSign data : mList) {
                    TraceLocation location = new TraceLocation();
                    location.setLatitude(data.getLat());
                    location.setLongitude(data.getLng());
                    location.setTime(format.parse(data.getSigntime()).getTime());
                    mLocationList.add(location);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            //开始执行轨迹纠偏服务
            mTraceClient.queryProcessedTrace(id, mLocationList, 1, this);
            // Markers and info-window models are added at once, while the corrected line arrives
            // later through onFinished or onRequestFailed.
            showLineTip(mList);
        }
    }

    /**
     * 添加轨迹信息线
     *
     * @param lineList 轨迹的点
     */
    private void addGraspTrace(List<LatLng> lineList) {
        // Fewer than two points draws nothing; otherwise the whole corrected list becomes one
        // 40-px line with a repeated texture.
        if (lineList == null || lineList.size() < 2)
            return;
        LatLng startPoint = lineList.get(0);
        LatLng endPoint = lineList.get(lineList.size() - 1);
        mAMap.addPolyline(new PolylineOptions().
                setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.grasp_trace_line)).
                width(40).addAll(lineList));
        new TrackStartOrEndView(this);
    }


    /**
     * 解析地址并添加到信息窗口中
     *
     * @param list 信息窗口中关于地址的显示
     */
    private void loadLocation(List<InfoWindowModel> list) {
        // Replaces the shared list with the server's list and issues one asynchronous reverse
        // lookup per model within 200 m; an empty or null list shows the no-staff dialog instead.
        if (list != null && list.size() >= 1) {
            infoWindowModelList = list;
            for(int i=0,size=list.size();i<size;i++){
                InfoWindowModel model=list.get(i);
                LatLonPoint point=new LatLonPoint(model.getLat(),model.getLng());
                RegeocodeQuery query=new RegeocodeQuery(point,200f,GeocodeSearch.AMAP);
                search.getFromLocationAsyn(query);
            }
        } else {
            showDialog("没有外勤人员");
        }
    }

    /**
     * 绘制外勤人员当前的位置以及显示信息窗口
     *
     * @param list 信息窗口使用的数据模型
     */
    private void showLocation(List<InfoWindowModel> list) {
        // Adds one named marker per person and installs an adapter over the same list reference
        // that loadLocation stored, with this activity as the menu listener for its buttons.
        if (list != null && list.size() >= 1) {
            for (InfoWindowModel data : list)
                addMarkerOption(data.getLat(), data.getLng(), false, data.getUserName());
            infoWindowAdapter = new MyInfoWindowAdapter(this, list);
            infoWindowAdapter.setOnMenuClickListener(this);
            mAMap.setInfoWindowAdapter(infoWindowAdapter);
        }
    }


    /**
     * A null or empty message yields the default text naming mDate, e.g. for a day with no points.
     */
    private void showDialog(String message) {
        new MyDialog.Builder(this).setMessage(
                TextUtils.isEmpty(message)?"该用户在" + dateFormat.format(mDate) + "没有产生轨迹点":message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).creat().show();
    }

    /**
     * Each group's index becomes its trace id, so onFinished can tell which group a corrected line
     * belongs to. If every group was empty the list stays null and nothing more happens; otherwise
     * the collected models are geocoded and the adapter is installed at once, with addresses
     * filled in later by onRegeocodeSearched.
     */
    private void getList(List<List<ItemSign>> date) {
        if (date != null) {
            infoWindowModelList = null;
            for (int i = 0, size = date.size(); i < size; i++) {
                Log.i("result","---date---"+date.get(i).size());
                tranLine(i, date.get(i));
            }
            //调用轨迹服务之后解析地址
            if (infoWindowModelList == null)
                return;
            Log.i("result","--infoWindowSize--"+ infoWindowModelList.size());
            for (int i = 0, size = infoWindowModelList.size(); i < size; i++) {
                InfoWindowModel model = infoWindowModelList.get(i);
                LatLonPoint point = new LatLonPoint(model.getLat(), model.getLng());
                RegeocodeQuery query = new RegeocodeQuery(point, 200f, GeocodeSearch.AMAP);
                search.getFromLocationAsyn(query);
            }
            Log.i("result","---setInfoWindowAdapter---"+infoWindowModelList.size());
            infoWindowAdapter = new MyInfoWindowAdapter(WorkTrackActivity.this, infoWindowModelList);
            mAMap.setInfoWindowAdapter(infoWindowAdapter);
        }
    }


    /**
     * 获取外勤人员的打卡点
     */
    @SuppressWarnings("unchecked")
    private void getLocationTip() {
        // Sends the person's id, the selected day and the login token; the progress indicator is
        // dismissed on success, business failure and network error alike.
        Map map = new HashMap<>();
        showProgress();
        map.put("id", TextUtils.isEmpty(userId) ? mUser.getId() : userId);
        map.put("nowDate", dateFormat.format(mDate));
        map.put("loginCode", ReturnUtil.getToken(this));
        OkGoBase.postNetInfo(this, "http://203.0.113.10:8080/attendance/attendance/getTrajectory", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("result", "---workTrack---" + s);
                ReturnUtil.isOk(WorkTrackActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        ItemSignsParse parse = ReturnUtil.gsonFromJson(result, ItemSignsParse.class);
                        // Clearing first stops markers and lines from an earlier day from stacking
                        // up on reload; the location style is then applied again.
                        mAMap.clear();
                        mAMap.setMyLocationStyle(myLocationStyle);
                        getList(parse.getBody());
                        dismissProgress();
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                        dismissProgress();
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Log.i("result","--error--"+e);
                dismissProgress();
                showToast("网络请求失败");
            }
        });
    }

    /**
     * 获取外勤人员的最后一个打卡点
     */
    @SuppressWarnings("unchecked")
    public void getLastTrajectory() {
        // Sends the user's id, department id, the selected day and the login token to fetch each
        // person's last position.
        showProgress();
        Map map = new HashMap<>();
        map.put("id", mUser.getId());
        map.put("deptId", mUser.getDeptId());
        map.put("gmtCreate", dateFormat.format(mDate));
        map.put("loginCode", ReturnUtil.getToken(this));
        OkGoBase.postNetInfo(this, "http://203.0.113.10:8080/attendance/attendance/getLastTrajectory", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        InfoWindowModelsParse parse = ReturnUtil.gsonFromJson(result, InfoWindowModelsParse.class);
                        mAMap.clear();
                        mAMap.setMyLocationStyle(myLocationStyle);
                        Log.i("result", "--parse--" + parse);
                        if (parse != null) {
                            // loadLocation runs first so the shared list holds the server models
                            // before showLocation builds the adapter over them.
                            loadLocation(parse.getBody());
                            showLocation(parse.getBody());
                        } else {
                            showDialog("没有外勤人员");
                        }
                        dismissProgress();
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                        dismissProgress();
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProgress();
                showToast("网络请求失败");
            }
        });
    }


    /**
     * Only result code 1000 is handled. Every model whose latitude and longitude equal the query
     * point exactly receives the formatted address, so several people at one point share it; the
     * adapter then refreshes with the whole list.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        //显示信息和地址
        if (rCode == 1000) {
            if(infoWindowModelList!=null){
                for(int i=0,size=infoWindowModelList.size();i<size;i++){
                    LatLonPoint point=regeocodeResult.getRegeocodeQuery().getPoint();
                    InfoWindowModel model=infoWindowModelList.get(i);
                    if(point.getLatitude()==model.getLat()&&point.getLongitude()==model.getLng()){
                        model.setAddress(regeocodeResult.getRegeocodeAddress().getFormatAddress());
                    }
                }
            }
            if (infoWindowAdapter != null)
                infoWindowAdapter.refreshData(infoWindowModelList);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * 打电话给指定人员
     * @param view 左侧的视图
     * @param marker 信息点经纬度信息，用于确定点击的是哪一个锚点
     */

    @Override
    public void onClickLeft(View view, Marker marker) {
        // Every model whose coordinates equal the marker's position exactly triggers a call to its
        // phone number; no match does nothing.
        if (infoWindowModelList!=null)
            for(InfoWindowModel model:infoWindowModelList){
                if(model.getLat()==marker.getPosition().latitude&&model.getLng()==marker.getPosition().longitude){
                    ViewUtil.CallPhone(this,model.getPhone());
                }
            }
    }

    /**
     * 查看指定人的轨迹
     * @param view 右侧的视图
     * @param marker 信息点经纬度信息，用于确定点击的是哪一个锚点
     */
    @Override
    public void onClickRight(View view, Marker marker) {
        // For each exactly matching model, opens a new instance of this activity in track mode for
        // that person and the current mDate, carrying the person's name and company for the info
        // windows.
        if (infoWindowModelList!=null)
            for(InfoWindowModel model:infoWindowModelList){
                if(model.getLat()==marker.getPosition().latitude&&model.getLng()==marker.getPosition().longitude){
                    Bundle bundle=new Bundle();
                    bundle.putString("title","查看轨迹");
                    bundle.putString("time",dateFormat.format(mDate));
                    bundle.putString("userId",model.getUserId());
                    bundle.putString("userName",model.getUserName());
                    bundle.putString("companyName",model.getCompanyName());
                    bundle.putInt("pageCode",PAGE_CODE_TRACK);
                    openActivity(this,WorkTrackActivity.class,bundle);
                }
            }
    }

    /**
     * Each lifecycle callback below is forwarded to the map view so it can create, pause, resume,
     * save and release its state together with the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 轨迹纠偏失败的回调
     *
     * @param i             轨迹的事务id
     * @param s             出现错误时服务提示信息
     */
    @Override
    public void onRequestFailed(int i, String s) {
        // Shows the service's error text as a toast; no line is drawn for that group.
        showToast(s);
    }

    /**
     * Intermediate progress is ignored; only the final result in onFinished is drawn.
     */
    @Override
    public void onTraceProcessing(int i, int i1, List<LatLng> list) {

    }

    /**
     *
     * @param lineId 绘制轨迹的事务id
     * @param list 轨迹纠偏成功的集合
     * @param distance 轨迹长度
     * @param waitTime 等待时间
     */
    @Override
    public void onFinished(int lineId, List<LatLng> list, int distance, int waitTime) {
        // lineId is the group index passed in getList; each corrected group is drawn as its own
        // line.
        Log.i("result","--lineId--"+lineId);
        addGraspTrace(list);
    }
}
