/*
 * Shows the user-manual screen, with a header image and six section summaries that come from the
 * server. onCreateViewAfter sets the title and calls getHelpUse, which requests the help data with
 * the login token. On success the JSON is parsed into pares, and setViewInfo loads the image,
 * writes each summary and keeps each section's HelpUse in its own field. Tapping a row sends click
 * to toQuestionTitleList with a title and the stored HelpUse, which opens
 * QuestionTitleListActivity. The six HelpUse fields stay null until the response has been applied.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mycenter.model.HelpUse;
import cn.galteza.hkoffice.mvc.mycenter.model.HelpUsePares;
import cn.galteza.hkoffice.util.NetUtil;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class UserManualActivity extends BaseActivity {
    @Bind(R.id.img_user_manual_title)
    ImageView mImg_title;
    @Bind(R.id.tv_user_manual_basic_function_intro)
    TextView mTv_basicFunction;
    @Bind(R.id.tv_user_manual_customer_management_intro)
    TextView mTv_customerManagerment;
    @Bind(R.id.tv_user_manual_information_list_intro)
    TextView mTv_informationList;
    @Bind(R.id.tv_user_manual_my_inform_intro)
    TextView mTv_myInform;
    @Bind(R.id.tv_user_manual_report_forms_intro)
    TextView mTv_reportForms;
    @Bind(R.id.tv_user_manual_work_detail_intro)
    TextView mTv_workDetail;
    /**
     * Each field is set by setViewInfo from the entry whose type matches; a field stays null if
     * the server sent no entry of that type.
     */
    private HelpUse basicUse,informationUse,customerUse,reportFormsUse,workUse,myInformUse;
    private HelpUsePares pares;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_user_manual;
    }

    @OnClick({R.id.rel_user_manual_basic_function, R.id.rel_user_manual_message_list, R.id.rel_user_manual_customer_management, R.id.rel_user_manual_report_forms, R.id.rel_user_manual_work_detail, R.id.rel_user_manual_my_inform})
    public void click(View view){
        // Maps each row id to a fixed section title and the HelpUse stored for it. The
        // message_list row uses informationUse, which setViewInfo fills from type "2".
        switch (view.getId()){
            case R.id.rel_user_manual_basic_function:
                toQuestionTitleList("基础功能篇",basicUse);
                break;
            case R.id.rel_user_manual_customer_management:
                toQuestionTitleList("客户管理篇",customerUse);
                break;
            case R.id.rel_user_manual_message_list:
                toQuestionTitleList("消息列表篇",informationUse);
                break;
            case R.id.rel_user_manual_report_forms:
                toQuestionTitleList("智能报表篇",reportFormsUse);
                break;
            case R.id.rel_user_manual_work_detail:
                toQuestionTitleList("工作内容篇",workUse);
                break;
            case R.id.rel_user_manual_my_inform:
                toQuestionTitleList("我的信息篇",myInformUse);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter("使用手册");

        getHelpUse();
    }

    /**
     * 跳转到问题列表
     */
    private void toQuestionTitleList(String title, HelpUse use) {
        // A null use means the data has not arrived yet or that type was missing, so the tap
        // quietly does nothing.
        if (use != null) {
            Bundle bundle = new Bundle();
            bundle.putString("title", title);

            // The raw cast compiles without a check, so at runtime getHelps must return an
            // ArrayList, or the cast throws ClassCastException.
            bundle.putParcelableArrayList("helpUse", (ArrayList) use.getHelps());

            QuestionTitleListActivity.openActivity(this, QuestionTitleListActivity.class, bundle);
        }
    }

    private void setViewInfo(){
        if(pares!=null){
            // The header image URL is the fixed server base followed by the photo path from the
            // response.
            NetUtil.GlideImage(UserManualActivity.this, "http://203.0.113.10:8080/attendance" + pares.getPhoto(),mImg_title);
            List<HelpUse> list = pares.getBody();
            if(list!=null){
                for(HelpUse use : list){
                    // Each entry's type code chooses one summary view and one field; for example
                    // type "4" writes its remarks into mTv_reportForms and sets reportFormsUse.
                    // Codes outside "1" to "6" are ignored, and a later entry with a repeated code
                    // overwrites an earlier one.
                    if(use.getType().equals("1")){
                        mTv_basicFunction.setText(use.getRemarks());
                        basicUse = use;
                    }else if(use.getType().equals("2")){
                        mTv_informationList.setText(use.getRemarks());
                        informationUse = use;
                    }else if(use.getType().equals("3")){
                        mTv_customerManagerment.setText(use.getRemarks());
                        customerUse = use;
                    }else if(use.getType().equals("4")){
                        mTv_reportForms.setText(use.getRemarks());
                        reportFormsUse = use;
                    }else if(use.getType().equals("5")){
                        mTv_workDetail.setText(use.getRemarks());
                        workUse = use;
                    }else if(use.getType().equals("6")){
                        mTv_myInform.setText(use.getRemarks());
                        myInformUse = use;
                    }
                }
            }
        }
    }

    private void getHelpUse(){
        // The progress indicator is dismissed in both isOk branches below; nothing else here hides
        // it.
        showProgress();
        // The token goes into the query string as loginCode; the request is a GET with no body.
        OkGoBase.getNetInfo(this, "http://203.0.113.10:8080/attendance/help/getHelpUse?loginCode=" + ReturnUtil.getToken(this), new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                Log.i("result","---help-->"+result);
                // isOk decides from the raw result whether to call onSuccess with the payload or
                // onFailure with a message to show.
                ReturnUtil.isOk(UserManualActivity.this, result, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String str) {
                        // pares is assigned before setViewInfo because that method reads the field
                        // instead of taking a parameter.
                        pares = ReturnUtil.gsonFromJson(str,HelpUsePares.class);
                        setViewInfo();
                        dismissProgress();
                    }

                    @Override
                    public void onFailure(String str) {
                        dismissProgress();
                        showToast(str);
                    }
                });
            }
        });
    }
}
