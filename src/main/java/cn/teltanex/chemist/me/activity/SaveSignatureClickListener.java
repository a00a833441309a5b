/*
 * Save button for the text editor screen. fromType "1" to "4" set length limits of 30, 40, 20 and
 * 20 characters. When the text fits, it is returned under extra "ss" with a result code equal to
 * fromType, and the screen finishes. Over the limit, only a toast is shown and the screen stays
 * open. Any other fromType makes the click do nothing.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Intent;
import android.view.View;

import cn.teltanex.chemist.pubblico.util.ToastUtils;

/**
 * 保存编辑内容
 */
class SaveSignatureClickListener implements View.OnClickListener{
	final EditSignatureAndSkillActivity activity;
	SaveSignatureClickListener(EditSignatureAndSkillActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if("1".equals(activity.fromType)){
			Intent data=new Intent();
			data.putExtra("ss", activity.contentEdit.getText().toString());
			// Length counts the untrimmed text, so 31 characters that include trailing spaces
			// still fail the 30 limit.
			if(activity.contentEdit.getText().toString().length()>30){
				ToastUtils.show("字数不能大于30");
			}else{
				activity.setResult(1, data);
				activity.finish();
			}
		}else if("2".equals(activity.fromType)){
			Intent data=new Intent();
			data.putExtra("ss", activity.contentEdit.getText().toString());
			if(activity.contentEdit.getText().toString().length()>40){
				ToastUtils.show("字数不能大于40");
			}else{
				activity.setResult(2, data);
				activity.finish();
			}
		}else if("3".equals(activity.fromType)){
			Intent data=new Intent();
			data.putExtra("ss", activity.contentEdit.getText().toString());
			if(activity.contentEdit.getText().toString().length()>20){
				ToastUtils.show("字数不能大于20");
			}else{
				activity.setResult(3, data);
				activity.finish();
			}
		}else if("4".equals(activity.fromType)){
			Intent data=new Intent();
			data.putExtra("ss", activity.contentEdit.getText().toString());
			if(activity.contentEdit.getText().toString().length()>20){
				ToastUtils.show("字数不能大于20");
			}else{
				activity.setResult(4, data);
				activity.finish();
			}
		}
	}
}
