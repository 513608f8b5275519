package com.obmefen.report;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Builds the summary.html text by filling tokens in templates read from /com/obmefen/resource/ on the
 * classpath. Each setter replaces its token at once, so it must run after the constructor loads
 * the template. Only the first call has an effect, because the token is gone afterwards.
 */
public class HTMLSummary implements Cloneable {

	private String heading;
	private String date_time;
	/**
	 * Static fields are shared by every HTMLSummary instance, including clones.
	 */
	private static String total_duration = "N/A";
	private static int totalTestsPassed = 0;
	private static int totalTestsFailed = 0;
	private static int totalTestsSkipped = 0;
	private String project;
	private LinkedHashMap<String,ArrayList<HTMLTestCase>> testCaseMap = new LinkedHashMap<String,ArrayList<HTMLTestCase>>();
	String HTMLSummary;
	String HTMLContentRows;
	String HTMLFooter;
	
	String HTMLSummaryFileName = "HTMLTemplate.html";
	String HTMLSummaryTestRow = "contentrow.html";
	String HTMLSummaryFooter = "footertemplate.html";

	
	 @Override
	    protected Object clone() throws CloneNotSupportedException {
	        // Object.clone is shallow, so a copy shares testCaseMap and its lists with the
	        // original.
	        return super.clone();

	    }
	 
	 public HTMLSummary copy(HTMLSummary summary){
		 try {
			return (HTMLSummary) summary.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			return null;
		}
		 } 
	
	private static InputStreamReader getInputStream(String fileName){
		// A missing resource gives a null stream, and InputStreamReader then throws
		// NullPointerException.
		return new InputStreamReader( HTMLTestCase.class.getResourceAsStream("/com/obmefen/resource/"+fileName));
	}

	public HTMLSummary() {
		super();
		readSummaryReport();
		
	}

	/**
	 * @return the hTMLSummary
	 */
	public String getHTMLSummary() {
		return HTMLSummary;
	}

