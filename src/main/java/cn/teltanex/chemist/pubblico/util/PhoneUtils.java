package cn.teltanex.chemist.pubblico.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Opens the app's screens and the phone's dialler. Screens are named by class name, so this class
 * builds without them.
 */
public class PhoneUtils {

	private static Intent screen(Context context, String name) {
		Intent intent = new Intent().setClassName(context, "cn.teltanex.chemist." + name);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return intent;
	}

	/** The web page screen with this title and address. */
	public static void openWebPage(Context context, String title, String url) {
		context.startActivity(screen(context, "pubblico.activity.CommonWebActivity").putExtra("title", title).putExtra("url", url));
	}

	public static void openWebView(Context context, String title, String url) {
		openWebPage(context, title, url);
	}

	public static void openUrl(Context context, String title, String url) {
		openWebPage(context, title, url);
	}

	public static void showWebPage(Context context, String title, String url) {
		openWebPage(context, title, url);
	}

	public static void startWebPage(Context context, String title, String url) {
		openWebPage(context, title, url);
	}

	public static void openTitledPage(Context context, String title, String url) {
		openWebPage(context, title, url);
	}

	/** A drug's page (drugInfoPageUrl) on the web page screen. */
	public static void openDrugDetail(Context context, String drugName, String url) {
		openWebPage(context, drugName, url);
	}

	public static void openLink(Context context, String url) {
		openWebPage(context, "", url);
	}

	/** The image viewer at index; tag is the caller's source label, which the viewer does not need. */
	public static void showImages(Context context, int index, ArrayList<String> urls, String tag) {
		showPictures(context, index, urls);
	}

	public static void showImages(Context context, int index, ArrayList<String> urls) {
		showPictures(context, index, urls);
	}

	public static void shareUrls(Context context, int index, ArrayList<String> urls, String tag) {
		showPictures(context, index, urls);
	}

	public static void showPictures(Context context, int index, ArrayList<String> urls) {
		context.startActivity(screen(context, "pubblico.activity.ShowImagePagerActivity").putExtra("image_index", index).putStringArrayListExtra("image_urls", urls));
	}

	/** The image viewer with a delete button; it answers requestCode with the image to delete. */
	public static void showImages(Activity activity, int index, ArrayList<String> urls, int requestCode) {
		activity.startActivityForResult(screen(activity, "pubblico.activity.DeleteImagePagerActivity").putExtra("image_index_delete", index).putStringArrayListExtra("image_urls_delete", urls), requestCode);
	}

	/** The dialler with the number filled in ("tel:" optional). */
	public static void dial(Context context, String tel) {
		phone(context, Intent.ACTION_DIAL, tel);
	}

	/** Calls the number straight away. */
	public static void call(Context context, String tel) {
		phone(context, Intent.ACTION_CALL, tel);
	}

	private static void phone(Context context, String action, String tel) {
		Intent intent = new Intent(action, Uri.parse(tel.toLowerCase().startsWith("tel:") ? tel : "tel:" + tel));
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** The login screen; its result comes back under requestCode. */
	public static void toLogin(Activity activity, int requestCode) {
		activity.startActivityForResult(screen(activity, "me.activity.LoginActivity"), requestCode);
	}

	/**
	 * Back to the running main screen, clearing what stands above it; its onNewIntent reads
	 * "login" = "1", opens the login screen and closes itself.
	 */
	public static void toLogin(Activity activity) {
		activity.startActivity(screen(activity, "pubblico.activity.MainActivity").putExtra("login", "1")
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
	}

	public static void gotoLogin(Activity activity, int requestCode) {
		toLogin(activity, requestCode);
	}

	/** A pharmacist's page; fromStore "1" when opened from a store's list. */
	public static void openEmployee(Context context, String uid, String fromStore) {
		context.startActivity(screen(context, "message.activity.EmployeeDetailActivity").putExtra("id", uid).putExtra("isFromStore", fromStore));
	}

	public static void startEmployeeDetail(Context context, String uid, String fromStore) {
		openEmployee(context, uid, fromStore);
	}

	public static void openUserHome(Context context, String uid, String fromStore) {
		openEmployee(context, uid, fromStore);
	}

	/** A drug's detail screen, in the given store when storeId is not empty. */
	public static void openDrugDetailById(Context context, String drugName, String drugId, String storeId) {
		context.startActivity(screen(context, "message.activity.DrugDetailActivity").putExtra("title", drugName).putExtra("id", drugId).putExtra("storeId", storeId));
	}

	/** The list of pharmacists, of a department and a store when given. */
	public static void startSymptomSearch(Context context, String departmentName, String storeId) {
		context.startActivity(screen(context, "message.activity.MoreEmployeeListActivity").putExtra("departmentName", departmentName).putExtra("storeId", storeId));
	}

	/** The chat with a pharmacist; type is the caller's label, which the chat does not need. */
	public static void startChat(Context context, String uid, String type) {
		context.startActivity(screen(context, "message.activity.ChatActivityCommon").putExtra("cid", uid));
	}

	/** The share sheet for a page. */
	public static void share(Context context, String title, String url) {
		new SharePopup(context).showShareDialog(title, "", null, url, 0);
	}
}
