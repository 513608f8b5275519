/*
 * Holds one report step: its number, description, status, time, scenario and error message, with
 * getters that turn newlines into <br> for the HTML page.
 */
package com.obmefen.report;

public class HTMLSteps {
	
	/**
	 * Starts at 1, but the constructor always overwrites it.
	 */
	public int stepNum=1;
	public String stepDescription;
	
	public String status;
	public String step_time;
	
	private String scenario;
	private String errorMessage;
	
	/**
	 * Scenario and error message stay null until their setters are called.
	 */
	public HTMLSteps(int stepNum, String description, String status, String step_time) {
		this.stepNum = stepNum;
		this.stepDescription = description;
		this.status = status;
		this.step_time = step_time;
		
	}
	
	public void setStepNum(int stepNum) {
		this.stepNum = stepNum;
	}


	public int getStepNum() {
		return stepNum;
	}

	public void incrementStepNum(){
		stepNum++;
	}

	public String getStepDescription() {
		if(stepDescription!=null){
			// E.g. "a\nb" becomes "a<br>b"; null passes through unchanged.
			return stepDescription.replace("\n", "<br>");
		}else{
			return stepDescription;
		}
	}


	public void setStepDescription(String stepDescription) {
		this.stepDescription = stepDescription;
	}


	public String getStatus() {
		return status;
	}


	public void setStatus(String status) {
		this.status = status;
	}


	public String getStep_time() {
		return step_time;
	}


	public void setStep_time(String step_time) {
		this.step_time = step_time;
	}


	public String getScenario() {
		return scenario;
	}


	public void setScenario(String scenario) {
		this.scenario = scenario;
	}


	public String getErrorMessage() {
		if(errorMessage!=null){
			// A null message is returned as null; HTMLTestCase.addSubSteps then puts an empty
			// string in place of $steperror.
			return errorMessage.replace("\n", "<br>");
		}else{
			return errorMessage;
		}
	}


	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	
	
}
