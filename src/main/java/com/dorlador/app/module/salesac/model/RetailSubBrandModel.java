/*
 * Expandable top-level row for one sub-brand name whose children are RetailSubBrandSkuModel rows;
 * its item type 0 sets it apart from their type 1.
 */
package com.dorlador.app.module.salesac.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RetailSubBrandModel extends AbstractExpandableItem<RetailSubBrandSkuModel> implements MultiItemEntity {
    public String subBrandName;
    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
