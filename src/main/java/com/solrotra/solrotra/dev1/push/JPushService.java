/*
 * Adds nothing to JCommonService; all of its behavior is inherited.
 */
package com.solrotra.solrotra.dev1.push;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
