package com.solrotra.solrotra.dev2.entity;

import com.solrotra.core.rxhttp.request.base.BaseBean;

/**
 * The answer to recording a finished mission. The caller only needs the response code, so
 * it reads no field.
 */
public class MissionBean extends BaseBean {
}
