/*
 * Holds one cart line as five strings (id, name, price, quantity and image), with public fields
 * and matching getters and setters that do no validation or conversion.
 */
package com.example.sm2.myntra;

public class Item {

    public String ProductID, ProductName, ProductPrice;
    public String ProductQty, ProductImage;

    /**
     * Quantity and price are kept as text, so callers parse them before doing arithmetic. The
     * parameter order differs from the columns of DBHelper.getCartData, which start with qty, so
     * cursor indexes need mapping.
     */
    public Item(String productID, String productName, String productPrice, String productQty, String productImage)
    {
        this.ProductID=productID;
        this.ProductName=productName;
        this.ProductPrice=productPrice;
        this.ProductQty=productQty;
        this.ProductImage=productImage;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getProductPrice() {
        return ProductPrice;
    }

    public void setProductPrice(String productPrice) {
        ProductPrice = productPrice;
    }

    public String getProductQty() {
        return ProductQty;
    }

    public void setProductQty(String productQty) {
        ProductQty = productQty;
    }

    public String getProductImage() {
        return ProductImage;
    }

    public void setProductImage(String productImage) {
        ProductImage = productImage;
    }
}
