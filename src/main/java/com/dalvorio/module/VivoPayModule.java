package com.dalvorio.module;

/**
 * The Vivo pay parameters the server gives for one order.
 */
public class VivoPayModule {
	String transNo;
	String signature;

	public VivoPayModule(String transNo, String signature) {
		this.transNo = transNo;
		this.signature = signature;
	}

	public String getTransNo() {
		return transNo;
	}

	public String getSignature() {
		return signature;
	}

	@Override
	public String toString() {
		return "VivoPayModule [transNo=" + transNo + ", signature=" + signature + "]";
	}
}
