/*
 * Runs RunnerClass.main on the sample group and reads the pages it writes: summary.html and one
 * page per test under tests/. It checks the summary's links, status cells and pass and fail
 * counts. On the test pages it checks the iterations, step text, error message and stack trace,
 * and that no Constants token is left in any of them.
 */
package com.obmefen.report;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.testng.Assert;
import org.testng.annotations.Test;

/**
 * Runs the program on the sample group and reads the report it writes.
 */
public class RunnerClassTest {

	@Test
	public void writesTheReportOfTheSampleGroup() throws Exception {
		RunnerClass.main(new String[0]);
		String summary = readPage("summary.html");
		String loginPage = readPage("tests/loginAndSearch.html");
		String checkoutPage = readPage("tests/checkout.html");

		Assert.assertTrue(summary.contains("<a href=\"./tests/loginAndSearch.html\">loginAndSearch</a>"));
		Assert.assertTrue(summary.contains("<a href=\"./tests/checkout.html\">checkout</a>"));
		Assert.assertTrue(summary.contains("<td class=\"fail\">fail</td>"));
		Assert.assertTrue(summary.contains("<td class=\"pass\">pass</td>"));
		// loginAndSearch runs twice and passes, and checkout fails, yet each count is 1, so the
		// counts are per test, not per invocation.
		Assert.assertTrue(summary.contains("Passed</th><td class=\"pass\">1</td>"));
		Assert.assertTrue(summary.contains("Failed</th><td class=\"fail\">1</td>"));

		// invocationCount = 2 gives the range "1 to 2" and one "Iteration" heading per run.
		Assert.assertTrue(loginPage.contains("1 to 2"));
		Assert.assertTrue(loginPage.contains("Iteration 1"));
		Assert.assertTrue(loginPage.contains("Iteration 2"));
		Assert.assertTrue(loginPage.contains("Enter the user name<br>and the password"));

		Assert.assertTrue(checkoutPage.contains("The cart is empty</td>"));
		// This is the stack trace that TestListener stores on failure, from the AssertionError
		// thrown by Assert.fail.
		Assert.assertTrue(checkoutPage.contains("java.lang.AssertionError: The cart is empty"));
		Assert.assertTrue(checkoutPage.contains("at com.obmefen.report.SampleTest.checkout"));

		// Each public field of Constants is read statically as a string token, and none may appear
		// in any of the three pages.
		for (Field token : Constants.class.getFields()) {
			String value = (String) token.get(null);
			Assert.assertFalse(summary.contains(value), value);
			Assert.assertFalse(loginPage.contains(value), value);
			Assert.assertFalse(checkoutPage.contains(value), value);
		}
	}

	/**
	 * Reads relative to HTMLCommon.getReportPath(), so it follows whatever path the run set.
	 */
	private static String readPage(String name) throws IOException {
		return new String(Files.readAllBytes(Paths.get(HTMLCommon.getReportPath(), name)));
	}
}
