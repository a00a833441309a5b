package cn.teltanex.chemist.message.activity;

import android.view.View;

import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;

/**
 * 常用语 in the chat menu: hides the menu and loads the pharmacist's phrases for the phrase list.
 */
class CommonLanguageMenuClickListener implements View.OnClickListener {
    final ChatActivityCommon activity;

    CommonLanguageMenuClickListener(ChatActivityCommon activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.toggleMenuButton.setVisibility(View.GONE);
        LoadingDialog.show(activity.context28);
        activity.sendGetRequest(ApiUrls.signUrl(ApiUrls.getHotwordUrl, activity.userId), new CommonLanguageOpenCallBack(activity));
    }
}
