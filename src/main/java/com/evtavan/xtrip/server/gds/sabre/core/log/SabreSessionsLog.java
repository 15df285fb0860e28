/*
 * Static logging helpers for Sabre session events, all written through one SLF4J logger named
 * after this class; the class keeps no other state.
 */
package com.evtavan.xtrip.server.gds.sabre.core.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SabreSessionsLog {

	private static final Logger logger = LoggerFactory.getLogger(SabreSessionsLog.class);

	public static void reportCreate(String sessionId, String userLogin, String operationRoute, String ipcc){
		logger.info("Sabre session opened: sessionId = {} | userLogin = {} | operationRoute = {} | ipcc = {}", sessionId, userLogin, operationRoute, ipcc);
	}

	public static void reportClose(String sessionId){
		logger.info("Sabre session closed: sessionId = {} ", sessionId);
	}

	public static void reportReachedLimit(String ipcc){
		// This event alone is logged at error level; the others use info.
		logger.error(" You have reached the limit of Host TAs allocated to you | ipcc = {}", ipcc);
	}

	/**
	 * The line is passed as the format string with no arguments.
	 */
	public static void logInfoLine(String line){ logger.info(line);}

}
