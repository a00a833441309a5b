/*
 * Handles the reply to the income-summary request for MyIncomeActivity. On a successful result it
 * parses an IncomeEntity onto the activity and fills the notice banner, the this-month, last-month
 * and yesterday amounts, the rank text and badge, the avatar, three counters and the month's
 * income list. hideContentLayout runs on every outcome, success, empty or failed. On a network
 * failure the error view gets a retry button that calls loadIncomeData again through
 * IncomeRetryClickListener.
 */
package cn.teltanex.chemist.me.activity;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.me.adapter.IncomeAdapter;
import cn.teltanex.chemist.message.entity.IncomeEntity;
import cn.teltanex.chemist.pubblico.util.ImageLoader2;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

class IncomeInfoCallback extends RequestCallBack<String> {
    final MyIncomeActivity incomeActivity;

    IncomeInfoCallback(MyIncomeActivity myIncomeActivity) {
        this.incomeActivity = myIncomeActivity;
    }

    @Override // com.lidroid.xutils.http.callback.RequestCallBack
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        // When JsonUtils.isSuccess rejects the response, the "no data" toast is shown and every
        // view keeps its earlier content.
        if (JsonUtils.isSuccess(result)) {
            this.incomeActivity.incomeEntity = JsonUtils.parse(result, IncomeEntity.class);
            // A parse that returns null skips all view updates but still reaches hideContentLayout
            // below.
            if (this.incomeActivity.incomeEntity != null) {
                LogUtils.e("url notify===" + this.incomeActivity.incomeEntity.getIndexInfo().getTongzhiurl());
                // A non-blank notice is set, starts scrolling as a marquee and its layout is shown
                // (0 is View.VISIBLE). A blank notice hides the layout (8 is View.GONE).
                if (StringUtils.isNotBlank(this.incomeActivity.incomeEntity.getIndexInfo().getTongzhi())) {
                    this.incomeActivity.noticeText.setText(this.incomeActivity.incomeEntity.getIndexInfo().getTongzhi());
                    this.incomeActivity.noticeText.startMarquee();
                    this.incomeActivity.noticeLayout.setVisibility(0);
                } else {
                    this.incomeActivity.noticeLayout.setVisibility(8);
                }
                // The notice URL is stored even when the notice text is blank, so it may hold a
                // value while the banner is hidden.
                this.incomeActivity.url = this.incomeActivity.incomeEntity.getIndexInfo().getTongzhiurl();
                // A blank amount shows "￥0" rather than a bare currency sign. For example,
                // thisMonth "12.5" shows "￥12.5", and "" shows "￥0". The two amounts below follow
                // the same rule.
                if (StringUtils.isNotBlank(this.incomeActivity.incomeEntity.getIndexInfo().getThisMonth())) {
                    this.incomeActivity.monthIncomeText.setText("￥" + this.incomeActivity.incomeEntity.getIndexInfo().getThisMonth());
                } else {
                    this.incomeActivity.monthIncomeText.setText("￥0");
                }
                if (StringUtils.isNotBlank(this.incomeActivity.incomeEntity.getIndexInfo().getLastMonth())) {
                    this.incomeActivity.lastMonthIncomeText.setText("￥" + this.incomeActivity.incomeEntity.getIndexInfo().getLastMonth());
                } else {
                    this.incomeActivity.lastMonthIncomeText.setText("￥0");
                }
                MyIncomeActivity myIncomeActivity = this.incomeActivity;
                // The places string is inserted as it is, for example "2" gives "第2名".
                myIncomeActivity.totalIncomeText.setText("第" + this.incomeActivity.incomeEntity.getIndexInfo().getPlaces() + "名");
                // Only the exact strings "1", "2" and "3" get a badge drawable and make the image
                // visible. Any other value, such as "4" or "01", hides it.
                if (this.incomeActivity.incomeEntity.getIndexInfo().getPlaces().equals("1")) {
                    this.incomeActivity.backgroundImage.setImageDrawable(this.incomeActivity.getResources().getDrawable(R.drawable.ic_money_first));
                    this.incomeActivity.backgroundImage.setVisibility(0);
                } else if (this.incomeActivity.incomeEntity.getIndexInfo().getPlaces().equals("2")) {
                    this.incomeActivity.backgroundImage.setImageDrawable(this.incomeActivity.getResources().getDrawable(R.drawable.ic_money_second));
                    this.incomeActivity.backgroundImage.setVisibility(0);
                } else if (this.incomeActivity.incomeEntity.getIndexInfo().getPlaces().equals("3")) {
                    this.incomeActivity.backgroundImage.setImageDrawable(this.incomeActivity.getResources().getDrawable(R.drawable.ic_money_third));
                    this.incomeActivity.backgroundImage.setVisibility(0);
                } else {
                    this.incomeActivity.backgroundImage.setVisibility(8);
                }
                ImageLoader2.load(this.incomeActivity.activityContext, this.incomeActivity.avatarImage, this.incomeActivity.incomeEntity.getIndexInfo().getAvatar(), R.drawable.ic_default_doctor, R.drawable.ic_default_doctor);
                if (StringUtils.isNotBlank(this.incomeActivity.incomeEntity.getIndexInfo().getYesterdayMoney())) {
                    this.incomeActivity.yesterdayIncomeText.setText("￥" + this.incomeActivity.incomeEntity.getIndexInfo().getYesterdayMoney());
                } else {
                    this.incomeActivity.yesterdayIncomeText.setText("￥0");
                }
                // These three counters go through the activity's setAmount instead of the ￥
                // formatting used above.
                this.incomeActivity.setAmount(this.incomeActivity.validConsultText, this.incomeActivity.incomeEntity.getIndexInfo().getEffectNum());
                this.incomeActivity.setAmount(this.incomeActivity.commentText, this.incomeActivity.incomeEntity.getIndexInfo().getAvgRank());
                this.incomeActivity.setAmount(this.incomeActivity.invalidConsultText, this.incomeActivity.incomeEntity.getIndexInfo().getInvalidNum());
                // Each successful reply builds a new adapter that replaces the previous one. It
                // gets the current month's income list, the activity's userId and the literal 1.
                this.incomeActivity.incomeAdapter = new IncomeAdapter(this.incomeActivity.activityContext, this.incomeActivity.incomeEntity.getThisMonthMoney(), this.incomeActivity.userId, 1);
                this.incomeActivity.incomeListView.setAdapter(this.incomeActivity.incomeAdapter);
            }
            this.incomeActivity.hideContentLayout();
            return;
        }
        ToastUtils.show("暂无数据");
        this.incomeActivity.hideContentLayout();
    }

    @Override // com.lidroid.xutils.http.callback.RequestCallBack
    public void onFailure(HttpException httpException, String strMsg) {
        // The content layout is hidden before the error view is shown, so the retry view does not
        // sit on top of old content.
        this.incomeActivity.hideContentLayout();
        this.incomeActivity.showNetworkErrorView(new IncomeRetryClickListener(this));
    }
}
