package cn.teltanex.chemist.me.activity;

import android.view.View;
import cn.teltanex.chemist.message.entity.MonthIncomeEntity;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Fills yesterday's valid consultation counts: the day's totals (thisMonth), the day and night
 * details, as in the monthly statement. Both retries ask again for the same day.
 */
class YesterdayValidConsultCallback extends RequestCallBack<String> {

    final YesterdayValidConsultationActivity activity;
    final String year;
    final String month;
    final String day;

    YesterdayValidConsultCallback(YesterdayValidConsultationActivity activity, String year, String month, String day) {
        this.activity = activity;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        String result = info.result;
        activity.hideContentLayout();
        MonthIncomeEntity entity = JsonUtils.isSuccess(result) ? JsonUtils.parse(result, MonthIncomeEntity.class) : null;
        if (entity == null || entity.getThisMonth() == null || entity.getDayDetail() == null
                || entity.getNightDetail() == null) {
            activity.showErrorView(new RetryClickListener());
            return;
        }
        MonthIncomeEntity.ThisMonth total = entity.getThisMonth();
        activity.setCountOrZero(activity.sumC, total.getEffectNum());
        activity.setCountOrZero(activity.sumD, total.getPleased());
        activity.setCountOrZero(activity.sumE, total.getAvgTime());

        MonthIncomeEntity.DayDetail dayDetail = entity.getDayDetail();
        activity.setCountOrZero(activity.sumF, dayDetail.getEffectNum());
        activity.setCountOrZero(activity.sumN, dayDetail.getZeroRank());
        activity.setCountOrZero(activity.sumO, dayDetail.getOneRank());
        activity.setCountOrZero(activity.sumP, dayDetail.getTwoRank());
        activity.setCountOrZero(activity.sumQ, dayDetail.getThreeRank());
        activity.setCountOrZero(activity.sumR, dayDetail.getFourRank());
        activity.setCountOrZero(activity.sumS, dayDetail.getFiveRank());

        MonthIncomeEntity.DayDetail nightDetail = entity.getNightDetail();
        activity.setCountOrZero(activity.sumT, nightDetail.getEffectNum());
        activity.setCountOrZero(activity.sumU, nightDetail.getZeroRank());
        activity.setCountOrZero(activity.sumV, nightDetail.getOneRank());
        activity.setCountOrZero(activity.sumW, nightDetail.getTwoRank());
        activity.setCountOrZero(activity.sumX, nightDetail.getThreeRank());
        activity.setCountOrZero(activity.sumY, nightDetail.getFourRank());
        activity.setCountOrZero(activity.sumZ, nightDetail.getFiveRank());

        activity.setCountOrZero(activity.valueA, total.getServiceNum());
        activity.setCountOrZero(activity.valueB, total.getImNum());
    }

    @Override
    public void onFailure(HttpException exception, String msg) {
        activity.hideContentLayout();
        activity.showNetworkErrorView(new RetryClickListener());
    }

    private class RetryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            activity.requestConsult(year, month, day);
        }
    }
}
