package cn.teltanex.chemist.message.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.DrugList;

import java.util.List;

/**
 * Chat with a fan: the common chat screen, plus the follow request (tip 1105) and the medication
 * list, which comes back from EmployeeSeeSelfDrugListActivity or EmployeeSeeCommonDrugListActivity
 * under "choosedDrug" and is sent as a drug card.
 */
public class ChatActivityEmployee extends ChatActivityCommon {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.drug_list_button).setOnClickListener(new SelfDrugListOpenListener(this));
    }

    @Override
    int layoutId() {
        return R.layout.chat_layout_employee;
    }

    /**
     * Sends a message of the given type with the given text, e.g. 8 with "" for the follow request
     * card.
     */
    public void handleAction(int type, String text) {
        sendTypedMessage(type, text);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getSerializableExtra("choosedDrug") != null) {
            sendDrugListMessage((List<DrugList>) data.getSerializableExtra("choosedDrug"));
        }
    }
}
