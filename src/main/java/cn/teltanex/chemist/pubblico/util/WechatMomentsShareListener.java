/*
 * Click handler for the WeChat Moments target. It first checks that the WeChat package is
 * installed and that a network is connected, closing the picker with a toast if either check
 * fails. It then fills a ShareSDK OnekeyShare from the popup, composing special text when
 * shareMode is 7, and shows it for WechatMoments.
 */
package cn.teltanex.chemist.pubblico.util;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.moments.WechatMoments;

class WechatMomentsShareListener implements View.OnClickListener {
    final SharePopup popup;
    final Dialog dialog;
    final int shareMode;

    WechatMomentsShareListener(SharePopup popup, Dialog dialog, int shareMode) {
        this.popup = popup;
        this.dialog = dialog;
        this.shareMode = shareMode;
    }

    @Override
    public void onClick(View v) {
        // The install check runs before the network check, so a device without WeChat sees that
        // toast even when offline.
        if (!popup.isAppInstalled(popup.context, "com.tencent.mm")) {
            ToastUtils.show("未安装微信");
            dialog.dismiss();
            return;
        }
        if (!NetworkUtils.isNetworkConnected(popup.context)) {
            ToastUtils.show("分享失败");
            dialog.dismiss();
            return;
        }
        ShareSDK.initSDK(popup.context);
        OnekeyShare share = new OnekeyShare();
        if (!TextUtils.isEmpty(popup.title)) {
            share.setTitle(popup.title);
            // In mode 7 the text is the title followed by everything in popup.text before the
            // first closing full-width bracket; for example, title "T" and text "【x】y" give "T【x".
            if (shareMode == 7) {
                String str = popup.text.substring(0, popup.text.indexOf("】"));
                share.setText(popup.title + str);
            }
        }
        // Raw text is used unless mode 7 already composed it from the title. Unlike the WeChat, QQ
        // and QZone handlers, no default text is supplied when text is empty.
        if (!TextUtils.isEmpty(popup.text) && (shareMode != 7 || TextUtils.isEmpty(popup.title))) {
            share.setText(popup.text);
        }
        if (!TextUtils.isEmpty(popup.imageUrl)) {
            share.setImageUrl(popup.imageUrl);
        } else {
            if (!TextUtils.isEmpty(popup.imagePath)) {
                share.setImagePath(popup.imagePath);
            } else {
                share.setImagePath(popup.defaultImagePath);
            }
        }
        // The link goes through setUrl rather than setTitleUrl as in the QQ handler, and stays
        // unset when shareUrl is empty.
        if (!TextUtils.isEmpty(popup.shareUrl)) {
            share.setUrl(popup.shareUrl);
        }
        share.setPlatform(WechatMoments.NAME);
        share.show(popup.context);
        dialog.dismiss();
    }
}
