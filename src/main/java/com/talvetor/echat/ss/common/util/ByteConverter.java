/*
 * Reads big-endian ints and shorts from a byte array at an offset, with no bounds checks beyond
 * Java's own.
 */
package com.talvetor.echat.ss.common.util;

/**
 * 字节转换（大端）
 */
public class ByteConverter {

	public static int byte2Int(byte[] b, int off) {
		// Masking with 0xff stops sign extension. Bytes 00 00 01 0F give 271, and 80 00 00 00
		// gives Integer.MIN_VALUE.
		return ((b[off] & 0xff) << 24) | ((b[off + 1] & 0xff) << 16)
				| ((b[off + 2] & 0xff) << 8) | (b[off + 3] & 0xff);
	}

	public static short byte2Short(byte[] b, int off) {
		return (short) (((b[off] & 0xff) << 8) | (b[off + 1] & 0xff));
	}
}
