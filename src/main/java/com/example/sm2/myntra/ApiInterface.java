/*
 * Declares the shop web service calls for Retrofit. Each method is asynchronous, returns void, and
 * delivers its reply to the trailing Callback<Object>, which Gson fills with nested maps and
 * lists. GET methods add their arguments as URL query parameters. Form-encoded POST methods send
 * them as form fields in the body. Api builds the implementation.
 */
package com.example.sm2.myntra;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface ApiInterface {

    @FormUrlEncoded
    @POST("/Set_Inquiry")
    public void Set_Inquiry(@Field("UserID") String UserID,@Field("ProductID") String ProductID,@Field("SizeID") String SizeID,@Field("ColorID") String ColorID, Callback<Object> cb);

    @GET("/Get_ProductColorDetail")
    public void Get_ProductColorDetail(@Query("ProductID") String ProductID, Callback<Object> cb);

    @GET("/Get_ProductSizeDetail")
    public void Get_ProductSizeDetail(@Query("ProductID") String ProductID, Callback<Object> cb);

    @GET("/Get_ProductImageDetail")
    public void Get_ProductImageDetail(@Query("ProductID") String ProductID, Callback<Object> cb);

    @GET("/getCategoryTagDetail")
    public void getCategoryTagDetail(@Query("UserID") String UserID, Callback<Object> cb);

    /**
     * Looks up products by product, subcategory and type; Retrofit omits a query parameter whose
     * value is null.
     */
    @GET("/Get_Product")
    public void Get_Product(@Query("ProductID") String ProductID,@Query("SubCategoryID") String SubCategoryID,@Query("Type") String Type, Callback<Object> cb);

    @FormUrlEncoded
    @POST("/setCategoryTagDetail")
    public void setCategoryTagDetail(@Field("CategoryDetailID") String CategoryDetailID,@Field("UserID") String UserID, Callback<Object> cb);


    /**
     * Sends all nine profile fields, including Password and Image, as form fields in one POST.
     */
    @FormUrlEncoded
    @POST("/Set_Registration")
    public void Set_Registration(@Field("UserID") String UserID, @Field("FirstName") String FirstName,@Field("LastName") String LastName,
                                          @Field("MobileNo") String MobileNo,@Field("EmailID") String EmailID,@Field("Address") String Address,
                                          @Field("Password") String Password,@Field("Gender") String Gender,@Field("Image") String Image, Callback<Object> cb);


    @GET("/Get_Gallery")
    public void Get_Gallery(@Query("GalleryID") String GalleryID, Callback<Object> cb);

    @GET("/Get_Category")
    public void Get_Category(Callback<Object> cb);

    /**
     * AboutActivity calls this with Type "About Us" and empty Description and Image, and reads the
     * "Table" list from the reply.
     */
    @GET("/Get_AboutUs")
    public void Get_AboutUs(@Query("Type") String Type, @Query("Description") String Description, @Query("Image") String Image, Callback<Object> cb);

    /**
     * Takes no parameters; AboutUsActivity reads Address, ContactNo and Email from the reply's
     * "Table" rows.
     */
    @GET("/Get_ContactUs")
    public void Get_ContactUs(Callback<Object> cb);

    @FormUrlEncoded
    @POST("/Get_User_Login")
    public void Get_User_Login(@Field("MobileNo") String MobileNo, @Field("Password") String Password, @Field("EmailID") String EmailID,@Field("LoginType") String LoginType, Callback<Object> cb);


    @GET("/Get_Banner2")
    public void Get_Banner2(Callback<Object> cb);

    @FormUrlEncoded
    @POST("/getUserLogin")
    public void getUserLogin(@Field("MobileNo") String MobileNo, @Field("Password") String Password, @Field("EmailID") String EmailID, Callback<Object> cb);


    @GET("/Get_Sub_Category")
    public void Get_Sub_Category(@Query("CategoryID") String CategoryID, Callback<Object> cb);

    @GET("/Get_OurService")
    public void Get_OurService(Callback<Object> cb);



    @FormUrlEncoded
    @POST("/removeCategoryTagDetail")
    public void removeCategoryTagDetail(@Field("CategoryTagDetailID") String CategoryTagDetailID, Callback<Object> cb);

    /**
     * Posts one problem report as nine form fields; the date and time go as strings in whatever
     * format the caller builds.
     */
    @FormUrlEncoded
    @POST("/setUserProblemDetails")
    public void setUserProblemDetails(@Field("UserProblemID") String UserProblemID,@Field("UserID") String UserID,@Field("VillageID") String VillageID,
                                      @Field("ProblemID") String ProblemID,@Field("AccusedName") String AccusedName,
                                      @Field("CrimeDate") String CrimeDate,
                                      @Field("CrimeTime") String CrimeTime,
                                      @Field("VictimName") String VictimName,
                                      @Field("PlaceAddress") String PlaceAddress, Callback<Object> cb);


}
