/*
 * Shows the drugs of an order being edited, one item_edit_drug row per DrugList, with a quantity
 * counter and either an editable price box or a fixed price text. All prices go through one shared
 * DecimalFormat that keeps two decimals and rounds half up. Changes leave each row through a
 * DrugPriceWatcher on the price box and a DrugNumChangeListener on the counter, both built with
 * this adapter, the row's DrugList and its position; setCallback stores an EditDrugCallback
 * alongside them.
 */
package cn.teltanex.chemist.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.DrugList;
import cn.teltanex.chemist.pubblico.util.DensityUtil;
import cn.teltanex.chemist.pubblico.util.ImageLoader2;
import cn.teltanex.chemist.pubblico.view.AddAndSubView;

import com.lidroid.xutils.util.LogUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class EditDrugListAdapter extends BaseAdapter {
    private List<DrugList> drugListData;
    private Context context;
    DecimalFormat formatNum;
    EditDrugCallback callback;

    public EditDrugListAdapter(Context context, List<DrugList> drugListData) {
        this.context = context;
        // The pattern "##0.00" prints at least one integer digit and exactly two decimals: "12.5"
        // becomes "12.50", "3" becomes "3.00".
        this.formatNum = new DecimalFormat("##0.00");
        //设置四舍五入
        this.formatNum.setRoundingMode(RoundingMode.HALF_UP);

        this.drugListData = drugListData;
    }

    public void setCallback(EditDrugCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return drugListData.size();
    }

    @Override
    public DrugList getItem(int position) {
        return drugListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused: a new holder and layout are made on every call, so the
        // watcher and listener added below always attach to fresh views and none carry over from
        // another position.
        EditDrugViewHolder holder = new EditDrugViewHolder(this);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = mInflater.inflate(R.layout.item_edit_drug, null);
        holder.drugImage = (ImageView) convertView.findViewById(R.id.item_drug_image);
        holder.nameText = (TextView) convertView.findViewById(R.id.item_drug_name);
        holder.specText = (TextView) convertView.findViewById(R.id.item_drug_spec);
        holder.priceText = (TextView) convertView.findViewById(R.id.item_edit_drug_price);
        holder.removeImage = (ImageView) convertView.findViewById(R.id.item_drug_OTC_image);
        holder.editImage = (ImageView) convertView.findViewById(R.id.item_drug_prescription_image);
        holder.stockImage = (ImageView) convertView.findViewById(R.id.item_drug_extra_image);
        holder.tagImage = (ImageView) convertView.findViewById(R.id.item_drug_ybIcon);
        holder.counter = (AddAndSubView) convertView.findViewById(R.id.item_drug_counter);
        holder.topLine = convertView.findViewById(R.id.item_drug_topLine);
        holder.bottomLine = convertView.findViewById(R.id.item_drug_bottomLine);
        holder.numberEdit = (EditText) convertView.findViewById(R.id.item_drug_number);
        convertView.setTag(holder);
        holder = (EditDrugViewHolder) convertView.getTag();
        holder.nameText.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // The counter's height is fixed at 27 dp, converted to pixels for this context on every
        // bind.
        holder.counter.setHeight(DensityUtil.dip2px(context, 27));
        if (drugListData != null && drugListData.size() > 0) {
            DrugList drugList = drugListData.get(position);
            holder.nameText.setText(drugList.drugName.trim());
            ImageLoader2.displayImage(context, holder.drugImage, drugList.drugPic);
            holder.specText.setText(drugList.pack);
            // isPriceEditable picks the row's form: editable rows show the bottom divider and fill
            // numberEdit, fixed rows show the top divider and fill priceText.
            if (drugList.isPriceEditable) {// 可编辑状态
                holder.bottomLine.setVisibility(View.VISIBLE);
                holder.topLine.setVisibility(View.GONE);

                // null, "", "0" and "0.00" all leave the box empty; any other value goes through
                // Float.parseFloat and the two-decimal format, so a non-numeric price throws
                // NumberFormatException here, outside the try below.
                if (drugList.drugPrice == null || "".equals(drugList.drugPrice) || "0".equals(drugList.drugPrice) || "0.00".equals(drugList.drugPrice))
                    holder.numberEdit.setText("");
                else
                    holder.numberEdit.setText(formatNum.format(Float.parseFloat(drugList.drugPrice)));
                holder.numberEdit.addTextChangedListener(new DrugPriceWatcher(this, drugList, position));

            } else {// 不可进行编辑的正常生成订单状态
                holder.bottomLine.setVisibility(View.GONE);
                holder.topLine.setVisibility(View.VISIBLE);
                // A missing price is shown as "0.00"; a present one is parsed and formatted the
                // same way as in the editable case.
                if (drugList.drugPrice != null && !"".equals(drugList.drugPrice)) {
                    LogUtils.w("编辑页面=======药品价格" + drugList.drugPrice);
                    holder.priceText.setText(formatNum.format(Float.parseFloat(drugList.drugPrice)));
                } else
                    holder.priceText.setText("0.00");
            }

            // The change listener is removed before setNum, so the initial count is set with no
            // listener attached, and the new DrugNumChangeListener is attached only after init. A
            // null or non-integer drugNum is caught, its stack trace printed, and the counter
            // keeps its inflated state.
            try {
                int number = Integer.parseInt(drugList.drugNum);
                holder.counter.setNumChangeListener(null);
                holder.counter.setNum(number);
                holder.counter.setEditTextEditable(false);
                holder.counter.init(context, holder.counter);
                holder.counter.setNumChangeListener(new DrugNumChangeListener(this, drugList, position));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return convertView;
    }
}
