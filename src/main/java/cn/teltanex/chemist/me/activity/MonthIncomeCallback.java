/*
 * Fills IncomeBillActivity with one month's income response. A successful body is parsed into
 * MonthIncomeEntity, whose thisMonth, monthDetail, dayDetail, nightDetail and invalidDetail parts
 * fill the activity's text views. Four reward sections are shown only when their amount is
 * non-blank. The year, month and type of the request are kept so both retry listeners can repeat
 * exactly that request. The content layout is hidden on every path.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;

import cn.teltanex.chemist.message.entity.MonthIncomeEntity;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.StringUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class MonthIncomeCallback extends RequestCallBack<String> {

    final IncomeBillActivity activity;
    /**
     * year and month are strings as passed to requestIncome, with month one-based as
     * DatePickConfirmListener2 sends it. type is "1" or "2" in that caller.
     */
    final String year;
    final String month;
    final String type;

    MonthIncomeCallback(IncomeBillActivity activity, String year, String month, String type) {
        this.activity = activity;
        this.year = year;
        this.month = month;
        this.type = type;
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        String result = info.result;
        if (JsonUtils.isSuccess(result)) {
            MonthIncomeEntity entity = JsonUtils.parse(result, MonthIncomeEntity.class);
            // A null entity skips every view update, but the content layout is still hidden
            // afterwards. Past this check, each part returned by the entity's getters is used
            // without a null check, so each must be non-null.
            if (entity != null) {
                /**
                 * 本月收益
                 */
                if (StringUtils.isNotBlank(entity.getThisMonth().getAllMoney())) {
                	// The amount is shown after an escaped currency sign. A blank amount shows the
                	// sign followed by 0.
                	activity.currencySymbolText.setText("\uffe5" + entity.getThisMonth().getAllMoney());
                } else {
                	activity.currencySymbolText.setText("\uffe50");
                }

                // Unlike the other checks, this one skips only an exactly empty word count. When
                // it is skipped, otherIncomeText keeps whatever text it already had.
                if (!"".equals(entity.getInvalidDetail().getWordNum())) {
                    activity.otherIncomeText.setText(
                            "\u53cc\u65b9\u4f1a\u8bdd\u5b57\u6570\u4e0d\u8db3" + entity.getInvalidDetail().getWordNum()
                                    + "\u7684\u54a8\u8be2\u6b21\u6570\uff1a");
                }

                // totalText shows effectMoney with an escaped unit suffix. A blank value shows 0
                // with the same suffix.
                if (StringUtils.isNotBlank(entity.getMonthDetail().getEffectMoney())) {
                	activity.totalText.setText(entity.getMonthDetail().getEffectMoney() + "\u5143");
                } else {
                	activity.totalText.setText("0\u5143");
                }

                // section1Layout is visible only when enterMoney is non-blank, and pendingText
                // carries that amount.
                if (StringUtils.isNotBlank(entity.getMonthDetail().getEnterMoney())) {
                	activity.section1Layout.setVisibility(View.VISIBLE);
                	activity.pendingText.setText(
                            entity.getMonthDetail().getEnterMoney() + "\u5143");

                } else {
                	activity.section1Layout.setVisibility(View.GONE);
                }

                // section2Layout follows the same rule for fansMoney, which is written into
                // settledText.
                if (StringUtils.isNotBlank(entity.getMonthDetail().getFansMoney())) {
                	activity.section2Layout.setVisibility(View.VISIBLE);
                	activity.settledText.setText(
                            entity.getMonthDetail().getFansMoney() + "\u5143");
                } else {
                	activity.section2Layout.setVisibility(View.GONE);
                }

                /**
                 * 活跃奖等级
                 */
                if (StringUtils.isNotBlank(entity.getMonthDetail().getActiveMoney())) {
                    // Grades "1", "2" and "3" each get their own label. Any other non-null grade,
                    // including an empty one, falls to default, which uses the same label as "3".
                    // A string switch needs a non-null grade whenever activeMoney is non-blank.
                    switch (entity.getMonthDetail().getActiveGrade()) {
                        case "1":
                        	activity.availableText.setText("\u6d3b\u8dc3\u5956\u4e00\u7b49\u5956\uff1a");
                            break;
                        case "2":
                        	activity.availableText.setText("\u6d3b\u8dc3\u5956\u4e8c\u7b49\u5956\uff1a");
                            break;
                        case "3":
                        	activity.availableText.setText("\u6d3b\u8dc3\u5956\u4e09\u7b49\u5956\uff1a");
                            break;
                        default:
                        	activity.availableText.setText("\u6d3b\u8dc3\u5956\u4e09\u7b49\u5956\uff1a");
                            break;
                    }
                    
                    // The amount for this section goes into frozenText, not availableText, which
                    // holds only the grade label.
                    activity.section3Layout.setVisibility(View.VISIBLE);
                    activity.frozenText.setText(
                    		entity.getMonthDetail().getActiveMoney() + "\u5143");
                } else {
                	activity.section3Layout.setVisibility(View.GONE);
                }

                /**
                 * 优胜奖等级
                 */
                if (StringUtils.isNotBlank(entity.getMonthDetail().getWinMoney())) {
                    // Same grade mapping as the active reward, applied to winGrade. The label goes
                    // into taxText and the amount into balanceText, inside section4Layout.
                    switch (entity.getMonthDetail().getWinGrade()) {
                        case "1":
                        	activity.taxText.setText("\u4f18\u80dc\u5956\u4e00\u7b49\u5956\uff1a");
                            break;
                        case "2":
                        	activity.taxText.setText("\u4f18\u80dc\u5956\u4e8c\u7b49\u5956\uff1a");
                            break;
                        case "3":
                        	activity.taxText.setText("\u4f18\u80dc\u5956\u4e09\u7b49\u5956\uff1a");
                            break;
                        default:
                        	activity.taxText.setText("\u4f18\u80dc\u5956\u4e09\u7b49\u5956\uff1a");
                            break;
                    }

                    activity.section4Layout.setVisibility(View.VISIBLE);
                    activity.balanceText.setText(
                    		entity.getMonthDetail().getWinMoney() + "\u5143");

                } else {
                	activity.section4Layout.setVisibility(View.GONE);
                }
                
                /**
                 * 服务数量：
                 */
                activity.setAmount(activity.orderCountText,
                        entity.getThisMonth().getServiceNum());

                // The view field names do not describe the values they receive: visitFeeText gets
                // imNum and platformFeeText gets avgTime. When changing the layout, match fields
                // by the getter, not by the field name. None of these values is blank-checked
                // here.
                activity.setAmount(activity.visitFeeText,
                        entity.getThisMonth().getImNum());

                /**
                 * 满意好评数：
                 */
                activity.setAmount(activity.insuranceText,
                        entity.getThisMonth().getPleased());

                /**
                 * 平均响应时间：
                 */
                activity.setAmount(activity.platformFeeText,
                        entity.getThisMonth().getAvgTime());

                // reviewFeeText receives this month's effective count.
                activity.setAmount(activity.reviewFeeText,
                        entity.getThisMonth().getEffectNum());

                // 日间明细
                activity.setAmount(activity.adjustmentText,
                        entity.getDayDetail().getEffectNum());
                
                // Day detail fills seven views in order: effectNum, then ranks zero through five,
                // going into adjustmentText, rewardText, refundText, couponText, tipText,
                // returnText and advanceText.
                activity.setAmount(activity.rewardText,
                		entity.getDayDetail().getZeroRank());

                activity.setAmount(activity.refundText,
                        entity.getDayDetail().getOneRank());

                activity.setAmount(activity.couponText,
                        entity.getDayDetail().getTwoRank());

                activity.setAmount(activity.tipText,
                        entity.getDayDetail().getThreeRank());

                activity.setAmount(activity.returnText,
                        entity.getDayDetail().getFourRank());

                activity.setAmount(activity.advanceText,
                        entity.getDayDetail().getFiveRank());

                // 夜间明细
                activity.setAmount(activity.deliveryFeeText,
                        entity.getNightDetail().getEffectNum());

                // Night detail uses the same order as day detail: effectNum into deliveryFeeText,
                // then ranks zero through five into extraText, bonusText, commissionText,
                // consultText, serviceFeeText and prescriptionFeeText.
                activity.setAmount(activity.extraText,
                        entity.getNightDetail().getZeroRank());

                activity.setAmount(activity.bonusText,
                        entity.getNightDetail().getOneRank());

                activity.setAmount(activity.commissionText,
                        entity.getNightDetail().getTwoRank());

                activity.setAmount(activity.consultText,
                        entity.getNightDetail().getThreeRank());

                activity.setAmount(activity.serviceFeeText,
                        entity.getNightDetail().getFourRank());

                activity.setAmount(activity.prescriptionFeeText,
                        entity.getNightDetail().getFiveRank());

                // 无效明细
                activity.setAmount(activity.subsidyText,
                        entity.getInvalidDetail().getInvalidNum());

                // Invalid detail fills subsidyText with invalidNum, then deductionText,
                // penaltyText and withdrawnText with notSetTag, oneChat and wordCount.
                activity.setAmount(activity.deductionText,
                        entity.getInvalidDetail().getNotSetTag());

                activity.setAmount(activity.penaltyText,
                        entity.getInvalidDetail().getOneChat());

                /**
                 * 双方回话字数不足：
                 */
                activity.setAmount(activity.withdrawnText,
                        entity.getInvalidDetail().getWordCount());
            }
            // This runs whether or not the entity parsed, so the loading content is always cleared
            // on a success body.
            activity.hideContentLayout();
        } else {
        	activity.hideContentLayout();
        	// The retry listener holds this callback, so a retry reuses the same year, month and
        	// type.
        	activity.showErrorView(new MonthIncomeRetryClickListener(this));
        }
    }

    @Override
    public void onFailure(HttpException exception, String msg) {
    	activity.hideContentLayout();
    	// A transport failure hides the content layout first, then shows the network error view
    	// with its own retry listener.
    	activity.showNetworkErrorView(new MonthIncomeErrorRetryClickListener(this));
    }
}
