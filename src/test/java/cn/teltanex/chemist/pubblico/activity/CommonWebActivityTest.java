/*
 * Robolectric tests drive CommonWebActivity against a local test server, which is started once for
 * the class; its Store reads and seeds the server's state. Each test builds the activity through
 * open, then acts through shadows of the WebView, the activity, toasts and dialogs. Server replies
 * are not ready at once, so each check that depends on one goes through TestServer.await. A uid
 * stored under pref_user_uid before the activity opens is how a test logs in.
 */
package cn.teltanex.chemist.pubblico.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import apiserver.PubblicoState;
import apiserver.Store;
import apiserver.TestServer;
import apiserver.Users;
import cn.teltanex.chemist.R;
import cn.teltanex.chemist.me.activity.LoginActivity;
import cn.teltanex.chemist.pubblico.business.WebJsInterface;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.common.PhotoPicker;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;

@RunWith(RobolectricTestRunner.class)
public class CommonWebActivityTest {
    private static Store store;

    @BeforeClass
    public static void server() {
        store = TestServer.start();
    }

    /**
     * Extras come as key/value pairs: a key at an even index and its value right after it, so
     * open("title", "帮助", "url", page) puts two string extras. An odd count throws
     * ArrayIndexOutOfBoundsException on the last key. setup() runs create, start and resume, so
     * the first load has already been asked for when this returns.
     */
    private static CommonWebActivity open(String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePageUnderItsTitleAndFollowsLinksAsTheUser() {
        // Stored before the activity opens, so every link it follows carries this uid.
        PreferenceUtil.put("pref_user_uid", "10001");
        String page = ApiUrls.pageBaseUrl() + "zyoAgreement-med.html";
        CommonWebActivity activity = open("title", "用户协议", "url", page);
        ShadowWebView web = shadowOf(activity.webView);
        // Robolectric's WebView loads nothing by itself; this runs the client's page-load
        // callbacks as a real load would.
        web.performSuccessfulPageLoadClientCallbacks();

        assertEquals(page, web.getLastLoadedUrl());
        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.core_text_header_title)).getText().toString());
        WebView view = activity.webView;
        // A link under the page base is taken over (true) and loaded again with the uid appended.
        // The link already has a query, so uid joins with "&": "a.html?x=1" becomes
        // "a.html?x=1&uid=10001".
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, ApiUrls.pageBaseUrl() + "a.html?x=1"));
        assertEquals(ApiUrls.pageBaseUrl() + "a.html?x=1&uid=10001", web.getLastLoadedUrl());
        // Once a second page is shown, the close button appears.
        assertEquals(View.VISIBLE, activity.closeButton.getVisibility());
        // A tel: link starts the dialer with ACTION_DIAL and the same URI rather than loading it.
        web.getWebViewClient().shouldOverrideUrlLoading(view, "tel:4001234567");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:4001234567"), dial.getData());

        ((WebJsInterface) web.getJavascriptInterface("yaodian")).login();
        // login() on the script interface registered as "yaodian" starts LoginActivity for a
        // result. Returning RESULT_OK must reload the page exactly once.
        ShadowActivity.IntentForResult toLogin = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(toLogin.intent, Activity.RESULT_OK, null);
        assertEquals("logged in: the page reloads", 1, web.getReloadInvocations());
    }

    @Test
    public void offlineShowsTheNoNetworkViewAndATapRetriesOnceOnline() {
        // The current network is kept so it can be put back later in the test.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Going offline before the activity is created makes its first load hit the no-network
        // branch.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        String page = ApiUrls.pageBaseUrl() + "help.html";
        CommonWebActivity activity = open("title", "帮助", "url", page);

        View error = activity.findViewById(R.id.layout_error_page);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(activity.getString(R.string.no_network), ((TextView) activity.findViewById(R.id.text_error_info)).getText().toString());
        // While offline, no URL is handed to the WebView at all.
        assertNull(shadowOf(activity.webView).getLastLoadedUrl());
        // A tap on the error view retries. It does nothing visible while still offline.
        error.performClick();
        assertEquals("still offline: the view stays", View.VISIBLE, error.getVisibility());

        // Putting the earlier network back lets the next tap load the page and hide the error
        // view.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        error.performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(page, shadowOf(activity.webView).getLastLoadedUrl());
    }

    /**
     * Adds a user on the server and stores its uid as the logged-in one. Each test passes its own
     * phone number, so users from different tests do not clash in the shared store.
     */
    private static String login(String phone) {
        String uid = store.area(Users.class).add(phone, "pw").uid;
        PreferenceUtil.put("pref_user_uid", uid);
        return uid;
    }

    /** Taps the page's right icon, then the item of the menu it opens. */
    private static void tapMenu(CommonWebActivity activity, String item) {
        // The match is by equal text against the adapter's items. An item that is not listed fails
        // with AssertionError rather than tapping nothing.
        activity.rightIcon.performClick();
        assertTrue(activity.popupMenu.isShowing());
        ListView menu = (ListView) activity.popupMenu.getContentView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (item.equals(menu.getAdapter().getItem(i))) {
                // No row view is needed: position and id are both the index found.
                menu.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(item + " not in the menu");
    }

    @Test
    public void favouritesAnArticleFromItsMenuAsTheServerKeepsIt() {
        String uid = login("13705050001");
        PubblicoState state = store.area(PubblicoState.class);
        // The favourite is seeded before the activity opens, so await can confirm the activity
        // read the collected state back from the server.
        state.addFavourite(uid, "news:3", "77");
        CommonWebActivity activity = open("title", "春季养生", "url", ApiUrls.pageBaseUrl() + "news.html", "dataType", "1", "dataId", "77", "type", "3");
        TestServer.await(() -> activity.isCollected);

        // While collected, the menu offers 取消收藏. After the server drops the favourite, the same
        // menu offers 收藏.
        tapMenu(activity, "取消收藏");
        TestServer.await(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(state.isFavourite(uid, "news:3", "77"));
        tapMenu(activity, "收藏");
        TestServer.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(state.isFavourite(uid, "news:3", "77"));
    }

    @Test
    public void aSymptomNeedsLoginThenItsIconTogglesTheFavourite() {
        // No uid is stored in this test, so tapping the favourite icon first asks for login.
        CommonWebActivity activity = open("url", ApiUrls.pageBaseUrl() + "newSymptomInfo.html?symptomid=12", "dataType", "2", "dataId", "12");
        activity.rightIcon.performClick();
        ShadowActivity.IntentForResult toLogin = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());

        String uid = login("13705050002");
        // Once the login result comes back, the favourite is made without another tap.
        shadowOf(activity).receiveResult(toLogin.intent, Activity.RESULT_OK, null);
        TestServer.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(store.area(PubblicoState.class).isFavourite(uid, "symptom", "12"));
        // The icon's drawable follows the state: selected after adding, normal after removing.
        assertEquals(R.drawable.ic_favorite_selected, shadowOf(activity.rightIcon.getDrawable()).getCreatedFromResId());

        activity.rightIcon.performClick();
        TestServer.await(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(store.area(PubblicoState.class).isFavourite(uid, "symptom", "12"));
        assertEquals(R.drawable.ic_favorite_normal, shadowOf(activity.rightIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void picturesPickedForAPageAreUploadedAndHandedToItsScript() throws Exception {
        CommonWebActivity activity = open("title", "上传", "url", ApiUrls.pageBaseUrl() + "upload.html");
        ((WebJsInterface) shadowOf(activity.webView).getJavascriptInterface("yaodian")).uploadPics("", 2);
        // The second argument of uploadPics becomes the picker's EXTRA_MAX, here 2.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PicSelectActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(2, pick.intent.getIntExtra(PhotoPicker.EXTRA_MAX, 0));

        ArrayList<String> paths = new ArrayList<>(List.of("file://" + ImagePagersTest.jpeg("p1").getPath(), ImagePagersTest.jpeg("p2").getPath()));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.EXTRA_PATHS, paths));
        // The upload is done when the page is handed a javascript: URL that calls addPics.
        TestServer.await(() -> String.valueOf(shadowOf(activity.webView).getLastLoadedUrl()).startsWith("javascript:addPics("));
        String script = shadowOf(activity.webView).getLastLoadedUrl();
        String uploads = System.getProperty("chemist.server") + "/uploads/";
        // The first entry must look like
        // {big:'<server>/uploads/<digits>.jpg',small:'<server>/uploads/<digits>.jpg'}. For the
        // second entry only the start, {big:', is pinned.
        assertTrue(script, script.matches("javascript:addPics\\(\\[\\{big:'" + uploads + "\\d+\\.jpg',small:'" + uploads + "\\d+\\.jpg'\\},\\{big:'.*'\\}\\]\\)"));

        // An address the server refuses (code "1": parameters missing).
        ((WebJsInterface) shadowOf(activity.webView).getJavascriptInterface("yaodian")).uploadPics(ApiUrls.apiBaseUrl() + "news/newsfavor", 1);
        // The refused address still goes through the picker first, so a new pick is answered the
        // same way.
        pick = shadowOf(activity).getNextStartedActivityForResult();
        paths = new ArrayList<>(List.of(ImagePagersTest.jpeg("p3").getPath()));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.EXTRA_PATHS, paths));
        TestServer.await(() -> "上传失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // On failure the toast is shown and the loading dialog must not stay open.
        assertFalse("the loading dialog closes", ShadowDialog.getLatestDialog().isShowing());
    }
}
