/*
 * Subclass of the JPush JCommonService with no added behaviour.
 */
package com.jalmetec.tezongfu.service;

import cn.jpush.android.service.JCommonService;

public class TzJCommonService extends JCommonService {
}
