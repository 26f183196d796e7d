/*
 * Extends the school record with three counts, one each for rush, steady and protect choices.
 */
package com.solrotra.solrotra.dev2.module_mvc.aspiration.bean;

import com.solrotra.solrotra.dev2.module_mvc.profession.bean.SchoolBean;

public class SchoolCountBean extends SchoolBean {
    private int rush; //冲次数
    private int steady; //稳
    private int protect; //保
    
    /**
     * None of the three counts has a setter in this class, so their values come from outside code
     * such as parsing.
     */
    public int getRush() {
        return rush;
    }
    public int getSteady() {
        return steady;
    }
    public int getProtect() {
        return protect;
    }
}
