package com.elletor.cjprojects.Dto;

import java.io.Serializable;

/**
 * A service of the studio. Serializable, as it travels to ServiceDetailActivity as an intent extra.
 */
public class Services implements Serializable {

    /**
     * Either text may be null, which the detail screen shows as blank.
     */
    String sTitle, sDesc;

    public String getsTitle() {
        return sTitle;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public String getsDesc() {
        return sDesc;
    }

    public void setsDesc(String sDesc) {
        this.sDesc = sDesc;
    }
}
