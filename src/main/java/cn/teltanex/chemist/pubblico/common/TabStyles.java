/*
 * Reads per-tab styling saved in preferences under keys ending in the tab index. Colour strings
 * are parsed with Color.parseColor and icon paths are loaded as drawables. hasTabIcons checks that
 * both icon files exist before the icon getters are relied on.
 */
package cn.teltanex.chemist.pubblico.common;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import cn.teltanex.chemist.pubblico.util.PreferenceUtil;

import java.io.File;

public class TabStyles {
    public static int getFocusTabColor(int index) {
        // The colour for this index must already be stored in a form Color.parseColor accepts,
        // such as "#RRGGBB"; the default will not parse.
        String color = PreferenceUtil.getStringOrDefault("tab_focus_color" + index, "");
        return Color.parseColor(color);
    }

    public static int getNormalTabColor(int index) {
        String color = PreferenceUtil.getStringOrDefault("tab_normal_color" + index, "");
        return Color.parseColor(color);
    }

    public static Drawable getFocusTabIcon(int index) {
        // createFromPath returns null when the file cannot be decoded as an image.
        return BitmapDrawable.createFromPath(PreferenceUtil.getString("tab_focus_path" + index));
    }

    public static Drawable getNormalTabIcon(int index) {
        return BitmapDrawable.createFromPath(PreferenceUtil.getString("tab_normal_path" + index));
    }

    public static boolean hasTabIcons(int index) {
        boolean exist = false;
        if (!TextUtils.isEmpty(PreferenceUtil.getString("tab_normal_path" + index)) && !TextUtils.isEmpty(PreferenceUtil
                .getString("tab_focus_path" + index))) {
            File nFile = new File(PreferenceUtil.getString("tab_normal_path" + index));
            File fFile = new File(PreferenceUtil.getString("tab_focus_path" + index));
            // Both the normal and focus paths must be existing regular files; if either is missing
            // or is a directory, the result is false.
            if (fFile.exists() && fFile.isFile() && nFile.exists() && nFile.isFile()) {
                exist = true;
            }
        }
        return exist;
    }
}
