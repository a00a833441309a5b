// Stand-in for ShareSDK's Platform: a share target, known by its name.
package cn.sharesdk.framework;

public abstract class Platform {
	/** The action reported to PlatformActionListener for a share. */
	public static final int ACTION_SHARE = 9;

	private final String name;

	protected Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
