/*
 * Value object for a conference participant handed to notification listeners; IsBystander tests a
 * status bit, while IsHost asks the conference manager at call time.
 */
package com.dorraria.conf.export;

import com.dorraria.base.app.TbConfClientGlobalApp;

public class UserInfo {
	public short    uid;		//会议中的用户ID
	public int 		status;		//用户当前状态
	public String  	name;		//用户名称
	public long     nRegId;		//注册ID
	public String  	szRegUsername;	//注册用户名
	
	public UserInfo(short uid, int status, String name, long nRegId, String szRegUsername) {
		this.uid = uid;
        this.status = status;
        this.name = name;
        this.nRegId = nRegId;
        this.szRegUsername = szRegUsername;
	}
	
	/**
	 * 
	 * 函数介绍:是否是旁观用户
	 *
	 * 输入参数:@return
	 * 返回类型:boolean
	 */
	public boolean IsBystander(){
		// Tests bit 0x4000 of status; for example, status 0x4001 gives true and 0x0001 gives
		// false.
		return (0 !=(status&0x4000));
	}
	
	public boolean IsHost(){
		// Not cached: the answer follows the conference manager's current host at call time.
		return TbConfClientGlobalApp.getInstance().getConfApi().getTbConfMgr().ConfIsHostUid(this.uid);
	}

	@Override
	public String toString() {
		return "UserInfo [uid=" + uid + ", status=" + status + ", name="
				+ name + ", nRegId=" + nRegId + ", szRegUsername="
				+ szRegUsername + "]";
	}
	
}
