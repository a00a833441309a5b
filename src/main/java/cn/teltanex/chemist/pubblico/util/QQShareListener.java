/*
 * Click handler for the QQ target of the dialog built by SharePopup. It reads the popup's title,
 * text, image and link fields, fills a ShareSDK OnekeyShare with them or with fixed fallbacks, and
 * shows it for the QQ platform. Without a network connection it only shows a failure toast. Both
 * paths close the picker dialog.
 */
package cn.teltanex.chemist.pubblico.util;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;

class QQShareListener implements View.OnClickListener {
    final SharePopup popup;
    final Dialog dialog;

    QQShareListener(SharePopup popup, Dialog dialog) {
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
        // The SDK is initialised on every click, before the OnekeyShare is built.
        ShareSDK.initSDK(popup.context);
        OnekeyShare share = new OnekeyShare();
        if (!TextUtils.isEmpty(popup.title)) {
            share.setTitle(popup.title);
        }

        // An empty text is replaced by a fixed default sentence, so QQ never receives blank text.
        if (!TextUtils.isEmpty(popup.text)) {
            share.setText(popup.text);
        } else {
            share.setText("【分享自掌药药师版】");

        }
        // Image precedence is remote URL, then local path, then defaultImagePath; with imageUrl
        // and imagePath both empty, the default file under the storage directory is shared.
        if (!TextUtils.isEmpty(popup.imageUrl)) {
            share.setImageUrl(popup.imageUrl);
        } else {
            if (!TextUtils.isEmpty(popup.imagePath)) {
                share.setImagePath(popup.imagePath);
            } else {
                share.setImagePath(popup.defaultImagePath);
            }
        }
        // QQ always gets a title link: the popup's shareUrl, or a fixed preview page when that is
        // empty.
        if (!TextUtils.isEmpty(popup.shareUrl)) {
            share.setTitleUrl(popup.shareUrl);
        } else {
            share.setTitleUrl("http://app.example/business/app_preview/");
        }
        share.setPlatform(QQ.NAME);
        share.show(popup.context);
        dialog.dismiss();
    }
}
