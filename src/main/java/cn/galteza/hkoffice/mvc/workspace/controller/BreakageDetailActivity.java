/*
 * Shows one breakage record, fetched by id, and lets the user start a new defect report for the
 * same customer. The record id arrives as an intent extra, and getBreakage requests it over HTTP
 * with the login token. The parsed Breakage goes to setView, which fills the bound views, builds
 * the photo grid and stores the record in mbreakage. The right-hand navigation button reads
 * mbreakage, so it does nothing until a record has been loaded.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.galteza.hkoffice.NineGridViewClickAdapter;
import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.client.controller.ReportDefectActivity;
import cn.galteza.hkoffice.mvc.reportforms.model.Client;
import cn.galteza.hkoffice.mvc.workspace.model.Breakage;
import cn.galteza.hkoffice.mvc.workspace.model.BreakageParse;
import cn.galteza.hkoffice.util.ReturnUtil;
import cn.galteza.hkoffice.util.ViewUtil;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/******************************************************************************
 *
 * Description：报损详情
 *
 *******************************************************************************
 */
public class BreakageDetailActivity extends BaseActivity {

    @Bind(R.id.tv_breakage_clientName)
    TextView mTv_clientName;
    @Bind(R.id.tv_breakage_goodsName)
    TextView mTv_goodsName;
    @Bind(R.id.tv_breakage_goodsNum)
    TextView mTv_goodsNum;
    @Bind(R.id.tv_breakage_price)
    TextView mTv_goodsPrice;
    @Bind(R.id.tv_breakage_totalPrice)
    TextView mTv_totalPrice;
    @Bind(R.id.breakage_detail_nineGridView)
    NineGridView mNineGridView;
    @Bind(R.id.et_report_defect_remark)
    TextView mTv_remark;
    @Bind(R.id.tv_report_defect_approves)
    TextView mTv_approve;

    /**
     * Holds the last record shown by setView. It stays null until a load succeeds, and the
     * navigation button checks for that.
     */
    private Breakage mbreakage;

    private NineGridViewClickAdapter mAdapter;
    /**
     * Holds the photo entries for the grid. It is created in init and appended to by setView,
     * which relies on it already existing.
     */
    private List<ImageInfo> list;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_breakage_detail;
    }


    @Override
    protected void onCreateViewAfter( Bundle savedInstanceState ) {
        super.onCreateViewAfter( savedInstanceState );
        init();
    }


    private void init() {
        setNavigationCenter("报损详情");
        // The click builds a Client from the loaded record's customer id and name. It passes that
        // Client to ReportDefectActivity as the "client" parcelable extra.
        setNavigationRight("新增", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mbreakage == null) {
                    return;
                }
                Client client = new Client();
                client.setId(mbreakage.getCustomerId());
                client.setName(mbreakage.getCustomerName());
                Bundle bundle = new Bundle();
                bundle.putParcelable("client",client);
                ReportDefectActivity.openActivity(BreakageDetailActivity.this,ReportDefectActivity.class,bundle);
            }
        });

        list = new ArrayList<ImageInfo>();
    }


    @Override
    protected void onReceiveRequestIntent(Intent requestIntent) {
        super.onReceiveRequestIntent(requestIntent);
        // BreakageListFragment puts the record id under "id". When there are no extras, no request
        // is made.
        Bundle extras = requestIntent.getExtras();
        if (extras != null) {
            String id = extras.getString("id");
            getBreakage(id);
        }
    }

    /**
     * 绑定数据
     * @param b
     */
    private void setView(Breakage b){
        if (b != null) {
            mbreakage = b;
            mTv_clientName.setText(b.getCustomerName());
            mTv_goodsName.setText(b.getStockName());
            mTv_goodsNum.setText(b.getNumber());
            mTv_goodsPrice.setText(b.getPrice());
            // The total is quantity times unit price. For example, number "3" and price "2.5" give
            // 7.5, which is handed to ViewUtil.changTwo. The total is only set when both strings
            // are non-empty; otherwise the total view keeps its layout text.
            if (!TextUtils.isEmpty(b.getNumber()) && !TextUtils.isEmpty(b.getPrice())) {
                mTv_totalPrice.setText(ViewUtil.changTwo(Integer.parseInt(b.getNumber()) * Double.parseDouble(b.getPrice())));
            }

            if (!TextUtils.isEmpty(b.getPhoto())) {
                // The photo field holds comma-separated paths. Each path is appended to a fixed
                // server prefix and used as both the thumbnail and the full-size URL, so
                // "a.jpg,b.jpg" yields two grid entries.
                String[] photos = b.getPhoto().split(",");
                for (int i = 0, size = photos.length; i < size; i++) {
                    ImageInfo i1 = new ImageInfo();
                    i1.setThumbnailUrl("http://203.0.113.10:8080/attendance" + photos[i]);
                    i1.setBigImageUrl(i1.getThumbnailUrl());
                    list.add(i1);
                }
                // A new adapter is built over the whole list whenever photos are present. With no
                // photo string, the grid gets no adapter at all.
                mAdapter = new NineGridViewClickAdapter(BreakageDetailActivity.this, list);
                mNineGridView.setAdapter(mAdapter);
            }

            // Only the first approval entry's user name is shown. A null or empty list leaves the
            // approver view unchanged.
            if (b.getApproveModels() != null && !b.getApproveModels().isEmpty()) {
                mTv_approve.setText(b.getApproveModels().get(0).getApproveUserName());
            }

            mTv_remark.setText(b.getRemarks());
        }
    }


    private void getBreakage(String id) {
        // An empty id sends nothing. The login token from ReturnUtil goes into the query string
        // alongside the id.
        if (!TextUtils.isEmpty(id)) {
            String url = "http://203.0.113.10:8080/attendance/loss/get" + "?id=" + id + "&loginCode=" + ReturnUtil.getToken(this);

            OkGoBase.getNetInfo(this, url, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, okhttp3.Response response) {
                    Log.i("result", "---->" + s);
                    // ReturnUtil.isOk routes the raw response either to a success body or to a
                    // failure message. A success body is parsed into BreakageParse, whose body is
                    // the record. A failure message is shown as a toast. A null parse result
                    // leaves the screen as it was.
                    ReturnUtil.isOk(BreakageDetailActivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess( String body ) {
                            BreakageParse bp = ReturnUtil.gsonFromJson(body, BreakageParse.class);
                            if (bp != null) {
                                setView(bp.getBody());
                            }
                        }

                        @Override
                        public void onFailure( String msg ) {
                            showToast(msg);
                        }
                    });
                }

                @Override
                public void onError(Call call, okhttp3.Response response, Exception e) {
                    // A transport error shows the exception message. The views are not filled and
                    // mbreakage is not set.
                    super.onError(call, response, e);
                    showToast(e.getMessage());
                }
            });
        }
    }



}
