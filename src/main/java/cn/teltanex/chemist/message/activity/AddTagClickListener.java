/*
 * Closes the tag-adding screen: any click on a view this listener is attached to calls
 * closeActivity on the activity passed in.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;

/**
 * 添加标签界面的点击事件,关闭界面
 */
class AddTagClickListener implements View.OnClickListener {
    final AddTagActivity activity;

    AddTagClickListener(AddTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.closeActivity();
    }

}
