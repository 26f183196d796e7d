package com.solrotra.solrotra.dev2.entity;

import com.solrotra.core.rxhttp.request.base.BaseBean;

/**
 * Answer of the favourite requests: favourite tells whether the add or remove just asked
 * for was done, favouriteStatus whether the item is a favourite now.
 */
public class FavouriteBean extends BaseBean {

    private boolean favourite;
    private boolean favouriteStatus;

    public boolean isFavourite() {
        return favourite;
    }

    public boolean isFavouriteStatus() {
        return favouriteStatus;
    }

}
