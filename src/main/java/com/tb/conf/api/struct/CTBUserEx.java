/*
 * Extends a roster user with a list of video channels and with readers and writers for three
 * integer bit sets: the inherited status and permission, and nOperated, which is declared here.
 * Every per-channel query walks listVideoInfo and matches on channelId, so the first entry with a
 * given id decides the result. AddVideo updates an existing entry with the same id instead of
 * appending a second one. Client-kind checks compare wClientType with EnumConferenceClientType
 * ordinals, so they depend on that enum's declaration order. All writers use the clear-then-set
 * form (flags & ~nClear) | nSet, so a bit named in both masks ends up set.
 */
package com.tb.conf.api.struct;

import com.tb.conf.api.enumeration.EnumConferenceClientType;
import com.tb.conf.api.enumeration.EnumVideoType;

import java.util.ArrayList;
import java.util.Iterator;

public class CTBUserEx extends TBUserEx implements Cloneable
{

	// 视频信息
	public ArrayList<RosterVideoStatusEx>	listVideoInfo		= new ArrayList<RosterVideoStatusEx>();

	public long								nRegId;											// 用户在注册系统中的ID

	public String							szSeqID;										// 序号
	public String							szSortName;										// 排序格式的名称
	public String							szRegUsername;									// 用户在注册系统中用户名

	// 音频状态
	public int								nVoiceLast;
	// 手举
	public int								nHandupTimestamp;

	// 主视频子流ID
	public int								nPrimaryChannelId;

	// 当前设备绑定的PSTN信息
	public CTBUserEx						objBindPstn;

