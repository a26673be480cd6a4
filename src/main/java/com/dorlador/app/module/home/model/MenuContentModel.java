/*
 * One menu group: a type label from WorkMenuType and its menu entries from ExecuteMenuList, using
 * the same menu item model as the workbench. Either field is null when its key is missing from the
 * JSON.
 */
package com.dorlador.app.module.home.model;

import com.dorlador.app.module.workbench.model.WorkBenchMenuModel;

import java.util.List;

/**
 * 品牌菜单分组: 分组名称与其菜单
 */
public class MenuContentModel {

    private String WorkMenuType;
    private List<WorkBenchMenuModel> ExecuteMenuList;

    public String getWorkMenuType() {
        return WorkMenuType;
    }

    public void setWorkMenuType(String workMenuType) {
        WorkMenuType = workMenuType;
    }

    public List<WorkBenchMenuModel> getExecuteMenuList() {
        return ExecuteMenuList;
    }

    public void setExecuteMenuList(List<WorkBenchMenuModel> executeMenuList) {
        ExecuteMenuList = executeMenuList;
    }
}
