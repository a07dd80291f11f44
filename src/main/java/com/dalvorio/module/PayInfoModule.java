/*
 * Holds the six values of one payment: a product name, a charge point, an order id, a SIM type, a
 * pay level and an SDK check flag. The only constructor takes all six in field order. The fields
 * are private, so they are reached only through the getters and the void setters, and neither the
 * constructor nor the setters check the values they store.
 */
package com.dalvorio.module;

public class PayInfoModule {
	private String game;//商品名称
	private String type;//计费点
	private String oid;//用来记录订单的唯一性
	private String sim_type;
	/**
	 * Declared as Integer, so it can hold null; code that unboxes getPay_level() into an int then
	 * throws NullPointerException.
	 */
	private Integer pay_level;//0--支付成功才告诉开发者 1--用户确认购买就告诉开发者
	/**
	 * Held as text, so callers compare it with the strings "1" and "0", not with ints.
	 */
	private String sdk_confirm;//验证SDK完整性   返回参数 1完整  0 不完整
	public PayInfoModule(String game,String type,String oid,String sim_type,Integer pay_level,String sdk_confirm) {
		this.game = game;
		this.type = type;
		this.oid = oid;
		this.sim_type = sim_type;
		this.pay_level = pay_level;
		this.sdk_confirm = sdk_confirm;
	}
	public String getGame() {
		return game;
	}
	public void setGame(String game) {
		this.game = game;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getOid() {
		return oid;
	}
	public void setOid(String oid) {
		this.oid = oid;
	}
	public String getSim_type() {
		return sim_type;
	}
	public void setSim_type(String sim_type) {
		this.sim_type = sim_type;
	}
	public Integer getPay_level() {
		return pay_level;
	}
	public void setPay_level(Integer pay_level) {
		this.pay_level = pay_level;
	}
	public String getSdk_confirm() {
		return sdk_confirm;
	}
	public void setSdk_confirm(String sdk_confirm) {
		this.sdk_confirm = sdk_confirm;
	}
	@Override
	public String toString() {
		// Lists all six fields; any that are null print as the text null.
		return "PayInfoModule [game=" + game + ", type=" + type + ", oid="
				+ oid + ", sim_type=" + sim_type + ", pay_level=" + pay_level
				+ ", sdk_confirm=" + sdk_confirm + "]";
	}
	
}
