package cn.m4399.recharge.model;

public class PayResult {
    /**
     * The text for a result code; 4000 is reported when the payment's info page is reached.
     */
    public static String getResultMessage(int code) {
        if (code == 4000) {
            return "Payment submitted, see its details";
        }
        // Any other code gives a generic text, e.g. 7001 gives "Payment result 7001".
        return "Payment result " + code;
    }
}
