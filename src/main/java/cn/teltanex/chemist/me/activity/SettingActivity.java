/*
 * Builds the settings screen. It wires each row to a listener object built with this activity,
 * hides one row and forces the cache row to be visible. It shows a version tip based on a stored
 * update state and, for state "2", on whether a stored download has finished. Every time the
 * screen resumes, it rewrites the reminder status text from two stored preferences.
 */
package cn.teltanex.chemist.me.activity;

import android.app.DownloadManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.util.PageTracker;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity {
    private View aboutItem, updateItem, hiddenItem;
    private TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initViews();
    }

    private void initViews() {
        showBackButton();
        setHeaderTitle("设置");
        statusText = (TextView) findViewById(R.id.tv_remind_status);
        hiddenItem = findViewById(R.id.ll_setting_hidden_item);
        // The hidden row gets its listener but is set to GONE straight away, so it cannot be
        // tapped unless something makes it visible again.
        hiddenItem.setOnClickListener(new SettingDevSwitchClickListener(this));
        hiddenItem.setVisibility(View.GONE);
        updateItem = findViewById(R.id.ll_setting_update);
        updateItem.setOnClickListener(new SettingAboutClickListener(this));


        // aboutItem actually holds the reminder row (ll_setting_remind), and that row receives the
        // message-reminder listener.
        aboutItem = findViewById(R.id.ll_setting_remind);
        aboutItem.setOnClickListener(new SettingMessageReminderClickListener(this));

        findViewById(R.id.ll_setting_disclaimer).setOnClickListener(new SettingLegalNoticeClickListener(this));
        findViewById(R.id.ll_setting_feedback).setOnClickListener(new SettingCallPhoneClickListener(this));
        findViewById(R.id.ll_appraisal).setOnClickListener(new SettingMarketClickListener(this));
        initUpdateTip();

        View cacheView = findViewById(R.id.ll_setting_delete);
        // The cache row is set to VISIBLE in code, whatever visibility the layout gives it.
        cacheView.setVisibility(View.VISIBLE);
        cacheView.setOnClickListener(new SettingCleanCacheClickListener(this));
    }


    /**
     * 初始化更新提示
     */
    private void initUpdateTip() {
        View leftItem = findViewById(R.id.left_icon);
        TextView tv = (TextView) this.findViewById(R.id.new_version);
        //检查是否更新了版本
        String state = PreferenceUtil.getString("update_isshowtips");
        // Only the states "0", "1" and "2" are handled. Any other stored value leaves the tip text
        // and its visibility as the layout set them.
        switch (state) {
            case "0":
                tv.setText("安装新版本");
                tv.setVisibility(View.VISIBLE);
                break;
            case "1":
                tv.setText("发现新版本");
                tv.setVisibility(View.VISIBLE);
                break;
            case "2":
                DownloadManager downloadManager = (DownloadManager) activity.getSystemService(DOWNLOAD_SERVICE);
                long id = PreferenceUtil.getLong("downId");
                // getUriForDownloadedFile returns null unless the download with that id finished
                // successfully. The install tip therefore appears only when the stored download is
                // actually complete.
                if (downloadManager.getUriForDownloadedFile(id) != null) {
                    tv.setText("安装新版本");
                    tv.setVisibility(View.VISIBLE);
                } else {
                    tv.setVisibility(View.GONE);
                }
                break;
        }
        // The left icon gets its listener after the switch, whichever state branch ran.
        leftItem.setOnClickListener(new SettingCacheClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onPageResume(context);

        //消息提醒的显示更改
        if ("0".equals(PreferenceUtil.getString("message_sound")) &&
                "0".equals(PreferenceUtil.getString("message_vibrate"))) {
            statusText.setText("已关闭");
        } else {
            statusText.setText("已开启");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.onPagePause(context);
    }

}
