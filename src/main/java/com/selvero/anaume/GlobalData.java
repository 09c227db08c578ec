package com.selvero.anaume;

public class GlobalData {
	static int		sCurrentNumber = 0;
	static int[] 	sArrayQuiz = new int[10];
	static int 		sNumCorrect =0;
	static int		sGetPoint =0;
	static Boolean	sFinishFlag;
	static int		sLevel =0;
}
