/*
 * On each call, builds a Retrofit proxy for ApiInterface bound to the shop web service base
 * address.
 */
package com.example.sm2.myntra;

import retrofit.RestAdapter;

public class Api {

    public static ApiInterface Webservice_Link() {
        RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint("http://shop.example/Shop_WebService.asmx/")
                .build();

        return adapter.create(ApiInterface.class);
    }
}
