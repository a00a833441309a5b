/*
 * Handles the reply with the disease encyclopedia lists. It reads three arrays by key, replaces
 * the activity's three lists with them and calls updateLists to redraw. The callback is also the
 * retry listener on its error views, and a tap requests the lists again.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;

import cn.teltanex.chemist.message.entity.DeseaseInfo;
import cn.teltanex.chemist.message.entity.OtherDeseaseInfo;
import cn.teltanex.chemist.message.entity.StoreEmployeeList;
import cn.teltanex.chemist.pubblico.util.JsonUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.Arrays;

/**
 * Reply to diseaseListUrl: the office's common diseases, the other diseases by letter and its
 * pharmacists (keys commonDiseaseList, otherDiseaseList, storeEmployeeList, as the symptom list
 * has them). Its error views retry the request when tapped.
 */
class DiseaseCallback extends RequestCallBack<String> implements View.OnClickListener {
	final DiseaseEncyclopediaActivityNew activity;

	DiseaseCallback(DiseaseEncyclopediaActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		activity.hideContentLayout();
		// Only a failure code shows the error view; a success code with missing keys falls through
		// with empty lists.
		if (!JsonUtils.isSuccess(result)) {
			activity.showErrorView(this);
			return;
		}
		// Each key is parsed on its own, so a missing or unparsable array gives null for that list
		// only.
		DeseaseInfo[] diseases = JsonUtils.parse(result, DeseaseInfo[].class, "commonDiseaseList");
		OtherDeseaseInfo[] otherDiseases = JsonUtils.parse(result, OtherDeseaseInfo[].class, "otherDiseaseList");
		StoreEmployeeList[] employees = JsonUtils.parse(result, StoreEmployeeList[].class, "storeEmployeeList");
		// All three lists are cleared before filling, so a retry replaces the earlier data instead
		// of adding to it.
		activity.diseases.clear();
		activity.otherDiseases.clear();
		activity.storeEmployees.clear();
		if (diseases != null) {
			activity.diseases.addAll(Arrays.asList(diseases));
		}
		if (otherDiseases != null) {
			activity.otherDiseases.addAll(Arrays.asList(otherDiseases));
		}
		if (employees != null) {
			activity.storeEmployees.addAll(Arrays.asList(employees));
		}
		// Called once after all three lists are filled, so the screen redraws from a consistent
		// set.
		activity.updateLists();
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		activity.hideContentLayout();
		activity.showNetworkErrorView(this);
	}

	/** Retry from the error views. */
	@Override
	public void onClick(View v) {
		// Sends the request again; its reply comes back to a callback the activity supplies.
		activity.fetchDiseases();
	}
}
