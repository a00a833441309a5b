/*
 * Dispatches the two entries of the employee page's "more" menu by position, and both entries
 * first dismiss activity.sharePopup. Share builds a new SharePopup from activity.employee. Report
 * either opens a list of reasons or sends the user to log in. The chosen reason is handled by
 * EmployeeReportReasonDialogListener, which reaches back to the activity through this listener.
 */
package cn.teltanex.chemist.message.activity;

import android.app.AlertDialog;
import android.view.View;

import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.DialogUtil;
import cn.teltanex.chemist.pubblico.util.PhoneUtils;
import cn.teltanex.chemist.pubblico.util.SharePopup;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

/**
 * Item click listener for the "more" menu in EmployeeDetailActivity.
 * Handles the share (position 0) and report (position 1) menu options.
 */
class EmployeeDetailMoreItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final EmployeeDetailActivity activity;

    /**
     * Creates a new EmployeeDetailMoreItemClickListener.
     *
     * @param activity the parent EmployeeDetailActivity
     */
    EmployeeDetailMoreItemClickListener(EmployeeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int position, long id) {
        switch (position) {
            case 0:
                activity.sharePopup.dismiss();
                // Sharing is silently skipped while employee is still null.
                if (activity.employee != null) {
                    SharePopup sharePopup = new SharePopup(activity.context);
                    // The share text is the formatted service count in brackets followed by the
                    // signature. The title, image and link come from the same employee record, and
                    // the link is signed with the employee uid.
                    sharePopup.setText("【已服务:" + DialogUtil.formatCount(activity.employee.serviceNum) + "人】" + activity.employee.signature);
                    sharePopup.setTitle(activity.employee.userName);
                    sharePopup.setImageUrl(activity.employee.avatar);
                    sharePopup.setShareUrl(ApiUrls.signUrl(ApiUrls.chemistDetailUrl,activity.employee.uid));
                    sharePopup.buildShareDialog(7);
                }
                break;
            case 1:
                activity.sharePopup.dismiss();
                if (activity.hasUserId()) {
                    // The order of these five reasons sets the index that
                    // EmployeeReportReasonDialogListener passes to reportEmployee, so reordering
                    // them changes what gets reported.
                    String[] items = new String[]{"骚扰信息","垃圾广告","恶意欺诈","态度恶劣", "个人资料不当"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
                    builder.setItems(items, new EmployeeReportReasonDialogListener(this));
                    builder.create().show();
                } else {
                    // A user without a user id is sent to login with request code 68 instead of
                    // seeing the reason list.
                    PhoneUtils.gotoLogin(activity, 68);
                    ToastUtils.show("使用举报功能，请先登录");
                }
                break;
            // Positions other than 0 and 1 do nothing.
            default:
                break;
        }
    }
}
