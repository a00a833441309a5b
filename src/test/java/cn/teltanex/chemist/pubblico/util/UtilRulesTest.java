/*
 * Pins down util rules with small direct calls. These cover JsonUtils success and field reading,
 * DateUtils chat times measured from local midnight, and StorageUtils seven-day and full cache
 * cleaning with FileSizeUtil sizes. They also cover PreferenceUtil defaults and round trips,
 * ChatHelper's new-message alert and DialogUtil's hold on a dialog. The static helpers at the end
 * build an incoming chat message, format hours and minutes, and write zero-filled files of a set
 * size.
 */
package cn.teltanex.chemist.pubblico.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.os.Vibrator;

import cn.teltanex.chemist.pubblico.entity.VersionUpdateEntity;

import com.easemob.EMEventListener;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {
    /**
     * One day in milliseconds; the L suffix makes the product a long, so later multiples such as 7
     * * DAY stay in range.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Test
    public void answersSucceedOnCodeZeroAndEntitiesAreReadUnderTheirKey() {
        String update = "{\"code\":\"0\",\"status\":\"0\",\"msg\":\"成功\","
                + "\"versionInfo\":{\"versionCode\":5,\"versionNumber\":\"2.0\",\"isMust\":\"3\"}}";
        // Success follows code "0". An answer with code "7" fails, and its code and message still
        // read.
        assertTrue(JsonUtils.isSuccess(update));
        // parse reads the entity from under the versionInfo key, and parseObject with an absent
        // key returns null.
        VersionUpdateEntity info = JsonUtils.parse(update, VersionUpdateEntity.class, "versionInfo");
        assertEquals(5, info.versionCode);
        assertEquals("3", info.isMust);
        assertNull(JsonUtils.parseObject(update, VersionUpdateEntity.class, "userInfo"));

        String latest = "{\"code\":\"7\",\"status\":\"7\",\"msg\":\"当前应用已经是最新版本\"}";
        assertFalse(JsonUtils.isSuccess(latest));
        assertEquals("7", JsonUtils.getResultCode(latest));
        assertEquals("当前应用已经是最新版本", JsonUtils.getMessage(latest));
        // An answer may put its own object under "status"; the code still reads.
        assertTrue(JsonUtils.isSuccess("{\"code\":\"0\",\"status\":{\"status\":\"2\",\"reason\":\"\"}}"));

        // An HTML error page is not valid JSON, and getCode on it returns an empty string.
        assertFalse(JsonUtils.isValidJson("<html>502 Bad Gateway</html>"));
        assertFalse(JsonUtils.isJson(null));
        assertEquals("", JsonUtils.getCode("<html>502 Bad Gateway</html>"));
    }

    @Test
    public void chatTimesShowTheDayOnlyWhenItIsNotToday() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // Local midnight today is the boundary the formatter compares against.
        long start = today.getTimeInMillis();

        // With true the time is added. Today gives only HH:mm (start + 90 s is 00:01), and a
        // minute before midnight gives the yesterday word plus 23:59. With false only the day word
        // is shown.
        assertEquals(hhmm(start + 90_000), DateUtils.formatChatTime(start + 90_000, true));
        assertEquals("今天", DateUtils.formatChatTime(start, false));
        assertEquals("昨天 " + hhmm(start - 60_000), DateUtils.formatChatTime(start - 60_000, true));
        assertEquals("昨天", DateUtils.formatChatTime(start - DAY, false));
        // The time is three days back plus an hour. The expected format carries the year only when
        // that date falls in another year, so the assert also holds across New Year.
        long threeDaysAgo = start - 3 * DAY + 3_600_000;
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(threeDaysAgo);
        boolean thisYear = today.get(Calendar.YEAR) == then.get(Calendar.YEAR);
        assertEquals(new SimpleDateFormat(thisYear ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm").format(threeDaysAgo),
                DateUtils.formatChatTime(threeDaysAgo, true));
        // A date from an earlier year shows the full year. Month 4 is May because Calendar months
        // count from 0.
        assertEquals("2015-05-06 08:30", DateUtils.formatChatTime(new GregorianCalendar(2015, 4, 6, 8, 30).getTimeInMillis(), true));
    }

    @Test
    public void sevenDayCleaningDeletesOnlyFilesOlderThanAWeek() throws IOException {
        long weekAgo = System.currentTimeMillis() - 7 * DAY;
        // The file is 1536 bytes and dated a day past the week limit. It is the only file counted
        // as older than weekAgo, and 1536 / 1024 formats as 1.50KB.
        File old = write(new File(StorageUtils.getImageCacheDir(), "old.jpg"), 1536);
        old.setLastModified(weekAgo - DAY);
        File fresh = write(new File(StorageUtils.getWebCacheDir(), "page.html"), 100);
        // A list cache entry written now, which the seven-day clean keeps and the full clean
        // removes.
        new ListCacheStore().save("http://api/list", "{\"list\":[]}");

        assertEquals(1536, FileSizeUtil.getSizeModifiedBefore(StorageUtils.getImageCacheDir(), weekAgo));
        assertEquals(0, FileSizeUtil.getSizeModifiedBefore(StorageUtils.getWebCacheDir(), weekAgo));
        assertEquals("1.50KB", FileSizeUtil.formatSize(FileSizeUtil.getSize(StorageUtils.getImageCacheDir())));

        StorageUtils.clearSevenDaysCache();
        assertFalse(old.exists());
        assertTrue(fresh.exists());
        // get still reads the entry after the seven-day clean, while load returns null after
        // clearAllCache.
        assertEquals("{\"list\":[]}", new ListCacheStore().get("http://api/list"));

        StorageUtils.clearAllCache();
        assertFalse(fresh.exists());
        assertNull(new ListCacheStore().load("http://api/list"));
        // An emptied directory formats as 0B.
        assertEquals("0B", FileSizeUtil.formatSize(FileSizeUtil.getSize(StorageUtils.getWebCacheDir())));
    }

    @Test
    public void missingSettingsReadAsEmptyOrZeroAndNumbersReadBack() {
        // A missing string reads as empty, a missing int as 0, and getString with a default
        // returns that default.
        assertEquals("", PreferenceUtil.get("update_isshowtips"));
        assertEquals("0", PreferenceUtil.getString("mark_fan_num", "0"));
        assertEquals(0, PreferenceUtil.getInt("guidname"));

        // A double put in reads back both as the string "30.25" and as a double.
        PreferenceUtil.put("pref_location_latitude", 30.25);
        assertEquals("30.25", PreferenceUtil.getString("pref_location_latitude", "0"));
        assertEquals(30.25, PreferenceUtil.getDouble("pref_location_latitude"), 0);
        PreferenceUtil.put("update_download_versioncode", 5);
        assertEquals(5, PreferenceUtil.getInt("update_download_versioncode"));
        // 4,000,000,000 is past the int range, so this checks that the full long comes back.
        PreferenceUtil.putLong("downId", 4_000_000_000L);
        assertEquals(4_000_000_000L, PreferenceUtil.getLong("downId"));
        // A null value reads back as the empty string.
        PreferenceUtil.put("pref_user_avatar", null);
        assertEquals("", PreferenceUtil.getString("pref_user_avatar"));
    }

    @Test
    public void newMessagesAlertOnlyWhenNoChatScreenIsInViewAndAsTheSettingsSay() {
        Application app = RuntimeEnvironment.getApplication();
        // The test application counts as running under its own package name.
        assertTrue(ChatHelper.isAppRunning(app, app.getPackageName()));
        ChatHelper.getInstance().init(app);
        Vibrator vibrator = (Vibrator) app.getSystemService(Application.VIBRATOR_SERVICE);

        // message_vibrate "0" keeps the alert silent, and "1" makes the next message vibrate.
        PreferenceUtil.put("message_vibrate", "0");
        deliver();
        assertFalse(shadowOf(vibrator).isVibrating());
        PreferenceUtil.put("message_vibrate", "1");
        deliver();
        assertTrue(shadowOf(vibrator).isVibrating());

        // Cancelling first means any later vibration must come from the next delivery.
        vibrator.cancel();
        // The activity is created but not set up. Adding it as a chat listener is what makes
        // isActivityRunning report it and keeps the alert silent.
        ChatScreen screen = Robolectric.buildActivity(ChatScreen.class).get();
        ChatHelper.getInstance().addListener(screen);
        assertTrue(ChatHelper.isActivityRunning(app, ChatScreen.class));
        deliver();
        assertFalse(shadowOf(vibrator).isVibrating());
        ChatHelper.getInstance().removeListener(screen);
        assertFalse(ChatHelper.isActivityRunning(app, ChatScreen.class));
    }

    @Test
    public void aDateDialogStaysOpenWhileItMayNotClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialog dialog = new AlertDialog.Builder(activity).setPositiveButton("确定", null).show();
        // While closing is disallowed, the positive button leaves the dialog showing. Once it is
        // allowed, the same click dismisses it.
        DialogUtil.setCanClose(dialog, false);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());

        DialogUtil.setCanClose(dialog, true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /**
     * A minimal activity that is also a chat event listener, so it can be registered with
     * ChatHelper.
     */
    public static class ChatScreen extends Activity implements EMEventListener {
        @Override
        public void onEvent(com.easemob.EMNotifierEvent event) {
        }
    }

    private static void deliver() {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        // The sender id and empty JSON body only need to make a valid incoming text message.
        message.setFrom("1026756");
        message.addBody(new TextMessageBody("{}"));
        EMChatManager.getInstance().deliverIncoming(message);
    }

    private static String hhmm(long millis) {
        return new SimpleDateFormat("HH:mm").format(millis);
    }

    private static File write(File file, int bytes) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bytes are all zeros, since only the file's size matters to the size checks.
            out.write(new byte[bytes]);
        }
        return file;
    }
}
