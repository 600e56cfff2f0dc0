/*
 * Lets the user search for people to add, by phone number or by name. A button tap sends the typed
 * text, the user id and the login token to the server. On a good reply the parsed user list goes
 * to an embedded list fragment, and the reminder text is shown when that list is empty or cannot
 * be parsed. The fragment is attached once in onCreateViewAfter, and the search callback fills
 * results only when mFragment is already set by then.
 */
package cn.galteza.hkoffice.mvc.mianpage.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mycenter.model.UsersParse;
import cn.galteza.hkoffice.mvc.workspace.controller.AddFriendItemListFragment;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AddFriendByFindActivity extends BaseActivity {
    @Bind(R.id.et_seek)
    EditText mEt_seek;
    @Bind(R.id.bt_search)
    Button mBt_search;
    @Bind(R.id.tv_remind)
    TextView mTv_remind;
    /**
     * addFragment sets this and the search callback fills it; it stays null until addFragment
     * runs.
     */
    private AddFriendItemListFragment mFragment;

    @OnClick({R.id.bt_search})
    public void onClick(View v) {
        // Only the search button is routed here, so any other id falls through with no action.
        switch (v.getId()) {
            case R.id.bt_search:
                findUser(mEt_seek.getText().toString());
                break;
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_add_friend_by_find;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter("添加好友");
        init();
        addFragment();
    }

    private void init() {
        mEt_seek.setHint("请输入手机号/名称");

    }

    private void addFragment() {
        // A fragment the manager already holds in the container, for example after recreation, is
        // reused so that a second copy is not stacked on top.
        if (mFragment == null) {
            mFragment = (AddFriendItemListFragment) getSupportFragmentManager().findFragmentById(R.id.lin_listFragment);
        }
        if (mFragment == null) {
            mFragment = new AddFriendItemListFragment();
            // commitAllowingStateLoss lets the add go through even after state was saved, but then
            // the add may be missing when that state is restored.
            getSupportFragmentManager().beginTransaction().add(R.id.lin_listFragment, mFragment).commitAllowingStateLoss();
        }
    }

    private void findUser(String findName) {
        // An empty box sends no request and leaves the current list as it is.
        if (TextUtils.isEmpty(findName)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("findName", findName);
        map.put("userId", ReturnUtil.getUserInfo(this).getId());
        map.put("loginCode", ReturnUtil.getToken(this));
        OkGoBase.postNetInfo(this, "http://203.0.113.10:8080/attendance/news/findFriends", map, new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                ReturnUtil.isOk(AddFriendByFindActivity.this, body, new ReturnUtil.IsOkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        UsersParse parse = ReturnUtil.gsonFromJson(result, UsersParse.class);
                        // An empty or missing body clears the list with null, so a search with no
                        // hits replaces earlier results instead of keeping them, and the reminder
                        // is shown.
                        if (mFragment != null) {
                            if (parse != null && parse.getBody() != null && parse.getBody().size() != 0) {
                                mFragment.setList(parse.getBody());
                                mTv_remind.setVisibility(View.GONE);
                            } else {
                                mFragment.setList(null);
                                mTv_remind.setVisibility(View.VISIBLE);
                            }
                        }

                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                    }
                });
            }
        });
    }

}
