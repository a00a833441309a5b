/*
 * Lets the user pick store drugs for a medication list. It searches when opened and on the search
 * button, and ChooseDrugSearchCallback fills drugs and refreshes the adapter. The header button
 * returns the checked drugs. The adapter and the callback share the drugs list and the check flag
 * on each drug.
 */
package cn.teltanex.chemist.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.adapter.ChooseDrugAdapter;
import cn.teltanex.chemist.message.entity.DrugList;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks drugs of the store for the medication list. Extra "size" is how many the list already
 * holds; the checked drugs come back under "choosedDrug" as long as the list stays at 10 or less.
 */
public class ChooseDrugActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Owned here, refilled by the search callback and shown by the adapter; confirm reads each
     * drug's check flag.
     */
    List<DrugList> drugs = new ArrayList<DrugList>();
    ChooseDrugAdapter adapter;
    private EditText searchEdit;
    /**
     * How many items the medication list already holds, from extra "size", or 0 when the extra is
     * absent.
     */
    private int listSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_drug);
        listSize = getIntent().getIntExtra("size", 0);
        showBackButton();
        setHeaderTitle("选择药品");
        setRightText("确定", this);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        findViewById(R.id.search_button).setOnClickListener(this);
        adapter = new ChooseDrugAdapter(this, drugs);
        ((ListView) findViewById(R.id.drug_listview)).setAdapter(adapter);
        searchDrugs();
    }

    @Override
    public void onClick(View v) {
        // Any other click runs the search again: the search button, or the error views that the
        // callback gives this activity as their listener.
        if (v.getId() == R.id.core_text_header_button) {
            confirm();
        } else {
            searchDrugs();
        }
    }

    /** Searches the store's drugs for the typed text (all of them when it is empty). */
    void searchDrugs() {
        // The callback hides this layout again once the reply arrives.
        showContentLayout();
        // Signed with the trimmed search text, the store id and the stored store type.
        String url = ApiUrls.signUrl(ApiUrls.storeDrugListUrl, searchEdit.getText().toString().trim(), loadStoreId(),
                PreferenceUtil.getString("pref_user_storetype"));
        LogUtils.e("在库内搜索 : " + url);
        sendGetRequest(url, new ChooseDrugSearchCallback(this));
    }

    private void confirm() {
        ArrayList<DrugList> chosen = new ArrayList<DrugList>();
        for (DrugList drug : drugs) {
            if (drug.check) {
                chosen.add(drug);
            }
        }
        if (chosen.isEmpty()) {
            ToastUtils.show("请选择药品");
        } else if (listSize + chosen.size() > 10) {
            ToastUtils.show("用药单最多只能添加10件商品");
        } else {
            Intent data = new Intent();
            // The chosen drugs are an ArrayList, so putExtra stores them as a Serializable.
            data.putExtra("choosedDrug", chosen);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
