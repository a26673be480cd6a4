package com.dorlador.app.module.salesac.model;

/**
 * 指定品牌信息
 */

public class StockSubBrandModel {

    /**
     * SubBrandId
     */
    private String SubBrandId;

    /**
     * SubBrandName
     */
    private String SubBrandName;

    /**
     * 是否有警告
     */
    private boolean HasWarning;

    /**
     * HasWarning is false whenever the JSON omits it, since the implicit no-arg constructor leaves
     * the boolean at its default.
     */
    public String getSubBrandId() {
        return SubBrandId;
    }

    /**
     * 设置 的值 SubBrandId
     *
     * @param subBrandId String
     */
    public void setSubBrandId(String subBrandId) {
        this.SubBrandId = subBrandId;
    }

    /**
     * 获取 的值 SubBrandName
     *
     * @return String
     */
    public String getSubBrandName() {
        return SubBrandName;
    }

    /**
     * 设置 的值 SubBrandName
     *
     * @param subBrandName String
     */
    public void setSubBrandName(String subBrandName) {
        this.SubBrandName = subBrandName;
    }

    /**
     * The getter is named isHasWarning, and callers use that name.
     */
    public boolean isHasWarning() {
        return HasWarning;
    }

    public void setHasWarning(boolean hasWarning) {
        HasWarning = hasWarning;
    }
}
