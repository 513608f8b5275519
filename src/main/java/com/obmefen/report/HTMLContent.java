/*
 * Accumulates HTML strings by appending each to one StringBuffer.
 */
package com.obmefen.report;

public class HTMLContent {
	
	StringBuffer sb = new StringBuffer();
	
	public void writeStep(String s){
		sb.append(s);
	}
	
}
