/*
 * Runs a screen for binding a bank card in one of two modes, chosen by the "bank_num" intent
 * extra: when it equals "未绑定" the user picks a province and city on two wheels, picks a bank,
 * types the branch code and card number, and submits after a confirm dialog; any other value shows
 * the rows read-only and fetches the bound account from the server. Server replies go to callback
 * objects that receive this activity; the wheels then read provinceNames and cityMap, and region
 * confirmation reads addressEntity, so those must be filled first. Wheel scrolling keeps
 * selectedProvince and selectedCity current, confirm turns them into provinceId and cityId, and
 * submitBinding checks those ids along with bankName and both inputs.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.kankan.wheel.widget.OnWheelChangedListener;
import cn.teltanex.chemist.kankan.wheel.widget.WheelView;
import cn.teltanex.chemist.kankan.wheel.widget.adapters.ArrayWheelAdapter;
import cn.teltanex.chemist.me.entity.BankAddressEntity;
import cn.teltanex.chemist.me.entity.BankCityEntity;
import cn.teltanex.chemist.me.entity.BankNameEntity;
import cn.teltanex.chemist.me.entity.BankProvinceEntity;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.ImageLoader2;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 绑定银行卡页面
 */
public class BoundBankCardActivity extends BaseActivity implements
        View.OnClickListener, OnWheelChangedListener {
    /**
     * Set to this activity in initViews; the dialogs, the wheel adapter and BankAdapter's inflater
     * all use it, so it is null until initViews runs.
     */
    Context context;
    private ImageView nameArrowView, addressArrowView, branchArrowView,
            cardArrow, nameArrow, addressArrow, branchArrow;
    private EditText cardNumberInput, bankCodeInput;
    private Button submitButton;
    private TextView noticeText, holderNameText, regionHint;
    TextView regionText, bankText, cardHint, bindHint, statusText;
    private View bankNameRow, bankAddressRow, bindTipRow, regionRow, tipRow;
    View wheelContainer, branchRow, cityRow;
    private WheelView provinceWheel, cityWheel;// 省市列表的滚轮
    private TextView regionConfirm;// 地址确认button
    View bankListPanel;// 联行号选择框layout
    private TextView wheelCancel;// 联行号选择界面的取消btn
    ListView bankListView;// 联行号选择lv
    private View bankSelectRow;

    String bankName;// 所选银行的名称
    /**
     * Each array's order must match the city wheel, because updateCityList and onChanged turn a
     * wheel position straight into a city name by indexing the array.
     */
    Map<String, String[]> cityMap = new HashMap<String, String[]>();// 存放所有省-市级联关系的map
    /**
     * Indexed by the province wheel's current item, so position 0 is the province shown first.
     */
    String[] provinceNames;// 存放所有省名称的数组
    private String selectedProvince;// 当前选中的省
    private String selectedCity;// 当前选中的市

    /**
     * Region confirmation walks this to map the chosen names to ids, so it must be set before the
     * wheel panel's confirm is tapped.
     */
    BankAddressEntity addressEntity;// 存放所有省市银行列表信息的实体类，解析时使用
    /**
     * Both are set only when a name match is found on confirm; otherwise they keep their earlier
     * values.
     */
    String provinceId, cityId;// 当前选中省id及城市id
    ConfirmDialog tipDialog;
    TextView tipDialogText;
    /**
     * Only the exact text "未绑定" selects binding mode; null or any other value selects the
     * read-only mode.
     */
    private String bankNum;
    /**
     * BankAdapter compares each row position with this to decide which row is drawn as selected.
     */
    int selectedBankIndex = -1;// 银行列表中选中项的位置，-1 表示未选中

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_bank_card);
        initViews();
    }

    private void initViews() {
        context = this;
        setHeaderTitle("绑定银行卡");
        showBackButton();
        bankNum = getIntent().getStringExtra("bank_num");
        holderNameText = (TextView) findViewById(R.id.me_tv_holdername);
        regionText = (TextView) findViewById(R.id.me_tv_bound_openaddress);
        regionHint = (TextView) findViewById(R.id.me_tv_bound_openaddress_hint);
        bankText = (TextView) findViewById(R.id.me_tv_bound_open_bank);
        cardHint = (TextView) findViewById(R.id.me_tv_bound_open_bank_hint);
        statusText = (TextView) findViewById(R.id.me_tv_bound_status);
        bindHint = (TextView) findViewById(R.id.me_tv_bound_hint);
        cardNumberInput = (EditText) findViewById(R.id.me_et_bound_bank_card_num);
        bankCodeInput = (EditText) findViewById(R.id.me_et_bound_bank_code);
        noticeText = (TextView) findViewById(R.id.me_tv_bound_notice);
        submitButton = (Button) findViewById(R.id.me_btn_save_bound_phone);
        nameArrowView = (ImageView) findViewById(R.id.me_iv_arrow_bank_name);
        addressArrowView = (ImageView) findViewById(R.id.me_iv_arrow_open_addr);
        branchArrowView = (ImageView) findViewById(R.id.me_iv_arrow_branch_name);
        provinceWheel = (WheelView) findViewById(R.id.i_wheel_province);
        cityWheel = (WheelView) findViewById(R.id.i_wheel_city);
        wheelContainer = findViewById(R.id.bound_bank_addr_wheel_container);
        bankNameRow = findViewById(R.id.me_rl_bank_name);
        bankAddressRow = findViewById(R.id.me_rl_open_bank_addr);
        branchRow = findViewById(R.id.me_rl_branch_name);
        bindTipRow = findViewById(R.id.me_rl_bank_tips);
        regionConfirm = (TextView) findViewById(R.id.me_tv_bank_addr_confirm);
        bankListPanel = findViewById(R.id.me_bank_list_panel);
        wheelCancel = (TextView) findViewById(R.id.me_tv_serch_bank_cancel);
        bankListView = (ListView) findViewById(R.id.me_lv_bank);
        bankSelectRow = findViewById(R.id.me_rl_bank_select);
        nameArrow = (ImageView) findViewById(R.id.me_iv_arrow_right_bank_name);
        addressArrow = (ImageView) findViewById(R.id.me_iv_arrow_right_open_addr);
        branchArrow = (ImageView) findViewById(R.id.me_iv_arrow_right_branch_name);
        cardArrow = (ImageView) findViewById(R.id.me_iv_arrow_right_bank_card_num);
        regionRow = findViewById(R.id.me_rl_region);
        cityRow = findViewById(R.id.me_rl_city);
        tipRow = findViewById(R.id.me_rl_bank_select_tips);
        // One tip dialog is reused for every warning and reminder by swapping its body text before
        // showing it.
        tipDialog = new ConfirmDialog(context, R.layout.freeze_money_dialog_layout);
        tipDialogText = (TextView) tipDialog.findViewById(R.id.confirmDialog_body);
        tipDialog.setConfirmListener(new BoundBankCardDismissListener(this));
        tipDialog.setConfirmText("我知道了");
        holderNameText.setText(PreferenceUtil.getString("pref_user_realname"));
        // Binding mode: show hints in place of values and show both input fields so the user can
        // enter new card details.
        if (StringUtils.isNotBlank(bankNum)&&bankNum.equals("未绑定")) {
            showBackButton();
            cardHint.setVisibility(View.VISIBLE);
            bankText.setVisibility(View.INVISIBLE);
            statusText.setVisibility(View.GONE);
            bankCodeInput.setVisibility(View.VISIBLE);
            cardNumberInput.setVisibility(View.VISIBLE);
            bindHint.setVisibility(View.GONE);
            regionHint.setVisibility(View.VISIBLE);
            regionText.setVisibility(View.INVISIBLE);
            submitButton.setText("确认绑定");
        } else {
            bankNameRow.setVisibility(View.VISIBLE);
            bankAddressRow.setVisibility(View.VISIBLE);
            branchRow.setVisibility(View.VISIBLE);
            // Disabled rows ignore taps, so the click listeners registered below do nothing on
            // these two rows in this mode.
            bankNameRow.setEnabled(false);
            bankAddressRow.setEnabled(false);
            regionRow.setVisibility(View.VISIBLE);
            cityRow.setVisibility(View.VISIBLE);
            tipRow.setVisibility(View.GONE);
            nameArrow.setVisibility(View.GONE);
            addressArrow.setVisibility(View.GONE);
            branchArrow.setVisibility(View.GONE);
            cardArrow.setVisibility(View.GONE);
            regionHint.setVisibility(View.GONE);
            regionText.setVisibility(View.VISIBLE);
            nameArrowView.setVisibility(View.GONE);
            addressArrowView.setVisibility(View.GONE);
            cardHint.setVisibility(View.GONE);
            bankText.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.VISIBLE);
            bankCodeInput.setVisibility(View.GONE);
            cardNumberInput.setVisibility(View.GONE);
            bindHint.setVisibility(View.VISIBLE);
            submitButton.setText("返回");
            branchArrowView.setVisibility(View.INVISIBLE);
            noticeText.setText("以上信息如果需要更改，请通过星云助手联系工作人员；星云健康会加密保管您的账户信息，保障您的用卡安全。");
            // 请求已绑定账户信息
            loadBoundInfo();
        }
        // 监听联行号选择界面的wheel滚动
        provinceWheel.addChangingListener(this);
        // Listeners are added in both modes; the rows hidden or disabled above are what keep them
        // from firing in read-only mode.
        cityWheel.addChangingListener(this);
        submitButton.setOnClickListener(this);
        bankNameRow.setOnClickListener(this);
        bankAddressRow.setOnClickListener(this);
        branchRow.setOnClickListener(this);
        regionConfirm.setOnClickListener(this);
        wheelContainer.setOnClickListener(this);
        bankListPanel.setOnClickListener(this);
        wheelCancel.setOnClickListener(this);
        bankSelectRow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; a tap on the panel background or on cancel just hides that panel.
        switch (v.getId()) {
            // 选择开户银行
            case R.id.me_rl_bank_name:
                requestBankNames();
                break;
            case R.id.me_rl_open_bank_addr:
                requestBankAddresses();
                break;
            // A tap on the wheel container outside its controls closes it without changing the
            // selection.
            case R.id.bound_bank_addr_wheel_container:
                wheelContainer.setVisibility(View.GONE);
                break;
            case R.id.me_tv_bank_addr_confirm:
                // When the shown region is blank or differs from the new "province-city" text, the
                // branch row, bank text and both inputs are reset, since they belonged to the old
                // region; for example "江苏-南京" changed to "江苏-苏州" clears them, while confirming
                // "江苏-南京" again keeps them.
                if (!StringUtils.isNotBlank(regionText.getText().toString().trim())||!regionText
                        .getText().toString().equals(selectedProvince + "-"
                                + selectedCity)) {
                    branchRow.setVisibility(View.GONE);
                    bankText.setVisibility(View.INVISIBLE);
                    cardHint.setVisibility(View.VISIBLE);
                    bankCodeInput.setText("");
                    cardNumberInput.setText("");
                }
                regionText.setText(selectedProvince + "-" + selectedCity);
                regionHint.setVisibility(View.GONE);
                regionText.setVisibility(View.VISIBLE);
                wheelContainer.setVisibility(View.GONE);
                bankAddressRow.setVisibility(View.VISIBLE);
                regionRow.setVisibility(View.VISIBLE);
                // Stops at the first province whose name matches and, inside it, at the first
                // matching city; if the city is not found, cityId keeps its previous value.
                for (BankProvinceEntity model : addressEntity.getProvinceList()) {
                    if (selectedProvince.equals(model.getProvinceName())) {
                        provinceId = model.getProvinceId();
                        LogUtils.e("province_id===" + provinceId);
                        for (BankCityEntity cityModel : model.getCityList()) {
                            if (selectedCity.equals(cityModel.getCityName())) {
                                cityId = cityModel.getCityId();
                                LogUtils.e("city_id===" + cityId);
                                break;
                            }
                        }
                        break;
                    }
                }
                break;
            case R.id.me_tv_serch_bank_cancel:
                bankListPanel.setVisibility(View.GONE);
                break;
            case R.id.me_rl_bank_select:
                // A reminder only: the dialog's confirm just closes it, and nothing is selected
                // here.
                tipDialogText
                        .setText("请务必正确填写开户名为您本人的银行卡号，否则将无法进行提现。");
                tipDialog.show();
                break;
            // The same button submits in binding mode and finishes in read-only mode, as
            // submitBinding decides.
            case R.id.me_btn_save_bound_phone:
                // 点击绑定/确认
                submitBinding();
                break;
            case R.id.me_bank_list_panel:
                bankListPanel.setVisibility(View.GONE);
                break;
        }
    }

    /**
     *  获取所有开户地区列表
     */
    private void requestBankAddresses() {
        // The loading dialog is shown first; the request signs ApiUrls.bankListUrl without a user
        // id and passes the reply to BankListCallback with this activity.
        LoadingDialog.show(context);
        String url = ApiUrls.signUrl(ApiUrls.bankListUrl);
        LogUtils.e("url===" + url);
        sendGetRequest(url, new BankListCallback(this));
    }

    /**
     * 提交绑定银行卡
     */
    private void submitBinding() {
        // Repeats the mode test from initViews, so the button's action always matches the layout
        // chosen there.
        if (StringUtils.isNotBlank(bankNum)&&bankNum.equals("未绑定")) {
            // 判断开卡信息是否已经填写全面
            String bankCode = bankCodeInput.getText().toString().trim();
            String bankCardNum = cardNumberInput.getText().toString().trim();
            // Checks run in a fixed order of region, bank name, branch code and card number; the
            // first failure shows its own message and stops. For the region, either id being
            // non-blank is enough.
            if (StringUtils.isNotBlank(provinceId)||StringUtils.isNotBlank(cityId)) {
                // 判断开卡行是否填写正确
                if (StringUtils.isNotBlank(bankName)) {
                    // 判断开户行是否填写正确
                    if (StringUtils.isNotBlank(bankCode)&&bankCode.length()>=6) {
                        // 判断卡号是否填写正确
                        if (StringUtils.isNotBlank(bankCardNum)&&bankCardNum.length()<=21) {
                            // The trimmed code and card number go to the confirm listener, so the
                            // actual binding request happens only after the user confirms; cancel
                            // goes to a separate listener.
                            ConfirmDialog bindDialog = new ConfirmDialog(
                                    activity);
                            bindDialog
                                    .setConfirmListener(new BoundBankCardConfirmListener(this,
                                            bankCode, bankCardNum));
                            bindDialog
                                    .setCancelListener(new BoundBankCardCancelListener(this));
                            bindDialog
                                    .setMessage((CharSequence) ("绑定后不可再次更改，如确需修改请及时联系星云助手。"
                                            + "您确定要绑定？"));
                            bindDialog.show();
                        } else {
                            // Reached when the card number is empty or longer than 21 characters;
                            // there is no lower length limit beyond one character.
                            tipDialogText.setText("请检查您的卡号是否填写正确");
                            tipDialog.show();
                        }
                    } else {
                        // Reached when the branch code is blank or shorter than 6 characters after
                        // trimming, e.g. "12345".
                        tipDialogText.setText("请检查您的开户行是否填写正确");
                        tipDialog.show();
                    }
                } else {
                    // Reached when bankName is still blank, i.e. no bank has been stored in that
                    // field yet.
                    tipDialogText.setText("请检查您的银行名称是否填写正确");
                    tipDialog.show();
                }
            } else {
                // Reached only when both provinceId and cityId are blank, i.e. no region
                // confirmed.
                tipDialogText.setText("请检查您的开户地区是否填写正确");
                tipDialog.show();
            }
        } else {
            finish();
        }
    }

    /**
     * 请求已绑定账户信息
     */
    final void loadBoundInfo() {
        // The content layout is shown before the request; the URL is signed with userId and the
        // reply goes to BoundBankCardDetailCallback with this activity.
        showContentLayout();
        String url = ApiUrls.signUrl(ApiUrls.chemistAccountDetailUrl,
                userId);
        LogUtils.e("url===" + url);
        sendGetRequest(url, new BoundBankCardDetailCallback(
                this));
    }

    /**
     * 请求所有银行名称列表
     */
    private void requestBankNames() {
        // Signs ApiUrls.cityListUrl with userId and hands the reply to BankAddressCallback with
        // this activity, after showing the loading dialog.
        LoadingDialog.show(context);
        String url = ApiUrls.signUrl(ApiUrls.cityListUrl, userId);
        LogUtils.e("url===" + url);
        sendGetRequest(url, new BankAddressCallback(
                this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the tip dialog's window from outliving the activity that owns it.
        if (null != tipDialog)
            tipDialog.dismiss();
    }

    // 用省份列表初始化滚轮并刷新城市列表
    final void setupWheels() {
        // Expects provinceNames to be filled already; the wheel adapter is built straight from
        // that array.
        provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(context, provinceNames));

        // 设置默认显示时Item个数
        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);
        // Fills the city wheel for whichever province the wheel currently shows, so both wheels
        // and the selected names agree from the start.
        updateCityList();
    }

    /**
     * 根据省列表当前item切换城市的列表
     */
    private void updateCityList() {
        // Any failure, such as a null provinceNames or a province with no or an empty city array,
        // is only printed; selectedCity is set last, so it then keeps its previous value.
        try {
            int pCurrent = provinceWheel.getCurrentItem();
            selectedProvince = provinceNames[pCurrent];
            LogUtils.e("province===" + selectedProvince);
            String[] areas = cityMap.get(selectedProvince);
            cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
            // Resetting to the first city keeps the wheel and selectedCity in step after the list
            // changes.
            cityWheel.setCurrentItem(0);
            selectedCity = areas[0];
            LogUtils.e("city===" + selectedCity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A province change rebuilds the city wheel; a city change reads the name at the city
        // wheel's position in the current province's array, and an out-of-range index is only
        // printed.
        if (wheel == provinceWheel) {
            updateCityList();
        } else if (wheel == cityWheel) {
            try {
                selectedCity = cityMap.get(selectedProvince)[cityWheel.getCurrentItem()];
                LogUtils.e("city===" + selectedCity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 联行列表适配器
     */
    static class BankAdapter extends BaseAdapter {

        /**
         * The adapter reads context and selectedBankIndex from this activity to inflate rows and
         * mark the selected one.
         */
        final BoundBankCardActivity activity;
        List<BankNameEntity> bankList = new ArrayList<BankNameEntity>();
        private LayoutInflater layoutInflater;

        /**
         * The passed list reference replaces the initial empty list, so rows come from the
         * caller's list.
         */
        BankAdapter(BoundBankCardActivity activity, List bankList) {
            this.activity = activity;
            this.bankList = bankList;
            layoutInflater = LayoutInflater.from(activity.context);
        }

        @Override
        public int getCount() {
            return bankList.size();
        }

        @Override
        public Object getItem(int position) {
            return bankList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a new row is inflated once with its views kept in a holder stored
            // as the tag, and later calls reuse that holder.
            final BankItemHolder holder;
            if (null == convertView) {
                holder = new BankItemHolder(this);
                convertView = layoutInflater
                        .inflate(R.layout.item_bank_list, null);
                holder.bankIcon = (ImageView) convertView
                        .findViewById(R.id.me_iv_bank_logo);
                holder.selectedIcon = (ImageView) convertView
                        .findViewById(R.id.me_iv_bank_selected);
                holder.nameText = (TextView) convertView
                        .findViewById(R.id.me_tv_bank_name);
                holder.itemView = convertView.findViewById(R.id.me_rl_bank);
                convertView.setTag(holder);
            } else {
                holder = (BankItemHolder) convertView.getTag();
            }
            ImageLoader2.displayImage(activity.context, (View) holder.bankIcon, bankList.get(position)
                    .getBankUrl());
            // Both branches set icon visibility and text colour because a recycled row would
            // otherwise keep the previous row's highlight; the selected row is blue "#2cadf0", the
            // rest grey "#464646".
            if (activity.selectedBankIndex != -1
                    && activity.selectedBankIndex == position) {
                holder.selectedIcon.setVisibility(View.VISIBLE);
                holder.nameText.setTextColor(Color.parseColor("#2cadf0"));
            } else {
                holder.selectedIcon.setVisibility(View.GONE);
                holder.nameText.setTextColor(Color.parseColor("#464646"));
            }
            holder.nameText.setText(bankList.get(position).getBankName());
            // A new listener is attached on each bind so it carries this row's current position
            // rather than the position the recycled view had before.
            holder.itemView.setOnClickListener(new BankItemClickListener(this, position));
            return convertView;
        }
    }
}
