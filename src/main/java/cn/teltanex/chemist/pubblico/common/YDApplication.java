/*
 * Application subclass that sets up shared services as each process starts and holds static
 * references that other classes read: the application context, the current activity and the main
 * activity. Preference, toast, map and Bugtags setup run in every process. Chat SDK, chat helper,
 * message store, connection listener and image loader setup run only in the process named after
 * the package, which keeps the chat SDK from being set up twice. Its ConflictLoginHandler shows
 * the forced-logout dialog.
 */
package cn.teltanex.chemist.pubblico.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;
import android.support.v4.app.NotificationCompat;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.chat.MessageStore;
import cn.teltanex.chemist.pubblico.activity.MainActivity;
import cn.teltanex.chemist.pubblico.util.ChatHelper;
import cn.teltanex.chemist.pubblico.util.CustomLogger;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;
import cn.teltanex.chemist.pubblico.util.StorageUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.baidu.mapapi.SDKInitializer;
import com.bugtags.library.Bugtags;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 应用的全局管理类
 */
public class YDApplication extends MultiDexApplication {
    public static YDApplication instance = null;
    public static Context appContext = null;
    private List<Activity> activities = new LinkedList<Activity>();
    private Boolean[] statusFlags = {false,false,false,false};
    /**
     * ConflictLoginHandler and both logout listeners use this as the activity to show dialogs on
     * and to leave. Nothing in this class assigns it.
     */
    public static Activity currentActivity;
    long startTime = 0;
    public static Activity mainActivity;
    /**
     * Created while the application object is constructed on the main thread, so it is bound to
     * the main looper and handles its messages there.
     */
    Handler conflictHandler = new ConflictLoginHandler(this);

    /**
     * 在应用初始时调用此方法
     */
    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.customLogger = new CustomLogger();
        // The static instance and appContext are set before any SDK setup, because
        // ConflictLoginHandler and the helpers read appContext.
        instance = this;
        appContext = this;
        PreferenceUtil.init(this);
        ToastUtils.init(this);
        // 在使用SDK各组件之前初始化context信息，传入ApplicationContext
        SDKInitializer.initialize(getApplicationContext());
        Bugtags.start("YOUR_BUGTAGS_APP_KEY", this, 0);
        String processAppName = getProcessName(android.os.Process.myPid());
        // 如果app启用了远程的service，此application:onCreate会被调用2次
        // 为了防止环信SDK被初始化2次，加此判断会保证SDK被初始化1次
        // 默认的app会在以包名为默认的process name下运行，如果查到的process name不是app的process name就立即返回
        if (processAppName == null || !processAppName.equalsIgnoreCase("cn.teltanex.chemist")) {
            LogUtils.e("enter the service process!");
            return;
        }
        // 初始化环信聊天
        EMChat.getInstance().init(appContext);
        LogUtils.w("onCreate=====application");

        // 初始化环信聊天
        ChatHelper.getInstance().init(appContext);
        MessageStore.init(appContext);
        // 关闭调试日志
        EMChat.getInstance().setDebugMode(false);
        // 监听到冲突，被挤下线时的回调
        registerConnectionListener();
        // 初始化图片管理类
        initImageLoader();
    }

    private void initImageLoader() {
        // The image disk cache lives in StorageUtils' image cache directory, with a size of 300 *
        // 1024 * 1024 = 314,572,800 bytes passed to the builder.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(appContext).diskCache(new UnlimitedDiskCache(new File(StorageUtils.getImageCacheDir()))).diskCacheSize(300 * 1024 * 1024).build();
        ImageLoader.getInstance().init(config);
    }

    private void registerConnectionListener() {
        // Runs only in the main process, since onCreate returns earlier in every other process.
        EMChatManager.getInstance().addConnectionListener(new AppConnectionListener(this));
    }

    // 网络异常的通知
    final void showNetworkNotification(Context context, String title, String content) {
        // Posts an auto-cancelling notification with the given title and text that opens
        // MainActivity when tapped. The fixed id -1 means each call replaces the previous
        // notification instead of adding another.
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        LogUtils.e("notification============NotificationManager===="+mNotificationManager);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        LogUtils.e("notification============mBuilder===="+mBuilder);
        mBuilder.setTicker("您的网络异常，请检查网络连接！");
        mBuilder.setSmallIcon(R.drawable.white_logo);
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(content);
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon));
        Intent i = new Intent(YDApplication.this, MainActivity.class);
        // With request code 0 and no flags, a later call with an equal intent gets the existing
        // PendingIntent back.
        PendingIntent pi = PendingIntent.getActivity(YDApplication.this, 0, i, 0);
        mBuilder.setAutoCancel(true);
        mBuilder.setContentIntent(pi);
        mNotificationManager.notify(-1, mBuilder.build());
    }

    /**
     * Returns the name of the running process whose pid matches, or null if none matches. The
     * label lookup throws for a process name that is not an installed package, such as
     * cn.teltanex.chemist:remote. The empty catch then skips that entry, so such a process also
     * gets null.
     */
    private String getProcessName(int pid) {
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        Iterator<ActivityManager.RunningAppProcessInfo> i = processes.iterator();
        PackageManager pm = this.getPackageManager();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = i.next();
            try {
                if (info.pid == pid) {
                    pm.getApplicationLabel(pm.getApplicationInfo(info.processName, PackageManager.GET_META_DATA));
                    return info.processName;
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    /** 获取Application 对象实体 */
    public static YDApplication getInstance() {
        // Null until onCreate has run.
        return instance;
    }
}
