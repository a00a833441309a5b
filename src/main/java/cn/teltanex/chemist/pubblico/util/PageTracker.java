/*
 * Writes page-view and event records to the Android info log. Every page-start name funnels into
 * trackPageStart and every page-end name into trackPageEnd, so callers can use any alias and get
 * the same line. Both build the page label through page().
 */
package cn.teltanex.chemist.pubblico.util;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;

/**
 * Page and event tracking. No analytics service is part of the app, so each record goes to the
 * log under the tag "PageTracker".
 */
public class PageTracker {

	private static final String TAG = "PageTracker";

	/**
	 * Builds the label from the context's simple class name, adding "/" and the fragment's simple
	 * class name when one is given. For example, ChatActivity showing ListFragment gives
	 * "ChatActivity/ListFragment", and ChatActivity with a null fragment gives "ChatActivity".
	 */
	private static String page(Context context, Fragment fragment) {
		String page = context.getClass().getSimpleName();
		return fragment == null ? page : page + "/" + fragment.getClass().getSimpleName();
	}

	/** A page (the screen, or the fragment shown in it) comes into view. */
	public static void trackPageStart(Context context, Fragment fragment) {
		// A start line carries no duration or id, so matching it to its end line relies on the
		// label and the order of log entries.
		Log.i(TAG, "page start " + page(context, fragment));
	}

	/** A page leaves the view. */
	public static void trackPageEnd(Context context, Fragment fragment) {
		Log.i(TAG, "page end " + page(context, fragment));
	}

	/**
	 * These calls pass a null fragment, so the record names only the screen's class.
	 */
	public static void trackPageStart(Context context) {
		trackPageStart(context, null);
	}

	public static void trackPageEnd(Context context) {
		trackPageEnd(context, null);
	}

	public static void onPageStart(Context context, Fragment fragment) {
		trackPageStart(context, fragment);
	}

	/**
	 * Resume is logged as a page start, the same line onPageStart writes.
	 */
	public static void onPageResume(Context context, Fragment fragment) {
		trackPageStart(context, fragment);
	}

	public static void onPageEnd(Context context, Fragment fragment) {
		trackPageEnd(context, fragment);
	}

	public static void onFragmentResume(Context context, Fragment fragment) {
		trackPageStart(context, fragment);
	}

	/**
	 * Pause is logged as a page end, so a pause and resume pair shows up as an end followed by a
	 * start.
	 */
	public static void onFragmentPause(Context context, Fragment fragment) {
		trackPageEnd(context, fragment);
	}

	public static void onResume(Context context) {
		trackPageStart(context, null);
	}

	public static void onPageResume(Context context) {
		trackPageStart(context, null);
	}

	public static void onPageStart(Context context) {
		trackPageStart(context, null);
	}

	public static void enterPage(Context context) {
		trackPageStart(context, null);
	}

	public static void onPause(Context context) {
		trackPageEnd(context, null);
	}

	public static void onPagePause(Context context) {
		trackPageEnd(context, null);
	}

	public static void onPageEnd(Context context) {
		trackPageEnd(context, null);
	}

	public static void leavePage(Context context) {
		trackPageEnd(context, null);
	}

	/** An event with its label, e.g. ("药师列表", a pharmacist's name). */
	public static void trackEvent(Context context, String event, String label) {
		// String concatenation turns a null event or label into "null", so the call never fails on
		// missing text.
		Log.i(TAG, "event " + event + " [" + label + "] on " + context.getClass().getSimpleName());
	}

	public static void onEvent(Context context, String event, String label) {
		trackEvent(context, event, label);
	}

	public static void track(Context context, String event, String label) {
		trackEvent(context, event, label);
	}

	/**
	 * The coordinates are logged exactly as the caller passed them, with no parsing or range
	 * check.
	 */
	public static void trackLocation(Context context, String latitude, String longitude) {
		Log.i(TAG, "location " + latitude + "," + longitude);
	}

	/**
	 * Takes no context, so the record has no page name.
	 */
	public static void onLogout() {
		Log.i(TAG, "logout");
	}
}
