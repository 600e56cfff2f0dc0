/*
 * Drives an attendance sign-in screen built on an AMap map. After the layout is bound, the map
 * shows the user's position and reports a new fix every 5000 ms. Each fix is reverse-geocoded, and
 * each successful address lookup asks the server whether signing is allowed, which enables or
 * greys out the sign button. The first such answer also triggers getAttInfo, which loads the
 * schedule and fills the date, work time, company and shift views. A tap re-checks with the
 * server, posts the sign, and then reloads the schedule. mSign and mAttDept are kept mutually
 * exclusive so sign() can tell a single-shift schedule from a multi-shift one.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.workspace.model.Attdept;
import cn.galteza.hkoffice.mvc.workspace.model.ItemSign;
import cn.galteza.hkoffice.mvc.workspace.model.Sign;
import cn.galteza.hkoffice.mvc.workspace.model.SignParse;
import cn.galteza.hkoffice.service.MyLocationService;
import cn.galteza.hkoffice.util.DateUtil;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The activity listens for reverse-geocode results itself. Views are injected by the generated
 * binder, so any method that touches a bound field must run after binding.
 */
public class SignInActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener {
    @Bind(R.id.sign_in_map_view)
    MapView mMapView;
    @Bind(R.id.lin_sign_in_info)
    LinearLayout mLin_signInfo;
    @Bind(R.id.rel_sign_in_before)
    RelativeLayout mRel_signBefore;
    @Bind(R.id.tv_sign_in_date)
    TextView mTv_date;
    @Bind(R.id.tv_sign_in_times)
    TextView mTv_times;
    @Bind(R.id.tv_sign_in_company_before)
    TextView mTv_companyBefore;
    @Bind(R.id.tv_sign_in_time)
    TextView mTv_signTime;
    @Bind(R.id.tv_sign_in_company)
    TextView mTv_company;
    @Bind(R.id.tv_sign_in_address)
    TextView mTv_signInAddress;
    @Bind(R.id.rel_sign_in)
    RelativeLayout mRel_sign_in;
    @Bind(R.id.rel_sign_out)
    RelativeLayout mRel_sign_out;
    @Bind(R.id.tv_sign_out_time)
    TextView mTv_signOutTime;
    @Bind(R.id.tv_sign_out_company)
    TextView mTv_signOutCompany;
    @Bind(R.id.tv_sign_out_address)
    TextView mTv_signOutAddress;
    @Bind(R.id.bt_sign)
    Button mBt_sign;
    @Bind(R.id.rg)
    RadioGroup rg;
    @Bind(R.id.rb_sign_in_first)
    RadioButton mRb_first;
    @Bind(R.id.rb_sign_in_twice)
    RadioButton mRb_twice;
    @Bind(R.id.rb_sign_in_thrice)
    RadioButton mRb_thrice;
    /**
     * Map controller, taken from the bound MapView once in initMapView; every later map call goes
     * through it.
     */
    private AMap mAmap;
    private MyLocationStyle myLocationStyle;
    private GeocodeSearch mGeocodeSearch;
    /**
     * Most recent formatted address from reverse geocoding; sign() sends it as the sign location's
     * address.
     */
    private String locationAddress;
    /**
     * True until the first successful isSign response has been handled. It limits the initial
     * schedule load to one, and the generic button label to that first response.
     */
    private boolean isFirst = true;
    /**
     * Shift chosen in a multi-shift schedule. It is null for a single-shift schedule, where mSign
     * is used instead.
     */
    private Attdept mAttDept;
    /**
     * Radio button of the currently selected shift. getAttInfo reads it before rebuilding the
     * views so the same shift can be re-selected afterwards.
     */
    private RadioButton mCheckedRb = mRb_first;
    /**
     * Schedule for the single-shift case only. setViewFirst sets it to null for multi-shift data,
     * and sign() relies on that to choose where the sign type comes from.
     */
    private Sign mSign;
    private User mUser;
    /**
     * Whether the server classed the current position as field work. It changes the button labels,
     * is sent with sign and getAttInfo, and decides whether the location service is started or
     * stopped after signing.
     */
    private boolean isOut;


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        initMapView(savedInstanceState);
        init();
        showProgress();
    }

    @Override
    public void initMapView(Bundle savedInstanceState) {
        // MapView needs its lifecycle calls forwarded, starting with onCreate here; the overrides
        // at the end of the class forward the rest.
        mMapView.onCreate(savedInstanceState);
        if (mAmap == null) {
            mAmap = mMapView.getMap();
        }
        //初始化定位蓝点样式类
        myLocationStyle = new MyLocationStyle();
        // The fill colour string and the resource colour only style the accuracy circle drawn
        // around the location dot.
        myLocationStyle.strokeColor(getResources().getColor(R.color.colorTextBlue));
        myLocationStyle.radiusFillColor(Color.parseColor("#506bbbff"));
        myLocationStyle.myLocationType(4);//连续定位模式
        myLocationStyle.interval(5000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.gps_point)));
        mAmap.setMyLocationStyle(myLocationStyle);
        mAmap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        mAmap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // Each fix starts an asynchronous reverse-geocode query with a search radius of
                // 200; the answer arrives in onRegeocodeSearched. With the 5000 ms interval, a
                // minute of use sends about twelve lookups, and each successful one leads to an
                // isSign request.
                LatLonPoint point = new LatLonPoint(location.getLatitude(), location.getLongitude());
                RegeocodeQuery query = new RegeocodeQuery(point, 200, GeocodeSearch.AMAP);
                mGeocodeSearch.getFromLocationAsyn(query); // 设置异步逆地理编码请求
                // The camera recenters on every fix at zoom level 15, so the map keeps following
                // the user.
                mAmap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15));
            }
        });

    }

    private void init() {
        // The title and the listener are set up here, but the user object read here is also needed
        // later, since every request sends mUser's id.
        setNavigationCenter("签到");
        mUser = ReturnUtil.getUserInfo(this);
        mGeocodeSearch = new GeocodeSearch(this);
        mGeocodeSearch.setOnGeocodeSearchListener(this);

        // The button stays unfocusable, disabled and grey until an isSign response passes it to
        // setButton with signing allowed.
        mBt_sign.setFocusable(false);
        mBt_sign.setEnabled(false);
        mBt_sign.setClickable(false);
        mBt_sign.setText("签到");
        mBt_sign.setBackground(getResources().getDrawable(R.drawable.shape_gray_4));
    }

    private void showSignInBefore() {
        // Clock-in still pending: only the pre-sign panel is shown. INVISIBLE keeps the info
        // block's space in the layout.
        mRel_signBefore.setVisibility(View.VISIBLE);
        mLin_signInfo.setVisibility(View.INVISIBLE);
    }

    /**
     * Lists today's sign records. A record of type "0" fills the clock-in row and hides the
     * clock-out row; a record of type "1" shows and fills the clock-out row. A null list shows the
     * info block but leaves the rows as they were.
     */
    private void showSignInfo(List<ItemSign> map) {
        mRel_signBefore.setVisibility(View.GONE);
        mLin_signInfo.setVisibility(View.VISIBLE);
        if (map != null) {
            for (ItemSign itemSign : map) {
                if (itemSign.getSignType().equals("0")) {
                    mRel_sign_out.setVisibility(View.INVISIBLE);
                    mRel_sign_in.setVisibility(View.VISIBLE);
                    mTv_signInAddress.setText(itemSign.getAddress());
                    // Keeps the text after the first space of the sign time. For a value made of a
                    // date part, a space and "08:55:10", the label shows "08:55:10".
                    mTv_signTime.setText(itemSign.getSigntime().split(" ")[1]);
                } else if (itemSign.getSignType().equals("1")) {
                    mRel_sign_out.setVisibility(View.VISIBLE);
                    mTv_signOutAddress.setText(itemSign.getAddress());
                    mTv_signOutTime.setText(itemSign.getSigntime().split(" ")[1]);
                }
            }
        }
    }

    /**
     * Used when the schedule has a single shift, so no shift choice is offered.
     */
    private void setRgGone() {
        rg.setVisibility(View.GONE);
    }

    private void setRgVisibility() {
        rg.setVisibility(View.VISIBLE);
    }

    private void setViewBase(Sign mSign, String time, List<ItemSign> map, String type) {
        // Puts a marker at the schedule's location, whose latitude and longitude arrive as
        // strings. Today's date is formatted as month-day. The company name goes into the
        // pre-sign, clock-in and clock-out labels before the sign type picks which panel and
        // button text show.
        addMarkerOption(Double.parseDouble(mSign.getLat()), Double.parseDouble(mSign.getLng()), null, null, R.mipmap.icon_gcoding);
        mTv_date.setText(DateUtil.getThisTime("MM-dd"));
        mTv_times.setText("上班时间：" + time);
        mTv_companyBefore.setText(mSign.getName());
        mTv_company.setText(mSign.getName());
        mTv_signOutCompany.setText(mSign.getName());
        setSignType(map, type);
    }

    private void setViewAboutTwice(final Sign mSign) {
        // With two shifts the middle button is hidden and the third is relabelled as shift two, so
        // rb_sign_in_thrice maps to list index 1.
        setRgVisibility();
        mRb_twice.setVisibility(View.GONE);
        mRb_thrice.setText("班次二");
        // The first shift is drawn directly because rg.check below only fires the listener when
        // the checked id changes. If the first button is already checked, no callback would redraw
        // the view.
        setViewBase(mSign, mSign.getAttdeptclasses().get(0).getTime(), mSign.getAttdeptclasses().get(0).getMap().getNowDaySign(), mSign.getAttdeptclasses().get(0).getMap().getSignType());
        mAttDept = mSign.getAttdeptclasses().get(0);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Each choice redraws the view for that shift and records it in mAttDept and
                // mCheckedRb. sign() then posts that shift's class order and sign type.
                if (checkedId == R.id.rb_sign_in_first) {
                    mCheckedRb = mRb_first;
                    setViewBase(mSign, mSign.getAttdeptclasses().get(0).getTime(), mSign.getAttdeptclasses().get(0).getMap().getNowDaySign(), mSign.getAttdeptclasses().get(0).getMap().getSignType());
                    mAttDept = mSign.getAttdeptclasses().get(0);
                } else if (checkedId == R.id.rb_sign_in_thrice) {
                    mCheckedRb = mRb_thrice;
                    setViewBase(mSign, mSign.getAttdeptclasses().get(1).getTime(), mSign.getAttdeptclasses().get(1).getMap().getNowDaySign(), mSign.getAttdeptclasses().get(1).getMap().getSignType());
                    mAttDept = mSign.getAttdeptclasses().get(1);
                }
            }
        });
        // Starts on shift one. On a refresh this also resets mCheckedRb to the first button, which
        // is why getAttInfo saves the previous choice beforehand.
        rg.check(R.id.rb_sign_in_first);
    }

    private void setViewAboutThrice(final Sign mSign) {
        setRgVisibility();
        // Drawn directly for the same reason as with two shifts; mAttDept already holds index 0
        // from setViewFirst.
        setViewBase(mSign, mSign.getAttdeptclasses().get(0).getTime(), mSign.getAttdeptclasses().get(0).getMap().getNowDaySign(), mSign.getAttdeptclasses().get(0).getMap().getSignType());
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Buttons map to list indexes in order: first to 0, twice to 1, thrice to 2.
                if (checkedId == R.id.rb_sign_in_first) {
                    mCheckedRb = mRb_first;
                    setViewBase(mSign, mSign.getAttdeptclasses().get(0).getTime(), mSign.getAttdeptclasses().get(0).getMap().getNowDaySign(), mSign.getAttdeptclasses().get(0).getMap().getSignType());
                    mAttDept = mSign.getAttdeptclasses().get(0);
                } else if (checkedId == R.id.rb_sign_in_twice) {
                    mCheckedRb = mRb_twice;
                    setViewBase(mSign, mSign.getAttdeptclasses().get(1).getTime(), mSign.getAttdeptclasses().get(1).getMap().getNowDaySign(), mSign.getAttdeptclasses().get(1).getMap().getSignType());
                    mAttDept = mSign.getAttdeptclasses().get(1);
                } else if (checkedId == R.id.rb_sign_in_thrice) {
                    mCheckedRb = mRb_thrice;
                    setViewBase(mSign, mSign.getAttdeptclasses().get(2).getTime(), mSign.getAttdeptclasses().get(2).getMap().getNowDaySign(), mSign.getAttdeptclasses().get(2).getMap().getSignType());
                    mAttDept = mSign.getAttdeptclasses().get(2);
                }
            }
        });
        rg.check(R.id.rb_sign_in_first);
    }

    /**
     * Type "1" is a single-shift schedule whose time and sign data sit on the Sign itself. Type
     * "2" carries one to three shifts in attdeptclasses. A null sign, an empty type, a null list
     * or a list of any other size leaves the views as they were.
     */
    private void setViewFirst(Sign sign) {
        if (sign == null) return;
        if (TextUtils.isEmpty(sign.getType())) return;
        if (sign.getType().equals("1")) {
            // Setting mSign and clearing mAttDept together keeps the two mutually exclusive;
            // sign() and its success handler depend on exactly one of them being set.
            mSign = sign;
            mAttDept = null;
            setRgGone();
            setViewBase(sign, sign.getTime(), sign.getNowDaySign(), sign.getSignType());
        } else if (sign.getType().equals("2")) {
            mSign = null;
            if (sign.getAttdeptclasses() == null) return;
            if (sign.getAttdeptclasses().size() == 1) {
                setRgGone();
                mAttDept = sign.getAttdeptclasses().get(0);
                // A single entry in the multi-shift form is shown like a single shift, without
                // radio buttons, but it still signs through mAttDept and its class order.
                setViewBase(sign, mAttDept.getTime(), mAttDept.getMap().getNowDaySign(), mAttDept.getMap().getSignType());
            } else if (sign.getAttdeptclasses().size() == 2) {
                mAttDept = sign.getAttdeptclasses().get(0);
                setViewAboutTwice(sign);
            } else if (sign.getAttdeptclasses().size() == 3) {
                mAttDept = sign.getAttdeptclasses().get(0);
                setViewAboutThrice(sign);
            }
        }
    }

    private void setViewInfo() {
        addMarkerOption(Double.parseDouble(mSign.getLat()), Double.parseDouble(mSign.getLng()), null, null, R.mipmap.icon_gcoding);
        mTv_date.setText(DateUtil.getThisTime("MM-dd"));
        mTv_times.setText("上班时间：" + mSign.getTime());
        mTv_companyBefore.setText(mSign.getName());
        mTv_company.setText(mSign.getName());
        mTv_signOutCompany.setText(mSign.getName());
    }

    /**
     * Type "0" shows the pre-sign panel with a clock-in label, and type "1" shows the records with
     * a clock-out label. Field work adds the 外勤 prefix to either label. Type "2" shows the records
     * and hides the button, as there is nothing left to sign. An empty or unknown type changes
     * nothing.
     */
    private void setSignType(List<ItemSign> map, String type) {
        if (TextUtils.isEmpty(type)) return;
        if (type.equals("0")) {
            showSignInBefore();
            mBt_sign.setText("上班签到");
            if (isOut) mBt_sign.setText("外勤上班签到");
            mBt_sign.setVisibility(View.VISIBLE);
        } else if (type.equals("1")) {
            showSignInfo(map);
            mBt_sign.setText("下班签到");
            if (isOut) mBt_sign.setText("外勤下班签到");
            mBt_sign.setVisibility(View.VISIBLE);
        } else if (type.equals("2")) {
            showSignInfo(map);
            mBt_sign.setVisibility(View.GONE);

        }
    }

    private void setButton(Sign mSign) {
        // canSign comes from the isSign response, so the button's enabled state follows the latest
        // location check.
        if (mSign.isCanSign()) {
            mBt_sign.setFocusable(true);
            mBt_sign.setClickable(true);
            mBt_sign.setEnabled(true);
            mBt_sign.setBackground(getResources().getDrawable(R.drawable.shape_button_bule_4));

            // isOut is refreshed on every allowed response. On the first response only, the label
            // becomes the generic field or normal text, which stays until getAttInfo's answer sets
            // a type-specific one in setSignType.
            isOut = mSign.isOut();
            if (isFirst) {
                if (mSign.isOut()) {
                    mBt_sign.setText("外勤打卡");
                    isOut = true;
                } else {
                    mBt_sign.setText("签到");
                    isOut = false;
                }
            }
        } else {
            mBt_sign.setFocusable(false);
            mBt_sign.setClickable(false);
            mBt_sign.setEnabled(false);
            mBt_sign.setBackground(getResources().getDrawable(R.drawable.shape_gray_4));
        }
    }

    /**
     * The title and snippet are applied only when non-empty, and the marker icon is decoded from
     * the drawable resource r. Each call adds a new marker; none is removed here.
     */
    private void addMarkerOption(double lat, double lon, String title, String snippet, int r) {
        LatLng latLng = new LatLng(lat, lon);
        final MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        if (!TextUtils.isEmpty(title))
            markerOption.title(title);
        if (!TextUtils.isEmpty(snippet))
            markerOption.snippet(snippet);
        markerOption.draggable(false);//设置Marker不可拖动
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), r)));
        markerOption.setFlat(true);//设置marker平贴地图效果
        mAmap.addMarker(markerOption);
    }


    @OnClick({R.id.bt_sign})
    public void onClick(View v) {
        // A tap does not sign at once: it first repeats the isSign check with isClick true, and
        // only a successful response leads to sign().
        switch (v.getId()) {
            case R.id.bt_sign:
                getIsSignInfo(true);
                break;
        }
    }

    /**
     * Called with false after each reverse-geocode success, to refresh the button, and with true
     * from a tap. The current coordinates are sent so the server can decide whether signing is
     * allowed here.
     */
    private void getIsSignInfo(final boolean isClick) {
        Map<String, String> params = new HashMap<>();
        // The progress dialog appears only for taps; the background checks triggered by every
        // location fix run silently.
        if (isClick) showProgress();
        params.put("userId", mUser.getId());
        params.put("lng", mAmap.getMyLocation().getLongitude() + "");//  经度
        params.put("lat", mAmap.getMyLocation().getLatitude() + "");//  纬度
        params.put("loginCode", ReturnUtil.getToken(this));
        OkGoBase.postNetInfo(this, "http://203.0.113.10:8080/attendance/attendance/isSign", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(SignInActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        SignParse signParse = ReturnUtil.gsonFromJson(result, SignParse.class);
                        if (signParse != null) {
                            // On a tap, a successful response goes straight to sign() and the
                            // button is not updated. Otherwise the response body sets the button's
                            // state.
                            if (isClick) {
                                sign();
                            } else {
                                setButton(signParse.getBody());
                            }
                            // The first successful check loads the schedule once. Clearing isFirst
                            // right after the call means later checks only update the button.
                            if (isFirst) {
                                getAttInfo(false);
                                isFirst = false;
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failed check disables the button and shows the server's message as its
                        // label until a later check succeeds.
                        mBt_sign.setFocusable(false);
                        mBt_sign.setEnabled(false);
                        mBt_sign.setClickable(false);
                        mBt_sign.setText(msg);
                        mBt_sign.setBackground(getResources().getDrawable(R.drawable.shape_gray_4));
                        if (mProgressDialog.isShowing()) dismissProgress();
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                showToast(e.getMessage());
                if (mProgressDialog.isShowing()) dismissProgress();
            }
        });
    }

    /**
     * Sends the current coordinates, the last geocoded address and the field-work flag. The sign
     * type comes from mAttDept for a multi-shift schedule, which also adds its class order, or
     * from mSign for a single shift.
     */
    private void sign() {
        Map<String, String> params = new HashMap<>();
        String signType = "";
        params.put("lng", mAmap.getMyLocation().getLongitude() + "");//  经度
        params.put("lat", mAmap.getMyLocation().getLatitude() + "");//  纬度
        params.put("address", locationAddress);
        params.put("isOut", String.valueOf(isOut));
        Log.i("result", "---sign---" + mAttDept + "----" + mSign);
        if (mAttDept != null && mSign == null) {
            params.put("classOrder", mAttDept.getClassOrder());
            signType = mAttDept.getMap().getSignType();
        } //多班次同让在mAttDept中
        if (mSign != null && mAttDept == null) {
            signType = mSign.getSignType();
        }
        params.put("loginCode", ReturnUtil.getToken(this));

        // userId and signType travel in the query string, while the other values go in the posted
        // parameters.
        OkGoBase.postNetInfo(this, "http://203.0.113.10:8080/attendance/attendance/sign?userId=" + mUser.getId() + "&signType=" + signType, params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(SignInActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        showToast("打卡成功");
                        // The reload passes true so the previously selected shift is checked
                        // again. Its callbacks also dismiss the progress dialog shown by the tap.
                        getAttInfo(true);
                        // The reload is asynchronous, so mSign and mAttDept still describe what
                        // was just signed. A field clock-in ("0") stores the flag as true and
                        // starts MyLocationService; a field clock-out ("1") stores false and stops
                        // it.
                        if (isOut) {
                            Intent intent = new Intent(SignInActivity.this, MyLocationService.class);
                            if (mSign != null) {
                                if (mSign.getSignType().equals("0")) {//上班
                                    ReturnUtil.sharedPreferencdsIsLocation(SignInActivity.this, true);
                                    startService(intent);
                                } else if (mSign.getSignType().equals("1")) {//下班
                                    ReturnUtil.sharedPreferencdsIsLocation(SignInActivity.this, false);
                                    stopService(intent);
                                }
                            } else {
                                if (mAttDept.getMap().getSignType().equals("0")) {//上班
                                    ReturnUtil.sharedPreferencdsIsLocation(SignInActivity.this, true);
                                    startService(intent);
                                } else if (mAttDept.getMap().getSignType().equals("1")) {//下班
                                    ReturnUtil.sharedPreferencdsIsLocation(SignInActivity.this, false);
                                    stopService(intent);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                        if (mProgressDialog.isShowing()) dismissProgress();
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                showToast(e.getMessage());
                if (mProgressDialog.isShowing()) dismissProgress();
            }
        });
    }


    /**
     * Fetches the schedule and today's sign state for the current position and redraws the views
     * through setViewFirst. isRefresh is true only after a successful sign.
     */
    private void getAttInfo(final boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", mUser.getId());
        params.put("lng", mAmap.getMyLocation().getLongitude() + "");//  经度
        params.put("lat", mAmap.getMyLocation().getLatitude() + "");//  纬度
        params.put("isOut", String.valueOf(isOut));
        params.put("loginCode", ReturnUtil.getToken(this));

        OkGoBase.postNetInfo(this, "http://203.0.113.10:8080/attendance/attendance/getAttInfo", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(SignInActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        SignParse signParse = ReturnUtil.gsonFromJson(result, SignParse.class);
                        if (signParse != null) {
                            // setViewFirst can call rg.check on the first shift, and its listener
                            // then overwrites mCheckedRb, so the old choice is saved here.
                            // Example: with shift three selected, rebuilding checks shift one, and
                            // re-checking the saved third button makes the listener draw index 2
                            // again.
                            RadioButton lastRadioButton = mCheckedRb;
                            setViewFirst(signParse.getBody());
                            if (isRefresh) {
                                if (lastRadioButton != null) lastRadioButton.setChecked(true);
                            }
                        }
                        // The dialog is dismissed even when the body cannot be parsed, so a bad
                        // reply does not leave the screen blocked.
                        if (mProgressDialog.isShowing()) dismissProgress();
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                        if (mProgressDialog.isShowing()) dismissProgress();
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (mProgressDialog.isShowing()) dismissProgress();
            }
        });
    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Only a result code of 1000 is handled: the address is stored for sign() and signing
        // ability is re-checked. Any other code leaves the previous address in place.
        if (i == 1000) {
            locationAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
            if (isFirst) {
                getIsSignInfo(false);
            } else {
                getIsSignInfo(false);
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The activity teardown runs first, then the map is released, so the MapView follows the
        // activity through destruction.
        mMapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes map rendering together with the activity; onPause below pauses it again.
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
        // Lets the map store its own state in the bundle that initMapView later passes to
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }

}
