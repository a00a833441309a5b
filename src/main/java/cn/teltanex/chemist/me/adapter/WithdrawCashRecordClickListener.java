/*
 * Opens WithdrawCahRecordDetailActivity for a single withdrawal record, passing that record's id
 * as the "withdraw_id" extra and starting the activity from the adapter's context.
 */
package cn.teltanex.chemist.me.adapter;

import android.content.Intent;
import android.view.View;

import cn.teltanex.chemist.me.activity.WithdrawCahRecordDetailActivity;
import cn.teltanex.chemist.message.entity.WithdrawCashRecordEntity;

class WithdrawCashRecordClickListener implements View.OnClickListener {
	
	final WithdrawCashRecordAdapter adapter;
	/**
	 * The record is fixed when the listener is built, so each row needs its own listener instance.
	 */
	final WithdrawCashRecordEntity entity;
	
	WithdrawCashRecordClickListener(WithdrawCashRecordAdapter adapter, WithdrawCashRecordEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, WithdrawCahRecordDetailActivity.class);
		intent.putExtra("withdraw_id", entity.getWithdrawId());
		adapter.context.startActivity(intent);
	}
}
