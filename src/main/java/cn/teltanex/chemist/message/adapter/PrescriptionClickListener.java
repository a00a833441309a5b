package cn.teltanex.chemist.message.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.teltanex.chemist.message.activity.EmployeeSeeSelfDrugListActivity;
import cn.teltanex.chemist.message.entity.DrugList;
import cn.teltanex.chemist.message.entity.IDrugList;
import cn.teltanex.chemist.message.entity.IMessage;

import java.util.ArrayList;

/**
 * A drug list card: opens the medication list with the card's drugs ("drugList") and its message
 * id ("messageId"). The chat gets the id back with request code 1214 and marks the card confirmed.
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
		ArrayList<DrugList> drugs = new ArrayList<DrugList>();
		for (IDrugList item : message.getDrugList()) {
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
			drugs.add(drug);
		}
		Intent intent = new Intent(adapter.context, EmployeeSeeSelfDrugListActivity.class);
		intent.putExtra("messageId", message.getMsgid());
		intent.putExtra("drugList", drugs);
		((Activity) adapter.context).startActivityForResult(intent, 1214);
	}
}
