/*
 * Handles the reply to a recommended-pharmacist request. On a success reply it builds an
 * IPharmacist from the returned profile, unless that employee's name equals the current
 * contactName. It appends the pharmacist as a type 13 card row from the chat partner to the user.
 * It then refreshes and scrolls the list when an adapter exists. Failures are ignored.
 */
package cn.teltanex.chemist.message.activity;

import android.widget.ListView;

import cn.teltanex.chemist.me.entity.ChatEmployeeInfoData;
import cn.teltanex.chemist.me.entity.EmployeeInfo;
import cn.teltanex.chemist.message.entity.IMessage;
import cn.teltanex.chemist.message.entity.IPharmacist;
import cn.teltanex.chemist.pubblico.util.JsonUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class PharmacistInfoCallback extends RequestCallBack<String> {
	private final ChatActivityCommon activity;

	PharmacistInfoCallback(ChatActivityCommon activity) {
		this.activity = activity;
	}

	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		if (JsonUtils.isSuccess(result)) {
			ChatEmployeeInfoData data = JsonUtils.parse(result, ChatEmployeeInfoData.class);
			EmployeeInfo employeeInfo = data.employeeInfo;
			// Comparing with contactName keeps the person already in this chat from being offered
			// as the recommendation.
			if (!data.employeeInfo.userName.equals(this.activity.contactName)) {
				IPharmacist pharmacist = new IPharmacist();
				pharmacist.setAvatar(employeeInfo.avatar);
				pharmacist.setUid(employeeInfo.uid);
				pharmacist.setRank(employeeInfo.userRank);
				pharmacist.setFans(employeeInfo.fansNum);
				pharmacist.setServices(employeeInfo.serviceNum);
				pharmacist.setName(employeeInfo.userName);
				pharmacist.setType(employeeInfo.userType);
				IMessage cardMessage = new IMessage();
				cardMessage.setType(13);
				cardMessage.setPharmacist(pharmacist);
				// The card's from is chatId and its to is userId, so it is attributed to the
				// partner rather than the user.
				cardMessage.setFrom(this.activity.chatId);
				cardMessage.setTo(this.activity.userId);
				// Counted with the tips: it is a local row, left out of the history paging offset.
				this.activity.tipCount++;
				this.activity.messages.add(cardMessage);
				// Without an adapter the row is still kept in messages for later display.
				if (this.activity.messageAdapter != null) {
					this.activity.messageAdapter.notifyDataSetChanged();
					this.activity.listView.getRefreshableView().setSelection(this.activity.messages.size());
				}
			}
		}
	}

	public void onFailure(HttpException error, String msg) {
	}
}
