/*
 * One row of achievement data for a category or SKU: an actual-and-target text, a numeric rate, a
 * percent text, category and SKU identifiers, a name and an importance flag.
 */
package com.dorlador.app.module.dudaoac.model;

public class SalesReachedBrandItemModel {
    private String ActualandTarget;

    public String getActualandTarget() {
        return ActualandTarget;
    }

    public void setActualandTarget(String actualandTarget) {
        ActualandTarget = actualandTarget;
    }

    /**
     * The float rate and PercentRate are set independently, so nothing keeps the two in agreement.
     */
    private float Rate;

    public float getRate() {
        return Rate;
    }

    public void setRate(float rate) {
        Rate = rate;
    }

    private String PercentRate;

    public String getPercentRate() {
        return PercentRate;
    }

    public void setPercentRate(String percentRate) {
        PercentRate = percentRate;
    }

    private String CategoryId;

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    private String SkuId;
    public String getSkuId() {
        return SkuId;
    }

    public void setSkuId(String skuId) {
        SkuId = skuId;
    }


    private String Name;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * Starts false; the accessors follow the isX/setX boolean convention, so the bean property
     * name is important rather than isImportant.
     */
    private boolean  isImportant;

    public boolean isImportant() {
        return isImportant;
    }

    public void setImportant(boolean important) {
        isImportant = important;
    }
}
