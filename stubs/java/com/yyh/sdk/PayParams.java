/* Stand-in for the YYH (AppChina) SDK's order parameters. */
package com.yyh.sdk;

public class PayParams {
    int waresid;
    String waresName;
    String cporderid;
    int price;

    public PayParams buildWaresid(int waresid) {
        this.waresid = waresid;
        return this;
    }

    public PayParams buildWaresName(String waresName) {
        this.waresName = waresName;
        return this;
    }

    public PayParams buildCporderid(String cporderid) {
        this.cporderid = cporderid;
        return this;
    }

    public PayParams buildPrice(int price) {
        this.price = price;
        return this;
    }

    @Override
    public String toString() {
        return "waresid:" + waresid + " name:" + waresName + " order:" + cporderid + " price:" + price;
    }
}
