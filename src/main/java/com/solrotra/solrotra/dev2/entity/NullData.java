package com.solrotra.solrotra.dev2.entity;

import com.solrotra.core.rxhttp.request.base.BaseBean;

/**
 * The data of a response that carries none (the call only reports its code and message).
 */
public class NullData extends BaseBean {
}
