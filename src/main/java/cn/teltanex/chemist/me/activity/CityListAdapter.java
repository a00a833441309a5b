/*
 * Renders CitySelectorActivity.displayCities as a list with three row kinds, chosen by the city
 * name. A name starting with "+" is the located-city title, one starting with "-" is a letter
 * section header, and anything else is a selectable city. Rows are tagged "yes" or "no" so
 * CityItemClickListener ignores titles and headers, and getPositionForLetter lets
 * CityLetterSelectListener jump to a letter. Rows are inflated anew on every getView call rather
 * than reusing convertView.
 */
package cn.teltanex.chemist.me.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.me.entity.City;

import com.lidroid.xutils.util.LogUtils;

class CityListAdapter extends BaseAdapter {
    final CitySelectorActivity activity;
    /**
     * The row most recently rendered by getView; it is overwritten on each call, so it means
     * nothing between calls.
     */
    City selectedCity;

    CityListAdapter(CitySelectorActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.Adapter, android.widget.ListAdapter
    public boolean isEnabled(int position) {
        // Section headers cannot be clicked or selected; the "+" title row stays enabled but
        // carries tag "no".
        return !this.activity.displayCities.get(position).getCityName().startsWith("-");
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.activity.displayCities.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return this.activity.displayCities.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        this.selectedCity = this.activity.displayCities.get(position);
        if (this.selectedCity.getCityName().startsWith("+")) {
            convertView = this.activity.inflater.inflate(R.layout.city_item_gps, null);
            ((TextView) convertView.findViewById(R.id.gps_title)).setText("当前定位城市");
            convertView.setTag("no");
        } else if (this.selectedCity.getCityName().startsWith("-")) {
            convertView = this.activity.inflater.inflate(R.layout.city_item_head, null);
            ((TextView) convertView.findViewById(R.id.header)).setText(this.selectedCity.getCityName().substring(1, this.selectedCity.getCityName().length()));
            TextView gpsTips = (TextView) convertView.findViewById(R.id.header_tips);
            // The hint line appears only under the "A" header.
            if ("A".equals(this.selectedCity.getCityName().substring(1, this.selectedCity.getCityName().length()))) {
                gpsTips.setVisibility(0);
            } else {
                gpsTips.setVisibility(8);
            }
            convertView.setTag("no");
        } else if (this.selectedCity.getCityType() == 0) {
            if (this.selectedCity.getIsLoaded() == 1) {
                LogUtils.e("----有城市");
                convertView = this.activity.inflater.inflate(R.layout.city_item, null);
                TextView cityText = (TextView) convertView.findViewById(R.id.city_name);
                cityText.setText(this.selectedCity.getCityName());
                // 0 and 8 are View.VISIBLE and View.GONE: once located, the name shows and the
                // spinner hides.
                cityText.setVisibility(0);
                convertView.findViewById(R.id.loading_progress).setVisibility(8);
                if (this.activity.selectedCity.equals(this.selectedCity.getCityName())) {
                }
                convertView.setTag("yes");
            } else if (this.selectedCity.getIsLoaded() == 0) {
                LogUtils.e("----定位中");
                convertView = this.activity.inflater.inflate(R.layout.city_item, null);
                TextView cityText = (TextView) convertView.findViewById(R.id.city_name);
                cityText.setText(this.selectedCity.getCityName());
                cityText.setVisibility(8);
                convertView.findViewById(R.id.loading_progress).setVisibility(0);
                convertView.setTag("yes");
                // Each render while still in state 0 asks selectCity again, until the
                // callback moves the city to 1 or 2.
                this.activity.selectCity(this.selectedCity);
            } else if (this.selectedCity.getIsLoaded() == 2) {
                LogUtils.e("----失败");
                convertView = this.activity.inflater.inflate(R.layout.city_item, null);
                TextView cityText = (TextView) convertView.findViewById(R.id.city_name);
                // On failure the name is replaced by a tap-to-retry message; CityItemClickListener
                // handles the retry.
                cityText.setText("定位失败，点击重试");
                cityText.setVisibility(0);
                convertView.findViewById(R.id.loading_progress).setVisibility(8);
                convertView.setTag("yes");
            }
        } else {
            // Ordinary city row, always clickable.
            convertView = this.activity.inflater.inflate(R.layout.city_item, null);
            TextView cityText = (TextView) convertView.findViewById(R.id.city_name);
            cityText.setText(this.selectedCity.getCityName());
            if (this.activity.selectedCity.equals(this.selectedCity.getCityName())) {
            }
            convertView.setTag("yes");
        }
        return convertView;
    }

    /**
     * Linear scan that returns the first index whose short pinyin begins with section, or -1.
     */
    public int getPositionForLetter(int section) {
        for (int i = 0; i < getCount(); i++) {
            String letter = "";
            // Rows whose short pinyin is empty after removing the *, #, - and + markers are
            // skipped. Otherwise the letter is the first character of the unstripped value, so
            // "-a" yields "-", not "a". For example, "bj" matches section 'b' and returns that
            // row's index.
            if (!TextUtils.isEmpty(this.activity.displayCities.get(i).getCityJianPin().replace("*", "").replace("#", "").replace("-", "").replace("+", ""))) {
                letter = this.activity.displayCities.get(i).getCityJianPin().substring(0, 1);
            }
            if (!TextUtils.isEmpty(letter) && letter.charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }
}
