/*
 * Lets the user pick contacts in an embedded ContactFragment and, when the right navigation button
 * is tapped, either returns the chosen ids to the caller or posts them to the server as blacklist
 * entries. The pageType extra read from the launching intent sets the screen title and chooses
 * which of these happens when the button is tapped. In group mode, the ids of the current group's
 * members, owner and admins are gathered into existMembers.
 */
package cn.galteza.hkoffice.mvc.mycenter.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mianpage.controller.ContactFragment;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class BlackListAddActivity extends BaseActivity {
    ContactFragment mFragment;
    /**
     * These are the page modes passed as the pageType extra. On confirm, any value other than
     * PAGE_TYPE_LOOK takes the blacklist-posting branch, including the default 0 when no extra is
     * present.
     */
    public static final int PAGE_TYPE_LOOK=0x2101;
    public static final int PAGE_TYPE_GROUP=0x2102;
    int pageType;
    private List<String> existMembers;
    View.OnClickListener listener;
    @Override
 protected int getContentViewLayoutId() {
  return R.layout.activity_balck_list_add;
 }

 @Override
 protected void onCreateViewAfter(Bundle savedInstanceState) {
  super.onCreateViewAfter(savedInstanceState);
  // The confirm button does nothing while mFragment is null. Otherwise it reads the checked users
  // from the fragment and branches on pageType.
  setNavigationRight("确定",new View.OnClickListener() {
   @Override
   public void onClick(View view) {
    if( mFragment != null ){
     List<User> list = mFragment.getDates();
        Log.i("result", "--list--" + list.size());
     if( pageType == PAGE_TYPE_LOOK){
         initResult(list);
     }
     else {
      if( pageType != PAGE_TYPE_LOOK ) {
       addBlacList(list);
      }
     }
    }
   }
  });

  addFragment();
 }

 @Override
 protected void onReceiveRequestIntent(Intent intent) {
  super.onReceiveRequestIntent(intent);
  Bundle extras = intent.getExtras();
  if( extras != null ){
   // Bundle.getInt returns 0 for a missing key, so an intent without pageType falls through to the
   // blacklist-add title below.
   pageType = extras.getInt("pageType");
  }

  if( pageType == PAGE_TYPE_LOOK){
   setNavigationCenter("谁不可看");
  }
  else {
   if( pageType == PAGE_TYPE_GROUP ){
    setNavigationCenter("选择联系人");
    initForGroup(extras);
   }
   else {
    setNavigationCenter("黑名单添加");
   }
  }
  // A non-empty title extra overrides whichever mode title was set above, because it is applied
  // last.
  if( extras != null ){
   String title=extras.getString("title");
   if( !TextUtils.isEmpty(title))
   {
    setNavigationCenter(title);
   }
  }

 }

 /**
  * Reads the group from the chat SDK's group manager and appends the owner and the admin list to
  * the list returned by getMembers, storing the result in existMembers. An empty groupId leaves
  * existMembers untouched.
  */
 private void initForGroup(Bundle extras)
 {
  String groupId = extras.getString("groupId");
  if( !TextUtils.isEmpty(groupId))
  {
   EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
   existMembers = group.getMembers();
   existMembers.add(group.getOwner());
   existMembers.addAll(group.getAdminList());

  }
 }
 private void addFragment() {
  // Reuses a fragment already attached to the container so that a second copy is not added.
  // isAddBlack(true) is applied whether the fragment was found or newly created.
  mFragment = (ContactFragment) getSupportFragmentManager().findFragmentById(R.id.lin_listFragment);
  if( mFragment == null ){
  mFragment = new ContactFragment();
  getSupportFragmentManager().beginTransaction().add(R.id.lin_listFragment,mFragment).commit();
  }
mFragment.isAddBlack(true);

 }
 /**
  * Returns the selected user ids under the "ids" extra with RESULT_OK, then closes. A null list
  * still produces an extra, holding an empty list.
  */
 private void initResult(List<User> list){
  List<String> listId=new ArrayList<>();
  if( list != null )
  {
   for (User user:list
        ) {
    listId.add(user.getId());
   }
  }
  Intent data=new Intent();
  data.putStringArrayListExtra("ids", (ArrayList<String>) listId);
  setResult(RESULT_OK,data);
  finish();
 }

 public void setOnClickListener(View.OnClickListener listener) {
  if( listener != null )
  {
   this.listener=listener;
  }
 }

 /**
  * Posts the selected users to the blacklist endpoint along with the current user's id and login
  * token. The whole ids list is also handed to postNetInfo under the key name friendUserId. A null
  * list sends nothing.
  */
 private void addBlacList(List<User> users){
  if( users != null ) {
   Map<String, String> param = new HashMap<>();
   List<String> ids = new ArrayList<>();
   for (User user : users
           ) {
    ids.add(user.getId());
    param.put("friendUserId", user.getId());
   }
   param.put("id", ReturnUtil.getUserInfo(BlackListAddActivity.this).getId());
   param.put("loginCode", ReturnUtil.getToken(BlackListAddActivity.this));
   OkGoBase.postNetInfo(BlackListAddActivity.this, "http://203.0.113.10:8080/attendance/news/friendToBlackList", param, "friendUserId", ids, new StringCallback() {
    @Override
    public void onSuccess(String s, Call call, Response response) {
     Log.i("result", "---add---" + s);
     // The activity closes only when ReturnUtil reports success; otherwise the returned message is
     // shown as a toast and the screen stays open.
     ReturnUtil.isOk(BlackListAddActivity.this, s, new ReturnUtil.IsOkCallBack() {
      @Override
      public void onSuccess(String result) {
       finish();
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

}
