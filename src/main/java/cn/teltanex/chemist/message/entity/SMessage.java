package cn.teltanex.chemist.message.entity;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The body of an IM text message: who sends it to whom, its type (the IMessage.type codes), the
 * sender's name, avatar, user type and phone, and the text (or image URL, or drug list). It
 * travels as JSON: toString() writes it, Gson reads it back.
 */
public class SMessage {

	private String from;
	private String to;
	private int type;
	private String name;
	private String message;
	private String avatar;
	private String userType;
	private String phone;
	private ArrayList<DrugList> drugList;

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public ArrayList<DrugList> getDrugList() {
		return drugList;
	}

	public void setDrugList(ArrayList<DrugList> drugList) {
		this.drugList = drugList;
	}

	/** The JSON sent as the IM text body. */
	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}
