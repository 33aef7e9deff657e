/*
 * Chart data wrapper holding a list and a separately reported total.
 */
package com.app.huataolife.pojo.ht;

import java.io.Serializable;
import java.util.List;

/**
 * Price history for the trading chart: list of {date, price}, oldest first.
 */
public class GoldBeanPriceResponse implements Serializable {
    private List<PriceInfo> list;
    private int total;

    public List<PriceInfo> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Static nested class, so each PriceInfo serializes without its outer response. Both values
     * are strings, so chart code must parse price into a number and date into a time.
     */
    public static class PriceInfo implements Serializable {
        private String date;
        private String price;

        public String getDate() {
            return date;
        }

        public String getPrice() {
            return price;
        }
    }
}
