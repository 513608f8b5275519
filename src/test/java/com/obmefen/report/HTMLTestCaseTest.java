/*
 * Writes one test's page with HTMLTestCase.createTestCaseHTMLFile into a temporary report folder,
 * then reads it back. It checks that a failed step's error message keeps its line break as <br>,
 * that a passing step still appears, and that the STEPERROR token does not remain in the page.
 */
package com.obmefen.report;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.testng.Assert;
import org.testng.annotations.Test;

public class HTMLTestCaseTest {

	@Test
	public void writesStepErrorsAndNoErrorToken() throws Exception {
		File reportFolder = Files.createTempDirectory("report").toFile();
		// The page for the name "search" is read from tests/search.html below, so that subfolder
		// must exist before writing.
		new File(reportFolder, "tests").mkdir();
		HTMLCommon.setReportPath(reportFolder.getPath());
		// The page writer reads the browser and URL when it writes, so both are set first.
		HTMLCommon.setBrowser("chrome");
		HTMLCommon.setApplicationURL("http://localhost:8080/");

		ArrayList<HTMLSteps> steps = new ArrayList<HTMLSteps>();
		HTMLSteps failedStep = new HTMLSteps(1, "Search for a lamp", "fail", "20 ms");
		// The newline here is expected to appear as "No result<br>for lamp".
		failedStep.setErrorMessage("No result\nfor lamp");
		steps.add(failedStep);
		// This step has no error message, but the page must still list it.
		steps.add(new HTMLSteps(2, "Go back", "pass", "10 ms"));
		HTMLTestCase test = new HTMLTestCase();
		test.setTestName("search");
		test.setDate("2026-01-01 10:00:00");
		test.setTotal_time("30 ms");
		test.addScenarioStep("Search", steps);
		ArrayList<HTMLTestCase> tests = new ArrayList<HTMLTestCase>();
		tests.add(test);

		HTMLTestCase.createTestCaseHTMLFile(tests, "search");

		String page = new String(Files.readAllBytes(new File(reportFolder, "tests/search.html").toPath()));
		Assert.assertTrue(page.contains("No result<br>for lamp"));
		Assert.assertTrue(page.contains("Go back"));
		Assert.assertFalse(page.contains(Constants.STEPERROR));
	}
}
