package cn.teltanex.chemist.me.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import apiserver.Store;
import apiserver.TestServer;
import apiserver.Users;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.common.PhotoPicker;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;

/** What the sign-up tests do as a user does: log in, pick a photo from the album. */
final class SignupScreens {
    private static int phones;

    private SignupScreens() {
    }

    /** A new account, logged in through the preferences the login stores; returns it. */
    static Users.Account logIn(Store store) {
        Users.Account account = store.area(Users.class).add("1399900" + String.format("%04d", ++phones), "pw");
        PreferenceUtil.put("pref_user_uid", account.uid);
        PreferenceUtil.put("pref_user_phone", account.phone);
        return account;
    }

    /** The position the app's location helper stores. */
    static void locate(double lat, double lng) {
        PreferenceUtil.put("pref_location_latitude", lat);
        PreferenceUtil.put("pref_location_longitude", lng);
    }

    /** Taps the view, chooses the album in the photo dialog and hands back one small picture. */
    static void pickPhoto(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_pick_photo).performClick();
        Intent album = shadowOf(activity).getNextStartedActivity();
        ArrayList<String> paths = new ArrayList<>(List.of(picture().getAbsolutePath()));
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.EXTRA_PATHS, paths));
    }

    static Store server() {
        return TestServer.start();
    }

    private static File picture() {
        try {
            File file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            return file;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
