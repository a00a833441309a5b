package cn.teltanex.chemist.pubblico.entity;

/**
 * One red-point mark: type "1" action, "2" post, "3" fan; show "1"/"0"; num is the fan count.
 */
public class NewRedPointEntity {

	private String type;
	private String show;
	private String num;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getShow() {
		return show;
	}

	public void setShow(String show) {
		this.show = show;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

}
