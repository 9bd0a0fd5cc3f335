/*
 * Holds one prop's id, name, type, award, gemstone count, quantity, status, image path and
 * function code as plain mutable fields with no logic. The id and type are shorts, so they only
 * fit values from -32768 to 32767.
 */
package com.obdeto.lazilord.bean;

public class Prop
{
	private short propId;
	private String propName;
	private short propType;
	private int award;
	private int gemestoneNumber;
	private int propNumber;
	private int propStatus;
	private String imagePath;
	private int propFuntion;

	public short getPropId()
	{
		return propId;
	}

	public void setPropId(short propId)
	{
		this.propId = propId;
	}

	public String getPropName()
	{
		return propName;
	}

	public void setPropName(String propName)
	{
		this.propName = propName;
	}

	public short getPropType()
	{
		return propType;
	}

	public void setPropType(short propType)
	{
		this.propType = propType;
	}

	public int getAward()
	{
		return award;
	}

	public void setAward(int award)
	{
		this.award = award;
	}

	public int getGemestoneNumber()
	{
		return gemestoneNumber;
	}

	public void setGemestoneNumber(int gemestoneNumber)
	{
		this.gemestoneNumber = gemestoneNumber;
	}

	public int getPropNumber()
	{
		return propNumber;
	}

	public void setPropNumber(int propNumber)
	{
		this.propNumber = propNumber;
	}

	public int getPropStatus()
	{
		return propStatus;
	}

	public void setPropStatus(int propStatus)
	{
		this.propStatus = propStatus;
	}

	public String getImagePath()
	{
		return imagePath;
	}

	public void setImagePath(String imagePath)
	{
		this.imagePath = imagePath;
	}

	/**
	 * The function code is read through getFuntion but written through setPropFuntion, so this
	 * accessor pair does not share one name.
	 */
	public int getFuntion() {
		return propFuntion;
	}

	public void setPropFuntion(int funtion)
	{
		this.propFuntion = funtion;
	}
	
	/**
	 * 显示道具信息
	 * 
	 * @return 显示道具信息
	 */
	@Override
	public String toString()
	{
		// Prints all nine fields in declaration order, each prefixed by its field name, so the
		// output lists every value the prop holds.
		StringBuffer string = new StringBuffer();
		string.append("propId:" + propId).append(" propName:" + propName)
				.append(" propType:" + propType).append(" award:" + award)
				.append(" gemestoneNumber:" + gemestoneNumber)
				.append(" propNumber:" + propNumber)
				.append(" propStatus:" + propStatus)
				.append(" imagePath:" + imagePath)
				.append(" propFuntion:"+propFuntion);
		return string.toString();
	}
}
