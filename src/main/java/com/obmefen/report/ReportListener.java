package com.obmefen.report;

import java.io.File;
import java.util.List;

import org.testng.IReporter;
import org.testng.ISuite;
import org.testng.xml.XmlSuite;

public class ReportListener implements IReporter {

	/* (non-Javadoc)
	 * @see org.testng.IReporter#generateReport(java.util.List, java.util.List, java.lang.String)
	 */
	@Override
	public void generateReport(List<XmlSuite> xmlSuites,
			List<ISuite> suites, String outputDirectory) {
		
		// create the tests folder of the report in the output directory
		String reportPath = outputDirectory.replaceAll("archive\\d","");
		File testsDirectory = new File(reportPath+"/IwafReport/tests");
		testsDirectory.mkdirs();
		HTMLCommon.setReportPath(reportPath+"/IwafReport");
		
	}


}
