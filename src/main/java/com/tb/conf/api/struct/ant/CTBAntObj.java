/*
 * Public-field record of one object's pen settings, current and last points, invalidation
 * rectangles, a point list and a display name. Three constructors cover pen settings only, every
 * field, or no fields, and any field that is not set keeps its Java default.
 */
package com.tb.conf.api.struct.ant;

import android.graphics.Point;
import android.graphics.Rect;

import com.tb.conf.api.struct.tbSize;

import java.util.ArrayList;


public class CTBAntObj {
	public int nThisKind;
	public int nPenWidth;
	public int nTypePen;
	public int nColorPen;
	public Point ptCur;
	public boolean bAnimateShow;
	public int nRemoteCreateIndex;
	public int nCreateTickCount;
	public short sUid;
	public Point ptLast;
	public Rect rcInvalidate;
	public Rect rcMoveingInvalidate;
	public tbSize sizeOptimize;
	/**
	 * Initialized here so the shorter constructors leave an empty list rather than null.
	 */
	public ArrayList<CPointTrack> pointList = new ArrayList<>();
	public String szDisplayname;

	public CTBAntObj(int nThisKind, int nPenWidth, int nTypePen, int nColorPen) {
		this.nThisKind = nThisKind;
		this.nPenWidth = nPenWidth;
		this.nTypePen = nTypePen;
		this.nColorPen = nColorPen;
	}

	/**
	 * References are stored as given, not copied, so later changes to the caller's Points, Rects
	 * or list show through here; a null pointList replaces the default empty list.
	 */
	public CTBAntObj(int nThisKind, int nPenWidth, int nTypePen, int nColorPen, Point ptCur,
			boolean bAnimateShow, int nRemoteCreateIndex, int nCreateTickCount,
			short sUid, Point ptLast, Rect rcInvalidate,
			Rect rcMoveingInvalidate, tbSize sizeOptimize,
			ArrayList<CPointTrack> pointList, String szDisplayname) {
		super();
		this.nThisKind = nThisKind;
		this.nPenWidth = nPenWidth;
		this.nTypePen = nTypePen;
		this.nColorPen = nColorPen;
		this.ptCur = ptCur;
		this.bAnimateShow = bAnimateShow;
		this.nRemoteCreateIndex = nRemoteCreateIndex;
		this.nCreateTickCount = nCreateTickCount;
		this.sUid = sUid;
		this.ptLast = ptLast;
		this.rcInvalidate = rcInvalidate;
		this.rcMoveingInvalidate = rcMoveingInvalidate;
		this.sizeOptimize = sizeOptimize;
		this.pointList = pointList;
		this.szDisplayname = szDisplayname;
	}

	public CTBAntObj() {
		super();
	}

	/**
	 * Appends every field using each object's own toString; the point list prints its elements in
	 * order.
	 */
	@Override
	public String toString() {
		return "CTBAntObj [nThisKind=" + nThisKind + ", nPenWidth="
				+ nPenWidth + ", nTypePen=" + nTypePen + ", nColorPen="
				+ nColorPen + ", ptCur=" + ptCur + ", bAnimateShow="
				+ bAnimateShow + ", nRemoteCreateIndex=" + nRemoteCreateIndex
				+ ", nCreateTickCount=" + nCreateTickCount + ", sUid=" + sUid
				+ ", ptLast=" + ptLast + ", rcInvalidate=" + rcInvalidate
				+ ", rcMoveingInvalidate=" + rcMoveingInvalidate
				+ ", sizeOptimize=" + sizeOptimize + ", pointList="
				+ pointList + ", szDisplayname=" + szDisplayname + "]";
	}
}
