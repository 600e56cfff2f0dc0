package cn.galteza.hkoffice;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.galteza.hkoffice.mvc.chat.ChatActivity;
import cn.galteza.hkoffice.mvc.mianpage.controller.AddFriendByFindActivity;
import cn.galteza.hkoffice.mvc.mianpage.controller.AddFriendInformationActivity;
import cn.galteza.hkoffice.mvc.mianpage.controller.ContactActivity;
import cn.galteza.hkoffice.mvc.mianpage.controller.ContactFragment;
import cn.galteza.hkoffice.mvc.mianpage.controller.FriendDetailInfoActivity;
import cn.galteza.hkoffice.mvc.mianpage.controller.IssueWorkTrendActivity;
import cn.galteza.hkoffice.mvc.mianpage.controller.MainPageActivity;
import cn.galteza.hkoffice.mvc.mianpage.controller.PhoneContactActivity;
import cn.galteza.hkoffice.mvc.mianpage.controller.WorkSpaceDynamicActivity;
import cn.galteza.hkoffice.mvc.mianpage.controller.WorkNoticeListActivity;
import cn.galteza.hkoffice.mvc.mianpage.controller.WorkSpaceListFragment;
import cn.galteza.hkoffice.mvc.login.controller.LoginActivity;
import cn.galteza.hkoffice.mvc.mycenter.controller.BlackListActivity;
import cn.galteza.hkoffice.mvc.mycenter.controller.PrivacyActivity;
import cn.galteza.hkoffice.mvc.mycenter.controller.SettingActivity;
import cn.galteza.hkoffice.mvc.workspace.controller.AddFriendItemListFragment;
import cn.galteza.hkoffice.mvc.workspace.controller.TaskDetailActivity;
import cn.galteza.hkoffice.util.NetUtil;
import cn.galteza.hkoffice.util.ReturnUtil;

