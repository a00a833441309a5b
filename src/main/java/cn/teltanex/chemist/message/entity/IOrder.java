/*
 * Holds the order details carried by a received IM message, as one row of the iorder table that is
 * also read from and written to JSON through Gson. Every String setter stores the given value only
 * when StringUtils.isNotBlank accepts it and otherwise stores an empty string, while the getters
 * return the field as it is. So a field that was never set, or that Gson filled directly without
 * calling a setter, can still read back as null. The message link is the only field without
 * @Expose, so it is the only field left out of JSON when Gson serializes exposed fields only.
 */
package cn.teltanex.chemist.message.entity;

import cn.teltanex.chemist.pubblico.util.StringUtils;

import com.google.gson.annotations.Expose;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Foreign;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 
 * 类描述 ：接收到的IM的订单信息的实体类
 */
@Table(name = "iorder")
public class IOrder extends IBaseEntity {

	/**
	 * Stores the owning IMessage through the foreignIdOrder column, which holds that message's id;
	 * the pharmacist entity uses a column named foreignId for the same kind of link, so the two
	 * column names differ.
	 */
	@Foreign(column = "foreignIdOrder", foreign = "id")
	private IMessage message;

	@Expose
	@Column(column = "orderid")
	private String orderid;// 订单编号

	@Expose
	@Column(column = "ordertitle")
	private String ordertitle;// 订单名称

	/**
	 * The price is kept as text, so any sum or comparison needs parsing first, and a blank price
	 * is stored as an empty string, not as zero.
	 */
	@Expose
	@Column(column = "totalprice")
	private String totalprice;// 最终价格

	@Expose
	@Column(column = "ordertime")
	private String ordertime;// 下单时间

	@Expose
	@Column(column = "orderstatus")
	private String orderstatus;// 订单状态

	@Expose
	@Column(column = "ordertext")
	private String ordertext;
	@Expose
	@Column(column = "ordersn")
	private String ordersn;

	@Expose
	@Column(column = "ordersubsidy")
	private String ordersubsidy;//补贴金额
	
	@Expose
	@Column(column = "orderreceivername")
	private String orderreceivername;//收货人姓名
	
	@Expose
	@Column(column = "orderreceiverphone")
	private String orderreceiverphone;//收货人手机号
	
	@Expose
	@Column(column = "orderpaytype")
	private String orderpaytype;//支付方式
	
	@Expose
	@Column(column = "orderstore")
	private String orderstore;//订单所属门店
	
	@Expose
	@Column(column = "orderemployee")
	private String orderemployee;//订单所属店员
	
	@Expose
	@Column(column = "orderclosereason")
	private String orderclosereason;//订单关闭原因
	
	@Expose
	@Column(column = "ordercheckdetail")
	private String ordercheckdetail;//核对原因
	
	public String getOrderid() {
		return orderid;
	}

	/**
	 * Turns blank input into an empty string, so orderid is never null once this setter has run;
	 * every String setter below repeats this rule for its own field.
	 */
	public void setOrderid(String orderid) {
		if (StringUtils.isNotBlank(orderid)) {
			this.orderid = orderid;
		} else {
			this.orderid = "";
		}
	}

	public String getOrdertitle() {
		return ordertitle;
	}

	public void setOrdertitle(String ordertitle) {
		if (StringUtils.isNotBlank(ordertitle)) {
			this.ordertitle = ordertitle;
		} else {
			this.ordertitle = "";
		}
	}

	public String getTotalprice() {
		return totalprice;
	}

	public void setTotalprice(String totalprice) {
		if (StringUtils.isNotBlank(totalprice)) {
			this.totalprice = totalprice;
		} else {
			this.totalprice = "";
		}
	}

	public String getOrdertime() {
		return ordertime;
	}

	public void setOrdertime(String ordertime) {
		if (StringUtils.isNotBlank(ordertime)) {
			this.ordertime = ordertime;
		} else {
			this.ordertime = "";
		}
	}

	/**
	 * May return null if the object came from Gson or the database without setOrderstatus being
	 * called, because only the setter swaps in an empty string.
	 */
	public String getOrderstatus() {
		return orderstatus;
	}

	public void setOrderstatus(String orderstatus) {
		if (StringUtils.isNotBlank(orderstatus)) {
			this.orderstatus = orderstatus;
		} else {
			this.orderstatus = "";
		}
	}

	public String getOrdertext() {
		return ordertext;
	}

	public void setOrdertext(String ordertext) {
		if (StringUtils.isNotBlank(ordertext)) {
			this.ordertext = ordertext;
		} else {
			this.ordertext = "";
		}

	}

	public String getOrdersn() {
		return ordersn;
	}

	public void setOrdersn(String ordersn) {
		if (StringUtils.isNotBlank(ordersn)) {
			this.ordersn = ordersn;
		} else {
			this.ordersn = "";
		}
	}

	/**
	 * Returns the linked message as loaded; unlike the String accessors, this getter and
	 * setMessage do no blank or null handling.
	 */
	public IMessage getMessage() {
		return message;
	}
	public void setMessage(IMessage message) {
		this.message = message;
	}

	public String getOrdersubsidy() {
		return ordersubsidy;
	}

	public void setOrdersubsidy(String ordersubsidy) {
		if (StringUtils.isNotBlank(ordersubsidy)) {
			this.ordersubsidy = ordersubsidy;
		} else {
			this.ordersubsidy = "";
		}
	}

	public String getOrderreceivername() {
		return orderreceivername;
	}

	public void setOrderreceivername(String orderreceivername) {
		if (StringUtils.isNotBlank(orderreceivername)) {
			this.orderreceivername = orderreceivername;
		} else {
			this.orderreceivername = "";
		}
	}

	public String getOrderreceiverphone() {
		return orderreceiverphone;
	}

	public void setOrderreceiverphone(String orderreceiverphone) {
		if (StringUtils.isNotBlank(orderreceiverphone)) {
			this.orderreceiverphone = orderreceiverphone;
		} else {
			this.orderreceiverphone = "";
		}
	}

	public String getOrderpaytype() {
		return orderpaytype;
	}

	public void setOrderpaytype(String orderpaytype) {
		if (StringUtils.isNotBlank(orderpaytype)) {
			this.orderpaytype = orderpaytype;
		} else {
			this.orderpaytype = "";
		}
	}

	public String getOrderstore() {
		return orderstore;
	}

	public void setOrderstore(String orderstore) {
		if (StringUtils.isNotBlank(orderstore)) {
			this.orderstore = orderstore;
		} else {
			this.orderstore = "";
		}
	}

	public String getOrderemployee() {
		return orderemployee;
	}

	public void setOrderemployee(String orderemployee) {
		if (StringUtils.isNotBlank(orderemployee)) {
			this.orderemployee = orderemployee;
		} else {
			this.orderemployee = "";
		}
	}

	public String getOrderclosereason() {
		return orderclosereason;
	}

	public void setOrderclosereason(String orderclosereason) {
		if (StringUtils.isNotBlank(orderclosereason)) {
			this.orderclosereason = orderclosereason;
		} else {
			this.orderclosereason = "";
		}
	}

	public String getOrdercheckdetail() {
		return ordercheckdetail;
	}

	public void setOrdercheckdetail(String ordercheckdetail) {
		if (StringUtils.isNotBlank(ordercheckdetail)) {
			this.ordercheckdetail = ordercheckdetail;
		} else {
			this.ordercheckdetail = "";
		}
	}
}
