// Stand-in for the IM SDK's (Easemob 2.x) EMEventListener: receives message events.
package com.easemob;

public interface EMEventListener {
	void onEvent(EMNotifierEvent event);
}
