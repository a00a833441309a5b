/*
 * Checks the share sheet of a CommonWebActivity page opened with isShare "1". Each platform button
 * closes the sheet and reports through a toast. The Weibo button first opens an edit dialog
 * prefilled from the page title and URL. Without the WeChat package both WeChat buttons report
 * that it is not installed, and with no active network the listed buttons report failure. The
 * helpers set up these conditions through Robolectric shadows of the package manager and the
 * connectivity service.
 */
package cn.teltanex.chemist.pubblico.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import apiserver.TestServer;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.activity.CommonWebActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareSheetTest {
    static {
        // The static block comes before PAGE in source order, so the server is already running
        // when PAGE is computed.
        TestServer.start();
    }

    private static final String PAGE = ApiUrls.pageBaseUrl() + "notice.html";

    /**
     * Each test builds a new page with these extras, and the header's right icon opens its share
     * sheet.
     */
    private final CommonWebActivity page = Robolectric.buildActivity(CommonWebActivity.class,
            new Intent().putExtra("title", "用药须知").putExtra("text", "春季用药").putExtra("url", PAGE)
                    .putExtra("isShare", "1")).setup().get();

    /** Opens the page's share sheet, taps one platform and answers the toast it gives. */
    private String share(int button) {
        // The reset comes first, so a null result means this tap gave no toast.
        ShadowToast.reset();
        page.findViewById(R.id.core_header_right_icon).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(button).performClick();
        // Idling runs the share callbacks posted to the main thread before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("every platform closes the sheet", sheet.isShowing());
        return ShadowToast.getTextOfLatestToast();
    }

    private static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        // A package installed under this name is enough for the WeChat buttons to get past the
        // not-installed toast.
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    private static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    @Test
    public void eachPlatformSharesThroughOnekeyShareAndWeiboThroughItsEditDialog() {
        installWeChat();
        for (int button : new int[] {R.id.layout_wechat_share, R.id.layout_wechat_moments, R.id.layout_qq_share,
                R.id.layout_qz_share, R.id.layout_email_share, R.id.layout_message_share}) {
            assertEquals("分享成功", share(button));
        }

        // The result is null because the first tap only opens the edit dialog and gives no toast
        // yet.
        assertNull("Weibo opens its edit dialog first", share(R.id.layout_share_edit));
        Dialog edit = ShadowDialog.getLatestDialog();
        // The prefilled text joins the fixed prefix, the page title in brackets and the page URL.
        assertEquals("在#掌药药师版#发现了【用药须知】很不错。更多信息请查看：" + PAGE,
                ((EditText) edit.findViewById(R.id.et_edit_content)).getText().toString());
        edit.findViewById(R.id.btn_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isShowing());
    }

    @Test
    public void withoutWeChatOrOfflineTheSheetClosesWithATellingToast() {
        assertEquals("未安装微信", share(R.id.layout_wechat_share));
        assertEquals("未安装微信", share(R.id.layout_wechat_moments));

        installWeChat();
        goOffline();
        // Offline, the edit-dialog button reports failure straight from the sheet, without opening
        // its dialog.
        for (int button : new int[] {R.id.layout_wechat_share, R.id.layout_wechat_moments, R.id.layout_qq_share,
                R.id.layout_qz_share, R.id.layout_share_edit}) {
            assertEquals("分享失败", share(button));
        }
        // No dialog of any kind is left showing.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing()));
    }
}
