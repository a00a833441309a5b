/*
 * Handles the reply to the request that changes the employee's online status in MessageFragment.
 * After dismissing LoadingDialog, it switches on the result code from JsonUtils.getResultCode.
 * Codes "1" and "6" show toasts, and "0" flips the status: it reads fragment.onlineStatus, writes
 * the opposite value to the "pref_employee_on_line" preference, and updates onlineStatusText's
 * label, color and top drawable to match.
 */
package cn.teltanex.chemist.message.fragment;

import android.graphics.drawable.Drawable;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class EmployeeStatusCallBack extends RequestCallBack<String>
{
    final MessageFragment fragment;

    EmployeeStatusCallBack(MessageFragment messageFragment)
    {
        super();
        fragment = messageFragment;
    }
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        LoadingDialog.dismiss();
        // Any code other than "1", "6" or "0" reaches default and changes nothing.
        switch (JsonUtils.getResultCode(responseInfo.result))
        {
            case "1":
                ToastUtils.show("参数错误");
                break;
            case "6":
                ToastUtils.show("请求失败，请稍后重试");
                break;
            case "0":
                // If onlineStatus is "1", the preference becomes "2" and the label shows the
                // paused text. Any other value, including blank or null, stores "1" with the
                // accepting label. The onlineStatus field itself is not updated here.
                if (StringUtils.isNotBlank(fragment.onlineStatus) && "1".equals(fragment.onlineStatus))
                {
                    PreferenceUtil.put("pref_employee_on_line", "2");
                    fragment.onlineStatusText.setText("暂停咨询");
                    fragment.onlineStatusText.setTextColor(fragment.getResources().getColor(R.color.chemist_chemiststatus_text));
                    Drawable drawable = fragment.getResources().getDrawable(R.drawable.tabbar_offline_bg);
                    // setCompoundDrawables uses the drawable's bounds, so they are set to its
                    // minimum size before it is placed above the text.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    fragment.onlineStatusText.setCompoundDrawables(null, drawable, null, null);

                }
                else
                {
                    PreferenceUtil.put("pref_employee_on_line", "1");
                    fragment.onlineStatusText.setText("接受咨询中");
                    
                    fragment.onlineStatusText.setTextColor(fragment.getResources().getColor(R.color.chemist_chemiststatus_text_offline));
                    Drawable drawable = fragment.getResources().getDrawable(R.drawable.tabbar_online_bg);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    fragment.onlineStatusText.setCompoundDrawables(null, drawable, null, null);
                }
                break;
            default:
                break;
        }
        
    }
    
    @Override
    public void onFailure(HttpException error, String msg)
    {
        // A failed request dismisses the dialog and shows the retry toast, leaving the stored
        // preference and the label unchanged.
        LoadingDialog.dismiss();
        ToastUtils.show("请求失败，请稍后重试");
    }
}
