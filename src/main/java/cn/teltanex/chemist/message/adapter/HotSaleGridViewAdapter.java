/*
 * Fills a two-column grid of hot-selling drugs, capped at the first 20 entries, each cell showing
 * a square picture, a name line and a price line. The constructor measures the screen once, so the
 * context passed in must be an Activity, and every cell's image uses that single side length.
 * Views are inflated once per recycled cell and reached through a HotSaleViewHolder kept in the
 * view's tag.
 */
package cn.teltanex.chemist.message.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.DrugList;
import cn.teltanex.chemist.pubblico.util.DensityUtil;
import cn.teltanex.chemist.pubblico.util.ImageLoader2;
import cn.teltanex.chemist.pubblico.util.StringUtils;

import com.lidroid.xutils.util.LogUtils;

import java.util.List;

public class HotSaleGridViewAdapter extends BaseAdapter {
    private List<DrugList> drugList;
    private Context context;
    /**
     * Side length in pixels of each square cell image, fixed when the adapter is constructed.
     */
    private int width = 0;

    public HotSaleGridViewAdapter(Context context, List<DrugList> drugList) {
        super();
        this.context = context;
        this.drugList = drugList;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // E.g. if dip2px(context, 30) returns 90 on a 1080-pixel-wide screen, width = (1080 - 90)
        // / 2 = 495; integer division drops any odd pixel.
        width = (screenWidth - DensityUtil.dip2px(context, 30)) / 2;
        LogUtils.w("width====" + width);
        // 屏幕宽度-左右边距宽度-中间间距宽度

    }

    @Override
    public int getCount() {
        // At most 20 cells are shown: 35 entries give 20, 7 give 7; getItem still indexes the full
        // list.
        return drugList.size() <= 20 ? drugList.size() : 20;
    }

    @Override
    public DrugList getItem(int position) {
        return drugList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HotSaleViewHolder holder = null;
        if (convertView == null) {
            holder = new HotSaleViewHolder(this);
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.item_single_hot, null);
            holder.drugImage = (ImageView) convertView
                    .findViewById(R.id.item_single_hot_image);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.item_single_hot_name);
            holder.priceText = (TextView) convertView
                    .findViewById(R.id.item_drug_price);
            convertView.setTag(holder);
        } else {
            holder = (HotSaleViewHolder) convertView.getTag();
        }
        final DrugList mList = drugList.get(position);
        // The image is forced to width by width on every bind, overriding whatever size the layout
        // declares.
        LinearLayout.LayoutParams the_args = new LinearLayout.LayoutParams(width, width);
        holder.drugImage.setLayoutParams(the_args);
        // An empty drugPic cancels the cell's pending load and clears its picture.
        ImageLoader2.displayGridImage(context, holder.drugImage, mList.drugPic);

        // Name, form and company are joined with single spaces and no trimming.
        holder.nameText.setText(mList.drugName + " " + mList.form + " " + mList.companyName);
        // The price line follows the same rules as the drug list: blank when both are empty, a
        // "￥low~￥high" range when both differ, otherwise a single price with lowestPrice
        // preferred.
        if (StringUtils.isNullOrEmpty(mList.lowestPrice) && StringUtils.isNullOrEmpty(mList.highestPrice)) {
            holder.priceText.setText("");
        } else {
            if (!StringUtils.isNullOrEmpty(mList.lowestPrice) && !StringUtils.isNullOrEmpty(mList.highestPrice) && !mList.lowestPrice.equals(mList.highestPrice))
                holder.priceText.setText("￥" + mList.lowestPrice + "~" + "￥" + mList.highestPrice);
            else {
                if (!StringUtils.isNullOrEmpty(mList.lowestPrice) && mList.lowestPrice.equals(mList.highestPrice))
                    holder.priceText.setText("￥" + mList.lowestPrice);
                else if (!StringUtils.isNullOrEmpty(mList.lowestPrice))
                    holder.priceText.setText("￥" + mList.lowestPrice);
                else
                    holder.priceText.setText("￥" + mList.highestPrice);
            }
        }
        return convertView;
    }

}
