/*
 * One tag name and its source, both public Strings; Serializable.
 */
package cn.teltanex.chemist.message.entity;

import java.io.Serializable;

public class TagList implements Serializable {
	public String tagName;
	public String tagSource;
}
