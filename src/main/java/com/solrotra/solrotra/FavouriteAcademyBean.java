/*
 * Empty response type that adds nothing to BaseBean.
 */
package com.solrotra.solrotra;

import com.solrotra.core.rxhttp.request.base.BaseBean;

public class FavouriteAcademyBean extends BaseBean {
}
