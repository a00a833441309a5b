/*
 * Handles the department list response for GoodDepartmentActivity. On success it marks each
 * section whose name appears in the activity's sectionNames with isGood "1" and appends one extra
 * entry. It then binds the list to the grid through a new DepartmentGoogAdapter. A non-success
 * body shows the error view, and a transport failure shows the network error view. Each view gets
 * a retry listener that calls loadDepartments.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;

import cn.teltanex.chemist.me.adapter.DepartmentGoogAdapter;
import cn.teltanex.chemist.message.entity.DepartmentTag;
import cn.teltanex.chemist.message.entity.DepartmentTagEntity;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.StringUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

class DepartmentListCallback2 extends RequestCallBack<String> {

    final GoodDepartmentActivity activity;

    DepartmentListCallback2(GoodDepartmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        if (JsonUtils.isSuccess(result)) {
            DepartmentTagEntity departmentEntity = JsonUtils.parse(result, DepartmentTagEntity.class);
            ArrayList<DepartmentTag> departmentTags = departmentEntity.chemistSectionsList;
            // The extra entry with id "qita" is added only after the matching loop, so it always
            // comes last and is never matched against sectionNames.
            DepartmentTag departmentTag = new DepartmentTag();
            departmentTag.sectionsId = "qita";
            departmentTag.sectionsName = "\u5176\u4ed6";

            // Every flag is reset to "0" first, so only names found in sectionNames end up as "1".
            for (DepartmentTag tag : departmentTags) {
                tag.isGood = "0";
            }
            // sectionNames is split on an escaped separator character. For example, names A and B
            // joined by it give ["A","B"], and each section with either name gets "1". A duplicate
            // name just sets the same flag again. An empty sectionNames gives one empty string,
            // which matches only a section with an empty name.
            String[] departmentName = activity.sectionNames.split("\u3001");
            if (departmentName.length > 0) {
                for (int i = 0; i < departmentName.length; i++) {
                    for (DepartmentTag tag : departmentTags) {
                        if (departmentName[i].equals(tag.sectionsName)) {
                            tag.isGood = "1";
                        }

                    }
                }
            }
            // A non-blank otherData marks the extra entry as chosen, puts the text back into
            // searchEdit and makes that field visible.
            if (StringUtils.isNotBlank(activity.otherData)) {
                departmentTag.isGood = "1";
                activity.searchEdit.setText(activity.otherData);
                activity.searchEdit.setVisibility(View.VISIBLE);
            } else {
                departmentTag.isGood = "0";
            }
            departmentTags.add(departmentTag);
            activity.departmentAdapter = new DepartmentGoogAdapter((GoodDepartmentActivity) activity.context,
                    departmentTags);
            activity.departmentGrid.setAdapter(activity.departmentAdapter);
        } else {
            activity.showErrorView(new DepartmentRetryClickListener(this));
        }
        // The content layout is hidden after both the success and the error branch.
        activity.hideContentLayout();
    }

    @Override
    public void onFailure(HttpException e, String s) {
        activity.hideContentLayout();
        activity.showNetworkErrorView(new DepartmentErrorRetryClickListener(this));
    }
}
