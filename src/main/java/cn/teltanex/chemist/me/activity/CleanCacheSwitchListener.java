/*
 * Stores the seven-day auto-clean switch as "1" or "0" under clean_cache_seven, and shows a
 * one-button notice the first time it is switched on.
 */
package cn.teltanex.chemist.me.activity;

import android.widget.CompoundButton;

import cn.teltanex.chemist.pubblico.util.PreferenceUtil;
import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

class CleanCacheSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final CleanCacheActivity activity;

    CleanCacheSwitchListener(CleanCacheActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            PreferenceUtil.putString("clean_cache_seven", "1");
            // The notice says chat messages and browsing data older than seven days will be
            // cleaned automatically. clean_cache_dialog = "1" is saved after it is shown, so it
            // appears only once.
            if (!"1".equals(PreferenceUtil.getString("clean_cache_dialog"))) {
                ConfirmDialog confirmDialog = new ConfirmDialog(this.activity.context7);
                confirmDialog.setMessage((CharSequence) "打开该开关后，系统将会自动为您清理7天前的聊天消息、浏览数据");
                confirmDialog.setSingleButton();
                confirmDialog.setButtonListener(new ConfirmDialogCancelListener(this, confirmDialog));
                confirmDialog.show();
                PreferenceUtil.putString("clean_cache_dialog", "1");
                return;
            }
            return;
        }
        PreferenceUtil.putString("clean_cache_seven", "0");
    }
}
