/*
 * Turns the reply to BoundBankCardActivity's bank address request into the data behind its
 * province and city wheels. On success the reply is parsed into a BankAddressEntity. Province
 * names go into provinceNames in list order, and each province's city names go into cityMap under
 * that province's name. Only then are the wheels built and shown. A non-success reply shows a
 * no-data toast, and the loading dialog is dismissed on every path.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;

import cn.teltanex.chemist.me.entity.BankAddressEntity;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class BankAddressCallback extends RequestCallBack<String> {
    final BoundBankCardActivity activity;

    BankAddressCallback(BoundBankCardActivity a) {
        activity = a;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String content = responseInfo.result;
        if (JsonUtils.isSuccess(content)) {
            activity.addressEntity = JsonUtils.parseObject(content, BankAddressEntity.class);
            // The array is sized to the province list, so index i matches
            // getProvinceList().get(i); provinces A (cities x, y) and B (city z) give
            // provinceNames {A, B} and cityMap A→{x, y}, B→{z}.
            activity.provinceNames = new String[activity.addressEntity.getProvinceList().size()];
            for (int i = 0; i < activity.addressEntity.getProvinceList().size(); i++) {
                activity.provinceNames[i] =
                        activity.addressEntity.getProvinceList().get(i).getProvinceName();
                String[] cityNames =
                        new String[activity.addressEntity.getProvinceList().get(i).getCityList()
                                .size()];
                for (int j = 0; j < activity.addressEntity.getProvinceList().get(i).getCityList()
                        .size(); j++) {
                    cityNames[j] =
                            activity.addressEntity.getProvinceList().get(i).getCityList().get(j)
                                    .getCityName();
                }
                // A repeated province name replaces the city array stored under it earlier.
                activity.cityMap.put(activity.provinceNames[i], cityNames);
            }
            // setupWheels runs only after provinceNames and cityMap are both filled.
            activity.setupWheels();
            activity.wheelContainer.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.show("暂无数据");
        }
        LoadingDialog.dismiss();
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        LoadingDialog.dismiss();
        ToastUtils.show("网络错误，请检查网络连接");
    }
}
