/*
 * Confirms the department choice. It sends the adapter's selected id and name, plus the free-text
 * "other" value, back to the caller with result code 3, then closes the activity.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Intent;
import android.view.View;

import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

class DepartmentSelectClickListener implements View.OnClickListener {

    final GoodDepartmentActivity activity;

    DepartmentSelectClickListener(GoodDepartmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When no adapter has been set, the activity still finishes with result code 3 but with no
        // data.
        if (activity.departmentAdapter != null) {
            String tag = activity.departmentAdapter.getSelectItemId();
            String tagName = activity.departmentAdapter.getSelectItemName();
            Intent data = new Intent();
            data.putExtra("tag", tag);
            data.putExtra("tag_name", tagName);

            // A visible searchEdit makes its text required. Blank text shows a toast and returns
            // without finishing, so the user stays on the screen. When the field is hidden,
            // "other" is sent as an empty string.
            if (activity.searchEdit.getVisibility() == View.VISIBLE) {
                if (StringUtils.isNotBlank(activity.searchEdit.getText().toString())) {
                    data.putExtra("other", activity.searchEdit.getText().toString());
                } else {
                    ToastUtils.show("\u8bf7\u586b\u5199\u5176\u4ed6\u79d1\u5ba4");
                    return;
                }
            } else {
                data.putExtra("other", "");
            }
            activity.setResult(3, data);
            activity.finish();
        } else {
            activity.setResult(3, null);
            activity.finish();
        }
    }
}
