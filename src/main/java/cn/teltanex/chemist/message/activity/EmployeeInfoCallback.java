/*
 * Handles the HTTP reply for the chat partner's employee profile. On a success reply with a
 * profile, it stores the profile on the activity and the adapter, saves a contact record through
 * MessageStore, and copies phone and avatar onto otherUser. It then picks a branch from the online
 * flag and working hours. Online starts an OnlineTask thread. The other two branches may append a
 * local tip row of type 1003 or 1006 and may request a recommended pharmacist. Failures are
 * ignored.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;
import android.widget.ListView;

import cn.teltanex.chemist.message.chat.MessageStore;
import cn.teltanex.chemist.message.entity.EmployeeInfoData;
import cn.teltanex.chemist.message.entity.IMessage;
import cn.teltanex.chemist.message.entity.IUser;
import cn.teltanex.chemist.pubblico.util.JsonUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class EmployeeInfoCallback extends RequestCallBack<String> {
	final ChatActivityCommon activity;

	EmployeeInfoCallback(ChatActivityCommon activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		// The content layout is hidden before the reply is checked, so it goes away even when the
		// response is not a success.
		this.activity.hideContentLayout();
		if (JsonUtils.isSuccess(result)) {
			EmployeeInfoData userInfoData = JsonUtils.parse(result, EmployeeInfoData.class);
			// A success reply without employeeInfo leaves all activity state untouched.
			if (userInfoData.employeeInfo != null) {
				this.activity.employeeList = userInfoData.employeeInfo;
				this.activity.messageAdapter.setEmployeeInfo(this.activity.employeeList);
				IUser contact = new IUser();
				contact.setAvatar(this.activity.employeeList.avatar);
				contact.setUsername(this.activity.employeeList.userName);
				contact.setPhone(this.activity.employeeList.cellPhone);
				// The saved contact pairs the partner's uid, as cid, with the activity's own
				// userId, as uid.
				contact.setCid(this.activity.employeeList.uid);
				contact.setUid(this.activity.userId);
				contact.setUsertype(this.activity.employeeList.subscriberType);
				contact.setFans(this.activity.employeeList.fansNum);
				contact.setRank(this.activity.employeeList.userRank);
				contact.setService(this.activity.employeeList.serviceNum);
				contact.setSignature(this.activity.employeeList.signature);
				contact.setIsweixin(0);
				contact.setLasttime(("" + System.currentTimeMillis()));
				contact.setLat(this.activity.employeeList.lat);
				contact.setLng(this.activity.employeeList.lng);
				contact.setStoreid(this.activity.employeeList.storeId);
				contact.setStorename(this.activity.employeeList.storeName);
				this.activity.otherUser.setPhone(this.activity.employeeList.cellPhone);
				this.activity.otherUser.setAvatar(this.activity.employeeList.avatar);
				this.activity.queryState = this.activity.employeeList.isFav;
				MessageStore.getInstance().saveUser(contact);
				// The call listener is attached only when a non-empty cell phone came back;
				// otherwise the button keeps any listener it already had.
				if ((this.activity.employeeList.cellPhone != null) && (!"".equals(this.activity.employeeList.cellPhone))) {
					this.activity.callButton.setOnClickListener(new PhoneClickListener(this));
				}
				// The raw onLine value is kept on the activity as pendingText, and only the string
				// "1" selects the first branch.
				this.activity.pendingText = this.activity.employeeList.onLine;
				if (("1".equals(this.activity.pendingText))) {
					// A userType of "0" hides the call button and any other value shows it; the
					// working-hours branch repeats this rule.
					if ("0".equals(this.activity.employeeList.userType)) {
						this.activity.callButton.setVisibility(View.GONE);
					} else {
						this.activity.callButton.setVisibility(View.VISIBLE);
					}
					new Thread(new OnlineTask(this.activity)).start();
				} else if ((this.activity.isWorkingHours())) {
					if ("0".equals(this.activity.employeeList.userType)) {
						this.activity.callButton.setVisibility(View.GONE);
					} else {
						this.activity.callButton.setVisibility(View.VISIBLE);
					}
					// The tip needs both an unrestricted chat and a partner usertype other than
					// "0". tipCount rises with each local row so the history paging offset can
					// leave these rows out.
					if ((!this.activity.xyRestricted) && (!"0".equals(this.activity.otherUser.getUsertype()))) {
						IMessage tipMessage = new IMessage();
						tipMessage.setType(1003);
						this.activity.tipCount++;
						this.activity.messages.add(tipMessage);
						if (this.activity.messageAdapter != null) {
							this.activity.messageAdapter.notifyDataSetChanged();
							// Selecting position messages.size() moves the list to its end, after
							// the new row.
							this.activity.listView.getRefreshableView().setSelection(this.activity.messages.size());
						}
					}
					// tipShown is set by IdleCheckHandler after it has already requested a
					// recommendation, and it suppresses a second request here.
					if (!this.activity.tipShown) {
						this.activity.requestRecommendPharmacist();
					}
				} else {
					// Outside working hours the call button is hidden whatever the userType, and
					// the tip row uses type 1006.
					this.activity.callButton.setVisibility(View.GONE);
					if (!this.activity.xyRestricted) {
						IMessage offtimeMessage = new IMessage();
						offtimeMessage.setType(1006);
						this.activity.tipCount++;
						this.activity.messages.add(offtimeMessage);
						if (this.activity.messageAdapter != null) {
							this.activity.messageAdapter.notifyDataSetChanged();
							this.activity.listView.getRefreshableView().setSelection(this.activity.messages.size());
						}
					}
					if (!this.activity.tipShown) {
						this.activity.requestRecommendPharmacist();
					}
				}
			}
		}
	}

	public void onFailure(HttpException error, String msg) {
	}
}
