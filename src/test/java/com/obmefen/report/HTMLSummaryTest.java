/*
 * Checks how HTMLSummary files repeated runs of one test name. It expects the runs to be numbered
 * 1, 2, 3 in the order they were added, and each test name to be counted once, by its last run.
 */
package com.obmefen.report;

import java.util.ArrayList;

import org.testng.Assert;
import org.testng.annotations.Test;

public class HTMLSummaryTest {

	@Test
	public void numbersRepeatedRunsAndCountsTheLastRun() {
		HTMLSummary summary = new HTMLSummary();
		String[] loginStatuses = {"pass", "pass", "fail"};
		for (String status : loginStatuses) {
			addRun(summary, "login", status);
		}
		addRun(summary, "search", "fail");
		// Search ends on pass and login ends on fail, so one test passes and one fails.
		addRun(summary, "search", "pass");

		ArrayList<HTMLTestCase> runs = summary.getTestCases().get("login");
		Assert.assertEquals(runs.size(), 3);
		for (int i = 0; i < runs.size(); i++) {
			Assert.assertEquals(runs.get(i).getIteration(), i + 1);
		}
		Assert.assertEquals(summary.getTotalTestsPassed(), 1);
		Assert.assertEquals(summary.getTotalTestsFailed(), 1);
	}

	/**
	 * Sets only the name and status, because the summary groups runs by test name.
	 */
	private static void addRun(HTMLSummary summary, String testName, String status) {
		HTMLTestCase run = new HTMLTestCase();
		run.setTestName(testName);
		run.setStatus(status);
		summary.addTestCaseToMap(run);
	}
}
