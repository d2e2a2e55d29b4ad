/*
 * Serializable bean for one iOS in-app product: an int id, a product id string and an amount
 * string.
 */
package com.k3k.unplat.entity.devcontext;

import java.io.Serializable;

/**
 * iOS内购商品 (mbiosproducts: id, ProductId, Amount)
 */
public class ProductiOS implements Serializable {

	private static final long serialVersionUID = -8907186339906318643L;

	private int id;
	private String productId;	//商品ID
	/**
	 * The amount is kept as text, so any parsing to a number, and any handling of bad values,
	 * falls to the code that reads it.
	 */
	private String amount;	//金额

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
}
