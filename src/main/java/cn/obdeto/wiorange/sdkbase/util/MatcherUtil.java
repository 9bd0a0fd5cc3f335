package cn.obdeto.wiorange.sdkbase.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MatcherUtil
{	
	/** 获取类似：(flagb)(.+?)(enda)的模板 */
	public static String getRegex(String flagb, String enda)
	{
		// flagb and enda are inserted as regex, not as literals, so metacharacters must be escaped
		// by the caller. Group 2 is the shortest non-empty text between them.
		return ("(" + flagb + ")(.+?)(" + enda + ")");
	}
	
	/** 
	 * @param regex 模板
	 * @param input 原始数据
	 * @param defaultValue 默认值
	 * @return
	 */
	public static long findLong(String regex, CharSequence input, long defaultValue) {
		String findStr = findString(regex, input, null);
		if (findStr != null && findStr.length() > 0) {
			try {
				// Any parse failure keeps defaultValue.
				defaultValue = Long.parseLong(findStr);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return defaultValue;
	}
	
	/** 
	 * @param regex 模板
	 * @param input 原始数据
	 * @param defaultValue 默认值
	 * @return
	 */
	public static int findInt(String regex, CharSequence input, int defaultValue) {
		String findStr = findString(regex, input, null);
		if (findStr != null && findStr.length() > 0) {
			try {
				defaultValue = Integer.parseInt(findStr);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return defaultValue;
	}
	
	/** 
	 * @param regex 模板
	 * @param input 原始数据
	 * @param defaultValue 默认值
	 * @return
	 */
	public static float findFloat(String regex, CharSequence input, float defaultValue) {
		String findStr = findString(regex, input, null);
		if (findStr != null && findStr.length() > 0) {
			try {
				defaultValue = Float.parseFloat(findStr);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return defaultValue;
	}
	
	/** 
	 * @param regex 模板
	 * @param input 原始数据
	 * @param defaultValue 默认值
	 * @return
	 */
	public static String findString(String regex, CharSequence input, String defaultValue) {
		String findStr = defaultValue;
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(input);
		// Only the first match is used. The regex must have at least two groups, as getRegex
		// builds.
		while (m.find()) {
			findStr = m.group(2).toString();
			break;
		}
		return findStr;
	}
	
	/** 
	 * @param regex 模板
	 * @param input 原始数据
	 * @return
	 */
	public static List<String> findStrings(String regex, CharSequence input) {
		List<String> findStrs = new ArrayList<String>();
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(input);
		// Collects every non-overlapping match in order. Returns an empty list when nothing
		// matches.
		while (m.find()) {
			findStrs.add(m.group(2).toString());
		}
		return findStrs;
	}
}
