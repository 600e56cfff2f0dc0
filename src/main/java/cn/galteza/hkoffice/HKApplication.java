/*
 * Sets up app-wide services once at process start and keeps state shared across screens. onCreate
 * first stores the application context in a static field, then configures the image picker, chat
 * helper, network client, the NineGridView image loader and crash reporting. It also holds a list
 * of open activities, a de-duplicated list of approvers, a lazily created thread pool and a
 * permission flag. Static helpers read and write three boolean settings in the "user" preferences
 * file through the stored context.
 */
package cn.galteza.hkoffice;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import cn.galteza.hkoffice.base.OkGoBase;
import cn.galteza.hkoffice.db.DBUtil;
import cn.galteza.hkoffice.mvc.chat.ChatHelper;
import cn.galteza.hkoffice.mvc.mycenter.model.User;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.ninegrid.NineGridView;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HKApplication extends Application {

    /**
     * Set in onCreate; getAppContext and every static preference helper use it, so calling them
     * before onCreate runs finds it null.
     */
    private static Context sContext;

    /**
     * Created on the first addActivityList call; getTopActivity and clearActivityList both accept
     * it still being null.
     */
    List<Activity> activityList;
    /**
     * Stays null until the first addApprove call, so getApproveList can return null.
     */
    List<User> approveList;
    public ExecutorService pool;
    /**
     * Defaults to false until setIsJurisdiction is called.
     */
    boolean isJurisdiction;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        initImagePicker();

        // Runs after sContext is set on the line above, so getAppContext already returns the
        // application context here.
        ChatHelper.getInstance().init(getAppContext());
        OkGoBase.initOkGo(this);


        NineGridView.setImageLoader(new NineGridView.ImageLoader() {
            @Override
            public void onDisplayImage(Context context, ImageView imageView, String url) {
                // Loads through the stored application context rather than the context passed in,
                // showing default_image while loading and on failure, then center-cropping into
                // the view.
                Glide.with(sContext)
                        .load(url)
                        .placeholder(R.mipmap.default_image)
                        .error(R.mipmap.default_image)
                        .centerCrop()
                        .into(imageView);

            }

            @Override
            public Bitmap getCacheImage(String url) {

                return null;
            }
        });

        // Crash reporting is set up last, after all the other services.
        initCrashReport();
    }

    /**
     * Creates the pool on first call and hands back the same one afterwards; a cached pool starts
     * threads as tasks need them and reuses idle ones.
     */
    public ExecutorService getExecutorService() {

        if (pool == null) {
            pool = Executors.newCachedThreadPool();
        }

        return pool;
    }

    public void setIsJurisdiction(boolean isJurisdiction) {
        this.isJurisdiction = isJurisdiction;
    }


    public boolean isJurisdiction() {
        return isJurisdiction;
    }


    private void setEaseUser() {
        EaseUI.getInstance().setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
            @Override
            public EaseUser getUser(String username) {
                return getEaseUser(username);
            }
        });
    }

    /**
     * Looks the name up in the local friend database; returns null when no friend matches,
     * otherwise an EaseUser carrying that friend's head portrait as avatar and name as nickname.
     */
    private EaseUser getEaseUser(String name) {
        User user = DBUtil.quryFriendById(getAppContext(), name);
        EaseUser easeUser = null;
        if (user != null) {
            easeUser = new EaseUser(name);
            easeUser.setAvatar(user.getHeadportrait());
            easeUser.setNickname(user.getName());
        }
        return easeUser;
    }


    private void initCrashReport() {
        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Reports only from the main process, whose name equals the package name, or when the
        // process name could not be read and is null.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 初始化Bugly
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);

    }



    /**
     * 获取进程号对应的进程名
     *
     * @param pid 进程号
     * @return 进程名
     */
    private static String getProcessName(int pid) {
        // Reads the first line of /proc/<pid>/cmdline and closes the reader in finally whether or
        // not reading fails.
        BufferedReader reader = null;
        try {
            // cmdline holds the process name followed by NUL padding. readLine keeps the NULs and
            // trim() strips them, e.g. "cn.galteza.hkoffice\0\0" becomes the package name.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            // A null or empty line is returned unchanged, without trimming.
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // Reached only when reading threw, so any failure yields null.
        return null;
    }

    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    public static Context getAppContext() {
        return sContext;
    }

    /**
     * Null activities are skipped; the same activity added twice is listed twice.
     */
    public void addActivityList(Activity activity) {

        if (activityList == null) {

            activityList = new ArrayList<Activity>();
        }

        if (activity != null) {
            activityList.add(activity);
        }
    }

    /**
     * A destroyed activity leaves the list.
     */
    public void removeActivityList(Activity activity) {
        if (activityList != null) {
            activityList.remove(activity);
        }
    }

    /**
     * The activity recorded last that is not destroyed yet, or null.
     */
    public Activity getTopActivity() {
        return activityList == null || activityList.isEmpty() ? null : activityList.get(activityList.size() - 1);
    }

    /**
     * Finishes every recorded activity; each leaves the list when it is destroyed.
     */
    public void clearActivityList() {
        if (activityList != null) {
            for (Activity activity : activityList) {
                activity.finish();
            }
        }
    }

    /**
     * Adds the user only when no listed user has the same id; for example, adding a user with id
     * "7" while one with id "7" is listed leaves the list unchanged. Listed users need a non-null
     * id, since getId().equals is called on them.
     */
    public void addApprove(User approve) {
        if (approveList == null) {

            approveList = new ArrayList<User>();
        }

        if (approve != null) {

            boolean isSame = false;
            for (User u : approveList) {
                if (u.getId().equals(approve.getId())) {
                    isSame = true;
                }
            }

            if (!isSame) {
                approveList.add(approve);
            }
        }
    }

    /**
     * Swaps the argument for the listed instance with the same id before removing, so removal
     * finds it by that instance and not only by the caller's object. When no id matches, the
     * argument itself is passed to remove. The list size is logged before and after.
     */
    public void removeApprove(User approve) {

        if (approve != null && approveList != null) {
            Log.i("result", "---remove1---" + approveList.size());

            for (User user : approveList) {
                if (user.getId().equals(approve.getId())) {
                    approve = user;
                }
            }

            approveList.remove(approve);
            Log.i("result", "---remove---" + approveList.size());
        }
    }

    public List<User> getApproveList() {
        return approveList;
    }

    /**
     * Empties the list but keeps it non-null once it exists, unlike the state before the first
     * addApprove.
     */
    public void clearApproveList() {
        if (approveList != null) {
            approveList.clear();

        }
    }

    /**
     * MultiDex is installed here, before onCreate, so classes in secondary dex files can be loaded
     * by the setup code that follows.
     */
    @Override
    protected void attachBaseContext(Context base) {

        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * The three settings share the "user" file under the keys isSale, isStock and hasInformation;
     * commit writes synchronously before returning.
     */
    public static void savedSettingOfSale(boolean isSale) {
        //获取名为user的SharedPreferences
        SharedPreferences mySharedPreferences = sContext.getSharedPreferences("user", Activity.MODE_PRIVATE);
        //实例化SharedPreferences.Editor对象
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        //用putBoolean的方法保存数据
        editor.putBoolean("isSale", isSale);
        //提交当前数据
        editor.commit();
    }

    /**
     * Returns true when isSale has never been saved.
     */
    public static boolean getSettingOfSale() {
        SharedPreferences mySharedPreferences = sContext.getSharedPreferences("user", Activity.MODE_PRIVATE);
        return mySharedPreferences.getBoolean("isSale", true);
    }

    public static void savedSettingOfStock(boolean isStock) {
        //获取名为user的SharedPreferences
        SharedPreferences mySharedPreferences = sContext.getSharedPreferences("user", Activity.MODE_PRIVATE);
        //实例化SharedPreferences.Editor对象
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        //用putBoolean的方法保存数据
        editor.putBoolean("isStock", isStock);
        //提交当前数据
        editor.commit();
    }

    /**
     * Returns true when isStock has never been saved.
     */
    public static boolean getSettingOfStock() {
        SharedPreferences mySharedPreferences = sContext.getSharedPreferences("user", Activity.MODE_PRIVATE);
        return mySharedPreferences.getBoolean("isStock", true);
    }

    public static void saveFriendInformation(boolean isfriend) {
        //获取名为user的SharedPreferences
        SharedPreferences mySharedPreferences = sContext.getSharedPreferences("user", Activity.MODE_PRIVATE);
        //实例化SharedPreferences.Editor对象
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        //用putBoolean的方法保存数据
        editor.putBoolean("hasInformation", isfriend);
        //提交当前数据
        editor.commit();
    }

    /**
     * Unlike the other two settings, returns false when hasInformation has never been saved.
     */
    public static boolean getFriendInformation() {
        //获取名为user的SharedPreferences
        SharedPreferences mySharedPreferences = sContext.getSharedPreferences("user",
                Activity.MODE_PRIVATE);

        return mySharedPreferences.getBoolean("hasInformation", false);
    }
}
