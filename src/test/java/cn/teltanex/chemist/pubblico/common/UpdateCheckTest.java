/*
 * Walks the update check from each entry point against the test server, whose latest version each
 * test sets with setLatestVersion. The entry points are the startup check in MainActivity, a later
 * check through UpdateManager and the manual check on the settings screen. Results show up in the
 * update_isshowtips preference, broadcasts, UpdateService starts, dialogs and a final install
 * intent for the downloaded package. The helpers wait for the next started activity or service
 * because the checks answer asynchronously. @After serves "19" again so a test that changes the
 * served app value does not affect the next one.
 */
package cn.teltanex.chemist.pubblico.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import apiserver.Store;
import apiserver.TestServer;
import apiserver.UpdateState;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.me.activity.SettingActivity;
import cn.teltanex.chemist.me.dialog.ConfirmDialog;
import cn.teltanex.chemist.me.dialog.NotifyDialog;
import cn.teltanex.chemist.pubblico.activity.MainActivity;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    /**
     * The static Store starts the server once for the class and lets each test change what it
     * serves.
     */
    private static final Store STORE = TestServer.start();
    private static final String UPDATE = "cn.teltanex.chemist.UPDATE_BROADCAST";
    /**
     * TIP is the broadcast action the startup check sends when it only raises the tip.
     */
    private static final String TIP = "cn.teltanex.chemist.UPDATE_TIP_BROADCAST";

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void serveThisAppAgain() {
        STORE.area(UpdateState.class).serveApp("19");
    }

    /** The intent of the next install screen started, once one is. */
    private Intent awaitInstall() {
        // The wait peeks so the intent is not consumed before it appears, then takes it.
        TestServer.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        // An install screen is a VIEW intent with the Android package archive MIME type.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        return install;
    }

    private Intent awaitUpdateService() {
        // The check starts UpdateService rather than downloading by itself, so the test waits for
        // that service intent.
        TestServer.await(() -> shadowOf(app).peekNextStartedService() != null);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void startupCheckOfAForcedUpdateHasUpdateServiceDownloadItAndOfferTheInstall() {
        // With version code 2 and a last argument of "2", the startup check goes straight to
        // UpdateService.
        STORE.setLatestVersion(2, "1.1", "修复问题", "2");
        Robolectric.buildActivity(MainActivity.class).setup();

        Intent started = awaitUpdateService();
        // The first start of the service downloads the package, and the test waits for its path to
        // appear in update_download_filepath.
        Robolectric.buildService(UpdateService.class, started).create().startCommand(0, 1);
        TestServer.await(() -> !PreferenceUtil.getString("update_download_filepath").isEmpty());
        File apk = new File(PreferenceUtil.getString("update_download_filepath"));
        assertTrue(apk.isFile());

        // Starting the service again with the same intent, after the file exists, shows the
        // NotifyDialog offer instead.
        Robolectric.buildService(UpdateService.class, started).create().startCommand(0, 2);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof NotifyDialog && offer.isShowing());
        // The dialog's message view carries the update text, and update_isshowtips is "0" on this
        // path.
        assertEquals("修复问题", ((TextView) offer.findViewById(R.id.diloag_tv_secondbtn)).getText().toString());
        assertEquals("0", PreferenceUtil.getString("update_isshowtips"));
        assertEquals("立即更新", ((TextView) offer.findViewById(R.id.dialog_btn_first)).getText().toString());
        // The first button opens the install screen for the same downloaded file and closes the
        // dialog.
        offer.findViewById(R.id.dialog_btn_first).performClick();
        assertEquals(apk.getPath(), awaitInstall().getData().getPath());
        assertFalse(offer.isShowing());
    }

    @Test
    public void startupCheckOfAnOptionalUpdateOnlyRaisesTheTipTheSettingsScreenShows() {
        STORE.setLatestVersion(2, "1.1", "新功能", "1");
        Robolectric.buildActivity(MainActivity.class).setup();

        // The test waits for the tip broadcast among all broadcasts sent. No service starts, and
        // the settings screen then shows its new-version label.
        TestServer.await(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> TIP.equals(i.getAction())));
        assertEquals("1", PreferenceUtil.getString("update_isshowtips"));
        assertNull(shadowOf(app).peekNextStartedService());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("发现新版本", ((TextView) settings.findViewById(R.id.new_version)).getText().toString());
    }

    @Test
    public void laterCheckPromptsAndTheWifiChoiceDownloadsThroughDownloadManager() {
        STORE.setLatestVersion(2, "1.1", "新功能", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // With false as the second argument the check prompts through a ConfirmDialog. The last
        // test shows the quiet true form.
        UpdateManager.getInstance(main, false).checkUpdate();
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("新功能", ((TextView) prompt.findViewById(R.id.diloag_tv_secondbtn)).getText().toString());
        // The second button starts the service with isWifi set to true and closes the prompt.
        prompt.findViewById(R.id.dialog_btn_second).performClick();
        assertFalse(prompt.isShowing());

        Intent started = awaitUpdateService();
        assertTrue(started.getBooleanExtra("isWifi", false));
        Robolectric.buildService(UpdateService.class, started).create().startCommand(0, 1);
        // With isWifi the service queues a DownloadManager request and stores its id under downId.
        // The request URI is the chemist.server base plus /download/chemist-2.apk.
        long downId = PreferenceUtil.getLong("downId");
        DownloadManager.Request request = shadowOf((DownloadManager) app.getSystemService(Application.DOWNLOAD_SERVICE)).getRequest(downId);
        assertEquals(System.getProperty("chemist.server") + "/download/chemist-2.apk", shadowOf(request).getUri().toString());

        // A DOWNLOAD_COMPLETE broadcast carrying that id makes the app open the install screen and
        // set update_isshowtips to "2".
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downId));
        awaitInstall();
        assertEquals("2", PreferenceUtil.getString("update_isshowtips"));
    }

    @Test
    public void manualCheckFromTheSettingsOffersTheUpdateAndDownloadsItWithProgress() throws Exception {
        STORE.setLatestVersion(3, "1.2", "新界面", "1");
        // Storage is reported as mounted so the manual download has somewhere to write the
        // package.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        // left_icon on the settings screen runs the manual check, which answers with an
        // AlertDialog showing the update text.
        settings.findViewById(R.id.left_icon).performClick();
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("新界面", ((TextView) offer.findViewById(R.id.tv_update_info)).getText().toString());
        // Clicking cancel_bt starts the download, and the next dialog is a separate progress
        // dialog.
        offer.findViewById(R.id.cancel_bt).performClick();

        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress != offer && progress.isShowing());
        File apk = new File(awaitInstall().getData().getPath());
        // The downloaded file's first line names the app, version name and code, which shows that
        // version 3 was fetched. The progress label ends at 100 and the dialog closes.
        assertEquals("chemist 1.2 (3)", Files.readAllLines(apk.toPath()).get(0));
        assertEquals("100", ((TextView) progress.findViewById(R.id.tv_progressBar)).getText().toString());
        assertFalse(progress.isShowing());
    }

    @Test
    public void upToDateBadParametersAndAFailedDownloadAreToldToTheUser() {
        // With version 1 served, the manual check answers with the up-to-date toast.
        STORE.setLatestVersion(1, "1.0", "", "1");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.left_icon).performClick();
        TestServer.await(() -> "当前应用已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        ShadowToast.reset();
        // The true form shows no toast and only records "3" in update_isshowtips.
        UpdateManager.getInstance(settings, true).checkUpdate();
        TestServer.await(() -> "3".equals(PreferenceUtil.getString("update_isshowtips")));
        assertNull("the startup check is quiet when up to date", ShadowToast.getTextOfLatestToast());

        // Serving "20" makes the check fail with the parameter-error toast, and the test serves
        // "19" again to go on.
        STORE.area(UpdateState.class).serveApp("20");
        UpdateManager.getInstance(settings, false).checkUpdate();
        TestServer.await(() -> "参数错误".equals(ShadowToast.getTextOfLatestToast()));

        STORE.area(UpdateState.class).serveApp("19");
        STORE.setLatestVersion(2, "1.1", "新功能", "1");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        settings.findViewById(R.id.left_icon).performClick();
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The latest version changes after the offer for version 2 is shown but before its
        // download starts. In this setup the download then fails with the failure toast, and the
        // progress dialog closes.
        STORE.setLatestVersion(3, "1.2", "新界面", "1");
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_bt).performClick();
        TestServer.await(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
