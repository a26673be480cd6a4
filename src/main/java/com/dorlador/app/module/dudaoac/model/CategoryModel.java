/*
 * Groups one store sales entry: a float Total, an integer StoreSalesVolumeId and the list of
 * CategorylistModel lines, all given to the single constructor. Total is stored as given and
 * nothing here sums the lines, so it need not equal the total of their Total values.
 */
package com.dorlador.app.module.dudaoac.model;

import java.util.List;

public class CategoryModel {
    private float Total;
    private int StoreSalesVolumeId;
    private List<CategorylistModel> SalesVolumes;

    public CategoryModel(float total, int storeSalesVolumeId, List<CategorylistModel> salesVolumes) {
        Total = total;
        StoreSalesVolumeId = storeSalesVolumeId;
        SalesVolumes = salesVolumes;
    }

    public int getStoreSalesVolumeId() {
        return StoreSalesVolumeId;
    }

    public void setStoreSalesVolumeId(int StoreSalesVolumeId) {
        this.StoreSalesVolumeId = StoreSalesVolumeId;
    }

    public float getTotal() {
        return Total;
    }

    public void setTotal(float Total) {
        this.Total = Total;
    }

    public List<CategorylistModel> getSalesVolumes() {
        return SalesVolumes;
    }

    public void setSalesVolumes(List<CategorylistModel> SalesVolumes) {
        this.SalesVolumes = SalesVolumes;
    }

}
