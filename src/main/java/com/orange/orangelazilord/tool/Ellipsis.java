/*
 * Provides standalone static helpers that shorten text and money amounts for display and strip
 * unwanted characters.
 */
package com.orange.orangelazilord.tool;

import java.io.UnsupportedEncodingException;

//1 setText(字符串，显示长度)
//2 setText(字符串，显示长度,省略字符串)
public class Ellipsis {
	/**
	 * Each ideograph in U+4E00 to U+9FA5 counts as width two and any other character as one. When
	 * the width is over allowLen, the longest prefix that fits is kept and "..." is appended; five
	 * ideographs with allowLen 6 keep three.
	 */
	public static String setText(String txt,int allowLen){
		StringBuffer sb = new StringBuffer();
		String regEx = "[\\u4e00-\\u9fa5]";
        String tmp = txt.replaceAll(regEx, "((");
        if(tmp.length() > allowLen){
        	int w = 0, end = 0;
        	while (end < txt.length()) {
        		int cw = String.valueOf(txt.charAt(end)).matches(regEx) ? 2 : 1;
        		if (w + cw > allowLen) break;
        		w += cw;
        		end++;
        	}
        	sb.append(txt.substring(0,end));
        	sb.append("...");
        	txt=sb.toString();
        }

		return txt;
		
	}
	public static String setText(String txt,int allowLen,String append){//字符串，显示长度,省略字符串
		StringBuffer sb = new StringBuffer();
		int num=0,j=0,txtLength=0;
		try {
			txtLength=txt.getBytes("GBK").length;
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		if(txtLength>allowLen){
			// Adds the GBK byte length of each character until the sum exceeds allowLen, then
			// drops that last character: "abcdef" with allowLen 4 reaches 5 at "e" and keeps
			// "abcd". Because the total is over allowLen, the loop stops inside the string.
			for (int i = 0; num <= allowLen; i++) {
				j = i + 1;
				try {
					String temp=txt.substring(i, j);
					num +=temp.getBytes("GBK").length;
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			// 去掉使长度超出的最后一个字符
			sb.append(txt.substring(0, j-1)+append);
        	
        	txt=sb.toString();
        }
		return txt;
		
	}

	
	
	public static String setMoney(String moneyStr ,int allowLen){
		long money=Long.valueOf(moneyStr);
		int len=moneyStr.length();
		// Length counts digits: "123456" with allowLen 4 becomes 123456/10000 = "12W", and the
		// integer division truncates.
		if(len>allowLen){
			if(len<=4){
				moneyStr =money/1000+"K";		        
			}else if(len<=8){
				moneyStr =money/10000+"W";		
	
			}else{
				moneyStr =money/100000000+"E";		
			}
		}
		return moneyStr;
	}

	  // 过滤控制字符和部分特殊字符
	  public static String filterUin(String str) {
	    StringBuffer sb = new StringBuffer();
	    try
	    {
	      for (int i = 0; i < str.length(); i++) {
	        Character c = Character.valueOf(str.charAt(i));
	        int unicode = c.charValue();
	        // Matching characters are dropped. Any exception ends the scan and returns what was
	        // built so far, so null gives an empty string.
	        if (((unicode >= 0) && (unicode <= 32)) || (unicode == 8466) || (unicode == 8500) || (unicode == 8495) || (unicode == 9825) || (unicode == 65535) || ((unicode == 65534) | (unicode == 8238))) {
	          sb.append("");
	        }
	        else{
	          String ch = c.toString();
	          sb.append(new String(ch.getBytes(), "utf-8"));
	        }
	      }

	    }catch(Exception e){

	    }
	    return sb.toString();
	  }
	
	public static void main(String args[]){
		System.out.println(""+setText("我是整个乳",6));;
	}
	
	
	
}
