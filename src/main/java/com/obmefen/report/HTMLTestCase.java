/*
 * Stores one run of a test (name, status, date, duration, iteration, attachments and a
 * scenario-to-steps map) and renders every run sharing a test name into one HTML file.
 * createTestCaseHTMLFile writes the head and a header built from the last run, then for each run
 * calls addContent, addMainStep and addFooter, which fill templates read from
 * /com/obmefen/resource/. The pieces are built in static strings shared by all instances and
 * threads, so addContent must reset the content before addMainStep appends scenario and step
 * blocks to it. A per-thread instance is kept in a ThreadLocal.
 */
package com.obmefen.report;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class HTMLTestCase{

	/**
	 * Each thread gets its own HTMLTestCase on its first get() and the same object on later calls
	 * in that thread.
	 */
	public static ThreadLocal<HTMLTestCase> HTMLTestCaseObject = new ThreadLocal<HTMLTestCase>(){
	    @Override protected HTMLTestCase initialValue() {
	      return new HTMLTestCase();
	    }
	  };

	
	public static HTMLTestCase getHtmlTest(){
		return HTMLTestCaseObject.get();
	}
	private String date;
	private String testName;
	private String testDescription;
	private String total_time;
	private String videoLink;
	private String screenshot;
	private String status;
	/**
	 * Starts at 1; HTMLSummary.addTestCaseToMap sets a repeated run to one past the last, so a
	 * third run of one name becomes 3.
	 */
	private int iteration = 1;
	private int endIteration;
	private String reportLink;
	
	private String groupName;
	private String stackTrace;
	
	/**
	 * Insertion order is kept, so scenarios render in the order first added; putting an existing
	 * scenario again replaces its step list but keeps its place.
	 */
	private LinkedHashMap<String,ArrayList<HTMLSteps>> stepMap = new LinkedHashMap<String,ArrayList<HTMLSteps>>();
	/**
	 * Rebuilt for each run and each file; the last call wins.
	 */
	private static String HtmlTestCaseContent;
	private static String HtmlTestCaseHeader;
	private static String HtmlTestCaseFooter;
	
	private static String HtmlHead = "testcasehead.html";
	private static String HtmlTestCaseHeaderTemplate = "testcaseheadertemplate.html";
	private static String HtmlTestCaseFooterTemplate = "testcasefooter.html";
	private static String HtmlTestCaseIterationTemplate = "iterationtemplate.html";
	private static String HtmlTestStepTemplate = "steptemplate.html";
	private static String HtmlTestStepDetailsTemplate = "teststep.html";
	
	
	/*
	 * Adds Scenario wise HTMLSteps to the map 'stepMap'
	 */
	public void addScenarioStep(String scenario,ArrayList<HTMLSteps> steps){
		stepMap.put(scenario, steps);
	}
	
	public LinkedHashMap<String, ArrayList<HTMLSteps>> getScenarioStepMap() {
		return stepMap;
	}
	
	
	
	
	/**
	 * @return the date
	 */
	public String getDate() {
		return date;
	}

	/**
	 * @param date the date to set
	 */
	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * @return the testName
	 */
	public String getTestName() {
		return testName;
	}

	/**
	 * @param testName the testName to set
	 */
	public void setTestName(String testName) {
		this.testName = testName;
	}

	
	/**
	 * @return the duration
	 */
	public String getTestCaseDuration() {
		return total_time;
	}

	/**
	 * @param total_time the duration to set
	 */
	public void setTotal_time(String total_time) {
		this.total_time = total_time;
	}

	/**
	 * @return the videoLink
	 */
	public String getVideoLink() {
		return videoLink;
	}

	/**
	 * @param videoLink the videoLink to set
	 */
	public void setVideoLink(String videoLink) {
		this.videoLink = videoLink;
	}

	/**
	 * @return the screenshot
	 */
	public String getScreenshot() {
		return screenshot;
	}

	/**
	 * @param screenshot the screenshot to set
	 */
	public void setScreenshot(String screenshot) {
		this.screenshot = screenshot;
	}

	
	
	/**
	 * @return the iteration
	 */
	public int getIteration() {
		return iteration;						
	}

	/**
	 * @param iteration the iteration to set
	 */
	public void setIteration(int iteration) {
		this.iteration = iteration;
	}

	
	
	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	

	/**
	 * @return the testDescription
	 */
	public String getTestDescription() {
		return testDescription;
	}

	/**
	 * @param testDescription the testDescription to set
	 */
	public void setTestDescription(String testDescription) {
		this.testDescription = testDescription;
	}

	/**
	 * @return the reportLink
	 */
	public String getReportLink() {
		return reportLink;
	}

	/**
	 * @param link the reportLink to set
	 */
	public void setReportLink(String link) {
		this.reportLink = link;
	}

	/**
	 * @return the groupName
	 */
	public String getGroupName() {
		return groupName;
	}

	/**
	 * @param groupName the groupName to set
	 */
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	
	
	private static InputStreamReader getInputStream(String fileName){
		// If a template is missing, getResourceAsStream returns null and the InputStreamReader
		// constructor throws NullPointerException, which the IOException handlers do not catch.
		return new InputStreamReader(HTMLTestCase.class.getResourceAsStream("/com/obmefen/resource/"+fileName));
	}
	
	private static String readTemplate(String fileName) throws IOException{
		BufferedReader br = new BufferedReader(getInputStream(fileName));
	    StringBuilder sb = new StringBuilder();
	    try {
	        String line = br.readLine();
	        // Each line is re-ended with System.lineSeparator, so the result always ends with one
	        // even when the file does not; the reader is closed in finally.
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

	public static void addContent(HTMLTestCase test){
		try {
			// The template is read afresh for each run because replacing the token consumes it; on
			// IOException the previous run's content is left in place.
			String iterationContent = readTemplate(HtmlTestCaseIterationTemplate);
			HtmlTestCaseContent = replaceIterationContent(iterationContent,test);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private static String replaceIterationContent(String content,HTMLTestCase test){
		// E.g. a run with iteration 2 turns every $iteration into "2".
		return content.replace(Constants.CURRENTITERATION, String.valueOf(test.getIteration()));
		
	}
	
	public static void addHeader(HTMLTestCase test){
		try {
			HtmlTestCaseHeader = readTemplate(HtmlTestCaseHeaderTemplate);
			replaceHeaderContent(test);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static void addFooter(HTMLTestCase test){
		try {
			HtmlTestCaseFooter = readTemplate(HtmlTestCaseFooterTemplate);
			replaceFooterContent(test);
		} catch (IOException e) {
			e.printStackTrace();
		}
	} 
	
	
	
	public static void replaceFooterContent(HTMLTestCase test){
		String stackTrace="";
		String screenshot="";
		String video="";
		// Null fields become empty strings because String.replace throws NullPointerException on a
		// null replacement.
		if(test.getStackTrace()!=null){
			stackTrace = test.getStackTrace();
		}
		if(test.getScreenshot()!=null){
			screenshot = test.getScreenshot();
		}
		if(test.getVideoLink()!=null){
			video = test.getVideoLink();
		}
		
		HtmlTestCaseFooter = HtmlTestCaseFooter
				.replace(Constants.STACKTRACE, stackTrace)
				.replace(Constants.SCREENSHOT, screenshot)
				.replace(Constants.VIDEO, video)
				.replace(Constants.CURRENTITERATION, String.valueOf(test.getIteration()));
	}
	
	public static void replaceHeaderContent(HTMLTestCase test){
		
		// The start is fixed at "1" and the end is the passed run's iteration; given the last of
		// three runs, the header shows 1 to 3. Name, date, duration, browser and URL must be
		// non-null, since String.replace rejects null.
		HtmlTestCaseHeader = HtmlTestCaseHeader
				.replace(Constants.TESTNAME, test.getTestName())
				.replace(Constants.STARTITERATION, "1")
				.replace(Constants.ENDITERATION, String.valueOf(test.getIteration()))
				.replace(Constants.TESTDATE, test.getDate())
				.replace(Constants.TESTCASEDURATION, test.getTestCaseDuration())
				.replace(Constants.TESTBROWSER,HTMLCommon.browser).replace(Constants.APPURL, HTMLCommon.applicationURL);
				
	}
	
	public static void createTestCaseHTMLFile(ArrayList<HTMLTestCase> tests,String testName){
		try {
			// Written as <reportPath>/tests/<testName>.html; ReportListener creates the tests
			// folder beforehand.
			File file = new File(HTMLCommon.getReportPath()+"/tests/"+testName+".html");
			// Only the first run gets the link, which matches HTMLSummary.addTestCasesBlock
			// rendering each test's row from get(0).
			tests.get(0).setReportLink("./tests/"+testName+".html");
			
			BufferedWriter writer = new BufferedWriter(new FileWriter(file));
			try {
				writer.append("<html>");
				// The header comes from the last run so it shows the highest iteration number.
				addHeader(tests.get(tests.size()-1));
				writer.append(addHTMLHead());
				writer.append(HtmlTestCaseHeader);
				for(HTMLTestCase test:tests){
					// Order matters: addContent resets the static content, addMainStep appends to
					// it, and only then is it written.
					addContent(test);
					addMainStep(test);
					writer.append(HtmlTestCaseContent);
					addFooter(test);
					writer.append(HtmlTestCaseFooter);
				}
				writer.append("</html>");
			} finally {
				writer.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static String addHTMLHead(){
		
		// Returns an empty string when the head template cannot be read.
		String template = "";
		try {
			template = readTemplate(HtmlHead);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return template;
	}

	
	public int getEndIteration() {
		return endIteration;
	}

	public void setEndIteration(int endIteration) {
		this.endIteration = endIteration;
	}

	
	public static void addMainStep(HTMLTestCase test){
		try{
			LinkedHashMap<String, ArrayList<HTMLSteps>> stepMap = test.getScenarioStepMap();
			for(String eachScenario:stepMap.keySet()){
				String stepTemp = readTemplate(HtmlTestStepTemplate);
				// E.g. iteration 2 with scenario "Login" gives "Iteration2Login"; its steps then
				// get "Iteration2Login1", "Iteration2Login2" and so on.
				String substepID = "Iteration"+test.getIteration()+eachScenario;
				stepTemp = stepTemp.replace(Constants.SUBSTEPID, substepID).replace(Constants.SCENARIO, eachScenario);
				HtmlTestCaseContent = HtmlTestCaseContent + stepTemp;
				// Steps are appended right after their scenario block, so each scenario is
				// followed by its own steps.
				addSubSteps(stepMap.get(eachScenario),substepID);
			}
		}catch(IOException e){
		} 
	}
	
	public static void addSubSteps(ArrayList<HTMLSteps> testSteps, String subStepID){
		try{
			// Counts from 1 within each scenario, separately from each step's own stepNum.
			int i=1;
			for(HTMLSteps eachStep:testSteps){
				String subStep = readTemplate(HtmlTestStepDetailsTemplate); 
				// Description and time must be non-null here, since String.replace rejects a null
				// replacement.
				subStep = subStep.replace(Constants.SUBSTEP, eachStep.getStepDescription())
						.replace(Constants.STEPNUMBER, String.valueOf(eachStep.getStepNum()))
						.replace(Constants.SUBSTEPID, subStepID+String.valueOf(i))
						.replace(Constants.STEPTIME, eachStep.getStep_time());
				// Without an error message the $steperror token becomes an empty string.
				if(eachStep.getErrorMessage()!=null){
					subStep=subStep.replace(Constants.STEPERROR, eachStep.getErrorMessage());
				}else{
					subStep=subStep.replace(Constants.STEPERROR, "");
				}
				HtmlTestCaseContent = HtmlTestCaseContent + subStep;
				i++;
			}
		}catch(IOException e){
			e.printStackTrace();
		}
	}

	public String getStackTrace() {
		return stackTrace;
	}

	public void setStackTrace(String stackTrace) {
		this.stackTrace = stackTrace;
	}
	
}
