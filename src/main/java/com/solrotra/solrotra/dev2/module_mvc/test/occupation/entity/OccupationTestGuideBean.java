/*
 * Carries a single boolean about the occupation value guide, readable through its getter, with no
 * setter.
 */
package com.solrotra.solrotra.dev2.module_mvc.test.occupation.entity;

import com.solrotra.core.rxhttp.request.base.BaseBean;

public class OccupationTestGuideBean extends BaseBean {
    private boolean isOccupationValueGuide;

    public boolean isOccupationValueGuide() {
        return isOccupationValueGuide;
    }

}
