/*
 * Writes the whole report: first one HTML file per test name through HTMLTestCase, then
 * summary.html, which wraps the head template and the summary text, with test rows and footer
 * appended, in <html> tags under the report path.
 */
package com.obmefen.report;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class HTMLWriter {

	static String HTMLStart = "<html>";
	static String HTMLEnd = "</html>";

	public static void writeSummaryToHtml(HTMLSummary summary) {

		// Per-test files go first because createTestCaseHTMLFile sets the report link that the
		// summary rows read.
		for (String tc : summary.getTestCases().keySet()) {
			ArrayList<HTMLTestCase> listOfTests = summary.getTestCases().get(tc);
			HTMLTestCase.createTestCaseHTMLFile(listOfTests, tc);
		}

		try {
			StringBuilder sb = new StringBuilder();
			sb.append(HTMLStart);
			sb.append(HTMLHead.getHtmlHead());
			// Both calls append to the summary's own text, so calling this method twice on one
			// summary would repeat the rows and footer.
			summary.addTestCasesBlock();
			summary.addFooter();

			sb.append(summary.getHTMLSummary());
			sb.append(HTMLEnd);
			File summaryFile = new File(HTMLCommon.getReportPath() + "/summary.html");

			BufferedWriter writer = new BufferedWriter(new FileWriter(summaryFile));
			try {
				writer.append(sb);
			} finally {
				writer.close();
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static class HTMLHead {

		private static InputStreamReader getInputStream(String fileName) {
			return new InputStreamReader(HTMLTestCase.class.getResourceAsStream("/com/obmefen/resource/" + fileName));
		}

		static String HTMLHeadFileName = "head.html";

		public static String getHtmlHead() throws IOException {
			BufferedReader br = new BufferedReader(getInputStream(HTMLHeadFileName));
			StringBuilder sb = new StringBuilder();
			try {
				String line = br.readLine();
				while (line != null) {
					sb.append(line);
					sb.append(System.lineSeparator());
					line = br.readLine();
				}
			} finally {
				br.close();
			}
			return sb.toString();
		}
	}
}
