/*
 * Runs on the main thread when a conflicting login is reported. If the app's process is still
 * running, it shows a confirm dialog on the current activity, with the current time in the
 * message. Both of the dialog's buttons log the user out and open the login screen.
 */
package cn.teltanex.chemist.pubblico.common;

import android.os.Handler;
import android.os.Message;

import cn.teltanex.chemist.pubblico.util.ChatHelper;
import cn.teltanex.chemist.pubblico.util.DateUtils;
import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

import com.lidroid.xutils.util.LogUtils;

/**
 * 冲突登录
 */
class ConflictLoginHandler extends Handler {
    final YDApplication application;

    ConflictLoginHandler(YDApplication ydapplication) {
        application = ydapplication;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        // 如果没有启动药店就不添加弹出框
        if (!ChatHelper.isAppRunning(YDApplication.appContext, "cn.teltanex.chemist")) {
            LogUtils.e("掌药都关掉了，怎么弹出对话框");
            return;
        }
        try {//如果没有这句话，如果跳转完成新的页面，而主页正处于销毁状态的时候，会导致此对话框显示崩溃
            ConfirmDialog dialog = new ConfirmDialog(YDApplication.currentActivity);
            dialog.setMessage((new StringBuilder("您的账号于")).append(DateUtils.getCurrentTime()).
                    append("分在另一台设备登录，如非本人操作，则密码可能已泄露，请及时修改密码？").toString());
            dialog.setNegativeText("退出");
            dialog.setPositiveText("重新登录");
            dialog.show();
            dialog.setPositiveListener(new ReloginClickListener(this));
            dialog.setNegativeListener(new LogoutClickListener(this));
            // This is set after show, so the back key cannot dismiss the dialog and the user has
            // to press one of the two buttons.
            dialog.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
