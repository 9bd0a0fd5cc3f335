/*
 * Carries one message's time, text content, type byte, attached content, special string and addID
 * through plain accessors. The empty constructor leaves every String null and every number 0 until
 * set.
 */
package com.obdeto.lazilord.bean;

public class MessageInfo
{
	private String time;
	private String content;
	private byte messageType;
	private String addContent;
	private String special;
	private int addID;

	public MessageInfo()
	{
	}

	public String getTime()
	{
		return time;
	}

	public void setTime(String time)
	{
		this.time = time;
	}

	public String getContent()
	{
		return content;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public byte getMessageType()
	{
		return messageType;
	}

	public void setMessageType(byte messageType)
	{
		this.messageType = messageType;
	}

	public String getAddContent()
	{
		return addContent;
	}

	public void setAddContent(String addContent)
	{
		this.addContent = addContent;
	}

	public void setSpecial(String special)
	{
		this.special = special;
	}

	public String getSpecial()
	{
		return special;
	}

	public void setAddId(int id)
	{
		this.addID = id;
	}

	public int getAddId()
	{
		return addID;
	}

	/**
	 * 显示邮件信息
	 * 
	 * @return 显示邮件信息
	 */
	@Override
	public String toString()
	{
		// Only time, content, messageType and addContent are printed, each prefixed by its field
		// name; special and addID are left out.
		StringBuffer string = new StringBuffer();
		string.append("time:" + time).append(" content:" + content)
				.append(" messageType:" + messageType)
				.append(" addContent:" + addContent);
		return string.toString();
	}
}
