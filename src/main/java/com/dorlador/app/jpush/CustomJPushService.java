/*
 * Extends JPush's JCommonService and adds nothing, so all behavior comes from the base class.
 */
package com.dorlador.app.jpush;

import cn.jpush.android.service.JCommonService;

public class CustomJPushService extends JCommonService {

}
