/*
 * A clickable text span bound to one URL: on a tap, it sets the tapped widget's background to
 * transparent and opens the URL with PhoneUtils.openWebPage on the context captured at
 * construction.
 */
package cn.teltanex.chemist.message.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.teltanex.chemist.pubblico.util.PhoneUtils;

class LinkClickableSpan extends ClickableSpan {

	final MessageAdapter adapter;

	LinkClickableSpan(MessageAdapter adapter, String _url, Context context) {
		this.adapter = adapter;
		url = _url;
		this.context = context;
	}

	private String url;
	private Context context;

	@Override
	public void updateDrawState(TextPaint ds) {
		// Keeps ClickableSpan's default link styling unchanged.
		super.updateDrawState(ds);
	}

	@Override
	public void onClick(View widget) {
		widget.setBackgroundColor(Color.parseColor("#00000000"));
		PhoneUtils.openWebPage(context, "", url);
	}
}
