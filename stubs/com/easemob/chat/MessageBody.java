// Stand-in for the IM SDK's (Easemob 2.x) MessageBody: base of the message bodies.
package com.easemob.chat;

public abstract class MessageBody {
}
