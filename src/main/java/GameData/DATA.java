package GameData;

import android.content.Context;

import com.hl.ttdhd_huanshi.MC;

public class DATA {
	public static Context context;
	public static MC instance;
	public static final float PI = (float) Math.PI;
	/** 0 touch, 1 TV remote */
	public static byte PtTYPE;
	/** chest keys */
	public static int cjcs;
	public static int MaxLv = 1;
	public static int[] GameScoreLv = new int[20];
	/** medals */
	public static int GamePlayerScore;
	public static boolean isMusic = true;
	public static boolean isEffect = true;
	public static boolean isHuanTest = false;
	/** medals of each recharge pack in FacePays */
	public static int[] xzNum = { 200, 450, 700, 1000 };
}
