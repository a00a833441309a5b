// Stand-in for the IM SDK's (Easemob 2.x) EMConnectionListener: connect and disconnect of the IM connection.
package com.easemob;

public interface EMConnectionListener {
	void onConnected();

	void onDisconnected(int error);
}