	// 操作状态
	public int								nOperated;										// 操作状态

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		// The list is rebuilt from clones of each entry, so status changes on the copy do not
		// reach the original's channels. objBindPstn is not handled here, so the copy refers to
		// the same bound PSTN user.
		CTBUserEx tmp = (CTBUserEx) super.clone();
		tmp.listVideoInfo = new ArrayList<RosterVideoStatusEx>();
		for (RosterVideoStatusEx videoinfo : listVideoInfo)
		{
			RosterVideoStatusEx videdo = (RosterVideoStatusEx) videoinfo.clone();
			tmp.listVideoInfo.add(videdo);
		}
		return tmp;
	}

	public boolean IsHandup()
	{
		return 0 != (status & 0x4);
	}

	public boolean IsPstnUser()
	{
		// Reordering EnumConferenceClientType changes which stored wClientType values match this
		// and every other client-type check below.
		return wClientType == EnumConferenceClientType.TBCCT_PSTN.ordinal();
	}

	// 移动版客户端
	public boolean IsMobileClient()
	{
		// TBCCT_STB is counted here and also in IsHardwareConfClient, so a set-top box answers
		// true to both.
		return (wClientType == EnumConferenceClientType.TBCCT_ANDROID.ordinal() || wClientType == EnumConferenceClientType.TBCCT_IOS.ordinal() || wClientType == EnumConferenceClientType.TBCCT_STB
				.ordinal());
	}

	// 硬件视频会议在线客户端
	public boolean IsHardwareConfClient()
	{
		return wClientType == EnumConferenceClientType.TBCCT_STB.ordinal()
				|| wClientType == EnumConferenceClientType.TBCCT_H323TERMINAL.ordinal()
				|| wClientType == EnumConferenceClientType.TBCCT_SIPTERMINAL.ordinal();
	}

	// WINDOWS 客户端
	public boolean IsWindowsClient()
	{
		return wClientType == EnumConferenceClientType.TBCCT_WINDOWS.ordinal();
	}

	public boolean IsBystander()
	{
		return 0 != (status & 0x4000);
	}

	public boolean IsAssistant()
	{
		return 0 != (status & 0x8000);
	}

	public boolean IsClientTypeUseIM()
	{
		return wClientType == EnumConferenceClientType.TBCCT_WINDOWS.ordinal()
				|| wClientType == EnumConferenceClientType.TBCCT_FLASH.ordinal();
	}

	public boolean HasAudio()
	{
		return 0 != (status & 0x10);
	}

	public boolean HasSpeaker()
	{
		return 0 != (status & 0x80000);
	}

	public boolean HasVideoTotal()
	{
		// True when at least one USB or HIKCARD channel has bit 0x20 set. Dual-stream and other
		// device types do not count.
		return GetVideoHasDevCount() > 0 ? true : false;
	}

	// 获取拥有的设备数量
	public int GetVideoHasDevCount()
	{
		int cntTmp = 0;
		for (RosterVideoStatusEx info : listVideoInfo)
		{
			// Example: a USB entry with status 0x20, a HIKCARD entry with status 0 and a
			// DUALSTREAM entry with status 0x20 give 1. Only the first entry has both an accepted
			// device type and bit 0x20.
			if (info.HasVideo() && (info.devType == EnumVideoType.value(EnumVideoType.VDT_USB) || info.devType == EnumVideoType.value(EnumVideoType.VDT_HIKCARD)))
				++cntTmp;
		}
		return cntTmp;
	}

	// 获取视频通道数量
	public int GetVideoCount()
	{
		return listVideoInfo.size();
	}

	// 按索引获取视频通道channelId
	public int GetVideoChannelIDByIdx(int idx)
	{
		// Returns -1 when idx is at or past the end. idx must not be negative, since get throws
		// IndexOutOfBoundsException for it.
		if (listVideoInfo.isEmpty() || idx >= listVideoInfo.size())
			return -1;
		return listVideoInfo.get(idx).channelId;
	}

	// 按索引获取视频设备信息
	public RosterVideoStatusEx GetVideoInfoByIdx(int idx)
	{
		// Uses the same bounds rule as GetVideoChannelIDByIdx, returning null instead of -1.
		if (listVideoInfo.isEmpty() || idx >= listVideoInfo.size())
			return null;
		return listVideoInfo.get(idx);
	}

	// 按channId获取视频设备信息
	public RosterVideoStatusEx GetVideoInfoByChannelId(int channelId)
	{
		for (Iterator<RosterVideoStatusEx> it = listVideoInfo.iterator(); it.hasNext();)
		{
			RosterVideoStatusEx info = it.next();
			if (info.channelId == channelId)
				return info;
		}
		return null;
	}

	public boolean HasVideo(int channelId)
	{
		for (RosterVideoStatusEx info : listVideoInfo)
		{
			if (info.channelId == channelId && info.HasVideo())
				return true;
		}
		return false;
	}

	// 主持人已订阅视频
	public boolean HasHostSubscribeVideo(int nChnnId)
	{
		// Only the first entry with nChnnId is examined. If its status lacks 0x20 or 0x800, the
		// answer is false even when a later entry with the same id has both.
		for (RosterVideoStatusEx info : listVideoInfo)
		{
			if (info.channelId == nChnnId)
				return info.HasVideo() && info.HasHostSubscribeVideo();
		}
		return false;
	}

	public boolean HasEnalbedVideoHostSubscribe()
	{
		for (RosterVideoStatusEx info : listVideoInfo)
		{
			// Returns true as soon as any channel has both 0x20 and 0x800 set in its status.
			if (info.HasVideo())
			{
				if (info.HasHostSubscribeVideo())
					return true;
			}
		}
		return false;
	}

	public boolean IsAudioReq()
	{
		return 0 != (status & 0x80);
	}

	public boolean IsAudioEnabled()
	{
		return 0 != (status & 0x100);
	}

	public boolean IsVideoReq_USB()
	{
		// Only the first USB entry decides, and later USB channels are not checked. A user with no
		// USB channel gets false. IsVideoEnabled_USB follows the same rule with bit 0x400.
		for (RosterVideoStatusEx info : listVideoInfo)
		{
			if (info.devType == EnumVideoType.value(EnumVideoType.VDT_USB))
				return 0 != (info.status & 0x200);
		}
		return false;
	}

	public boolean IsVideoEnabled_USB()
	{
		for (RosterVideoStatusEx info : listVideoInfo)
		{
			if (info.devType == EnumVideoType.value(EnumVideoType.VDT_USB))
				return 0 != (info.status & 0x400);
		}
		return false;
	}

	public boolean IsVideoReq(int channelId)
	{
		for (RosterVideoStatusEx info : listVideoInfo)
		{
			if (info.channelId == channelId)
				return 0 != (info.status & 0x200);
		}
		return false;
	}

	public boolean IsVideoEnabled(int channelId)
	{
		for (RosterVideoStatusEx info : listVideoInfo)
		{
			if (info.channelId == channelId)
				return 0 != (info.status & 0x400);
		}
		return false;
	}

	public boolean IsVideoOnlyForMcu(int nChnnId)
	{
		// H.323 and SIP terminals always get false. Other clients get true only when the channel
		// with nChnnId is a dual-stream device, and false when no channel matches.
		if (wClientType == EnumConferenceClientType.TBCCT_H323TERMINAL.ordinal()
				|| wClientType == EnumConferenceClientType.TBCCT_SIPTERMINAL.ordinal())
		{
			return false;
		}
		else
		{
			for (RosterVideoStatusEx info : listVideoInfo)
			{
				if (info.channelId == nChnnId)
				{
					return info.devType == EnumVideoType.value(EnumVideoType.VDT_DUALSTREAM);
				}
			}
		}
		return false;
	}

	/**
	 * Counts USB and HIKCARD channels whose status has bit 0x400, returned as a short. The two
	 * methods below use the same device filter: one with bit 0x200, the other with 0x400 plus a
	 * clear 0x4 bit in that channel's nOperated.
	 */
	public short GetTotalVideoEnabledCount()
	{
		short nRet = 0;
		for (RosterVideoStatusEx info : listVideoInfo)
		{
			if ((info.status & 0x400) != 0)
			{
				if (info.devType == EnumVideoType.value(EnumVideoType.VDT_USB)
						|| info.devType == EnumVideoType.value(EnumVideoType.VDT_HIKCARD))
					++nRet;
			}
		}
		return nRet;
	}

	public short GetTotalVideoReqCount()
	{
		short nRet = 0;
		for (RosterVideoStatusEx info : listVideoInfo)
		{
			if ((info.status & 0x200) != 0)
			{
				if (info.devType == EnumVideoType.value(EnumVideoType.VDT_USB)
						|| info.devType == EnumVideoType.value(EnumVideoType.VDT_HIKCARD))
					++nRet;
			}
		}
		return nRet;
	}

	public short GetTotalVideoAcceptCount()
	{
		short nRet = 0;
		for (RosterVideoStatusEx info : listVideoInfo)
		{
			if ((info.status & 0x400) != 0 && info.IsAcceptVideoData())
			{
				if (info.devType == EnumVideoType.value(EnumVideoType.VDT_USB)
						|| info.devType == EnumVideoType.value(EnumVideoType.VDT_HIKCARD))
					++nRet;
			}
		}
		return nRet;
	}

	// 添加或更新视频通道，名称为空时使用用户名
	public int AddVideo(int devType, int channelId, int status, String szVideoName)
	{
		// A user-level 0x40000 bit is copied into the channel's status; for example, user status
		// 0x40000 and status 0x20 store 0x40020. When the user lacks the bit, status is stored as
		// passed.
		if ((this.status & 0x40000) != 0)
		{
			status |= 0x40000;
		}

		if (!listVideoInfo.isEmpty())
		{
			for (RosterVideoStatusEx info : listVideoInfo)
			{
				// An existing channel keeps its devType, uid and nOperated; only status and name
				// are replaced.
				if (info.channelId == channelId)
				{
					info.status = status;
					info.name = szVideoName == null ? name : szVideoName;
					return listVideoInfo.size();
				}
			}
		}

		// The name falls back to the user's name when szVideoName is null.
		listVideoInfo.add(
				new RosterVideoStatusEx(uid, (byte) devType, channelId, status, szVideoName != null ? szVideoName : name)
				);
		return listVideoInfo.size();
	}

	public boolean ModifyVideoOperated(int channelId, int nClear, int nSet)
	{
		for (RosterVideoStatusEx info : listVideoInfo)
		{
			if (info.channelId == channelId)
			{
				// Example: nOperated 0x6 with nClear 0x4 and nSet 0x1 becomes 0x3. The result
				// tells whether the channel was found, not whether any bit changed.
				info.nOperated = (info.nOperated & (~nClear)) | nSet;
				return true;
			}
		}
		return false;
	}

	public boolean ModifyVideoStatus(int channelId, int nClear, int nSet)
	{
		for (RosterVideoStatusEx info : listVideoInfo)
		{
			if (info.channelId == channelId)
			{
				int old_status = info.status;
				info.status = (info.status & (~nClear)) | nSet;
				// True only when the bits actually changed; for example, setting an already set
				// bit returns false.
				return old_status != info.status;
			}
		}
		return false;
	}

	/**
	 * Applies the masks to every channel and always returns false, whatever changed.
	 */
	public boolean ModifyVideoStatus(int nClear, int nSet)
	{
		for (RosterVideoStatusEx info : listVideoInfo)
		{
			info.status = (info.status & (~nClear)) | nSet;
		}
		return false;
	}

	public int RemoveVideo(int channelId)
	{
		if (!listVideoInfo.isEmpty())
		{
			for (RosterVideoStatusEx info : listVideoInfo)
			{
				if (info.channelId == channelId)
				{
					// The break right after remove is required, because continuing the for-each
					// over the modified ArrayList would throw ConcurrentModificationException.
					// Only the first matching entry is removed.
					listVideoInfo.remove(info);
					break;
				}
			}
		}
		// Returns the channel count after removal, which is unchanged when no id matched.
		return listVideoInfo.size();
	}

	public boolean HasVideoSubscibeByMcu()
	{
		for (RosterVideoStatusEx info : listVideoInfo)
		{
			if ((info.status & 0x40000) != 0)
			{
				return true;
			}
		}
		return false;
	}

	public void ModifyStatus(int nClear, int nSet)
	{
		// Example: status 0x14 with nClear 0x10 and nSet 0x100 becomes 0x104.
		status = (status & (~nClear)) | nSet;
	}

	public boolean IsUseVoipAudioMode()
	{
		return 0 != (status & 0x10000);
	}

	public boolean IsUsePstnAudioMode()
	{
		return 0 != (status & 0x20000);
	}

	public boolean IsUseUnkownAudioMode()
	{
		// True when neither 0x10000 nor 0x20000 is set. Having both bits set counts as a known
		// mode.
		return !IsUseVoipAudioMode() && !IsUsePstnAudioMode();
	}

	public int GetPrimaryVideoChannelID()
	{
		return nPrimaryChannelId;
	}

	public void ModifyPermission(int nClear, int nSet)
	{
		permission = (permission & (~nClear)) | nSet;
	}

	public boolean HasPermissionSendAudio()
	{
		// This class reads only the permission bits 0x1, 0x2, 0x4 and 0x20.
		return 0 != (permission & 0x1);
	}

	public boolean HasPermissionSendVideo()
	{
		return 0 != (permission & 0x2);
	}

	public boolean HasPermissionAnnotation()
	{
		return 0 != (permission & 0x4);
	}

	public boolean HasPermissionFileTransfer()
	{
		return 0 != (permission & 0x20);
	}

	public boolean IsTalking()
	{
		return (nOperated & 0x1) != 0;
	}

	public boolean IsAcceptAudioData()
	{
		// The sense is inverted: a set 0x2 bit means audio data is not accepted, so an nOperated
		// of 0 accepts.
		return (nOperated & 0x2) == 0;
	}

	/**
	 * This is the per-channel form of the same inverted test, using bit 0x4 of the channel's
	 * nOperated. An unknown channel id gives false, not the accepting default.
	 */
	public boolean IsAcceptVideoData(int channelId)
	{
		for (RosterVideoStatusEx info : listVideoInfo)
		{
			if (info.channelId == channelId)
			{
				return (info.nOperated & 0x4) == 0;
			}
		}
		return false;
	}

	public boolean IsAudioReqAcceptByHost()
	{
		return (nOperated & 0x8) != 0;
	}

	public boolean IsVideoReqAcceptByHost()
	{
		return (nOperated & 0x10) != 0;
	}

	public void ModifyOperated(int nClear, int nSet)
	{
		nOperated = (nOperated & (~nClear)) | nSet;
	}

	public boolean IsBystanderUpgradeAcceptByHost()
	{
		return (nOperated & 0x80) != 0;
	}

	public boolean IsAnnotatePen()
	{
		return (nOperated & 0x2000) != 0;
	}

	public boolean IsAnnotateRubber()
	{
		return (nOperated & 0x4000) != 0;
	}

	public boolean IsVideoWndShow()
	{
		return (nOperated & 0x8000) != 0;
	}

	public String GetVideoName(int channelId)
	{
		// Returns null when no channel has this id. The stored name may be the user's name, filled
		// in by AddVideo.
		for (RosterVideoStatusEx info : listVideoInfo)
		{
			if (info.channelId == channelId)
			{
				return info.name;
			}
		}
		return null;
	}
}
