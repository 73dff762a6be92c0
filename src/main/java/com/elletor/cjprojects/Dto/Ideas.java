/*
 * Holds one idea as three strings (a title, a technology and a description). Each can be read and
 * replaced through its getter and setter, and the whole object can be serialized or printed with
 * toString.
 */
package com.elletor.cjprojects.Dto;

import java.io.Serializable;

public class Ideas implements Serializable {

    /**
     * All three fields are package-private and start as null. No setter checks its argument, so a
     * null passed in is stored as is.
     */
    String iTitle, iTechnology, iDescription;

    public String getiTitle() {
        return iTitle;
    }

    public void setiTitle(String iTitle) {
        this.iTitle = iTitle;
    }

    public String getiTechnology() {
        return iTechnology;
    }

    public void setiTechnology(String iTechnology) {
        this.iTechnology = iTechnology;
    }

    public String getiDescription() {
        return iDescription;
    }

    public void setiDescription(String iDescription) {
        this.iDescription = iDescription;
    }

    @Override
    public String toString() {
        // Fields that were never set appear as the text null inside the quotes, for example
        // iTitle='null'.
        return "Ideas{" +
                "iTitle='" + iTitle + '\'' +
                ", iTechnology='" + iTechnology + '\'' +
                ", iDescription='" + iDescription + '\'' +
                '}';
    }
}
