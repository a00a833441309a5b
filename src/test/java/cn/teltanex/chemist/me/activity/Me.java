package cn.teltanex.chemist.me.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.Users;
import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;
import cn.teltanex.chemist.pubblico.util.StringUtils;

/** What the me-area tests share: a stored login, texts on screen, dialogs. */
final class Me {
    private Me() {
    }

    /** An account on the server, logged in on the device as LoginActivity stores it. */
    static Users.Account loggedIn(Users users, String phone) {
        Users.Account account = users.add(phone, StringUtils.md5("secret1"));
        PreferenceUtil.put("pref_user_uid", account.uid);
        PreferenceUtil.put("pref_user_phone", phone);
        return account;
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** The latest toast, once the main looper has shown what was posted. */
    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The message of the latest ConfirmDialog, or "" when the latest dialog is another kind. */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : (TextView) dialog.findViewById(R.id.diloag_tv_secondbtn);
        return message == null ? "" : message.getText().toString();
    }

    /** Presses the confirm (second) button of the latest ConfirmDialog. */
    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_second).performClick();
    }
}
