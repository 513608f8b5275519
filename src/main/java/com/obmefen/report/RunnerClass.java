/*
 * Builds a one-test TestNG suite in code, runs it with the test and report listeners attached, and
 * then writes the HTML report from the summary returned by TestListener.getSummary().
 */
package com.obmefen.report;

import java.util.ArrayList;
import java.util.List;

import org.testng.TestNG;
import org.testng.xml.XmlPackage;
import org.testng.xml.XmlSuite;
import org.testng.xml.XmlTest;

public class RunnerClass {
	
	public static void main(String[] args) {

		TestNG testNG = new TestNG();
		testNG.addListener( new TestListener() );
        // ReportListener sets the report path when TestNG calls generateReport at the end of the
        // run, before the writer below needs it.
        testNG.addListener( new ReportListener() );
        XmlSuite suite = new XmlSuite();
        suite.setName("Sanity");
        XmlTest test = new XmlTest(suite);
        // Runs as TestNG tests, limited to the "sample" group in package com.obmefen.report.
        test.setJunit(false);
        test.setName("iWAFTest");

        List<String> testCaseGroups = new ArrayList<String>();
        testCaseGroups.add("sample");
        test.setIncludedGroups(testCaseGroups);

        List<XmlPackage> packages = new ArrayList<XmlPackage>();
        XmlPackage eachpack = new XmlPackage();
        eachpack.setName("com.obmefen.report");
        packages.add(eachpack);
        test.setPackages(packages);
        
        List<XmlSuite> suites = new ArrayList<XmlSuite>();
        suites.add(suite);
        testNG.setXmlSuites(suites);
        
        // run() returns once the suite has finished.
        testNG.run();
        
        HTMLWriter.writeSummaryToHtml(TestListener.getSummary());
        
	}
}
