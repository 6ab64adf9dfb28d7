/*
 * Protocol versions a business object supports, either as a listed set or as an inclusive min/max
 * range.
 */
package com.talvetor.echat.ss.common.protocol;

/**
 * 业务对象支持的协议版本：列举的版本，或[min,max]区间
 */
public class VersionRange {

	private int[] versions;

	/**
	 * True only with the range constructor. Then versions stays null; with the list constructor,
	 * min and max stay 0.
	 */
	private boolean setRange;

	private short minVersion;

	private short maxVersion;

	public VersionRange(int... versions) {
		this.versions = versions;
	}

	public VersionRange(short minVersion, short maxVersion) {
		this.setRange = true;
		this.minVersion = minVersion;
		this.maxVersion = maxVersion;
	}

	public int[] getVersions() {
		return versions;
	}

	public boolean isSetRange() {
		return setRange;
	}

	public short getMinVersion() {
		return minVersion;
	}

	public short getMaxVersion() {
		return maxVersion;
	}
}
