/*
 * Shows one work summary read-only. The incoming intent supplies the summary id and a type. After
 * setup, type "1" fetches the summary from the report/get endpoint, and any other value fetches it
 * from report/getReceive, which also sends the user id. Both responses go through ReturnUtil.isOk,
 * are parsed into SummarizeParse and are handed to setViewInfo. setViewInfo fills the text fields
 * and, when there is data, builds a 4-column photo grid and a 5-column grid of the accepter users'
 * avatars. Tapping a photo opens the image library's preview screen, and the list returned from it
 * replaces the grid's images.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import cn.galteza.hkoffice.ImagePickerAdapter;
import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.mvc.workspace.model.Summarize;
import cn.galteza.hkoffice.mvc.workspace.model.SummarizeParse;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class WorkSummarizeDetailActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {


    @Bind(R.id.tv_work_summarize_accomplish_title)
    TextView mTv_work_summarizeTitle;
    @Bind(R.id.et_work_summarize_accomplish)
    EditText mEt_workSummarize;
    @Bind(R.id.et_work_summarize_not_accomplish)
    EditText mEt_notAccomplish;
    @Bind(R.id.et_work_summarize_harmonize)
    EditText mEt_harmonize;
    @Bind(R.id.rv_report_defect_photo)
    RecyclerView recyclerView;
    /**
     * Adapter of the photo grid. onItemClick compares the tapped adapter against it to tell photo
     * taps from avatar taps.
     */
    ImagePickerAdapter mAdapter;
    /**
     * Photo items built from the summary's paths. onActivityResult refills this same list object
     * in place.
     */
    List<ImageItem> list;
    @Bind(R.id.rv_approve)
    RecyclerView recyclerViewApprove;
    /**
     * Adapter of the avatar grid. Taps on its items open nothing.
     */
    ImagePickerAdapter mHeaderAdapter;
    List<ImageItem> approveItemList;
    @Bind(R.id.et_work_summarize_remark)
    EditText mEt_remark;
    @Bind(R.id.bt_commit)
    Button mBt_commit;


    /**
     * Selects the endpoint in onCreateViewAfter: "1" for getReport, anything else for
     * getReportReceive. It is replaced by the intent's "type" extra whenever the intent carries a
     * bundle.
     */
    private String type = "1";
    private User mUser;
    /**
     * Summary id from the intent. While it is null or empty, neither request is sent and the
     * screen stays unfilled.
     */
    private String id;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_work_summarize;
    }


    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        // init runs before the request because it sets mUser, whose id getReportReceive puts into
        // its request.
        init();
        if (type.equals("1")) {
            getReport();
        } else {
            getReportReceive();
        }
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        // Both extras are read only when the intent has a bundle. Without one, id stays null and
        // type keeps "1".
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            id = bundle.getString("id");
            type = bundle.getString("type");
        }
    }

    /**
     * The layout's edit fields and commit button are reused for display. The fields are made
     * non-editable and the button is hidden, so nothing can be submitted from this screen.
     */
    private void init() {
        setNavigationCenter("总结详情");
        mUser = ReturnUtil.getUserInfo(this);
        setEtInit(mEt_harmonize);
        setEtInit(mEt_notAccomplish);
        setEtInit(mEt_remark);
        setEtInit(mEt_workSummarize);
        mBt_commit.setVisibility(View.GONE);
    }

    /**
     * Turning off focus in both modes, and turning off clicks, keeps the keyboard and cursor from
     * appearing while the text still shows.
     */
    private void setEtInit(EditText editText) {
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setClickable(false);
    }


    /**
     * Builds the photo grid from server-relative paths: each path is appended to the server base
     * address, so "/a.jpg" becomes the base followed by "/a.jpg". A null list leaves the grid
     * untouched, and setViewInfo only calls this with a non-empty list.
     */
    private void setRecyclerView(List<String> url) {

        if (url != null) {

            list = new ArrayList<>();
            for (String u : url) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = "http://203.0.113.10:8080/attendance" + u;
                list.add(imageItem);
            }
            mAdapter = new ImagePickerAdapter(this, list, list.size());
            mAdapter.setOnItemClickListener(this); // the preview in onItemClick was never registered
            // Four columns. setHasFixedSize tells the RecyclerView that its own size does not
            // change with the adapter's contents.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(mAdapter);

        }

    }

    /**
     * Works like setRecyclerView, but builds the items from each accepter user's getHeadportrait
     * path and lays them out in five columns.
     */
    private void setRecyclerViewApprove(List<User> list) {

        if (list != null) {

            approveItemList = new ArrayList<>();
            for (User u : list) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = "http://203.0.113.10:8080/attendance" + u.getHeadportrait();
                approveItemList.add(imageItem);
            }
            // The anonymous subclass overrides onCreateViewHolder so that avatars are inflated
            // from item_header_image instead of the adapter's own cell layout.
            mHeaderAdapter = new ImagePickerAdapter(this, approveItemList, approveItemList.size(), R.mipmap.icn_add_image) {
                @Override
                public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new SelectedPicViewHolder(LayoutInflater.from(WorkSummarizeDetailActivity.this)
                            .inflate(R.layout.item_header_image, parent, false));
                }
            };
            recyclerViewApprove.setLayoutManager(new GridLayoutManager(this, 5));
            recyclerViewApprove.setHasFixedSize(true);
            recyclerViewApprove.setAdapter(mHeaderAdapter);

        }


    }

    @Override
    public void onItemClick(View view, int position, ImagePickerAdapter adapter) {
        // Taps on the add cell are ignored. For any other position, only taps coming from the
        // photo adapter open a preview.
        switch (position) {
            case ImagePickerAdapter.IMAGE_ITEM_ADD:
                break;
            default:
                //打开预览
                if (adapter == mAdapter) {
                    Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                    // The preview receives the full image list and the tapped position. It is
                    // started for a result so that the list it returns can be applied in
                    // onActivityResult.
                    intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                    intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                    intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                    startActivityForResult(intentPreview, ImagePicker.REQUEST_CODE_PREVIEW);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The RESULT_CODE_ITEMS branch is empty, so picker results change nothing. Only a back
        // result from a preview request is applied.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == ImagePicker.REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                // Clearing and refilling the same list, then calling setImages, replaces the grid
                // contents with what the preview returned. For example, three photos go in, one is
                // removed in the preview, and two remain shown.
                list.clear();
                list.addAll(images);
                mAdapter.setImages(list);
            }
        }
    }

    private void setViewInfo(Summarize summarize) {

        if (summarize != null) {
            // dateType 1, 2 or 3 picks a "done today", "done this week" or "done this month"
            // heading. Any other value leaves the layout's own heading text.
            if (summarize.getDateType() == 1) {
                mTv_work_summarizeTitle.setText("今日完成：");
            } else if (summarize.getDateType() == 2) {
                mTv_work_summarizeTitle.setText("本周完成：");
            } else if (summarize.getDateType() == 3) {
                mTv_work_summarizeTitle.setText("本月完成：");
            }

            // The finished-work text is set every time. The three optional fields below are set
            // only when non-empty, so otherwise whatever the layout already shows stays.
            mEt_workSummarize.setText(summarize.getFinishedwork());

            if (!TextUtils.isEmpty(summarize.getUnfinishedwork())) {
                mEt_notAccomplish.setText(summarize.getUnfinishedwork());
            }
            if (!TextUtils.isEmpty(summarize.getNeedwork())) {
                mEt_harmonize.setText(summarize.getNeedwork());
            }
            if (!TextUtils.isEmpty(summarize.getRemarks())) {
                mEt_remark.setText(summarize.getRemarks());
            }
            // INVISIBLE rather than GONE keeps the empty grid's space in the layout.
            if (summarize.getPhotos() == null || summarize.getPhotos().size() == 0) {
                recyclerView.setVisibility(View.INVISIBLE);
            } else {
                setRecyclerView(summarize.getPhotos());
            }
            if (summarize.getAccepterUsers() == null || summarize.getAccepterUsers().size() == 0) {
                recyclerViewApprove.setVisibility(View.INVISIBLE);
            } else {
                setRecyclerViewApprove(summarize.getAccepterUsers());
            }

        }
    }


    /**
     * Request for a summary from the received list. Besides the id and login token, it sends the
     * current user's id. An empty id skips the request entirely.
     */
    private void getReportReceive() {
        if (!TextUtils.isEmpty(id)) {
            Map<String, String> map = new HashMap<>();
            map.put("id", id);
            map.put("userId", mUser.getId());
            map.put("loginCode", ReturnUtil.getToken(this));
            OkGoBase.postNetInfo(this, "http://203.0.113.10:8080/attendance/report/getReceive", map, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    ReturnUtil.isOk(WorkSummarizeDetailActivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            // A null parse result is ignored and leaves the screen blank. Failures
                            // reported by isOk and network errors show a toast instead.
                            SummarizeParse parse = ReturnUtil.gsonFromJson(result, SummarizeParse.class);
                            if (parse != null) {
                                setViewInfo(parse.getBody());
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            showToast(msg);
                        }
                    });
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    showToast(e.getMessage());
                }
            });
        }


    }

    /**
     * Request for a summary from the sent list. Unlike getReportReceive, it does not send the user
     * id; the response handling is the same.
     */
    private void getReport() {
        if (!TextUtils.isEmpty(id)) {
            Map<String, String> map = new HashMap<>();
            map.put("id", id);
            map.put("loginCode", ReturnUtil.getToken(this));
            OkGoBase.postNetInfo(this, "http://203.0.113.10:8080/attendance/report/get", map, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    ReturnUtil.isOk(WorkSummarizeDetailActivity.this, s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            SummarizeParse parse = ReturnUtil.gsonFromJson(result, SummarizeParse.class);
                            if (parse != null) {
                                setViewInfo(parse.getBody());
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            showToast(msg);
                        }
                    });
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    showToast(e.getMessage());
                }
            });
        }
    }

}
