package com.obmefen.report;

import java.util.ArrayList;

import org.testng.Assert;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * The tests of group "sample" that RunnerClass runs. Each records its scenarios and steps through
 * HTMLTestCase.getHtmlTest(), and the report shows them on the test's page.
 */
public class SampleTest {

	@BeforeClass(alwaysRun = true)
	public void setUp() {
		// The pages read both when they are written.
		HTMLCommon.setBrowser("chrome");
		HTMLCommon.setApplicationURL("http://localhost:8080/shop");
	}

	@Test(groups = "sample", description = "Logs in and searches for a product", invocationCount = 2)
	public void loginAndSearch() {
		ArrayList<HTMLSteps> login = new ArrayList<HTMLSteps>();
		login.add(new HTMLSteps(1, "Open the login page", "pass", "120 ms"));
		login.add(new HTMLSteps(2, "Enter the user name\nand the password", "pass", "80 ms"));
		HTMLTestCase.getHtmlTest().addScenarioStep("Login", login);

		ArrayList<HTMLSteps> search = new ArrayList<HTMLSteps>();
		search.add(new HTMLSteps(1, "Search for a lamp", "pass", "200 ms"));
		search.add(new HTMLSteps(2, "Open the first result", "pass", "90 ms"));
		HTMLTestCase.getHtmlTest().addScenarioStep("Search", search);
	}

	@Test(groups = "sample", description = "Checks out an empty cart")
	public void checkout() {
		ArrayList<HTMLSteps> steps = new ArrayList<HTMLSteps>();
		HTMLSteps step = new HTMLSteps(1, "Press the checkout button", "fail", "60 ms");
		step.setErrorMessage("The cart is empty");
		steps.add(step);
		HTMLTestCase.getHtmlTest().addScenarioStep("Checkout", steps);
		HTMLTestCase.getHtmlTest().setScreenshot("checkout.png");
		Assert.fail("The cart is empty");
	}
}
