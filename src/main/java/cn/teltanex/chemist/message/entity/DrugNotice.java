/*
 * Pairs a notice name with its list of NoticeDetail entries, both in public fields.
 */
package cn.teltanex.chemist.message.entity;

import java.io.Serializable;
import java.util.List;

public class DrugNotice implements Serializable {
	public String noticeName;
	public List<NoticeDetail> noticeList;
}
