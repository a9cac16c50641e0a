/*
 * Builds the cart screen from the local database. It reads the signed-in user's ID from
 * preferences, loads that user's cart rows into parallel string arrays, sums price times quantity
 * for the total, and hands the arrays to the list adapter. The arrays share one index per cart
 * row, and the adapter depends on that. An empty cart shows a toast and opens the men's products
 * screen.
 */
package com.example.sm2.myntra;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.sm2.myntra.Adapter.CartItemShow;

public class AddToCart2Activity extends AppCompatActivity {
    ListView listAddtocart;
    private Toolbar toolbar;

    TextView txtDiscount1,txtDiscount2,txtDelivery,txtItem,txtTotalPrice;

    DBHelper db;


    CartItemShow adp;
    String strTotal;

    /**
     * Parallel arrays with one entry per cart row at the same index, all sized from the cursor
     * count.
     */
    String[] _id,ProductId,productName,productPrice,qty,productImageName,clientID,Grand_Total_Holder;
    /**
     * fillCart replaces this with the stored UserID, or with "" when none is saved.
     */
    String CLIENTID = "1";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_to_cart2);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Add To Cart");

        control_initilize();
        // Both discount lines are fixed text, not taken from the cart.
        txtDiscount1.setText("-10% SuperCash on first order TCA.");
        txtDiscount2.setText("-10% SuperCash on first order TCA.");

        fillCart();
    }


    public void control_initilize(){
     listAddtocart=(ListView)findViewById(R.id.listAddtocart);

        txtDiscount1=(TextView)findViewById(R.id.txtDiscount1);
        txtDiscount2=(TextView)findViewById(R.id.txtDiscount2);
        txtDelivery=(TextView) findViewById(R.id.txtDelivery);
        txtItem=(TextView)findViewById(R.id.txtItem);
        txtTotalPrice=(TextView)findViewById(R.id.txtTotalPrice);

    }

    public void fillCart()
    {
        String[] cartId = null;


        db = new DBHelper(getApplicationContext());
        // Read before the cursor and passed straight to the adapter alongside the row arrays.
        cartId = db.getCartIds();

        // The "UserData" file and "UserID" key must match what the login flow writes; otherwise
        // the cart query runs with "".
        SharedPreferences prefs = getSharedPreferences("UserData",
                Context.MODE_PRIVATE);
        CLIENTID = prefs.getString("UserID", "");

        db.CheckCart(CLIENTID);

        Cursor cart= db.GetDataOfCartFromUserCartFinal(CLIENTID);
        _id = new String[cart.getCount()];
        ProductId = new String[cart.getCount()];
        productName = new String[cart.getCount()];
        productPrice = new String[cart.getCount()];
       productImageName= new String[cart.getCount()];
        clientID= new String[cart.getCount()];
        qty= new String[cart.getCount()];
        Grand_Total_Holder=new String[cart.getCount()];

        // Each pass copies one row into index i, then advances the cursor. ProductId and
        // productPrice are read as ints and turned into strings.
        for (int i = 0; i < cart.getCount(); i++) {
            _id[i] =  String.valueOf(cart.getInt(cart
                    .getColumnIndex("_id")));
            ProductId[i] =  String.valueOf(cart.getInt(cart
                    .getColumnIndex("ProductId")));
            productName[i] = cart.getString(cart
                    .getColumnIndex("productName"));
            productPrice[i] = String.valueOf(cart.getInt(cart
                    .getColumnIndex("productPrice")));
            productImageName[i] =  cart.getString(cart
                    .getColumnIndex("productImageName"));

            clientID[i] =  cart.getString(cart
                    .getColumnIndex("clientID"));
            qty[i] =  cart.getString(cart
                    .getColumnIndex("qty"));

            // The line total is price times quantity: price 250 and qty "3" give "750". A qty that
            // is not an integer string throws NumberFormatException.
            Grand_Total_Holder[i]=String.valueOf(cart.getInt(cart
                    .getColumnIndex("productPrice"))*Integer.valueOf(cart.getString(cart
                    .getColumnIndex("qty"))));

            cart.moveToNext();


        }


        int Grand_Total_int=0;
        for (int t=0;t<Grand_Total_Holder.length;t++)
        {

            // The compound assignment narrows the double sum back to int at each step; line totals
            // "750" and "200" give 950.
            Grand_Total_int += Double.parseDouble(Grand_Total_Holder[t]);

        }
        txtTotalPrice.setText("₹ "+String.valueOf(Grand_Total_int));
        // Counts cart rows, not units: two rows with qty 3 and 1 show ITEMS(2).
        txtItem.setText("ITEMS("+ProductId.length+")");


        cart.close();
        // With zero rows the toast and redirect run. The method then still goes on to set the
        // adapter over the empty arrays.
        if(cart.getCount()==0)
        {
            Toast.makeText(AddToCart2Activity.this, "No item available in cart", Toast.LENGTH_SHORT).show();
            Intent in=new Intent(getApplicationContext(),MensProductsActivity.class);
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in);
            finish();
        }

        // The adapter receives the signed-in user ID and the ids from getCartIds along with the
        // row arrays.
        adp = new CartItemShow(getApplicationContext(), R.layout.addtocart_item,
                ProductId, qty, productName, productPrice, productImageName, CLIENTID, cartId);
        listAddtocart.setAdapter(adp);

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onBackPressed() {
        // Unlike the other screens, back here only closes this screen and returns to whatever
        // launched it.
        super.onBackPressed();

        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        finish();
    }

}
