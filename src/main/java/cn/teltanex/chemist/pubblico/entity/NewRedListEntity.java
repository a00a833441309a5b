/*
 * Wrapper for a list of NewRedPointEntity, accessed through a getter and a setter, which stays
 * null until set.
 */
package cn.teltanex.chemist.pubblico.entity;

import java.util.List;

public class NewRedListEntity {

	private List<NewRedPointEntity> markList;

	public List<NewRedPointEntity> getMarkList() {
		return markList;
	}

	public void setMarkList(List<NewRedPointEntity> markList) {
		this.markList = markList;
	}

}
