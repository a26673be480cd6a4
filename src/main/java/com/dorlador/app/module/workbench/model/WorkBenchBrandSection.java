/*
 * Wraps workbench menu items for a sectioned list through SectionEntity: header rows carry a title
 * and type id, and item rows wrap one WorkBenchMenuModel.
 */
package com.dorlador.app.module.workbench.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class WorkBenchBrandSection extends SectionEntity<WorkBenchMenuModel> {
    private String typeId;

    public WorkBenchBrandSection(boolean isHeader, String header, String typeId) {
        super(isHeader, header);
        this.typeId = typeId;
    }

    /**
     * Item rows leave typeId null until setTypeId is called.
     */
    public WorkBenchBrandSection(WorkBenchMenuModel t) {
        super(t);
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
