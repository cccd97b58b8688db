package cn.m4399.recharge;

/**
 * An order that the operate center hands over for delivery: the amount (je) and the goods bought.
 */
public class RechargeOrder {
    private final String je;
    private final String goods;

    public RechargeOrder(String je, String goods) {
        this.je = je;
        this.goods = goods;
    }

    public String getJe() {
        return je;
    }

    public String getGoods() {
        return goods;
    }

    @Override
    public String toString() {
        // Log lines are matched against this exact text, e.g. "je=6, goods=Gems", so keep the
        // format.
        return "je=" + je + ", goods=" + goods;
    }
}
