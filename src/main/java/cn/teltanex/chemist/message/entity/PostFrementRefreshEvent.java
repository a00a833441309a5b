/*
 * Immutable MyEvent with an int position and an int type, both set once in the constructor.
 */
package cn.teltanex.chemist.message.entity;

public class PostFrementRefreshEvent implements MyEvent {
	private final int position;
	private final int type;

	public PostFrementRefreshEvent(int position, int type) {
		this.position = position;
		this.type = type;
	}

	public int getPosition() {
		return position;
	}

	public int getType() {
		return type;
	}
}
