/*
 * Response body with a single int ranking, 0 when the JSON omits it.
 */
package com.solrotra.solrotra.dev1.entity;

import com.solrotra.core.rxhttp.request.base.BaseBean;

public class RankingBean extends BaseBean {

    private int ranking;

    public RankingBean() {
    }

    public int getRanking() {
        return ranking;
    }
}
