package cn.teltanex.chemist.message.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.teltanex.chemist.message.activity.EmployeeSeeCommonDrugListActivity;
import cn.teltanex.chemist.message.entity.DrugList;
import cn.teltanex.chemist.message.entity.IDrugList;
import cn.teltanex.chemist.message.entity.IMessage;

/**
 * A drug card: opens the price screen for the card's drug ("drug") with the card's message id
 * ("messageId"), for request code 1214, with which the chat marks the card confirmed. A card
 * without drugs opens nothing.
 */
class PrescriptionClickListener implements OnClickListener {

	final MessageAdapter adapter;
	final IMessage message;

	PrescriptionClickListener(MessageAdapter adapter, IMessage message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		if (message.getDrugList() == null || message.getDrugList().isEmpty()) {
			return;
		}
		IDrugList item = message.getDrugList().get(0);
		DrugList drug = new DrugList();
		drug.setDrugId(item.getDrugid());
		drug.setDrugName(item.getDrugname());
		drug.setDrugPic(item.getDrugpic());
		drug.setPack(item.getPack());
		drug.setDrugNum(item.getDrugnumber());
		drug.setDrugPrice(item.getDrugprice());
		drug.setOTC(item.getOtc());
		drug.setYibao(item.getYibao());
		drug.setXiyao(item.getXiyao());
		drug.setNumberType(item.getNumberType());
		Intent intent = new Intent(adapter.context, EmployeeSeeCommonDrugListActivity.class);
		intent.putExtra("drug", drug);
		intent.putExtra("messageId", message.getMsgid());
		((Activity) adapter.context).startActivityForResult(intent, 1214);
	}
}
