/*
 * Handles the version-check response for UpdateManager. On a success response, the versionInfo
 * object is parsed into updateManager.updateEntity, and if it is not null it is passed to
 * showUpdateDialog.
 */
package cn.teltanex.chemist.pubblico.common;

import cn.teltanex.chemist.pubblico.entity.VersionUpdateEntity;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class VersionCheckCallback extends RequestCallBack<Object> {
    final UpdateManager updateManager;

    VersionCheckCallback(UpdateManager manager) {
        updateManager = manager;
    }

    public void onSuccess(ResponseInfo<Object> responseInfo) {
        String result = (String) responseInfo.result;
        if (JsonUtils.isSuccess(result)) {
            // 解析服务器返回的JSON数据
            updateManager.updateEntity = JsonUtils.parseObject(result,
                    VersionUpdateEntity.class, "versionInfo");
            // A success reply without a parsable versionInfo shows nothing. A non-success reply
            // and a network failure both report the app as already up to date.
            if (updateManager.updateEntity != null) {
                updateManager.showUpdateDialog(updateManager.updateEntity);
            }
        } else {
            // 如果没有解析到更新对象，默认版本为最新
            ToastUtils.show("当前应用已经是最新版本");
        }
    }

    public void onFailure(HttpException error, String s) {
        ToastUtils.show("当前应用已经是最新版本");
    }
}
