/*
 * Reads the phone's contacts, asks the server which numbers belong to registered users, and shows
 * the matches in a ContactFragment. On create it requests READ_CONTACTS through PermissionGen, and
 * onRequestPermissionsResult forwards the answer so the annotated success or fail method runs. On
 * success, getPhoneContacts fills list, settleList strips whitespace from the numbers, and
 * checkFriends posts them to the server. A parsed reply narrows list to matched users in
 * settleReturnData before addFragment hands it to the fragment. The list field is shared across
 * these steps and is replaced, not changed in place, at the filtering step.
 */
package cn.galteza.hkoffice.mvc.mianpage.controller;

import android.Manifest;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.util.Log;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.BaseActivity;
import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.mvc.mianpage.model.ContactUser;
import cn.galteza.hkoffice.mvc.mianpage.model.ContactUserParse;
import cn.galteza.hkoffice.mvc.mycenter.model.User;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 手机通讯录
 */
public class PhoneContactActivity extends BaseActivity {
    ContactFragment mFragment;

    /**
     * Used as the value of the permission callback annotations, so it has to stay a constant
     * expression.
     */
    public final int REQUEST_CODE = 0x7101;
    List<String> phones;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter("手机通讯录");
        phones = new ArrayList<>();
        permissionGen(new String[]{Manifest.permission.READ_CONTACTS});
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * A fragment already in the container is kept as it is and is not handed the new list;
     * otherwise one is built from list and added with commitAllowingStateLoss, as this runs from a
     * network callback that may arrive after the state is saved.
     */
    private void addFragment() {
        if (mFragment == null) {
            mFragment = (ContactFragment) getSupportFragmentManager().findFragmentById(R.id.lin_fragment);
            if (mFragment != null) {
                return;
            }
            mFragment = ContactFragment.getInstance(list,ContactFragment.PAGE_TYPE_PHONE_CONTACT);
        }

        getSupportFragmentManager().beginTransaction().add(R.id.lin_fragment, mFragment).commitAllowingStateLoss();
    }

    /**
     * Holds one entry per phone row, so a contact with two numbers appears twice with the same
     * contact id until the server match replaces the ids.
     */
    List<User> list = new ArrayList<>();

    public void getPhoneContacts() {
        try {
            Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            // 获取姓名、排序键、联系人ID和电话号码四列数据
            String[] projection = new String[]{
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.NUMBER
            };
            // 根据Uri查询相应的ContentProvider，cursor为获取到的数据集
            Cursor cursor = getContentResolver().query(uri, projection, null, null, "sort_key");
            // Any exception from the query or the rows ends in the toast below, and then no server
            // check is made.
            while (cursor.moveToNext()) {
                String contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                String contactNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                // The local contact id is only a placeholder; settleReturnData replaces it with
                // the server user id.
                int contactId = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                User user = new User();
                user.setId("" + contactId);
                user.setName(contactName);
                user.setPhone(contactNumber);
                list.add(user);
            }
            cursor.close();
            // Numbers are cleaned before they are sent, because the server reply is matched back
            // by exact string comparison.
            settleList();
            checkFriends();
        } catch (Exception e) {
            e.printStackTrace();
            showToast("联系人读取失败");
        }
    }

    private void settleList() {
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                // The pattern removes every run of whitespace, e.g. "12 34 56" becomes "123456".
                String phone = list.get(i).getPhone().replaceAll("\\s*", "");
                list.get(i).setPhone(phone);
            }
        }
    }

    //处理请求数据
    private void settleReturnData(List<ContactUser> contactUsers) {
        // Keeps only contacts whose number equals a returned username, copying the friend flag,
        // avatar, server id and name into them; with contacts A and B and a reply for B alone,
        // list becomes [B]. A null reply leaves list untouched.
        if (contactUsers != null) {
            List<User> users = new ArrayList<>();
            for (User user : list) {
                for (ContactUser contactUser : contactUsers) {
                    if (user.getPhone().equals(contactUser.getUsername())) {
                        user.setIsFriends(contactUser.getIsFriends());
                        user.setHeadportrait(contactUser.getHeadphoto());
                        user.setId(contactUser.getContactUserId());
                        user.setContactName(contactUser.getName());
                        users.add(user);
                        // For each contact, the first matching server entry wins.
                        break;
                    }
                }
            }
            list = users;
        }
    }

    //判断是否为好友
    private void checkFriends() {
        // Sends the current user id, the token and all cleaned numbers; the progress shown here is
        // dismissed on every reply path.
        if (list != null) {
            showProgress();
            ArrayList<String> phones = new ArrayList<>();
            for (User user : list) {
                Log.i("result", user.getName() + "--phone--" + user.getPhone());
                phones.add(user.getPhone());
            }
            Map<String, Object> map = new HashMap<>();
            map.put("userId", ReturnUtil.getUserInfo(this).getId());
            map.put("loginCode", ReturnUtil.getToken(this));
            OkGoBase.postNetInfo(this, "http://203.0.113.10:8080/attendance/news/checkFriends", map, "phones", phones, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.i("result", "---getPhones---" + s);
                    ReturnUtil.isOk(s, new ReturnUtil.IsOkCallBack() {
                        @Override
                        protected void onSuccess(String result) {
                            ContactUserParse parse = ReturnUtil.gsonFromJson(result, ContactUserParse.class);
                            if (parse != null) {
                                settleReturnData(parse.getBody());
                                // The fragment is added only after list has been filtered, and not
                                // at all if the reply can't be parsed.
                                addFragment();
                            }
                        dismissProgress();
                        }

                        @Override
                        protected void onFailure(String msg) {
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

    }


    public void permissionGen(@NonNull String[] permissions) {
        PermissionGen.needPermission(this, REQUEST_CODE, permissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding to PermissionGen is what triggers the annotated onPermissionSuccess or
        // onPermissionFail method.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Reading contacts starts only after the permission is granted.
     */
    @PermissionSuccess(requestCode = REQUEST_CODE)
    public void onPermissionSuccess() {
        getPhoneContacts();
    }

    @PermissionFail(requestCode = REQUEST_CODE)
    public void onPermissionFail() {
        showToast("联系人权限打开失败");
    }
}
