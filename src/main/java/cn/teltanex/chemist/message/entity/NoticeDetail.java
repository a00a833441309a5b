/*
 * Pairs an item with its precautions text and implements Serializable so it can go through Java
 * serialization.
 */
package cn.teltanex.chemist.message.entity;

import java.io.Serializable;

public class NoticeDetail implements Serializable{
	public String item;
	public String precautions;
}
