/*
 * Applies the result of an unfollow request to the employee page. On a success reply it clears
 * activity.favorite, sets the follow icon and label back to the follow state, lowers the stored
 * fan count by one and records a tracking event keyed by the store id. Failures only dismiss the
 * loading dialog and show a toast.
 */
package cn.teltanex.chemist.message.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.PageTracker;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

/**
 * Callback for unfollowing in EmployeeDetailActivity.
 * Updates UI state and tracks the unfollow event.
 */
class EmployeeUnfollowCallBack extends RequestCallBack<String> {

    final EmployeeDetailActivity activity;

    /**
     * Creates a new EmployeeUnfollowCallBack.
     *
     * @param activity the parent EmployeeDetailActivity
     */
    EmployeeUnfollowCallBack(EmployeeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LoadingDialog.dismiss();
        if (JsonUtils.isSuccess(responseInfo.result)) {
            activity.favorite = false;
            activity.followIcon.setImageResource(R.drawable.quxiaoguanzhu);
            activity.followText.setText("关注");
            // fansNum is stored as a string, so it is parsed, decremented and turned back into
            // text; for example "12" becomes "11". A value that is not an integer makes parseInt
            // throw.
            activity.employee.fansNum = (Integer.parseInt(activity.employee.fansNum) - 1) + "";
            PageTracker.trackEvent(activity.context, "药师取消关注点击量", activity.employee.storeId);
            // The label is updated only when the new count has fewer than six characters. A count
            // such as "100000" leaves the label text unchanged.
            if (StringUtils.isNotBlank(activity.employee.fansNum) && activity.employee.fansNum.length() < 6) {
                activity.fansNumText.setText(activity.employee.fansNum);
            }
            ToastUtils.show("已取消关注");
        } else {
            ToastUtils.show("取消关注失败");
        }
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        LoadingDialog.dismiss();
        ToastUtils.show("取消关注失败");
    }
}
