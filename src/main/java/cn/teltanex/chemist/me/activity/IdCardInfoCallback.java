/*
 * Fills the ID card screen from the account info reply. On success the photo view is disabled and
 * the stored ID code is shown masked. The stored photo URL, if any, is loaded into the photo view.
 * The content layout is hidden whether or not the reply reports success. A failed request also
 * hides it and shows a network error view with a retry handler built from this callback.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Context;
import android.view.View;

import cn.teltanex.chemist.message.entity.FatherEntity;
import cn.teltanex.chemist.pubblico.util.ImageLoader2;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.StringUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class IdCardInfoCallback extends RequestCallBack<String> {
    final BoundIdCardActivity activity;

    IdCardInfoCallback(BoundIdCardActivity a) {
        activity = a;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        final String response = responseInfo.result;
        if (JsonUtils.isSuccess(response)) {
            activity.idImage.setEnabled(false);
            FatherEntity entity = JsonUtils.parseObject(response, FatherEntity.class);
            String idCode = entity.getAccount().getIdCode();
            String idUrl = entity.getAccount().getUrl();
            // Show only the first six and the last two digits of the ID number
            if (StringUtils.isNotBlank(idCode) && idCode.length() > 7) {
                // length > 7 keeps the two parts from overlapping; an 18-character code prints as
                // 6 characters, ****, then 2 characters, and a blank or shorter code clears the
                // field.
                activity.idNumberInput.setText(idCode.substring(0, 6) + "****"
                        + idCode.substring(idCode.length() - 2, idCode.length()));
            } else {
                activity.idNumberInput.setText("");
            }
            if (StringUtils.isNotBlank(idUrl)) {
                ImageLoader2.loadImage((Context) activity.activity, (View) activity.idImage, idUrl);
            }
        }
        activity.hideContentLayout();
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        activity.hideContentLayout();
        activity.showNetworkErrorView(new OuterClickListener(this));
    }
}
