/*
 * Subclasses JPush's JCommonService without adding members, so all behaviour comes from the base
 * class.
 */
package com.brarolia.dh.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
