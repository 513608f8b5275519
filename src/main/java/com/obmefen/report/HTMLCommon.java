/*
 * Process-wide static settings for report output: HTMLTestCase reads browser and applicationURL
 * directly, and the file writers read reportPath.
 */
package com.obmefen.report;

public class HTMLCommon {

	public static String applicationURL;
	public static String browser;
	/**
	 * Set by ReportListener to the TestNG output directory plus /IwafReport.
	 */
	public static String reportPath;
	
	public String getApplicationURL() {
		return applicationURL;
	}
	public static void setApplicationURL(String input) {
		applicationURL = input;
	}
	
	public String getBrowser() {
		return browser;
	}
	public static void setBrowser(String input) {
		browser = input;
	}
	
	public static String getReportPath() {
		return reportPath;
	}
	public static void setReportPath(String path) {
		reportPath = path;
	}
	
}
