/* Plain stand-in for the Hyphenate chat SDK (com.hyphenate.chat.EMClient): an in-process chat
   service. It keeps accounts, the logged-in user and (through its managers) blacklists,
   conversations and messages in memory; nothing leaves the process. */
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

public class EMClient {
    private static EMClient instance;

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMContactManager contactManager = new EMContactManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMPushManager pushManager = new EMPushManager(this);
    private final EMCallManager callManager = new EMCallManager();
    /** 用 createAccount 建的账号：用户名 -> 密码。 */
    private final Map<String, String> accounts = new HashMap<String, String>();
    private String currentUser;
    private boolean debugMode;

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /** 同步方法：注册账号。 */
    public synchronized void createAccount(String username, String password) throws HyphenateException {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            throw new HyphenateException(101, "username or password is empty");
        }
        if (accounts.containsKey(username)) {
            throw new HyphenateException(203, "user already exist");
        }
        accounts.put(username, password);
    }

    /**
     * 登录；结果在主线程回调。账号由服务器建立，这里没有登记的用户名都可登录，
     * 用 createAccount 登记过的要核对密码。
     */
    public void login(final String username, final String password, final EMCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int code = 0;
                String error = null;
                synchronized (EMClient.this) {
                    if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                        code = 101;
                        error = "username or password is empty";
                    } else if (currentUser != null && !currentUser.equals(username)) {
                        code = 200;
                        error = "another user is already logged in";
                    } else if (accounts.containsKey(username) && !accounts.get(username).equals(password)) {
                        code = 202;
                        error = "invalid password";
                    } else {
                        currentUser = username;
                    }
                }
                if (error == null) {
                    callBack.onSuccess();
                } else {
                    callBack.onError(code, error);
                }
            }
        });
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** 当前登录的用户名，未登录为 null。 */
    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public synchronized int logout(boolean unbindToken) {
        currentUser = null;
        return 0;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }
}
