package com.dorlador.app.module.dudaoac.Adapter;

/**
 * One row of PerforAdapter: a name and whether it is checked.
 */
public class Performodel {

    private String Perforname;
    private boolean IsChecked;

    public String getPerforname() {
        return Perforname;
    }

    public void setPerforname(String perforname) {
        Perforname = perforname;
    }

    public boolean isChecked() {
        return IsChecked;
    }

    public void setIsChecked(boolean isChecked) {
        IsChecked = isChecked;
    }
}
