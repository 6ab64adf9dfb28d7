/*
 * Thin wrapper over one java.util.logging Logger named EChat. v maps to FINER, debug to FINE, info
 * and i to INFO, and error to SEVERE.
 */
package com.talvetor.echat.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * EChat日志工具（不依赖Android，编解码可在普通JVM中使用）
 */
public class LogUtil {

	/**
	 * Static, so every LogUtil instance writes to the same logger and shares its level.
	 */
	private static final Logger logger = Logger.getLogger("EChat");

	public LogUtil() {
	}

	public boolean isDebugEnabled() {
		// This checks FINE only; v messages are FINER and need a lower level to appear.
		return logger.isLoggable(Level.FINE);
	}

	public void v(String msg) {
		logger.finer(msg);
	}

	public void v(String tag, String msg) {
		logger.finer(tag + ": " + msg);
	}

	public void i(String tag, String msg) {
		logger.info(tag + ": " + msg);
	}

	public void debug(String msg) {
		logger.fine(msg);
	}

	public void info(String msg) {
		logger.info(msg);
	}

	public void error(String msg) {
		logger.severe(msg);
	}

	public void error(Object obj) {
		if (obj instanceof Throwable) {
			// A Throwable's message can be null, and String.valueOf then logs the text null.
			logger.log(Level.SEVERE, String.valueOf(((Throwable) obj).getMessage()), (Throwable) obj);
		} else {
			logger.severe(String.valueOf(obj));
		}
	}

	public void error(String msg, Throwable e) {
		logger.log(Level.SEVERE, msg, e);
	}
}
