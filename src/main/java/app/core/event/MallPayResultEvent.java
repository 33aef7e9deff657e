/*
 * Holds an order number and a trade number as public mutable fields.
 */
package app.core.event;

public class MallPayResultEvent {
    public String orderNo;
    public String tradeNo;
}
