// Stands in for xUtils 2's RequestParams: name/value pairs of a request; a File value makes a POST multipart.
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {

	/** Pairs in the order added; each value is a String (null allowed) or a File. */
	final List<Object[]> params = new ArrayList<Object[]>();

	public void addBodyParameter(String name, String value) {
		params.add(new Object[] {name, value});
	}

	public void addBodyParameter(String name, File file) {
		params.add(new Object[] {name, file});
	}

	boolean hasFile() {
		for (Object[] p : params) {
			if (p[1] instanceof File) {
				return true;
			}
		}
		return false;
	}
}
