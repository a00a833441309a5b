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

/**
 * Appends a pharmacist card row of type 13 unless the returned employee is the current contact.
 */
class PharmacistInfoCallback extends RequestCallBack<String> {
	private final ChatActivityCommon activity;

	PharmacistInfoCallback(ChatActivityCommon activity) {
		this.activity = activity;
	}

	public void onSuccess(ResponseInfo<String> paramResponseInfo) {
		String result = paramResponseInfo.result;
		if (JsonUtils.isSuccess(result)) {
			ChatEmployeeInfoData localChatEmployeeInfoData = JsonUtils.parse(result, ChatEmployeeInfoData.class);
			EmployeeInfo localEmployeeInfo = localChatEmployeeInfoData.employeeInfo;
			// The match is by user name against contactName, not by uid.
			if (!localChatEmployeeInfoData.employeeInfo.userName.equals(this.activity.contactName)) {
				IPharmacist localIPharmacist = new IPharmacist();
				localIPharmacist.setAvatar(localEmployeeInfo.avatar);
				localIPharmacist.setUid(localEmployeeInfo.uid);
				localIPharmacist.setRank(localEmployeeInfo.userRank);
				localIPharmacist.setFans(localEmployeeInfo.fansNum);
				localIPharmacist.setServices(localEmployeeInfo.serviceNum);
				localIPharmacist.setName(localEmployeeInfo.userName);
				localIPharmacist.setType(localEmployeeInfo.userType);
				IMessage localIMessage = new IMessage();
				localIMessage.setType(13);
				localIMessage.setPharmacist(localIPharmacist);
				// From chatId to userId, so the card shows as coming from the contact.
				localIMessage.setFrom(this.activity.chatId);
				localIMessage.setTo(this.activity.userId);
				// Counted with the tips: it is a local row, left out of the history paging offset.
				this.activity.tipCount++;
				this.activity.messages.add(localIMessage);
				// Before the adapter exists, the row is still added to messages and shown on the
				// next refresh.
				if (this.activity.messageAdapter != null) {
					this.activity.messageAdapter.notifyDataSetChanged();
					((ListView) this.activity.listView.getRefreshableView()).setSelection(this.activity.messages.size());
				}
			}
		}
	}

	public void onFailure(HttpException paramHttpException, String paramString) {
	}
}
