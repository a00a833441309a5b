/*
 * Holds the content of one share (title, text, image, link) and builds the bottom-anchored dialog
 * that lists the share targets. showShareDialog stores the content and calls buildShareDialog,
 * which attaches one listener per target. Those listeners read this object's package-private
 * fields when tapped, so the fields must be set first. The edit option leads to showEditDialog,
 * where editMode picks a prefilled template, and the WeChat listeners use isAppInstalled.
 */
package cn.teltanex.chemist.pubblico.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.teltanex.chemist.R;

import com.lidroid.xutils.util.LogUtils;

/**
 * 显示弹窗
 */
public class SharePopup {

    /**
     * Package-private so the listeners in this package read it directly. showEditDialog casts it
     * to Activity, so it must be an Activity when the edit dialog is used.
     */
    Context context;
    String title;
    String text;
    String siteName;
    String siteUrl;
    String imagePath;
    String imageUrl;
    String shareUrl;
    // 默认分享的图片
    final String defaultImagePath = StorageUtils.getStorageDir() + "shareDefaultPicYS.png";

    public SharePopup(Context context) {
        this.context = context;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setShareUrl(String url) {
        this.shareUrl = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void showShareDialog(String title, String text, String imageUrlOrPath, String url,
                                int mode) {

        this.text = text;
        this.title = title;
        LogUtils.w("imagePathOrUrl==========" + imageUrlOrPath);
        if (imageUrlOrPath != null && imageUrlOrPath.toLowerCase().startsWith("http")) {
            this.imageUrl = imageUrlOrPath;
        } else {
            this.imagePath = imageUrlOrPath;
        }
        this.shareUrl = url;
        buildShareDialog(mode);
    }

    /**
     * Builds a new Dialog on each call. The same shareMode goes to the moments, edit, email and
     * SMS listeners; the WeChat, QQ and QZone listeners do not take it.
     */
    public void buildShareDialog(int shareMode) {
        final Dialog dialog = new Dialog(context, R.style.dialog_theme);
        dialog.setContentView(R.layout.share_popup);

        Window window = dialog.getWindow();
        View view = window.getDecorView();
        // Zero decor padding, MATCH_PARENT width and bottom gravity together make the dialog span
        // the full screen width at the bottom.
        view.setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;

        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim_dealer);
        // The modified params only take effect once they are written back with setAttributes.
        window.setAttributes(lp);

        dialog.findViewById(R.id.layout_wechat_share).setOnClickListener(
                new WechatShareListener(this, dialog));
        dialog.findViewById(R.id.layout_wechat_moments).setOnClickListener(
                new WechatMomentsShareListener(this, dialog, shareMode));
        dialog.findViewById(R.id.layout_qq_share).setOnClickListener(
                new QQShareListener(this, dialog));
        dialog.findViewById(R.id.layout_qz_share).setOnClickListener(
                new QZoneShareListener(this, dialog));
        dialog.findViewById(R.id.layout_share_edit).setOnClickListener(
                new ShareEditListener(this, dialog, shareMode));
        dialog.findViewById(R.id.layout_email_share).setOnClickListener(
                new EmailShareClickListener(this, shareMode, dialog));
        dialog.findViewById(R.id.layout_message_share).setOnClickListener(
                new SmsShareClickListener(this, shareMode, dialog));

        dialog.show();
    }

    /**
     * Returns true when PackageManager finds the package. Only NameNotFoundException becomes
     * false; any other exception propagates to the caller.
     */
    final boolean isAppInstalled(Context context, String pkgName) {
        PackageManager pManager = context.getPackageManager();
        boolean installed = false;
        try {
            pManager.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Opens an AlertDialog filled with the inflated dialog_share_edit layout and prefills its
     * EditText by editMode; a mode outside 0–8 leaves it empty. The share button passes the
     * EditText to WeiboShareClickListener, and cancel closes the dialog through
     * DialogDismissListener.
     */
    void showEditDialog(final int editMode) {

        LayoutInflater inflater = LayoutInflater.from(context);
        final LinearLayout layout = (LinearLayout) inflater
                .inflate(R.layout.dialog_share_edit, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_dialog);
        final AlertDialog dialog = builder.create();
        Activity activity = (Activity) context;
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_share_edit, null);

        dialog.setView(view);
        dialog.show();
        // Runs after show() and replaces the window content with layout, so the views looked up
        // below come from layout, not from the view passed to setView.
        dialog.getWindow().setContentView(layout);
        final EditText etEditContent = (EditText) layout.findViewById(R.id.et_edit_content);
        Button btnShare = (Button) layout.findViewById(R.id.btn_share);

        switch (editMode) {
            case 0:
                etEditContent.setText("在#掌药药师版#发现了【" + title + "】很不错。更多信息请查看：" + shareUrl);
                break;

            case 1:
                // 分享药品的编辑页
                etEditContent.setText("我在#掌药药师版#发现了【" + title + "】。更多药品信息请查看：" + shareUrl);
                break;

            case 2:
                // 分享药店的编辑页
                etEditContent.setText("我在#掌药药师版#发现了【" + title + "】很不错，药店地址：" + text + "。更多药店信息请查看："
                        + shareUrl);
                break;

            // Modes 3 and 4 share one question-style template; modes 0 and 5 produce identical
            // text.
            case 3:
            case 4:
                etEditContent.setText("什么是【" + title + "】？更多信息请查看：" + shareUrl + " #掌药药师版#");
                break;

            case 5:
                etEditContent.setText("在#掌药药师版#发现了【" + title + "】很不错。更多信息请查看：" + shareUrl);
                break;

            case 6:
                etEditContent
                        .setText("#掌药药师版#：最好的药事服务平台，找药品，搜药店，问医生，看疾病，这里有健康的一切！点击查看详情：http://app.example/business/app_preview/");
                break;

            case 7:
                // Extracts the text between the first full-width opening and closing brackets; for
                // example, text "a【b】c" gives str "b".
                String str = text.substring(text.indexOf("【") + 1, text.indexOf("】"));
                etEditContent.setText("我在#掌药药师版#认识了【" + title + "】服务很好," + str + "。更多药师信息请查看："
                        + shareUrl);
                break;
            case 8:
                etEditContent.setText("掌药药师版给你发红包了，可在支付时抵扣金额：(" + shareUrl + ")");
                break;
        }

        // 设置光标位置在最后
        int position = etEditContent.getText().length();
        // Puts the cursor after the prefilled text; for an unlisted mode the length is 0 and the
        // cursor sits at the start.
        etEditContent.setSelection(position);

        Button btnCancel = (Button) layout.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new DialogDismissListener(this, dialog));
        btnShare.setOnClickListener(new WeiboShareClickListener(this, etEditContent, dialog));
    }

}
