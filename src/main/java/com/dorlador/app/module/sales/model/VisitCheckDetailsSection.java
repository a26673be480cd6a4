/*
 * Wraps VisitCheckDetailsStoreModel in the adapter library's SectionEntity so one list can mix
 * header rows and item rows. The first two constructors build header rows, and only the
 * three-argument one attaches a VisitCheckDetailsUserModel. The single-argument constructor builds
 * an item row whose userModel stays null unless setUserModel is called later.
 */
package com.dorlador.app.module.sales.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class VisitCheckDetailsSection extends SectionEntity<VisitCheckDetailsStoreModel> {

    /**
     * A package-private field, assigned only by the three-argument constructor or setUserModel.
     */
    VisitCheckDetailsUserModel userModel;

    public VisitCheckDetailsSection(boolean isHeader, String header, VisitCheckDetailsUserModel userModel) {
        super(isHeader, header);
        this.userModel = userModel;
    }

    public VisitCheckDetailsSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public VisitCheckDetailsSection(VisitCheckDetailsStoreModel t) {
        super(t);
    }

    public VisitCheckDetailsUserModel getUserModel() {
        return userModel;
    }

    public void setUserModel(VisitCheckDetailsUserModel userModel) {
        this.userModel = userModel;
    }
}
