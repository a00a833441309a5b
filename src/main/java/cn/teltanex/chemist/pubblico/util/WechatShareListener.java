/*
 * Click handler for the WeChat friends target. After confirming that the WeChat package is
 * installed and a network is connected, it builds a ShareSDK OnekeyShare from the popup's fields,
 * with fallbacks for empty text and image, and shows it for the Wechat platform. Every path closes
 * the picker dialog.
 */
package cn.teltanex.chemist.pubblico.util;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

class WechatShareListener implements View.OnClickListener {
    final SharePopup popup;
    final Dialog dialog;

    WechatShareListener(SharePopup popup, Dialog dialog) {
        this.popup = popup;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 分享
        if (!popup.isAppInstalled(popup.context, "com.tencent.mm")) {
            ToastUtils.show("未安装微信");
            dialog.dismiss();
            return;
        }
        // This check runs after the install check, so a missing WeChat is reported before a
        // missing network.
        if (!NetworkUtils.isNetworkConnected(popup.context)) {
            ToastUtils.show("分享失败");
            dialog.dismiss();
            return;
        }
        ShareSDK.initSDK(popup.context);
        OnekeyShare share = new OnekeyShare();
        if (!TextUtils.isEmpty(popup.title)) {
            share.setTitle(popup.title);
        }
        if (!TextUtils.isEmpty(popup.text)) {
            share.setText(popup.text);
        } else {
            // An empty text falls back to a fixed default sentence, matching the QQ and QZone
            // handlers.
            share.setText("【分享自掌药药师版】");
        }
        // Image precedence: remote URL first, then local path, then the popup's defaultImagePath.
        if (!TextUtils.isEmpty(popup.imageUrl)) {
            share.setImageUrl(popup.imageUrl);
        } else {
            if (!TextUtils.isEmpty(popup.imagePath)) {
                share.setImagePath(popup.imagePath);
            } else {
                share.setImagePath(popup.defaultImagePath);
            }
        }

        // As for Moments, the link is passed with setUrl and omitted when empty; there is no
        // fallback page here.
        if (!TextUtils.isEmpty(popup.shareUrl)) {
            share.setUrl(popup.shareUrl);
        }
        share.setPlatform(Wechat.NAME);
        share.show(popup.context);
        dialog.dismiss();
    }
}
