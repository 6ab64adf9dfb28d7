package com.tb.conf.api.enumeration;

/**
 * No explicit codes here; any numeric form is ordinal(), which shifts if constants are reordered
 * or inserted.
 */
public enum EnumStrokeKind {

	//********************画笔类型*********************
	StrokeUnkown, //未定义类型
	Strokestroke, //画笔
	StrokeRect,	//矩形
	StrokeLine,	//直线
	StrokeRubber,//橡皮擦
	StrokeText, //文字
	StrokeArrow,//箭头
	StrokeHilight, //荧光笔
	StrokeMetaFile
	
}