import com.baidu.android.pushservice.PushConstants;
import com.hyphenate.chat.EMClient;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import static cn.galteza.hkoffice.AppDriver.call;
import static cn.galteza.hkoffice.AppDriver.click;
import static cn.galteza.hkoffice.AppDriver.findChild;
import static cn.galteza.hkoffice.AppDriver.findText;
import static cn.galteza.hkoffice.AppDriver.follow;
import static cn.galteza.hkoffice.AppDriver.idle;
import static cn.galteza.hkoffice.AppDriver.popup;
import static cn.galteza.hkoffice.AppDriver.server;
import static cn.galteza.hkoffice.AppDriver.toast;
import static cn.galteza.hkoffice.AppDriver.type;
import static cn.galteza.hkoffice.AppDriver.waitForToast;
import static cn.galteza.hkoffice.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages-tab jobs (contacts, friends, chat, push, work notices, work circle) from the main page. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private static final String PW = "secret1";

    /** A user made through the server: {id, loginCode, phone, name}. */
    private static String[] account(String name) throws Exception {
        String phone = AppDriver.newPhone();
        AppDriver.register(phone, PW);
        JSONObject user = body(call("POST login/startlogin", "username", phone, "password", NetUtil.md5(PW)));
        String code = user.getString("loginCode");
        call("POST user/updateUser", "username", phone, "name", name, "phone", phone, "loginCode", code);
        return new String[]{user.getString("id"), code, phone, name};
    }

    private static JSONObject body(String json) throws Exception {
        return new JSONObject(json).getJSONObject("body");
    }

    private static JSONArray list(String json) throws Exception {
        return new JSONObject(json).getJSONArray("body");
    }

    /** from asks to, as its app does. */
    private static void request(String[] from, String[] to) throws Exception {
        call("POST push/sendNews", "toUserId", to[0], "userId", from[0], "type", "1", "loginCode", from[1]);
    }

    /** b asks a and a agrees (before a's app logs in). */
    private static void befriend(String[] a, String[] b) throws Exception {
        request(b, a);
        String newsId = list(call("news/addFriendList", "userId", a[0], "loginCode", a[1])).getJSONObject(0).getString("id");
        call("POST news/addFriend", "contactUserId", b[0], "userId", a[0], "newsId", newsId, "isAgree", "1", "loginCode", a[1]);
    }

    private static String friendsOf(String[] a) throws Exception {
        return list(call("news/getUserFriend", "id", a[0], "loginCode", a[1])).toString();
    }

    private static MainPageActivity logIn(String[] user) throws Exception {
        return AppDriver.logIn(user[2], PW);
    }

    /** The 消息 tab with one of its sub-tabs chosen. */
    private static Fragment messages(MainPageActivity main, int subTab) {
        Fragment messages = main.getSupportFragmentManager().getFragments().get(0);
        click(messages.getView().findViewById(subTab));
        return messages;
    }

    /** The contact sub-tab's list, once the friends have loaded. */
    private static ListView contacts(MainPageActivity main) throws Exception {
        Fragment contacts = findChild(messages(main, R.id.lin_information_toolbar_button_contact), ContactFragment.class);
        final ListView list = (ListView) contacts.getView().findViewById(R.id.listView);
        waitUntil(() -> list.getAdapter() != null);
        return list;
    }

    /** Taps the list row whose text shows this name. */
    private static void tapRow(ListView list, String name) {
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (findText(row, name) != null || AppDriver.texts(row).contains(name + "\n")) {
                list.performItemClick(row, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static FriendDetailInfoActivity profile(MainPageActivity main, String[] friend) throws Exception {
        tapRow(contacts(main), friend[3]);
        final FriendDetailInfoActivity detail = follow(main, FriendDetailInfoActivity.class);
        waitUntil(() -> friend[2].contentEquals(((TextView) detail.findViewById(R.id.tv_friend_detail_info_of_user_phone)).getText()));
        return detail;
    }

    /** Clicks the view showing this text, or the nearest clickable view around it (a list row). */
    private static View clickText(View root, String text) {
        View view = findText(root, text);
        View target = view;
        while (!target.hasOnClickListeners()) {
            target = (View) target.getParent();
        }
        click(target);
        return view;
    }

    private static void confirm(String message, String button) {
        click(findText(popup(message).getWindow().getDecorView(), button));
    }

    @Before
    public void setUp() {
        server();
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        EMClient.getInstance().logout(true);
    }

    @After
    public void tearDown() {
        idle();
    }

    /** The contact sub-tab lists my friends under their letter; a row opens the profile. */
    @Test
    public void contactListOpensAFriendsProfile() throws Exception {
        String[] me = account("张三"), friend = account("王五");
        befriend(me, friend);
        MainPageActivity main = logIn(me);
        ListView list = contacts(main);
        String row = AppDriver.texts(list.getAdapter().getView(1, null, list));
        assertTrue(row, row.startsWith("W\n") && row.contains("王五\n"));
        View letters = ((View) list.getParent()).findViewById(R.id.sidebar); // a touch on W goes to W's first row
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, letters.getHeight() * 22.5f / 27, 0));
        idle();
        assertEquals(1, list.getSelectedItemPosition());
        FriendDetailInfoActivity detail = profile(main, friend);
        assertEquals("王五", ((TextView) detail.findViewById(R.id.tv_friend_detail_info_of_user_name_title)).getText().toString());
    }

    /** Search by phone from the contact screen's "+" with its result list, and send a request. */
    @Test
    public void addFriendBySearch() throws Exception {
        String[] me = account("李四"), other = account("赵六");
        MainPageActivity main = logIn(me);
        Fragment messages = messages(main, R.id.lin_information_toolbar_button_contact);
        click(messages.getView().findViewById(R.id.tv_information_open));
        ContactActivity contact = follow(main, ContactActivity.class);
        click(contact, R.id.tv_toolbar_right_text);
        final AddFriendByFindActivity find = follow(contact, AddFriendByFindActivity.class);
        type(find, R.id.et_seek, "13999999999");
        click(find, R.id.bt_search);
        waitUntil(() -> find.findViewById(R.id.tv_remind).isShown());
        type(find, R.id.et_seek, other[2]);
        click(find, R.id.bt_search);
        waitUntil(() -> findText(find.getWindow().getDecorView(), "赵六") != null);
        ((AddFriendItemListFragment) find.getSupportFragmentManager().findFragmentById(R.id.lin_listFragment)).onRefresh(); // a pull
        idle();
        View add = clickText(find.getWindow().getDecorView(), "添加");
        waitUntil(() -> "已请求".contentEquals(((TextView) add).getText()));
        assertTrue(list(call("news/addFriendList", "userId", other[0], "loginCode", other[1])).toString().contains("李四"));
    }

    /** The phone book, served to the app as the contacts provider does. */
    public static class PhoneBook extends ContentProvider {
        static String[][] rows = {};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < rows.length; i++) {
                cursor.addRow(new Object[]{rows[i][0], rows[i][0], i + 1, rows[i][1]});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The phone book's registered users, each row opens its person; "添加" sends a request. */
    @Test
    public void addFriendsFromThePhoneBook() throws Exception {
        String[] me = account("钱七"), known = account("孙八");
        PhoneBook.rows = new String[][]{{"老孙", known[2].substring(0, 3) + " " + known[2].substring(3)}, {"孙八", known[2]},
                {"路人", "13000000000"}};
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        MainPageActivity main = logIn(me);
        click(contacts(main).findViewById(R.id.rel_contact_of_phone));
        PhoneContactActivity denied = follow(main, PhoneContactActivity.class);
        denied.onRequestPermissionsResult(denied.REQUEST_CODE, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{-1});
        assertEquals("联系人权限打开失败", toast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        click(contacts(main).findViewById(R.id.rel_contact_of_phone));
        final PhoneContactActivity phones = follow(main, PhoneContactActivity.class);
        waitUntil(() -> findText(phones.getWindow().getDecorView(), "老孙") != null);
        ListView list = (ListView) phones.findViewById(R.id.listView);
        assertEquals(2, list.getCount()); // one row for each entry of a registered number
        tapRow(list, "孙八");
        assertEquals(known[0], shadowOf(phones).getNextStartedActivity().getStringExtra("id"));
        View add = clickText(phones.getWindow().getDecorView(), "添加");
        waitUntil(() -> "已请求".contentEquals(((TextView) add).getText()));
        assertTrue(list(call("news/addFriendList", "userId", known[0], "loginCode", known[1])).toString().contains("钱七"));
    }

    /** The contact header's 好友请求 lists requests; agree makes us friends, refuse does not. */
    @Test
    public void acceptAndRefuseFriendRequests() throws Exception {
        String[] me = account("周一"), asker = account("吴二"), other = account("郑三");
        request(asker, me);
        request(other, me);
        MainPageActivity main = logIn(me);
        click(contacts(main).findViewById(R.id.rel_contact_of_information));
        final AddFriendInformationActivity requests = follow(main, AddFriendInformationActivity.class);
        waitUntil(() -> findText(requests.getWindow().getDecorView(), "吴二") != null);
        clickText(requests.getWindow().getDecorView(), "吴二");
        confirm("好友请求", "同意");
        waitForToast("添加成功");
        assertTrue(requests.isFinishing());

        click(contacts(main).findViewById(R.id.rel_contact_of_information));
        final AddFriendInformationActivity again = follow(main, AddFriendInformationActivity.class);
        waitUntil(() -> findText(again.getWindow().getDecorView(), "郑三") != null);
        assertTrue(findText(again.getWindow().getDecorView(), "已添加") != null);
        clickText(again.getWindow().getDecorView(), "郑三");
        confirm("好友请求", "不同意");
        waitUntil(again::isFinishing);
        String[] fresh = {me[0], server().loginCode(me[2])};
        assertTrue(friendsOf(fresh).contains("吴二"));
        assertFalse(friendsOf(fresh).contains("郑三"));
    }

    /** 发消息 on a friend's profile opens the chat; messages pass both ways through the chat service. */
    @Test
    public void chatWithAFriend() throws Exception {
        String[] me = account("冯四"), friend = account("陈五");
        befriend(me, friend);
        MainPageActivity main = logIn(me);
        FriendDetailInfoActivity detail = profile(main, friend);
        click(detail, R.id.tv_friend_detail_info_of_sendMessage);
        final ChatActivity chat = follow(detail, ChatActivity.class);
        type(chat, R.id.et_chat_content, "明天开会");
        click(chat, R.id.bt_chat_send);
        assertEquals("明天开会", ((com.hyphenate.chat.EMTextMessageBody) EMClient.getInstance().chatManager()
                .getConversation(friend[0]).getAllMessages().get(0).getBody()).getMessage());
        EMMessage reply = EMMessage.createTxtSendMessage("收到", me[0]);
        reply.setFrom(friend[0]);
        EMClient.getInstance().chatManager().sendMessage(reply);
        final ListView lines = (ListView) chat.findViewById(R.id.lv_chat_message);
        waitUntil(() -> lines.getCount() == 2 && lines.getItemAtPosition(1).toString().endsWith(": 收到"));
        assertEquals("我: 明天开会", lines.getItemAtPosition(0));
    }

    /** 删除好友 on the profile, after its question; the friend is gone and blocked in chat. */
    @Test
    public void deleteAFriend() throws Exception {
        String[] me = account("褚六"), friend = account("卫七");
        befriend(me, friend);
        MainPageActivity main = logIn(me);
        FriendDetailInfoActivity detail = profile(main, friend);
        click(detail, R.id.tv_toolbar_right_text);
        confirm("您确定要删除此好友?", "确定");
        waitForToast("删除成功");
        assertTrue(detail.isFinishing());
        assertFalse(friendsOf(new String[]{me[0], server().loginCode(me[2])}).contains("卫七"));
        assertTrue(EMClient.getInstance().contactManager().getBlackListFromServer().contains(friend[0]));
    }

    /** 我的 → 设置 → 隐私 → 黑名单 → a person's profile → 移出黑名单. */
    @Test
    public void removeFromMyBlacklist() throws Exception {
        String[] me = account("尤六"), friend = account("许七");
        befriend(me, friend);
        call("POST news/friendToBlackList", "id", me[0], "friendUserId", friend[0], "loginCode", me[1]);
        MainPageActivity main = logIn(me);
        click(main, R.id.rel_setting);
        SettingActivity setting = follow(main, SettingActivity.class);
        click(setting, R.id.rel_setting_privacy);
        PrivacyActivity privacy = follow(setting, PrivacyActivity.class);
        click(privacy, R.id.rel_privacy_of_add_black_list);
        final BlackListActivity blacklist = follow(privacy, BlackListActivity.class);
        waitUntil(() -> findText(blacklist.getWindow().getDecorView(), "许七") != null);
        clickText(blacklist.getWindow().getDecorView(), "许七");
        FriendDetailInfoActivity detail = follow(blacklist, FriendDetailInfoActivity.class);
        waitUntil(() -> "许七".contentEquals(((TextView) detail.findViewById(R.id.tv_friend_detail_info_of_user_name_title)).getText()));
        click(detail, R.id.bt_friend_detail_info_relieve_BLACK);
        waitForToast("解除成功");
        assertFalse(detail.findViewById(R.id.bt_friend_detail_info_relieve_BLACK).isShown());
        assertEquals(0, list(call("news/getUserBlacklists", "id", me[0], "loginCode", server().loginCode(me[2]))).length());
    }

    /** The 工作圈 sub-tab's list, once loaded. */
    private static RecyclerView circle(MainPageActivity main) throws Exception {
        Fragment circle = findChild(messages(main, R.id.lin_information_toolbar_button_information_workSpace), WorkSpaceListFragment.class);
        final RecyclerView list = (RecyclerView) circle.getView().findViewById(R.id.rv_base_list);
        waitUntil(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    /** A friend's post in the 工作圈 sub-tab; like it, comment on it and reply to a comment. */
    @Test
    public void workCircleFeedLikeCommentReply() throws Exception {
        String[] me = account("蒋八"), friend = account("沈九");
        befriend(me, friend);
        for (int i = 1; i <= 20; i++) { // older posts: with them the feed is longer than one page
            call("POST news/addWorkCircle", "userId", friend[0], "content", "旧动态" + i, "loginCode", friend[1]);
        }
        call("POST news/addWorkCircle", "userId", friend[0], "content", "今天拜访了三家客户", "loginCode", friend[1]);
        MainPageActivity main = logIn(me);
        RecyclerView list = circle(main);
        View post = list.getChildAt(0);
        assertTrue(findText(post, "今天拜访了三家客户") != null);
        CheckBox zan = (CheckBox) post.findViewById(R.id.cb_item_work_space_zan);
        click(zan);
        assertEquals("(1)", zan.getText().toString());

        ListView comments = (ListView) post.findViewById(R.id.list_item_work_space);
        click(post.findViewById(R.id.tv_item_work_space_remark));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_work_space_dynamic_send));
        assertEquals(0, comments.getCount()); // an empty comment is not posted, so it is not shown either
        click(post.findViewById(R.id.tv_item_work_space_remark));
        PopupWindow input = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((TextView) input.getContentView().findViewById(R.id.et_work_space_dynamic_remark)).setText("辛苦了");
        click(input.getContentView().findViewById(R.id.tv_work_space_dynamic_send));
        waitUntil(() -> comments.getCount() == 1);
        comments.performItemClick(null, 0, 0);
        input = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((TextView) input.getContentView().findViewById(R.id.et_work_space_dynamic_remark)).setText("谢谢");
        click(input.getContentView().findViewById(R.id.tv_work_space_dynamic_send));
        waitUntil(() -> {
            JSONObject p = list(call("news/getWorkCircles", "id", friend[0], "page", "1", "pageNum", "10", "loginCode", friend[1])).getJSONObject(0);
            return p.getInt("dotNum") == 1 && p.getJSONArray("comments").length() == 2;
        });
        JSONObject reply = list(call("news/getWorkCircles", "id", friend[0], "page", "1", "pageNum", "10", "loginCode", friend[1]))
                .getJSONObject(0).getJSONArray("comments").getJSONObject(1);
        assertEquals("蒋八", reply.getString("toUserName"));
        list.scrollToPosition(20); // the next page brings the oldest post; the liked one is still shown as liked
        waitUntil(() -> findText(list, "旧动态1") != null);
        list.scrollToPosition(0);
        idle();
        assertEquals("(1)", ((CheckBox) list.getChildAt(0).findViewById(R.id.cb_item_work_space_zan)).getText().toString());
    }

    /** 发动态 opens the work circle; its 发布 publishes a post with a picture, which heads the list. */
    @Test
    public void publishAWorkCirclePost() throws Exception {
        String[] me = account("韩十");
        MainPageActivity main = logIn(me);
        Fragment messages = messages(main, R.id.lin_information_toolbar_button_information_workSpace);
        click(messages.getView().findViewById(R.id.tv_information_open));
        WorkSpaceDynamicActivity dynamic = follow(main, WorkSpaceDynamicActivity.class);
        click(dynamic, R.id.tv_toolbar_right_text);
        final IssueWorkTrendActivity issue = follow(dynamic, IssueWorkTrendActivity.class);
        click(issue, R.id.tv_toolbar_right_text);
        assertEquals("请输入动态内容", toast());
        type(issue, R.id.et_issue_work_trend_content, "新品上市");
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.write(new File(pictures, "shelf.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        click(((RecyclerView) issue.findViewById(R.id.rv_issue_work_trend_photo)).getChildAt(0));
        Intent pick = shadowOf(issue).getNextStartedActivityForResult().intent;
        ImageGridActivity grid = follow(issue, ImageGridActivity.class);
        ViewGroup gridRoot = (ViewGroup) ((ViewGroup) grid.findViewById(android.R.id.content)).getChildAt(0);
        ((GridView) gridRoot.getChildAt(1)).performItemClick(null, 0, 0);
        clickText(gridRoot, "完成(1/9)");
        shadowOf(issue).receiveResult(pick, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        click(issue, R.id.tv_toolbar_right_text);
        waitForToast("发布成功");
        assertTrue(issue.isFinishing());
        shadowOf(dynamic).receiveResult(shadowOf(dynamic).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                shadowOf(issue).getResultIntent());
        idle();
        final RecyclerView list = (RecyclerView) dynamic.findViewById(R.id.rv_base_list);
        waitUntil(() -> list.getChildCount() > 0 && findText(list.getChildAt(0), "新品上市") != null);
        assertEquals(1, list(call("news/getWorkCircles", "id", me[0], "page", "1", "pageNum", "10", "loginCode", server().loginCode(me[2])))
                .getJSONObject(0).getJSONArray("photos").length());
    }

    /** The main page starts push work; the bind result registers this device's channel with the server. */
    @Test
    public void deviceRegistersForPush() throws Exception {
        final String[] me = account("秦三");
        logIn(me);
        waitUntil(() -> server().pushChannel(me[0]) != null);
        assertEquals(RuntimeEnvironment.getApplication().getSharedPreferences("baidu_push", 0).getString("channel_id", null),
                server().pushChannel(me[0]));
    }

    /** Hands the app what the push service delivers. */
    private static void push(String action, String key, String json) {
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtra(key, json)
                .putExtra(PushConstants.EXTRA_NOTIFICATION_TITLE, "好友请求"));
        idle();
    }

    private static Notification notice(String title) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                return n;
            }
        }
        throw new AssertionError("no notice " + title);
    }

    /** Pushed friend request (dot, notice, tap → 消息 tab), removed conversation, new rights; chat cmds: a notice, the login expired. */
    @Test
    public void pushedEventsReachTheApp() throws Exception {
        final String[] me = account("杨一"), friend = account("朱二");
        befriend(me, friend);
        MainPageActivity main = logIn(me);
        click(main, R.id.tv_menuMyCenter);
        push(PushConstants.ACTION_RECEIVER_NOTIFICATION_ARRIVED, PushConstants.EXTRA_EXTRA, "{\"type\":\"1\"}");
        assertTrue(HKApplication.getFriendInformation());
        notice("好友请求").contentIntent.send();
        idle();
        assertEquals(0, ((ViewPager) main.findViewById(R.id.vp_main_page)).getCurrentItem());

        EMMessage message = EMMessage.createTxtSendMessage("在吗", me[0]);
        message.setFrom(friend[0]);
        EMClient.getInstance().chatManager().sendMessage(message);
        assertNotNull(EMClient.getInstance().chatManager().getConversation(friend[0]));
        // a plain message without custom content changes nothing
        push(PushConstants.ACTION_MESSAGE, PushConstants.EXTRA_PUSH_MESSAGE_STRING, "{\"title\":\"通知\",\"description\":\"今晚系统维护\"}");
        push(PushConstants.ACTION_MESSAGE, PushConstants.EXTRA_PUSH_MESSAGE_STRING, "{\"custom_content\":{\"type\":\"7\",\"userId\":\"" + friend[0] + "\"}}");
        assertNull(EMClient.getInstance().chatManager().getConversation(friend[0]));

        call("POST company/add", "name", "杨氏商贸", "userId", me[0], "loginCode", server().loginCode(me[2]));
        push(PushConstants.ACTION_MESSAGE, PushConstants.EXTRA_PUSH_MESSAGE_STRING, "{\"custom_content\":{\"type\":\"8\"}}");
        waitUntil(() -> ReturnUtil.getJurisdiction(main).contains("79"));

        HKApplication.saveFriendInformation(false);
        EMMessage cmd = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmd.addBody(new EMCmdMessageBody("{\"type\":\"1\",\"title\":\"新的好友\",\"description\":\"朱二请求添加您为好友\"}"));
        cmd.setTo(me[0]);
        EMClient.getInstance().chatManager().sendMessage(cmd);
        idle();
        assertTrue(HKApplication.getFriendInformation());
        assertTrue(shadowOf(notice("新的好友").contentIntent).getSavedIntent().getBooleanExtra("information", false));
        assertTrue(shadowOf(notice("新的好友").contentIntent).isImmutable()); // Android 12 refuses one that says neither

        EMMessage expired = EMMessage.createSendMessage(EMMessage.Type.CMD);
        expired.addBody(new EMCmdMessageBody("{\"type\":\"9\"}"));
        expired.setTo(me[0]);
        EMClient.getInstance().chatManager().sendMessage(expired);
        idle();
        Dialog loggedOut = popup("登陆已失效，请重新登陆");
        assertNotNull(loggedOut.getWindow().getAttributes().token); // shown over a screen, as a dialog must be
        click(findText(loggedOut.getWindow().getDecorView(), "确定"));
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** 工作通知 lists my notices oldest first; tapping a task notice opens the task. */
    @Test
    public void workNoticesOpenTheirItem() throws Exception {
        final String[] me = account("许四"), friend = account("何五");
        request(friend, me);
        call("POST company/add", "name", "许氏商贸", "userId", me[0], "loginCode", me[1]);
        call("POST task/add", "userId", me[0], "name", "盘点库存", "start", "2030-01-01 09:00", "end", "2030-01-02 18:00",
                "acceptpersonUserIds", me[0], "grade", "1", "content", "月底盘点", "type", "1", "loginCode", me[1]);
        MainPageActivity main = logIn(me);
        Fragment messages = messages(main, R.id.lin_information_toolbar_button_information);
        click(messages.getView().findViewById(R.id.tv_information_open));
        final WorkNoticeListActivity notices = follow(main, WorkNoticeListActivity.class);
        final RecyclerView list = (RecyclerView) notices.findViewById(R.id.rv_base_list);
        waitUntil(() -> list.getChildCount() == 2);
        assertTrue(findText(list.getChildAt(0), "添加好友消息通知") != null);
        assertTrue(findText(list.getChildAt(1), "许四给您发布了任务：盘点库存") != null);
        click(list.getChildAt(1));
        Intent task = shadowOf(notices).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), task.getComponent().getClassName());
        assertTrue(task.getBooleanExtra("isReceived", false));
    }
}
