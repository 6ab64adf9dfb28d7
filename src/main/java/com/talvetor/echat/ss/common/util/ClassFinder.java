/*
 * Returns the business-object classes as a hand-built list of seven entries. A new business object
 * must be added here to be listed.
 */
package com.talvetor.echat.ss.common.util;

import com.talvetor.echat.ss.common.protocol.biz.notice.NoticeOfflineDO;
import com.talvetor.echat.ss.common.protocol.biz.notice.NoticeOfflineListDO;
import com.talvetor.echat.ss.common.protocol.biz.notice.NoticeOfflineQueryDO;
import com.talvetor.echat.ss.common.protocol.biz.notice.NoticePushDO;
import com.talvetor.echat.ss.common.protocol.biz.user.UserFastLoginDO;
import com.talvetor.echat.ss.common.protocol.biz.user.UserLoginExpiredDO;
import com.talvetor.echat.ss.common.protocol.biz.user.UserLogoutDO;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务对象类列表（Android上无法扫描类路径，固定列出）
 */
public class ClassFinder {

	public static List<Class> getClassList() {
		// A new ArrayList is built on each call, so a caller can change its copy without affecting
		// others. Entries keep the order of the adds, and nothing removes duplicates.
		List<Class> list = new ArrayList<Class>();
		list.add(UserFastLoginDO.class);
		list.add(UserLogoutDO.class);
		list.add(UserLoginExpiredDO.class);
		list.add(NoticePushDO.class);
		list.add(NoticeOfflineDO.class);
		list.add(NoticeOfflineQueryDO.class);
		list.add(NoticeOfflineListDO.class);
		return list;
	}
}
