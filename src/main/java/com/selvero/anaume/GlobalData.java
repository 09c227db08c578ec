/*
 * Mutable static quiz progress shared between activities, reset by MainActivity before each game.
 */
package com.selvero.anaume;

public class GlobalData {
	static int		sCurrentNumber = 0;
	static int[] 	sArrayQuiz = new int[SelectActivity.cnt_question];
	static int 		sNumCorrect =0;
	static int		sGetPoint =0;
	static Boolean	sFinishFlag;
	static int		sLevel =0;
}
