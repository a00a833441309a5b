/*
 * Reports IM connection state for the stored user and reacts to disconnects. On connect it POSTs
 * status "1" to a signed status URL. On disconnect there are three cases: error code -1014 sends
 * message 1001 to the application's conflictHandler; a lost IM link with the network still up
 * POSTs status "2"; no network may reconnect and notify. That last case acts only while
 * MainActivity runs and the stored user source is "1", and it repeats at most once every ten
 * minutes using application.startTime, which is shared with YDApplication.
 */
package cn.teltanex.chemist.pubblico.common;

import cn.teltanex.chemist.pubblico.activity.MainActivity;
import cn.teltanex.chemist.pubblico.util.ChatHelper;
import cn.teltanex.chemist.pubblico.util.FileUploader;
import cn.teltanex.chemist.pubblico.util.NetworkUtils;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;
import cn.teltanex.chemist.pubblico.util.StringUtils;

import com.easemob.EMConnectionListener;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

class AppConnectionListener implements EMConnectionListener {
    final YDApplication application;

    AppConnectionListener(YDApplication application) {
        this.application = application;
    }

    @Override
    public void onConnected() {
        String id = PreferenceUtil.getString("pref_user_uid");
        String url = ApiUrls.signUrl(ApiUrls.imStatusUrl, id, "1");
        // The null callback means the response is never read, so a failed status update goes
        // unnoticed.
        FileUploader.getHttpUtils().send(HttpRequest.HttpMethod.POST, url, null);
        LogUtils.e("IM============链接或者环信登录成功====");
    }

    /**
     * disconnect message listener
     */
    @Override
    public void onDisconnected(int error) {
        LogUtils.e("IM=============网络或者IM连接断开====" + error);
        if (error == -1014) {
            LogUtils.e("您的账号出现异常，请联系管理员！" + application.currentActivity.getClass().getSimpleName());
            application.conflictHandler.sendEmptyMessage(1001);
        } else {
            boolean networkOnline = NetworkUtils.isNetworkConnected(application.appContext);
            if (networkOnline) {
                String id = PreferenceUtil.getString("pref_user_uid");
                String url = ApiUrls.signUrl(ApiUrls.imStatusUrl, id, "2");
                FileUploader.getHttpUtils().send(HttpRequest.HttpMethod.POST, url, null);
                LogUtils.e("IM============IM连接断开但是网络连接正常====" + error);
            } else {
                String userSourse = PreferenceUtil.getString("pref_user_source");
                LogUtils.e("IM============IM连接断开网络连接不正常===userSourse：=" + userSourse);
                // Without a running MainActivity it returns before reconnecting or notifying, and
                // startTime is left unchanged.
                if (!ChatHelper.isActivityRunning(application.appContext, MainActivity.class)) {
                    return;
                }
                if (StringUtils.isNotBlank(userSourse)) {
                    if (userSourse.equals("1")) {
                        // A startTime of 0 is treated as no earlier notice, so the first offline
                        // disconnect reconnects and notifies at once and then records the time.
                        if (application.startTime == 0) {
                            LogUtils.e("im_time===first come");
                            ChatHelper.reconnect(application.appContext);
                            String content = "您的网络异常，请检查网络连接！";
                            application.showNetworkNotification(application.appContext, "网络异常", content);
                            application.startTime = System.currentTimeMillis();
                        } else {
                            long currentTime = System.currentTimeMillis();
                            double timeDistance = (currentTime - application.startTime);

                            // Milliseconds become fractional minutes in double arithmetic: 600000
                            // ms gives 10.0 and passes the check, while 599999 ms gives about
                            // 9.99998 and does nothing.
                            timeDistance = timeDistance / 1000 / 60;
                            LogUtils.e("im_time===timeDistance=:" + timeDistance);
                            // Inside the ten-minute window neither a reconnect nor a notice
                            // happens, and the timer is not reset.
                            if (timeDistance >= 10) {
                                ChatHelper.reconnect(application.appContext);
                                String content = "您的网络异常，请检查网络连接！";
                                application.showNetworkNotification(application.appContext, "网络异常", content);
                                application.startTime = System.currentTimeMillis();
                            }
                        }
                    }
                }
            }
        }
    }
}
