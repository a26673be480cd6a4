/*
 * Wraps a list of ShopSellModel rows with a total count and an extra string, all three set by the
 * constructor.
 */
package com.dorlador.app.module.dudaoac.model;

import java.util.List;

public class ShopSellListModel {

    private int Total;
    private String Extra;
    private int Status;
    private List<ShopSellModel> Rows;

    /**
     * Total is passed in rather than taken from rows.size(), so the two can differ, for example a
     * total of 40 with 20 rows.
     */
    public ShopSellListModel(int total, String extra, List<ShopSellModel> rows) {
        this.Total = total;
        this.Extra = extra;
        this.Rows = rows;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public String getExtra() {
        return Extra;
    }

    public void setExtra(String extra) {
        Extra = extra;
    }

    public List<ShopSellModel> getRows() {
        return Rows;
    }

    public void setRows(List<ShopSellModel> rows) {
        Rows = rows;
    }
}
