/*
 * Holds base addresses as public, mutable instance fields. Callers create an instance and append a
 * file name from the server to a folder prefix, as the Vision/Mission screen does with About_URL.
 */
package com.example.sm2.myntra;

public class URL {

    public String URL = "http://shop.example/Shop_WebService.asmx";
    public String Banner_URL = "http://shop.example/UploadedFile/Banner/";
    public String Gallery_URL = "http://shop.example/UploadedFile/Gallery/";
    public String About_URL = "http://shop.example/UploadedFile/AboutUs/";
    public String Product_URL = "http://shop.example/UploadedFile/ProductImage/";
    public String color_URL = "http://shop.example/Images/Colour/";
    public String Category_URL = "http://catalog.example/UploadedFile/Category/";

}
