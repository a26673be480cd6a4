/*
 * Office-menu payload with two lists of the same workbench menu item type, read from the
 * WorkMenuList and ExecuteMenuList keys. Either list is null when its key is missing, so callers
 * that iterate need a null check.
 */
package com.dorlador.app.module.home.model;

import com.dorlador.app.module.workbench.model.WorkBenchMenuModel;

import java.util.List;

/**
 * 办公菜单: 工作菜单与执行菜单
 */
public class MenuListModel {

    private List<WorkBenchMenuModel> WorkMenuList;
    private List<WorkBenchMenuModel> ExecuteMenuList;

    public List<WorkBenchMenuModel> getWorkMenuList() {
        return WorkMenuList;
    }

    public void setWorkMenuList(List<WorkBenchMenuModel> workMenuList) {
        WorkMenuList = workMenuList;
    }

    public List<WorkBenchMenuModel> getExecuteMenuList() {
        return ExecuteMenuList;
    }

    public void setExecuteMenuList(List<WorkBenchMenuModel> executeMenuList) {
        ExecuteMenuList = executeMenuList;
    }
}
