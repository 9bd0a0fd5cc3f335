package com.orange.orangelazilord.entity;

import com.orange.orangelazilord.tool.TextManager;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

public class ChatTextEntity extends ViewGroupEntity{
	
	private PackerSprite m_spr;
	private ChangeableText m_text;
	private Font m_font; //文本颜色字体
	private String m_str; //文本内容
	
	
	private String m_strCope; //文本内容副本
	
	//边界间距
	private float m_left;
	private float m_right;
	private float m_up;

	
	public ChatTextEntity(float pX, float pY, Font pFont, //字体
							String pStr, //文本内容 
							PackerSprite pSpr) {
		super(pX, pY, pSpr.getWidth(), pSpr.getHeight());
		
		if(pFont != null)
		{
			m_font = pFont;
		}
		else
		{
			m_font = TextManager.getTextManager().getFont24();
		}
		
		m_str = pStr;
		m_strCope = pStr;
		
		
		m_spr = pSpr;
		attachChild(m_spr, 0);
		
		m_text = new ChangeableText(0.0f, 0.0f, m_font, m_str);
		attachChild(m_text, 1);
		
		mmInit();
	}
	
	
	
	/**
	 * 逻辑的初始化
	 */
	private void mmInit()
	{
		//处理字符串
		StringBuilder sb = new StringBuilder(m_strCope);
		
		// pStr must be non-empty, because num is its length and is the divisor for per.
		int total = m_font.getStringWidth(sb.toString()); //文本总长
		int num = sb.length(); //转换数量
		int per = total / num; //每个汉字字符平均长度
		// Borders start at 0, so the first layout wraps at the full sprite width.
		float widMax = getWidth() - m_left - m_right; //每行最大长度
		
		int nextNum = Math.max(1, (int)(widMax / per));
		int index = nextNum;
		// Example: with total 300, per 30 and widMax 100, each line takes 3 characters, so breaks
		// go in after the 3rd, 6th and 9th characters.
		while(index < sb.length())
		{
			sb.insert(index, "\n");
			index = index + nextNum + 1;
		}
		
		// Wrapping always starts from m_strCope, the unbroken copy, so re-running after a border
		// change doesn't stack up breaks.
		m_str = sb.toString();
		
		m_text.setText(m_str);
		
		//位置
		m_text.setTopPositionX(m_left);
		m_text.setTopPositionY(m_up);
		
	}
	
	
	/**
	 * 设置边界
	 * @param pLeft
	 * @param pRight
	 * @param pUp
	 */
	public void mmSetBorder(float pLeft, float pRight, float pUp)
	{
		m_left = pLeft;
		m_right = pRight;
		m_up = pUp;
		
		mmInit();
	}
	
	
	/**
	 * 设置左边界
	 * @param left
	 */
	public void mmSetLeft(float left)
	{
		m_left = left;
		mmInit();
	}
	
	/**
	 * 设置右边界
	 * @param right
	 */
	public void mmSetRight(float right)
	{
		m_right = right;
		mmInit();
	}
	
	
	/**
	 * 设置文本信息
	 */
	public void mmSetText(String pStr)
	{
		m_str = pStr;
		m_strCope = pStr;
		
		mmInit();
	}
}
