/*
 * Carries one immutable int position, fixed by the constructor.
 */
package cn.teltanex.chemist.message.entity;

public class PostDeleteImage {
	private final int position;

	public PostDeleteImage(int position) {
		this.position = position;
	}

	public int getPosition() {
		return position;
	}
}
