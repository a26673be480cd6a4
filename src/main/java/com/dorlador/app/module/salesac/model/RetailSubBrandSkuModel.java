/*
 * Child row under RetailSubBrandModel; item type 1 keeps it apart from the type-0 header rows.
 */
package com.dorlador.app.module.salesac.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RetailSubBrandSkuModel implements MultiItemEntity {
    public String skuName;
    public String skuNo;
    public String isRetailStr;

    @Override
    public int getItemType() {
        return 1;
    }
}
