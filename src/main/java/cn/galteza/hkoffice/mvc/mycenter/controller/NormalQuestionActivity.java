/*
 * Help screen listing three hot questions and five question categories. onCreateViewAfter requests
 * the help data once with the stored token, and a successful reply is parsed into a HotProblem.
 * setViewInfo keeps the first three hot items and one Problem per type code "1" to "5" in fields.
 * onClick reads only these fields: a hot row sends its single HelpUseitem to
 * QuestionHelpDetailActivity, and a category row sends that category's item list to
 * QuestionTitleListActivity. Until the reply arrives the fields are null, so category taps do
 * nothing.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mycenter.model.HelpUseitem;
import cn.galteza.hkoffice.mvc.mycenter.model.HotProblem;
import cn.galteza.hkoffice.mvc.mycenter.model.HotProblemPares;
import cn.galteza.hkoffice.mvc.mycenter.model.Problem;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NormalQuestionActivity extends BaseActivity {

    /**
     * Body of the last successful reply; it is only stored here, and the other fields are filled
     * from it in setViewInfo.
     */
    private HotProblem mHotProblem;


    @Bind(R.id.tv_hotProblem_one)
    TextView tv_hotProblem1;      // 第一个常见问题
    @Bind(R.id.tv_hotProblem_two)
    TextView tv_hotProblem2;      // 第二个常见问题
    @Bind(R.id.tv_hotProblem_three)
    TextView tv_hotProblem3;      // 第三个常见问题

    /**
     * Set only when the reply holds at least three hot items. Otherwise each stays null, and a tap
     * on a hot row passes a null item to the detail screen.
     */
    private HelpUseitem hotProblem1;    // 问题
    private HelpUseitem hotProblem2;
    private HelpUseitem hotProblem3;
    /**
     * Filled by setViewInfo from the type code of each Problem; a category whose code never
     * appears stays null.
     */
    private Problem normalQuestion;      // 日常问题
    private Problem reformsQuesstion;    // 改革问题
    private Problem workQuestion;        // 工作问题
    private Problem clientQuestion;      // 移动端问题
    private Problem listQuestion;        // 表单问题


    @OnClick({R.id. rel_normal_question_classify,R.id.rel_normal_question_client_classify,R.id.rel_normal_question_list_classify,
            R.id.rel_normal_question_reforms_classify,R.id.rel_normal_question_work_classify, R.id.rel_hotProblem_one, R.id.rel_hotProblem_two,
            R.id.rel_hotProblem_three})
    public void onClick(View view) {
        // A new bundle is built for each tap, so no extras carry over between screens.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // 热点问题
            case R.id.rel_hotProblem_one:
                // All three hot rows share the title "问题" and differ only in which stored item
                // they send.
                bundle.putParcelable("helpUserItem", hotProblem1);
                bundle.putString("title",  "问题");
                QuestionHelpDetailActivity.openActivity(this,QuestionHelpDetailActivity.class,bundle);
                break;
            case R.id.rel_hotProblem_two:
                bundle.putParcelable("helpUserItem", hotProblem2);
                bundle.putString("title",  "问题");
                QuestionHelpDetailActivity.openActivity(this,QuestionHelpDetailActivity.class,bundle);
                break;
            case R.id.rel_hotProblem_three:
                bundle.putParcelable("helpUserItem", hotProblem3);
                bundle.putString("title",  "问题");
                QuestionHelpDetailActivity.openActivity(this,QuestionHelpDetailActivity.class,bundle);
                break;

            // 不同类型的问题
            case R.id.rel_normal_question_classify:
                // Skips the tap while the category is still unknown, either before the reply
                // arrives or when the reply had no Problem of this type.
                if (normalQuestion == null) break;
                bundle.putString("title",  "分类问题");
                // The list is passed on as a parcelable ArrayList, so what getProlems returns must
                // be an ArrayList at runtime.
                bundle.putParcelableArrayList("helpUse", (ArrayList<? extends Parcelable>) normalQuestion.getProlems());
                QuestionTitleListActivity.openActivity(this,QuestionTitleListActivity.class,bundle);
                break;
            case R.id.rel_normal_question_reforms_classify:
                if (reformsQuesstion == null) break;
                bundle.putString("title",  "分类问题");
                bundle.putParcelableArrayList("helpUse", (ArrayList<? extends Parcelable>) reformsQuesstion.getProlems());
                QuestionTitleListActivity.openActivity(this,QuestionTitleListActivity.class,bundle);
                break;
            case R.id.rel_normal_question_work_classify:
                if (workQuestion == null) break;
                bundle.putString("title",  "分类问题");
                bundle.putParcelableArrayList("helpUse", (ArrayList<? extends Parcelable>) workQuestion.getProlems());
                QuestionTitleListActivity.openActivity(this,QuestionTitleListActivity.class,bundle);
                break;
            case R.id.rel_normal_question_client_classify:
                if (clientQuestion == null) break;
                bundle.putString("title",  "分类问题");
                bundle.putParcelableArrayList("helpUse", (ArrayList<? extends Parcelable>) clientQuestion.getProlems());
                QuestionTitleListActivity.openActivity(this,QuestionTitleListActivity.class,bundle);
                break;
            case R.id.rel_normal_question_list_classify:
                if (listQuestion == null) break;
                bundle.putString("title",  "分类问题");
                bundle.putParcelableArrayList("helpUse", (ArrayList<? extends Parcelable>) listQuestion.getProlems());
                QuestionTitleListActivity.openActivity(this,QuestionTitleListActivity.class,bundle);
                break;
        }

    }


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_normal_question;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter("常见问题");

        // Called only here, so the data is fetched once per activity creation and nothing
        // refreshes it later.
        getProblem();
    }

    /*
* 设置界面数据
* */
    private void setViewInfo(HotProblem mHotProblem) {
        if (mHotProblem != null) {

            List<HelpUseitem> hotProblems = mHotProblem.getHeatproblem();
            // The check is size greater than two, so all three hot items are needed. With exactly
            // two, none of the fields or titles is set and the text views keep their layout text.
            if (hotProblems.size() > 2) {
                hotProblem1 = hotProblems.get(0);
                hotProblem2 = hotProblems.get(1);
                hotProblem3 = hotProblems.get(2);

                // A null entry inside the list leaves its title view unchanged; the field is still
                // set, to null.
                if (hotProblem1 != null) {
                    tv_hotProblem1.setText(hotProblem1.getTitle());
                }
                if (hotProblem2 != null) {
                    tv_hotProblem2.setText(hotProblem2.getTitle());
                }
                if (hotProblem3 != null) {
                    tv_hotProblem3.setText(hotProblem3.getTitle());
                }
            }

            // Each non-null Problem is sorted by its type string; for example type "3" becomes
            // workQuestion. If two entries share a type, the later one wins, and any type outside
            // "1" to "5" is ignored.
            List<Problem> allProblems=mHotProblem.getProblem();
            if(allProblems!=null) {
                for (Problem problem : allProblems) {
                    if (problem != null) {
                        if (problem.getType().equals("1")) {
                            normalQuestion = problem;
                        } else if (problem.getType().equals("2")) {
                            reformsQuesstion = problem;
                        } else if (problem.getType().equals("3")) {
                            workQuestion = problem;
                        } else if (problem.getType().equals("4")) {
                            clientQuestion = problem;
                        } else if (problem.getType().equals("5")) {
                            listQuestion = problem;
                        }
                    }
                }
            }
        }
    }

    /*
    * 返回问题列表
    * */
    private void getProblem() {
        // The token goes in the loginCode query parameter; this request sends no other parameters.
        String url = "http://203.0.113.10:8080/attendance/help/" + "problem?"+"loginCode=" + ReturnUtil.getToken(this);
        OkGoBase.getNetInfo(this, url, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Only replies that ReturnUtil.isOk accepts reach the parsing step. The failure
                // branch is empty, so a rejected reply leaves every field null.
                ReturnUtil.isOk(NormalQuestionActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String msg) {
                        HotProblemPares pares = ReturnUtil.gsonFromJson(msg, HotProblemPares.class);
                        // A reply that Gson cannot turn into HotProblemPares gives null here, and
                        // the screen keeps its layout text.
                        if (pares != null){
                            mHotProblem = pares.getBody();
                            setViewInfo(mHotProblem);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });


            }
        });
    }

}
