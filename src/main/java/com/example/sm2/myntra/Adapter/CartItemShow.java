/*
 * Binds the cart rows, one per quantity entry, each showing the product name, quantity, image and
 * line total, and lets the user raise, lower or remove an item. Each change goes straight to the
 * database through DBHelper, keyed by product ID and client ID. It then calls fillCart on the
 * hosting AddToCart2Activity to rebuild the list. The arrays handed to the constructor are never
 * written here. The parent's context must be an AddToCart2Activity, or the cast in each handler
 * throws ClassCastException.
 */
package com.example.sm2.myntra.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sm2.myntra.AddToCart2Activity;
import com.example.sm2.myntra.DBHelper;
import com.example.sm2.myntra.R;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class CartItemShow extends ArrayAdapter<String> {


    TextView txtproductname, txtprice, txtqty, btnRemove, btnAddToCart;
    ImageView ImgProduct, imgMoreQty, imgLessQty;
    int i = 1;
    int count[] = new int[]{};
    String[] Qty, names, Price, ProductPic, ItemID;
    String CLIENTid;
    String[] cartID;
    public ArrayList<Integer> quantity = new ArrayList<>();


    public CartItemShow(Context context, int resource, String[] itemIds, String[] qty, String[] items, String[] price, String[] itemsPic, String cid, String[] ID) {
        // getCount() follows qty, so names, price, itemsPic, itemIds and ID must each hold at least as
        // many entries as qty.
        super(context, R.layout.addtocart_item, qty);
        this.Qty = qty;
        this.names = items;
        // super() has already run, so getCount() equals qty.length and count gets one slot per
        // cart row.
        count = new int[this.getCount()];
        this.Price = price;
        this.ProductPic = itemsPic;
        // ItemID holds the product IDs, the key passed to every cart query below.
        this.ItemID = itemIds;
        this.CLIENTid = cid;
        this.cartID = ID;
        // quantity gets one zero per entry of items, so its size follows names rather than qty.
        for (int i = 0; i < names.length; i++) {
            quantity.add(0);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call. The shared view fields are overwritten each time,
        // and the handlers below use only this row's position.
        View view = inflater.inflate(R.layout.addtocart_item, null);
        final Context context = parent.getContext();
        final DBHelper db = new DBHelper(context);
        txtproductname = view.findViewById(R.id.txtTitle);
        txtqty = view.findViewById(R.id.txtQty);
        txtprice = view.findViewById(R.id.txtPrice);
        ImgProduct = view.findViewById(R.id.imgview);


        txtqty.setText("Qty: " + Qty[position]);
        txtproductname.setText(names[position].toString());
        // Quantity and price must be whole-number strings, or Integer.valueOf throws
        // NumberFormatException. For example, Qty "3" and Price "499" give a total of 1497, shown
        // as "₹ 1497".
        int q = Integer.valueOf(Qty[position]);
        int p = Integer.valueOf(Price[position]);
        int total = q * p;
        txtprice.setText("₹ " + String.valueOf(total));
        // Items whose quantity dropped to zero are removed from the cart
        if (Integer.valueOf(Qty[position]) == 0) {
            // The delete happens while the row is drawn, so this pass still shows the row with a
            // total of ₹ 0.
            boolean success = db.RemoveCartItem(ItemID[position], CLIENTid);
            if (success) {
                System.out.println("Deleted" + ItemID[position]);
            }
        }

        btnRemove = view.findViewById(R.id.btnRemove);
        btnAddToCart = view.findViewById(R.id.btnAddToCart);

        imgMoreQty = view.findViewById(R.id.imgMoreQty);

        imgMoreQty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored quantity becomes Qty[position] plus one, and the cart screen then
                // re-reads its rows, so the row text and the total show it.
                int q = Integer.valueOf(Qty[position]);
                q++;
                final int p = Integer.valueOf(Price[position]);
                // The update runs only while the item still has a cart row, so a tap on a row that
                // is already deleted changes nothing.
                if (new DBHelper(context).CheckItemExist(ItemID[position], CLIENTid)) {
                    new DBHelper(context).UpdateQuantityInCart(String.valueOf(q), ItemID[position], CLIENTid);
                    ((AddToCart2Activity) context).fillCart();
                }
            }
        });
        imgLessQty = view.findViewById(R.id.imgLessQty);
        imgLessQty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int q = Integer.valueOf(Qty[position]);
                // There is no lower bound here: from 1 the stored quantity becomes 0, which
                // getView then removes when the refilled cart draws the row.
                q--;
                // The same existence check guards the decrement. From Qty "1" the stored value
                // becomes "0".
                if (new DBHelper(context).CheckItemExist(ItemID[position], CLIENTid)) {
                    new DBHelper(context).UpdateQuantityInCart(String.valueOf(q), ItemID[position], CLIENTid);
                    ((AddToCart2Activity) context).fillCart();
                }
            }
        });

        // ProductPic holds drawable resource IDs as decimal text, not URLs. Text that is not a
        // number throws NumberFormatException.
        ImgProduct.setImageResource(Integer.parseInt(ProductPic[position]));

        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog uses the parent's context, which is cast to AddToCart2Activity
                // elsewhere. That makes it an Activity, so show() has a window to attach to.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                // Set the alert dialog title
                builder.setTitle("Remove Cart Item");

                // Display a message on alert dialog
                builder.setMessage("Sure!");

                // Set a positive button and its click listener on alert dialog
                builder.setPositiveButton("Remove", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The delete uses the DBHelper made when this row was drawn. fillCart runs
                        // only when the delete reports success, so a failed delete leaves the list
                        // as it is.
                        boolean success = db.RemoveCartItem(ItemID[position], CLIENTid);
                        if (success) {
                            System.out.println("Deleted" + ItemID[position]);
                            ((AddToCart2Activity) context).fillCart();
                        }

                    }
                });

                // Finally, make the alert dialog using builder
                AlertDialog dialog = builder.create();

                // Display the alert dialog on app interface
                dialog.show();

            }
        });


        return view;
    }

    /**
     * Fetches one bitmap from the first URL argument on a background thread, then sets it on the
     * given ImageView on the UI thread.
     */
    class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            System.out.println(urldisplay.toString());
            Bitmap mIcon11 = null;
            try {
                InputStream in = new URL(urldisplay).openStream();
                mIcon11 = BitmapFactory.decodeStream(in);
                in.close();
            } catch (Exception e) {
                // On any failure, such as a bad URL or a network error, the result stays null, so
                // onPostExecute clears the image.
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return mIcon11;
        }

        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            bmImage.setImageBitmap(result);
        }
    }
}
