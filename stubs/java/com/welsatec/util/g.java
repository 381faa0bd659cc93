// Stand-in for the racing engine's native entry points: keeps and logs what the engine was told.
package com.welsatec.util;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class g
{
	public static final List<String> told = new ArrayList<String>();

	private static void tell(String line)
	{
		told.add(line);
		Log.i("g", line);
	}

	public static void f(int iapName, int result)
	{
		tell("f " + iapName + " " + result);
	}

	public static int i(int n)
	{
		return n;
	}

	public static void OnConsole(String key, String value)
	{
		tell("OnConsole " + key + " " + value);
	}

	public static void OnInputText(String text, int length)
	{
		tell("OnInputText " + text + " " + length);
	}
}
