// Stand-in for the CK channel SDK's pay request.
package com.ck.sdk;

public class PayParams
{
	private String productId, productName, productDesc;
	private int price, buyNum;

	public void setProductId(String productId)
	{
		this.productId = productId;
	}

	public void setPrice(int price)
	{
		this.price = price;
	}

	public void setBuyNum(int buyNum)
	{
		this.buyNum = buyNum;
	}

	public void setProductName(String productName)
	{
		this.productName = productName;
	}

	public void setProductDesc(String productDesc)
	{
		this.productDesc = productDesc;
	}

	@Override
	public String toString()
	{
		return "id=" + productId + " name=" + productName + " desc=" + productDesc + " price=" + price + " num=" + buyNum;
	}
}
