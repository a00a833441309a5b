package cn.teltanex.chemist.message.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.DrugList;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Sets the price of one drug (extra "drug"); DrugPriceConfirmListener returns it as a one-drug list
 * under "choosedDrug".
 */
public class EmployeeSeeCommonDrugListActivity extends BaseActivity {
    EditText priceEdit;
    DrugList drug;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_see_common_druglist);
        drug = (DrugList) getIntent().getSerializableExtra("drug");
        if (drug.drugNum == null || drug.drugNum.length() == 0) {
            drug.setDrugNum("1");
        }
        showBackButton();
        setHeaderTitle("设置价格");
        ((TextView) findViewById(R.id.drug_name)).setText(drug.drugName);
        ((TextView) findViewById(R.id.drug_spec)).setText(drug.pack);
        priceEdit = (EditText) findViewById(R.id.price_edit);
        if (drug.drugPrice != null) {
            priceEdit.setText(drug.drugPrice);
        }
        findViewById(R.id.confirm_button).setOnClickListener(new DrugPriceConfirmListener(this));
    }

    /**
     * The price with two decimals (half up), e.g. "12.5" gives "12.50"; "" with a toast when the
     * text is no price above 0.
     */
    String normalizePrice(String price) {
        try {
            BigDecimal value = new BigDecimal(price.trim());
            if (value.signum() > 0) {
                return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
            }
        } catch (NumberFormatException e) {
            // falls through to the toast
        }
        ToastUtils.show("请输入正确的价格");
        return "";
    }
}
