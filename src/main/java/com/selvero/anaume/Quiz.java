/*
 * Plain holder for one quiz entry, with every field a String defaulting to empty, so a getter
 * returns null only if its setter was given null. Number and level are kept as text as well, and
 * no setter checks or parses its argument.
 */
package com.selvero.anaume;

public class Quiz {
	private String number = "";
	private String level  = "";
	private String question  = "";
	private String answerDisplayText = "";
	private String outputBoxText = "";
	private String outputAnswerText = "";
	private String inputCharList = "";
	/**
	 * Stored apart from inputCharList; nothing in this class derives one from the other, so
	 * callers must set both.
	 */
	private String inputCharRandomList = "";

	public String getNumber(){
		return number;
	}

	public void setNumber(String num){
		number = num;
	}

	public String getLevel(){
		return level;
	}

	public void setLevel(String lev){
		level = lev;
	}

	public String getQuestion(){
		return question;
	}

	public void setQuestion(String ques){
		question = ques;
	}

	public String getAnswerDispText(){
		return answerDisplayText;
	}

	public void setAnswerDispText(String ansDispText){
		answerDisplayText = ansDispText;
	}

	public String getOutputBoxText(){
		return outputBoxText;
	}

	public void setOutputBoxText(String outBoxText){
		outputBoxText = outBoxText;
	}

	public String getOutputAnswerText(){
		return outputAnswerText;
	}

	public void setOutputAnswerText(String outAnsText){
		outputAnswerText = outAnsText;
	}

	public String getInputCharList(){
		return inputCharList;
	}

	public void setInputCharList(String inCharList){
		inputCharList = inCharList;
	}

	public String getInputCharRandomList(){
		return inputCharRandomList;
	}

	public void setInputCharRandomList(String inCharRandList){
		inputCharRandomList = inCharRandList;
	}
}
