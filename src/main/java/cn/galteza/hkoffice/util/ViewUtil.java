package cn.galteza.hkoffice.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.EditText;

import cn.galteza.hkoffice.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.util.List;
import java.util.regex.Pattern;

public class ViewUtil {

    private static final String NOTIFICATION_CHANNEL = "hkoffice";
    private static int notificationId = 0;

    public static int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static int sp2px(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * 空字符串显示为 ""
     */
    public static String textEmpty(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    /**
     * 保留两位小数（四舍五入），如 3 -> "3.00"
     */
    public static String changTwo(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 光标移到文字末尾
     */
    public static void edittextSelection(EditText editText) {
        editText.setSelection(editText.getText().length());
    }

    /**
     * 设置窗口背景透明度（弹窗时变暗，关闭时恢复 1.0）
     */
    public static void backgroundAlpha(float alpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 11 位手机号，1 开头
     */
    public static boolean isPhoneNumber(String phone) {
        return !TextUtils.isEmpty(phone) && Pattern.matches("^1\\d{10}$", phone);
    }

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email)
                && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }

    /**
     * 打开拨号界面
     */
    public static void CallPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 服务（类名）是否在运行
     */
    public static boolean isServiceExisted(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                if (info.service.getClassName().equals(className)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 拍照：照片存到 <外部存储>/HKOfficeImg/，返回照片的 Uri
     */
    public static Uri takePhoto(Activity activity, int requestCode) {
        Uri uri = photoUri();
        activity.startActivityForResult(cameraIntent(uri), requestCode);
        return uri;
    }

    public static Uri takePhoto(Fragment fragment, int requestCode) {
        Uri uri = photoUri();
        fragment.startActivityForResult(cameraIntent(uri), requestCode);
        return uri;
    }

    private static Uri photoUri() {
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/HKOfficeImg");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return Uri.fromFile(new File(dir, System.currentTimeMillis() + ".jpg"));
    }

    private static Intent cameraIntent(Uri uri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        return intent;
    }

    /**
     * 压缩到 100KB 以内（JPEG）
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.toByteArray().length / 1024 > 100 && quality > 10) {
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()));
    }

    /**
     * 在图片右下角加文字水印
     */
    public static Bitmap drawTextToBitmap(Context context, Bitmap bitmap, String text) {
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = bitmap.copy(config, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(Math.max(sp2px(context, 14), result.getWidth() / 20));
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        int margin = dp2px(context, 8);
        canvas.drawText(text, result.getWidth() - bounds.width() - margin, result.getHeight() - margin, paint);
        return result;
    }

    /**
     * 发系统通知；"user" 设置里关了新消息通知就不发，声音、振动按设置
     */
    public static void showNotification(Context context, String title, String content, PendingIntent pendingIntent) {
        if (!ReturnUtil.getNotification(context)) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        int defaults = 0;
        if (ReturnUtil.getNotificationVoice(context)) {
            defaults |= NotificationCompat.DEFAULT_SOUND;
        }
        if (ReturnUtil.getNotificationVibrate(context)) {
            defaults |= NotificationCompat.DEFAULT_VIBRATE;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL)
                .setSmallIcon(R.mipmap.icn_icon)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setDefaults(defaults)
                .setAutoCancel(true);
        manager.notify(notificationId++, builder.build());
    }
}
