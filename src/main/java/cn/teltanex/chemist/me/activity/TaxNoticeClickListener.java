/*
 * Opens the tax-withholding notice page for one withdraw record by passing the activity's context,
 * a fixed title and the URL of the record captured at construction to PhoneUtils.showWebPage.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;

import cn.teltanex.chemist.me.entity.WithdrawDetailEntity;
import cn.teltanex.chemist.pubblico.util.PhoneUtils;

class TaxNoticeClickListener implements View.OnClickListener {
    final WithdrawRecordDetailCallback parent;
    final WithdrawDetailEntity entity;

    TaxNoticeClickListener(WithdrawRecordDetailCallback parent, WithdrawDetailEntity entity) {
        this.parent = parent;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        PhoneUtils.showWebPage(parent.activity.context, "代扣税说明", entity.getRecord().getUrl());
    }
}