	/**
	 * Reads the given template from the resource folder into a String,
	 * which is used to build the html records
	 * @throws IOException
	 */
	private String readTemplate(String fileName) throws IOException {
		BufferedReader br = new BufferedReader(getInputStream(fileName));
	    StringBuilder sb = new StringBuilder();
	    try {
	        String line = br.readLine();
	        // Every line, the last included, is followed by the platform line separator.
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
	
	
	public void readSummaryReport(){
		try {
			HTMLSummary = readTemplate(HTMLSummaryFileName);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void readFooterTemplate(){
		try {
			HTMLFooter = readTemplate(HTMLSummaryFooter);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @return the heading
	 */
	public String getHeading() {
		return heading;
	}

	/**
	 * @param heading the heading to set
	 */
	public void setHeading(String heading) {
		this.heading = heading;
		HTMLSummary = HTMLSummary.replace("$heading", heading);
	}

	/**
	 * @return the date_time
	 */
	public String getDate_time() {
		return date_time;
	}

	/**
	 * @param date_time the date_time to set
	 */
	public void setDate_time(String date_time) {
		this.date_time = date_time;
		HTMLSummary = HTMLSummary.replace("$datetime", date_time);
	}

	public void setBrowser(String browser){
		HTMLSummary = HTMLSummary.replace(Constants.TESTBROWSER, browser);
	}
	
	public void setAppURL(String appUrl){
		HTMLSummary = HTMLSummary.replace(Constants.APPURL,appUrl);
	}
	
	/**
	 * @return the total_duration
	 */
	public String getTotal_duration() {
		return total_duration;
	}

	/**
	 * @param input the total_duration to set
	 */
	public void setTotal_duration(String input) {
		total_duration = input;
		HTMLSummary = HTMLSummary.replace("$totalduration", input);
	}

	/**
	 * @return the number of tests whose last iteration passed
	 */
	public int getTotalTestsPassed() {
		int totalPassedTests = 0;
		// Counts a test by its last iteration only: runs pass then fail count as one failure. Each
		// list must be non-empty with a non-null status; "pass" is matched ignoring case.
		for(String testName:testCaseMap.keySet()){
			int lastTestIndex = testCaseMap.get(testName).size()-1;
			if(testCaseMap.get(testName).get(lastTestIndex).getStatus().equalsIgnoreCase("pass")){
				totalPassedTests++;
			}
		}
		return totalPassedTests;
	}

	public void incrementTestsPassed(){
		totalTestsPassed++;
	}

	
	/**
	 * @return the number of tests whose last iteration failed
	 */
	public int getTotalTestsFailed() {
		int totalFailedTests = 0;
		for(String testName:testCaseMap.keySet()){
			int lastTestIndex = testCaseMap.get(testName).size()-1;
			if(testCaseMap.get(testName).get(lastTestIndex).getStatus().equalsIgnoreCase("fail")){
				totalFailedTests++;
			}
		}
		return totalFailedTests;
	}

	public void incrementTestsFailed(){
		totalTestsFailed++;
	}
	
	public int getTotalTestsSkipped() {
		return totalTestsSkipped;
	}

	public void incrementTestsSkipped(){
		totalTestsSkipped++;
	}
	
	/**
	 * @return the test case map
	 */
	public LinkedHashMap<String, ArrayList<HTMLTestCase>> getTestCases() {
		return testCaseMap;
	}

	/**
	 * @return the project
	 */
	public String getProject() {
		return project;
	}

	/**
	 * @param project the project to set
	 */
	public void setProject(String project) {
		this.project = project;
		HTMLSummary = HTMLSummary.replace("$project", project);
	}

	public void setTotalTests(){
		HTMLSummary = HTMLSummary.replace("$totaltests",String.valueOf(testCaseMap.size()));
	}
	
	public void addTestCaseToMap(HTMLTestCase tc){
		String testcaseName = tc.getTestName();
		// A repeated run is numbered one past the last run already in the map.
		if(testCaseMap.containsKey(testcaseName)){
			ArrayList< HTMLTestCase > runs = testCaseMap.get(testcaseName);
			int lastIterationNumber = runs.get(runs.size()-1).getIteration();
			tc.setIteration(lastIterationNumber+1);
			runs.add(tc);
		}else{
			System.out.println("Debug - adding test "+testcaseName+" to new array");
			ArrayList< HTMLTestCase > runs = new ArrayList< HTMLTestCase >();
			runs.add(tc);
			testCaseMap.put(testcaseName, runs);
		}
	}
	
	
	/**
	 * Appends one row per test, built from the first iteration, which holds the report link set by
	 * createTestCaseHTMLFile. Each call appends rows and another closing table tag.
	 */
	public void addTestCasesBlock(){
		try {
			HTMLContentRows = readTemplate(HTMLSummaryTestRow);
		} catch (IOException e) {
			e.printStackTrace();
		}
		for(String eachTest:testCaseMap.keySet()){
			
			HTMLSummary = HTMLSummary+replaceTCContent(HTMLContentRows,testCaseMap.get(eachTest).get(0));
		}
		HTMLSummary = HTMLSummary+"</table>";
	}
	
	
	private String replaceTCContent(String template,HTMLTestCase test){
		
		// Any status other than "fail", ignoring case, is styled as "pass". Every value must be
		// non-null or replace throws.
		String className = "pass";
		if(test.getStatus().equalsIgnoreCase("fail")){
			className="fail";
		}
		
		template = template.replace(Constants.TESTNAME, test.getTestName())
				.replace(Constants.TESTREPORTLINK, test.getReportLink())
				.replace(Constants.TESTDESCRIPTION, test.getTestDescription())
				.replace(Constants.GROUP, test.getGroupName())
				.replace(Constants.TESTCASEDURATION, test.getTestCaseDuration())
				.replace(Constants.TESTSTATUS, test.getStatus())
				.replace(Constants.TESTSTATUSCLASS, className);
		
		
		return template;
	}
	
	/**
	 * Adds the HTML footer records to the main Summary report, the footer contains the total duration and the passed and failed counts. 
	 * The footer is taken from the resource folder
	 */
	public void addFooter() {
		readFooterTemplate();
		// total_duration stays "N/A" unless setTotal_duration ran; the counts are recomputed from
		// the map.
		HTMLFooter = HTMLFooter.replace("$totalduration", getTotal_duration()).replace("$totalpassed", String.valueOf(getTotalTestsPassed())).replace("$totalfailed", String.valueOf(getTotalTestsFailed()));
		HTMLSummary = HTMLSummary + HTMLFooter;
	}
	
}
