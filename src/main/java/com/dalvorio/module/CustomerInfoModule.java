package com.dalvorio.module;

/**
 * The player's account and the customer service phone, as the server gives them.
 */
public class CustomerInfoModule {
	String account;
	String phone;

	public CustomerInfoModule(String account, String phone) {
		this.account = account;
		this.phone = phone;
	}

	public String getAccount() {
		return account;
	}

	public String getPhone() {
		return phone;
	}

	@Override
	public String toString() {
		return "CustomerInfoModule [account=" + account + ", phone=" + phone + "]";
	}
}
