/*
 * One slash-separated piece of a mapping pattern, holding either literal text or a placeholder
 * name.
 */
package com.talvetor.guahao.common.urltoactivity;

class PathSegment {
	final UrlMapping owner;

	boolean isPlaceholder;

	String value;

	PathSegment(UrlMapping owner) {
		this.owner = owner;
	}
}
