// Stand-in for the IM SDK's (Easemob 2.x) EMNotifierEvent: an event kind and its data (an EMMessage, or a list of them for offline messages).
package com.easemob;

public class EMNotifierEvent {
	public enum Event {
		EventNewMessage, EventNewCMDMessage, EventReadAck, EventDeliveryAck, EventOfflineMessage
	}

	private final Event event;
	private final Object data;

	public EMNotifierEvent(Event event, Object data) {
		this.event = event;
		this.data = data;
	}

	public Event getEvent() {
		return event;
	}

	public Object getData() {
		return data;
	}
}
