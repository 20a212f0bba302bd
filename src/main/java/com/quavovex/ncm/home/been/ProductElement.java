/*
 * Both values are text and start as empty strings.
 */
package com.quavovex.ncm.home.been;

/**
 * 可购买的产品: 名称和年价.
 */
public class ProductElement {

    public String mProductName = "";
    public String mProductPrice = "";
}
