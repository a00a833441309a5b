/*
 * Exercises the settings screen and the screens its rows open: message reminders, cache cleaning,
 * the about and legal pages, update checks and the hidden developer switch. Rows are clicked
 * through opened, which takes the started intent so that the target activity can be started with
 * it. Checks go through saved preferences, files on disk, started intents and static flags. The
 * update test changes the shared store's latest version and puts it back in a finally block, so
 * the class's other tests still see version 1.
 */
package cn.teltanex.chemist.me.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apiserver.Store;
import apiserver.TestServer;
import cn.teltanex.chemist.R;
import cn.teltanex.chemist.develop.activity.DevSwitchActivity;
import cn.teltanex.chemist.pubblico.common.AppConfig;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;
import cn.teltanex.chemist.pubblico.util.StorageUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private static final Store store = TestServer.start();

    @Test
    public void messageRemindersTurnOffTogetherAndSettingsShowIt() {
        SettingActivity settings = Me.start(SettingActivity.class);
        // Reminders start out on with a fresh preference store.
        assertEquals("已开启", Me.text(settings, R.id.tv_remind_status));
        MessageReminderSettingActivity reminders = Me.start(MessageReminderSettingActivity.class, opened(settings, R.id.ll_setting_remind));

        ((CheckBox) reminders.findViewById(R.id.switch_message)).setChecked(false);
        // Turning the master switch off also unchecks sound and writes 0 for both sound and
        // vibrate.
        assertFalse(((CheckBox) reminders.findViewById(R.id.switch_sound)).isChecked());
        assertEquals("0", PreferenceUtil.getString("message_sound"));
        assertEquals("0", PreferenceUtil.getString("message_vibrate"));
        // A newly started settings screen reflects the change.
        assertEquals("已关闭", Me.text(Me.start(SettingActivity.class), R.id.tv_remind_status));

        ((CheckBox) reminders.findViewById(R.id.switch_vibrate)).setChecked(true);
        assertEquals("1", PreferenceUtil.getString("message_vibrate"));
        Vibrator vibrator = (Vibrator) reminders.getSystemService(Context.VIBRATOR_SERVICE);
        // Turning vibrate on writes 1 and triggers a vibration; Android patterns alternate off and
        // on durations in milliseconds.
        assertArrayEquals(new long[] {100, 200, 100, 200}, shadowOf(vibrator).getPattern());
    }

    @Test
    public void cleanCacheShowsSizesAndClearsOldOrAll() throws IOException {
        File old = file(StorageUtils.getImageCacheDir(), "old.jpg", 2048);
        // Backdates the image file by 8 days, computed as long milliseconds (691,200,000), so it
        // falls outside the 7-day window while the web file stays recent.
        old.setLastModified(System.currentTimeMillis() - 8L * 24 * 3600 * 1000);
        File recent = file(StorageUtils.getWebCacheDir(), "page.html", 1024);
        SettingActivity settings = Me.start(SettingActivity.class);
        CleanCacheActivity cache = Me.start(CleanCacheActivity.class, opened(settings, R.id.ll_setting_delete));
        // The total is 2048 + 1024 = 3072 bytes, shown as 3.00KB; only the 2048-byte backdated
        // file counts as older than 7 days.
        TestServer.await(() -> Me.text(cache, R.id.clean_cache_size).equals("3.00KB"));
        assertEquals("2.00KB", Me.text(cache, R.id.clean_cache_7_size));

        // Clearing old files leaves only the 1024-byte page, so the total drops to 1.00KB and the
        // old-file size to 0B.
        cache.findViewById(R.id.clean_cache_7_row).performClick();
        TestServer.await(() -> Me.text(cache, R.id.clean_cache_size).equals("1.00KB"));
        assertFalse(old.exists());
        assertEquals("0B", Me.text(cache, R.id.clean_cache_7_size));
        // The clear-all row removes whatever is left, regardless of age.
        cache.findViewById(R.id.clean_cache_0_row).performClick();
        TestServer.await(() -> Me.text(cache, R.id.clean_cache_size).equals("0B"));
        assertFalse(recent.exists());

        CheckBox auto = (CheckBox) cache.findViewById(R.id.clean_cache_7_switcher);
        auto.setChecked(true);
        // The auto-clean switch is saved as 1 at once and shows an explanation dialog.
        assertEquals("1", PreferenceUtil.getString("clean_cache_seven"));
        assertTrue(Me.dialogMessage().startsWith("打开该开关后，系统将会自动为您清理7天前的"));
        Me.confirm();
        auto.setChecked(false);
        auto.setChecked(true);
        // Switching off and on again after confirming shows no new dialog, so the explanation
        // appears only on the first enable.
        assertFalse("the explanation shows once", ShadowDialog.getLatestDialog().isShowing());
        // A new cache screen restores the switch from the saved preference.
        assertTrue(((CheckBox) Me.start(CleanCacheActivity.class).findViewById(R.id.clean_cache_7_switcher)).isChecked());
    }

    @Test
    public void aboutUsLegalNoticeContactAndRating() {
        SettingActivity settings = Me.start(SettingActivity.class);
        AboutUsActivity about = Me.start(AboutUsActivity.class, opened(settings, R.id.ll_setting_update));
        assertEquals("V1.0", Me.text(about, R.id.about_version_text));
        about.findViewById(R.id.about_service_phone).performClick();
        Intent call = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The service-number row places a call directly rather than opening the dialer.
        assertEquals("tel:400-000-0000", call.getDataString());

        LegalNoticeActivity legal = Me.start(LegalNoticeActivity.class, opened(settings, R.id.ll_setting_disclaimer));
        assertEquals("V1.0", Me.text(legal, R.id.system_set_textview65));
        // The feedback and rating rows start intents whose data URIs are checked directly, without
        // starting the target screens.
        assertEquals("tel:4000000000", opened(settings, R.id.ll_setting_feedback).getDataString());
        assertEquals("market://details?id=cn.teltanex.chemist", opened(settings, R.id.ll_appraisal).getDataString());
    }

    @Test
    public void checkForUpdateOffersTheNewerVersion() {
        // With the server's latest version at code 1, the check reports that the app is current.
        store.setLatestVersion(1, "1.0", "", "1");
        SettingActivity settings = Me.start(SettingActivity.class);
        settings.findViewById(R.id.left_icon).performClick();
        TestServer.await(() -> Me.toast().equals("当前应用已经是最新版本"));

        // A higher code makes the check show the update dialog with the server's notes.
        store.setLatestVersion(2, "1.1", "修复了若干问题", "1");
        try {
            settings.findViewById(R.id.left_icon).performClick();
            TestServer.await(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_info) != null);
            assertEquals("修复了若干问题", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_info)).getText().toString());
        } finally {
            // Restores version 1 even if the assertions fail, because the store is static and
            // shared across the class.
            store.setLatestVersion(1, "1.0", "", "1");
        }
    }

    @Test
    public void hiddenDeveloperRowOpensTheDebugSwitch() {
        SettingActivity settings = Me.start(SettingActivity.class);
        // The developer row is hidden, yet performClick still runs its listener.
        assertEquals(View.GONE, settings.findViewById(R.id.ll_setting_hidden_item).getVisibility());
        DevSwitchActivity dev = Me.start(DevSwitchActivity.class, opened(settings, R.id.ll_setting_hidden_item));
        ((CheckBox) dev.findViewById(R.id.develop_debug_check)).setChecked(true);
        // The checkbox writes the static AppConfig.isDebug directly, and unchecking it below
        // leaves the flag off again.
        assertTrue(AppConfig.isDebug);
        ((CheckBox) dev.findViewById(R.id.develop_debug_check)).setChecked(false);
        assertFalse(AppConfig.isDebug);
    }

    /**
     * Each call consumes one started intent, so rows must be opened and read one at a time, in
     * order.
     */
    private static Intent opened(SettingActivity settings, int row) {
        settings.findViewById(row).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    /**
     * Writes size zero bytes; the directory is not created here, so it must already exist.
     */
    private static File file(String dir, String name, int size) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }
}
