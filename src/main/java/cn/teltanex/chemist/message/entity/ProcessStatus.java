package cn.teltanex.chemist.message.entity;

public class ProcessStatus {
	private String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
