// Stand-in for the base framework's Loggers, which no registry serves.
package com.melnelor.bdf.util.log;

import org.apache.commons.logging.LogFactory;

/**
 * Logs under the class of the object that reports.
 */
public class Loggers {

	public static void error(Object source, Throwable t) {
		LogFactory.getLog(source.getClass()).error(t.getMessage(), t);
	}
}
