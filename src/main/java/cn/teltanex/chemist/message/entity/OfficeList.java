/*
 * Holds office names and ids; the two-argument constructor sets only office and officeId and
 * leaves both small-office fields null until they are assigned directly.
 */
package cn.teltanex.chemist.message.entity;

public class OfficeList {
	public String office;
	public String officeId;
	public String smallOfficeId;
	public String smallOfficeName;
	
	
	public void setOffice(String office){
		this.office=office;
	}
	public void setOfficeId(String officeId){
		this.officeId=officeId;
	}
	public OfficeList(String office, String officeId) {
		super();
		this.office = office;
		this.officeId = officeId;
	}
	/**
	 * Declared explicitly because adding the two-argument constructor removes the implicit
	 * no-argument one.
	 */
	public OfficeList() {
		super();
	}
	
}
