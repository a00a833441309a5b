/*
 * Renders the detail of one withdraw record. A success reply is parsed into WithdrawDetailEntity:
 * its status and reason go to showStatus, its amounts are shown with a currency sign, and the
 * status icon is set to open the record's tax-notice page. A non-success reply shows an error view
 * with a reload action, a network failure shows a network error view with a retry action, and the
 * content layout is hidden in every case.
 */
package cn.teltanex.chemist.me.activity;

import cn.teltanex.chemist.me.entity.WithdrawDetailEntity;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.StringUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class WithdrawRecordDetailCallback extends RequestCallBack<String> {
    final WithdrawCahRecordDetailActivity activity;

    WithdrawRecordDetailCallback(WithdrawCahRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> t) {
        String result = t.result;
        if (JsonUtils.isSuccess(result)) {
            WithdrawDetailEntity entity = JsonUtils.parseJson(result, WithdrawDetailEntity.class);
            activity.showStatus(entity.getRecord().getStatus(), entity.getRecord().getReason());
            activity.amountText.setText("￥" + entity.getRecord().getMoney());
            activity.feeText.setText("￥" + entity.getRecord().getLastMoney());
            activity.dateText.setText("￥" + entity.getRecord().getTaxMoney());
            activity.bankText.setText(entity.getRecord().getDate());
            // The account tail is set only when the account is longer than four characters; for
            // example, "62220000" gives the tail "0000". Otherwise the account text is left
            // unchanged.
            if (StringUtils.isNotBlank(entity.getRecord().getAccount()) && entity.getRecord().getAccount().length() > 4) {
                activity.accountText.setText(entity.getRecord().getBankName() + "   尾号" + entity.getRecord().getAccount().substring(entity.getRecord().getAccount().length() - 4, entity.getRecord().getAccount().length()));
            }
            activity.statusIcon.setOnClickListener(new TaxNoticeClickListener(this, entity));
        } else {
            activity.showErrorView(new RecordDetailReloadListener(this));
        }
        activity.hideContentLayout();
    }

    @Override
    public void onFailure(HttpException e, String s) {
        activity.hideContentLayout();
        activity.showNetworkErrorView(new RecordDetailRetryListener(this));
    }
}
