/*
 * Click handler for the QZone target of SharePopup's dialog. After a network check it builds a
 * ShareSDK OnekeyShare from the popup's title, text, image, link and site fields, filling gaps
 * with fixed values. It then shows the share for QZone and closes the picker dialog; when offline
 * it shows only a failure toast.
 */
package cn.teltanex.chemist.pubblico.util;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qzone.QZone;

class QZoneShareListener implements View.OnClickListener {
    final SharePopup popup;
    final Dialog dialog;

    QZoneShareListener(SharePopup popup, Dialog dialog) {
        this.popup = popup;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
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
            share.setText("【分享自掌药药师版】");
        }
        // Same image precedence as the other share handlers: remote URL, then local path, then the
        // default picture.
        if (!TextUtils.isEmpty(popup.imageUrl)) {
            share.setImageUrl(popup.imageUrl);
        } else {
            if (!TextUtils.isEmpty(popup.imagePath)) {
                share.setImagePath(popup.imagePath);
            } else {
                share.setImagePath(popup.defaultImagePath);
            }
        }
        // Unlike the QQ handler, no fallback title link is set when shareUrl is empty; the fixed
        // preview page is used only as the site URL below.
        if (!TextUtils.isEmpty(popup.shareUrl)) {
            share.setTitleUrl(popup.shareUrl);
        }

        // Site name and site URL each fall back to a fixed value when the popup leaves them empty.
        if (!TextUtils.isEmpty(popup.siteName)) {
            share.setSite(popup.siteName);
        } else {
            share.setSite("掌药药师版");
        }

        if (!TextUtils.isEmpty(popup.siteUrl)) {
            share.setSiteUrl(popup.siteUrl);
        } else {
            share.setSiteUrl("http://app.example/business/app_preview/");
        }

        share.setPlatform(QZone.NAME);
        share.show(popup.context);
        dialog.dismiss();
    }
}
