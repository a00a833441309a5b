/*
 * Builds a chat medication list in selectedDrugs, a list that EditDrugListAdapter shows and edits
 * in place. Chosen drugs come back through onActivityResult under request 1443, where duplicates
 * and drugs past the cap of 10 are dropped. Each change ends in refreshDrugs, which redraws the
 * rows and recomputes the count and total. onClick checks the list and then returns it as the
 * activity result.
 */
package cn.teltanex.chemist.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.adapter.EditDrugListAdapter;
import cn.teltanex.chemist.message.entity.DrugList;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * The pharmacist's medication list for a chat: at most 10 drugs picked in ChooseDrugActivity, each
 * with a quantity and a price; "发送" returns the list under "choosedDrug".
 */
public class EmployeeSeeSelfDrugListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The adapter shares this list by reference, so adding to it and calling notifyDataSetChanged
     * is enough to show new rows; the same list is returned as the result.
     */
    ArrayList<DrugList> selectedDrugs = new ArrayList<DrugList>();
    private EditDrugListAdapter adapter;
    private TextView summaryText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_see_self_druglist);
        showBackButton();
        setHeaderTitle("用药单");
        setRightText("发送", this);
        adapter = new EditDrugListAdapter(this, selectedDrugs);
        adapter.setCallback(new SelfDrugListChangeListener(this));
        ((ListView) findViewById(R.id.drug_listview)).setAdapter(adapter);
        summaryText = (TextView) findViewById(R.id.summary_text);
        findViewById(R.id.add_drug_button).setOnClickListener(new AddDrugClickListener(this));
        findViewById(R.id.refresh_button).setOnClickListener(new SelfDrugRefreshListener(this));
        // Runs once on the empty list, so the summary reads 共0件，合计：￥0.00 before any drug is added.
        updateSummary();
    }

    /** Shows the number of items and the total of quantity × price ("" counts as no price). */
    void updateSummary() {
        int count = 0;
        BigDecimal total = BigDecimal.ZERO;
        for (DrugList drug : selectedDrugs) {
            // An empty or unreadable quantity counts as 0, so that drug adds nothing to the count
            // or to the total.
            int num = parseNum(drug.drugNum);
            count += num;
            if (drug.drugPrice != null && drug.drugPrice.length() > 0) {
                // Example: price "12.50" with quantity 3 adds 37.50 to the total.
                total = total.add(new BigDecimal(drug.drugPrice).multiply(BigDecimal.valueOf(num)));
            }
        }
        // setScale keeps two decimals even for a zero total, so the summary shows 0.00 rather than
        // 0.
        summaryText.setText("共" + count + "件，合计：￥" + total.setScale(2, RoundingMode.HALF_UP).toPlainString());
    }

    /** Shows the list again as it is now held, with its summary. */
    void refreshDrugs() {
        adapter.notifyDataSetChanged();
        updateSummary();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 1443 that carries data is taken; a cancelled chooser
        // leaves the list as it was.
        if (requestCode == 1443 && resultCode == RESULT_OK && data != null) {
            List<DrugList> chosen = (List<DrugList>) data.getSerializableExtra("choosedDrug");
            for (DrugList drug : chosen) {
                // Chosen drugs are taken in order until the list holds 10. Any drug past that, or
                // any whose drugId is already listed, is dropped without notice. Example: with 8
                // listed and 4 new ones chosen, only the first 2 are added.
                if (selectedDrugs.size() < 10 && !contains(drug.drugId)) {
                    // A missing, unreadable or zero quantity becomes 1.
                    if (parseNum(drug.drugNum) < 1) {
                        drug.setDrugNum("1");
                    }
                    drug.isPriceEditable = true;
                    selectedDrugs.add(drug);
                }
            }
            // Runs even when no drug was added.
            refreshDrugs();
        }
    }

    /** "发送": every drug needs a price before the list goes back to the chat. */
    @Override
    public void onClick(View v) {
        if (selectedDrugs.isEmpty()) {
            ToastUtils.show("请添加药品");
            return;
        }
        // The first drug without a price stops the send, and the toast names that drug.
        for (DrugList drug : selectedDrugs) {
            if (drug.drugPrice == null || drug.drugPrice.length() == 0) {
                ToastUtils.show("请填写" + drug.drugName + "的价格");
                return;
            }
        }
        Intent data = new Intent();
        data.putExtra("choosedDrug", selectedDrugs);
        setResult(RESULT_OK, data);
        finish();
    }

    private boolean contains(String drugId) {
        for (DrugList drug : selectedDrugs) {
            // A new drug with a null drugId never matches a listed drug, so such drugs are never
            // treated as duplicates.
            if (drug.drugId != null && drug.drugId.equals(drugId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null, empty or non-numeric text, and values outside the int range, all give 0.
     */
    private static int parseNum(String num) {
        try {
            return Integer.parseInt(num);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
