/*
 * Holds the placeholder tokens that the report templates contain; HTMLSummary and HTMLTestCase
 * swap each one for real text with String.replace, which replaces every literal occurrence. A new
 * token must not begin with an existing one, or the shorter token would be matched inside it.
 */
package com.obmefen.report;

public class Constants {

	/**
	 * HTMLSummary fills $heading, $datetime, $project and $totalduration with string literals of
	 * its own, so changing these values alone does not change what it replaces.
	 */
	public static final String HEADING = "$heading";
	public static final String DATETIME = "$datetime";
	public static final String PROJECT = "$project";
	public static final String TOTAL_TEST_COUNT = "$totaltests";
	public static final String TOTAL_DURATION = "$totalduration";
	public static final String GROUP = "$group";
	public static final String TESTNAME = "$testname";
	public static final String TESTREPORTLINK = "$reportlink";
	public static final String TESTDESCRIPTION = "$testdescription";
	public static final String TESTCASEDURATION = "$testduration";
	public static final String TESTSTATUS = "$teststatus";
	/**
	 * Filled with "pass" or "fail", which HTMLSummary picks from the test status.
	 */
	public static final String TESTSTATUSCLASS = "$testclass";
	public static final String TESTDATE = "$testdatetime";
	public static final String STARTITERATION = "$startiteration";
	public static final String ENDITERATION = "$enditeration";
	public static final String TOTALTESTPASSED = "$totalpassed";
	public static final String TOTALTESTFAILED = "$totalfailed";
	public static final String CURRENTITERATION = "$iteration";
	public static final String SUBSTEPID = "$subid";
	public static final String SCENARIO = "$scenario";
	public static final String SUBSTEP = "$substep";
	public static final String STEPNUMBER = "$stepnumber";
	public static final String STEPTIME = "$steptime";
	public static final String STEPERROR = "$steperror";
	public static final String STACKTRACE = "$stacktrace";
	public static final String SCREENSHOT = "$screenshot";
	public static final String VIDEO = "$video";
	public static final String TESTBROWSER = "$browser";
	public static final String APPURL = "$appurl";
	
}
