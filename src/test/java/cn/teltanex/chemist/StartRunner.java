package cn.teltanex.chemist;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.Store;
import apiserver.TestServer;
import apiserver.Users;
import cn.teltanex.chemist.pubblico.util.StringUtils;

/**
 * The start runner (README, "Start"): starts the API server replacement, launches the manifest's
 * launcher activity under Robolectric and lets the app navigate, printing each screen it reaches
 * with the texts it shows. Besides the host's part it only does what a user does: it turns the
 * guide, types the phone and password of an account the server holds, and taps the tabs.
 * Run with {@code mvn -B -ntp -q test -Dtest=StartRunner}; the build's test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {
    private static final String PHONE = "13800138000";
    private static final String PASSWORD = "123456";

    private final Store store = TestServer.start();
    private String lastToast;

    @Test
    public void start() {
        System.out.println("API server replacement: " + System.getProperty("chemist.server"));
        Users.Account account = store.area(Users.class).add(PHONE, StringUtils.md5(PASSWORD));
        account.profile.put("realName", "王药师");
        System.out.println("Server account: phone " + PHONE + ", password " + PASSWORD + ", uid " + account.uid);

        Activity screen = AppHost.launch();
        print(screen, "launcher");
        AppHost.wait(AppHost.START_SCREEN);
        Activity next = AppHost.next(screen);
        if (next == null) {
            print(screen, "after " + AppHost.START_SCREEN.getSeconds() + " s");
            next = turnGuide(screen);
        }
        screen = next;
        print(screen, "next screen");
        if (screen.findViewById(R.id.login_phone) != null) {
            ((EditText) screen.findViewById(R.id.login_phone)).setText(PHONE);
            ((EditText) screen.findViewById(R.id.login_password)).setText(PASSWORD);
            screen.findViewById(R.id.login).performClick();
            System.out.println("(typed the phone and password, tapped 登录)");
            Activity login = screen;
            TestServer.await(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null || login.isFinishing());
            screen = AppHost.next(login);
            if (screen == null) {
                print(login, "login answered");
                return;
            }
            await(screen);
            print(screen, "after login");
        }
        for (int tab : new int[] {R.id.tab_rb_community, R.id.tab_rb_me}) {
            View button = screen.findViewById(tab);
            if (button == null) {
                return;
            }
            button.performClick();
            System.out.println("(tapped " + ((TextView) button).getText() + ")");
            await(screen);
            print(screen, "tab " + ((TextView) button).getText());
        }
    }

    /** The user pages to the guide's last page and taps it. */
    private Activity turnGuide(Activity welcome) {
        ViewPager guide = welcome.findViewById(R.id.guide_pager);
        if (guide == null || guide.getAdapter() == null) {
            throw new AssertionError("the welcome screen neither went on nor showed its guide");
        }
        guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
        AppHost.wait(java.time.Duration.ZERO);
        print(welcome, "guide, last page");
        for (int i = 0; i < guide.getChildCount(); i++) {
            View page = guide.getChildAt(i);
            if (page.isClickable()) {
                page.performClick();
                System.out.println("(tapped the guide's last page)");
            }
        }
        return AppHost.next(welcome);
    }

    /** Lets the screen's requests answer (they show within a second or two). */
    private static void await(Activity screen) {
        long end = System.currentTimeMillis() + 2000;
        TestServer.await(() -> System.currentTimeMillis() > end);
    }

    private void print(Activity screen, String when) {
        System.out.println();
        System.out.println("== " + screen.getClass().getSimpleName() + " (" + when + ")");
        for (String text : AppHost.texts(screen)) {
            System.out.println("   " + text.replace("\n", " / "));
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            List<String> texts = new ArrayList<>(AppHost.texts(dialog.getWindow().getDecorView()));
            System.out.println("   dialog: " + String.join(" | ", texts));
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("   toast: " + toast);
            lastToast = toast;
        }
    }
}
