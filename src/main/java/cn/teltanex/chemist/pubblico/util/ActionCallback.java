package cn.teltanex.chemist.pubblico.util;

/**
 * Called by ContactLoader once the contact is loaded.
 */
public interface ActionCallback {
	void onLoaded();
}
