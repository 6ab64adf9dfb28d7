/*
 * Extends the base object with a text string and its rectangle; each constructor passes the base
 * fields on to the matching CTBAntObj constructor.
 */
package com.tb.conf.api.struct.ant;

import android.graphics.Point;
import android.graphics.Rect;

import com.tb.conf.api.struct.tbSize;

import java.util.ArrayList;

public class CTBAntObjText extends CTBAntObj {
	public String szText;
	public Rect rcTextRect;

	public CTBAntObjText(int nThisKind, int nPenWidth, int nTypePen, int nColorPen, Point ptCur,
			boolean bAnimateShow, int nRemoteCreateIndex, int nCreateTickCount,
			short sUid, Point ptLast, Rect rcInvalidate,
			Rect rcMoveingInvalidate, tbSize sizeOptimize,
			ArrayList<CPointTrack> pointList, String szDisplayname) {
		super(nThisKind, nPenWidth, nTypePen, nColorPen, ptCur, bAnimateShow,
				nRemoteCreateIndex, nCreateTickCount, sUid, ptLast, rcInvalidate,
				rcMoveingInvalidate, sizeOptimize, pointList, szDisplayname);
	}

	public CTBAntObjText() {
		super();
	}

	/**
	 * Sets only the text and rectangle; base fields stay at their defaults, with pointList an
	 * empty list.
	 */
	public CTBAntObjText(String szText, Rect rcTextRect) {
		super();
		this.szText = szText;
		this.rcTextRect = rcTextRect;
	}

	/**
	 * Pen settings only; szText and rcTextRect stay null.
	 */
	public CTBAntObjText(int nThisKind, int nPenWidth, int nTypePen, int nColorPen) {
		super(nThisKind, nPenWidth, nTypePen, nColorPen);
	}

}
