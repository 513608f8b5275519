package com.obmefen.report;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.testng.ITestContext;
import org.testng.ITestListener;
import org.testng.ITestResult;

/**
 * Collects each test's result, with the scenarios and steps it recorded through
 * HTMLTestCase.getHtmlTest(), into one HTMLSummary for the run.
 */
public class TestListener implements ITestListener {

	private static HTMLSummary summary = new HTMLSummary();

	public static HTMLSummary getSummary() {
		return summary;
	}

	@Override
	public void onTestStart(ITestResult result) {
		// Each run of a test records into a fresh object.
		HTMLTestCase.HTMLTestCaseObject.remove();
	}

	@Override
	public void onTestSuccess(ITestResult result) {
		addTestCase(result, "pass");
		summary.incrementTestsPassed();
	}

	@Override
	public void onTestFailure(ITestResult result) {
		StringWriter stackTrace = new StringWriter();
		result.getThrowable().printStackTrace(new PrintWriter(stackTrace));
		HTMLTestCase.getHtmlTest().setStackTrace(stackTrace.toString());
		addTestCase(result, "fail");
		summary.incrementTestsFailed();
	}

	@Override
	public void onTestSkipped(ITestResult result) {
		summary.incrementTestsSkipped();
	}

	@Override
	public void onFinish(ITestContext context) {
		// Fills the summary's header once all tests are in.
		summary.setHeading(context.getSuite().getName());
		summary.setProject(context.getName());
		summary.setDate_time(formatTime(context.getStartDate().getTime()));
		summary.setTotal_duration((context.getEndDate().getTime() - context.getStartDate().getTime()) + " ms");
		summary.setBrowser(HTMLCommon.browser);
		summary.setAppURL(HTMLCommon.applicationURL);
		summary.setTotalTests();
	}

	/**
	 * Sets the run's details on the thread's HTMLTestCase and adds it to the summary.
	 */
	private static void addTestCase(ITestResult result, String status) {
		HTMLTestCase test = HTMLTestCase.getHtmlTest();
		test.setTestName(result.getMethod().getMethodName());
		test.setTestDescription(result.getMethod().getDescription());
		test.setGroupName(String.join(", ", result.getMethod().getGroups()));
		test.setDate(formatTime(result.getStartMillis()));
		test.setTotal_time((result.getEndMillis() - result.getStartMillis()) + " ms");
		test.setStatus(status);
		summary.addTestCaseToMap(test);
	}

	private static String formatTime(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
	}
}
