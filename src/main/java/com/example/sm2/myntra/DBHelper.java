/*
 * Keeps a local SQLite store named "SampleShop" holding a shopping cart per client ID plus two
 * tables that record order codes, and offers single-purpose helpers over them. Each helper gets a
 * database handle from this helper, runs one query, insert, update or delete, and closes the
 * handle in a finally block. Exceptions raised inside a helper's try block are printed, and the
 * caller gets false, 0 or null instead. Cart rows are matched on ProductId and clientID together,
 * so the same product can sit in several clients' carts.
 */
package com.example.sm2.myntra;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * The constructor never assigns this field, so it holds null after construction.
     */
    Context contexts;
    /**
     * Opens or creates the "SampleShop" file at schema version 1 with the default cursor factory;
     * raising the version number makes the framework call onUpgrade, which wipes every table.
     */
    public DBHelper(Context context) {
        super(context, "SampleShop", null, 1);

    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // qty is stored as text; productPrice has integer affinity, so numeric strings such as
        // "250" are stored as integers. Histort and DilBoy keep the order codes already recorded.
        sqLiteDatabase.execSQL("Create Table UserCart(_id integer primary key,ProductId integer not null," +
                "productName text,productPrice integer,productImageName text,clientID text,qty text)");
        sqLiteDatabase.execSQL("Create Table Histort(_id integer primary key,HOrderCode text)");
        sqLiteDatabase.execSQL("Create Table DilBoy(_id integer primary key,HOrderCode text)");
    }

    /**
     * Removes only one cart row for this client and product, even when several match, because the
     * subquery picks a single _id with limit 1; two rows for the same product leave one behind. It
     * returns true whenever execSQL completes, even if nothing matched, and false only when it
     * throws. Its arguments are client first, the reverse of CheckItemExist.
     */
    public boolean DeleteFromCart(String clientId, String productId)
    {
        boolean temp=false;
        SQLiteDatabase database=this.getReadableDatabase();
        try
        {

            database.execSQL("delete from UserCart where _id=(select _id from UserCart where clientID=? and ProductId=? limit 1)",new String[]{clientId,productId});
            return true;

        }
        catch (Exception e)
        {
            e.printStackTrace();

        }
        finally {
            database.close();
        }
        return temp;
    }
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Drops each table, including one named manager, and then rebuilds the schema, so all cart
        // and history rows are lost on a version change. IF EXISTS keeps a drop from failing when
        // a table was never created.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS UserCart");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS Histort");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS DilBoy");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS manager");
        onCreate(sqLiteDatabase);

    }

    /**
     * True when at least one cart row matches both product and client. It takes productId first,
     * and a failing query leaves the result false.
     */
    public boolean CheckItemExist( String productId,String clientId)
    {
        boolean temp=false;
        SQLiteDatabase sqLiteDatabase=this.getReadableDatabase();
        try{
        Cursor cursor = sqLiteDatabase.rawQuery("select * from UserCart where ProductId=? and clientID=?", new String[]{productId,clientId});
        if (cursor.getCount()>0)
            temp=true;
        cursor.close();
        }catch (Exception ex)
{
    ex.printStackTrace();
}
        finally {
            sqLiteDatabase.close();
        }


        return temp;
    }

    /**
     * Sets qty on every row that matches product and client. It returns true once update returns,
     * even when zero rows changed, so true does not mean the item was in the cart.
     */
    public boolean UpdateQuantityInCart(String quantity, String productId,String clientId)
    {
        boolean temp=false;
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("qty", quantity);
            sqLiteDatabase.update("UserCart", contentValues,"ProductId=? and clientID=?",new String[]{productId,clientId});
            temp=true;
        }
        catch (Exception e){
            e.printStackTrace();
        }
        finally
        {
            sqLiteDatabase.close();
        }
        return temp;
    }

    public void GetDataOfCartFromUserCart(String clientId) {
        Cursor cursor=null;
  SQLiteDatabase sqLiteDatabase=this.getReadableDatabase();
        try
        {
            cursor = sqLiteDatabase.rawQuery("select * from UserCart where clientID=?", new String[]{clientId});
            cursor.moveToFirst();

            while (cursor.moveToNext()) {
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
           sqLiteDatabase.close();
            if (cursor != null)
                cursor.close();
        }

          }

    /**
     * Returns every UserCart column for the client with the cursor on the first row, or null when
     * the query throws; closing the returned cursor is left to the caller.
     */
    public Cursor GetDataOfCartFromUserCartFinal(String clientId) {
        Cursor cursor = null;
        SQLiteDatabase sqLiteDatabase=this.getReadableDatabase();
        try
        {
             cursor = sqLiteDatabase.rawQuery("select * from UserCart where clientID=?", new String[]{clientId});
             cursor.moveToFirst();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
        finally {
            sqLiteDatabase.close();
        }
        return cursor;
    }

    /**
     * Collects the _id of each cart row across all clients as strings, in query order, and prints
     * each one to standard output. An empty table gives a zero-length array because moveToFirst
     * returns false and the loop is skipped; a failure gives null.
     */
    public String[] getCartIds()
    {

        String[] ids=null;
        SQLiteDatabase sqLiteDatabase=this.getReadableDatabase();
        try
        {
            Cursor  cursor = sqLiteDatabase.rawQuery("select * from UserCart", null);

            ids= new String[cursor.getCount()];
            if (cursor.moveToFirst()) {
                // getCount bounds the loop, so the final moveToNext steps past the last row but
                // nothing is read there.
                for(int i=0;i<cursor.getCount();i++) {
                    ids[i] = String.valueOf(cursor.getInt(cursor.getColumnIndex("_id")));
                System.out.println(ids[i]);
                                  cursor.moveToNext();
                }
            }
            cursor.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
        finally {
            sqLiteDatabase.close();
        }
        return ids;
    }
    /**
     * Returns 1 when the order code is already in Histort and 0 otherwise; a failed query also
     * gives 0.
     */
    public int GetTransferHistory(String orderId)
    {
        int res=0;
        SQLiteDatabase sqLiteDatabase=this.getReadableDatabase();
        try
        {
            Cursor cursor = sqLiteDatabase.rawQuery("select * from Histort where HOrderCode=?;", new String[]{orderId});
            if (cursor.getCount()>0)
                res=1;
            cursor.close();
        }
        catch (Exception e){
            e.printStackTrace();
        }
        finally {
            sqLiteDatabase.close();
        }
        return res;
    }

    /**
     * Inserts the code without checking for an existing row, so two calls store two rows;
     * GetTransferHistory tells whether a code is already there. SQLiteDatabase.insert reports
     * errors by returning -1 rather than throwing, so 1 here means the call completed, not that a
     * row was stored.
     */
    public int SetTransferHistory(String orderId)
    {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        int res=0;
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("HOrderCode", orderId);
            sqLiteDatabase.insert("Histort", null, contentValues);
            res=1;
        } catch (Exception ex) {
           ex.printStackTrace();
        }
        finally {
            sqLiteDatabase.close();
        }
        return res;
    }

    /**
     * The same 1 or 0 membership test as GetTransferHistory, run against DilBoy.
     */
    public int GetDeliveryBoyHistory(String orderId)
    {
        int res=0;
        SQLiteDatabase sqLiteDatabase=this.getReadableDatabase();
        try
        {
            Cursor cursor = sqLiteDatabase.rawQuery("select * from DilBoy where HOrderCode=?;", new String[]{orderId});
            if (cursor.getCount()>0)
                res=1;
            cursor.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            sqLiteDatabase.close();
        }
        return res;
    }

    /**
     * Checks and then inserts: it returns 2 when the code was absent and a row was inserted, and 0
     * when the code already exists or something throws. For example, the first call with "A1"
     * returns 2 and a second call with "A1" returns 0.
     */
    public int SetDeliveryBoyHistory(String orderId)
    {

        int res=0;
        SQLiteDatabase sqLiteDatabase=this.getReadableDatabase();
        try
        {
            Cursor cursor = sqLiteDatabase.rawQuery("select * from DilBoy where HOrderCode=?;", new String[]{orderId});
            int count = cursor.getCount();
            cursor.close();
            if (count==0)
            {
                SQLiteDatabase sqLiteDatabase2 = this.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("HOrderCode", orderId);
                sqLiteDatabase2.insert("DilBoy", null, contentValues);
                return 2;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            sqLiteDatabase.close();
        }
        return res;
    }

    /**
     * Inserts a new row on every call without looking for an existing one; CheckItemExist and
     * UpdateQuantityInCart let a caller keep one row per product and client. Id and price arrive
     * as strings and rely on column affinity to be stored as integers. It returns true once insert
     * returns.
     */
    public boolean AddToCart(String productId, String productName, String productPrice, String productImageName,String clientId,String qty) {
        // Gets the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();
        boolean rep = false;
        try {
            // Create a new map of values, where column names are the keys
            ContentValues values = new ContentValues();
            values.put("ProductId", productId);
            values.put("productName", productName);
            values.put("productPrice", productPrice);
            values.put("productImageName", productImageName);
            values.put("clientID", clientId);
            values.put("qty", qty);
            // Insert the new row
            db.insert("UserCart", null, values);
            rep = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }

        return rep;
    }

    /**
     * Selects columns in a fixed order (qty, productName, productPrice, productImageName,
     * ProductId), so callers can read them by index 0 to 4. The cursor starts on the first row,
     * and the method returns null if the query throws.
     */
    public Cursor getCartData(String clientId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select qty,productName,productPrice,productImageName,ProductId from UserCart where clientID=?", new String[]{clientId});
            cursor.moveToFirst();
            return cursor;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return null;
    }

    /**
     * Deletes every row for this product and client, unlike DeleteFromCart, which removes one. It
     * is true only when at least one row was deleted.
     */
    public boolean RemoveCartItem(String Id, String clientId) {
        // Gets the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();
        boolean rep = false;
        try {

            long rowDeleted = db.delete("UserCart", "ProductId=? and clientID=?", new String[]{Id, clientId});
           if(rowDeleted>0)
               rep=true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return rep;
    }

    /**
     * Clears the client's whole cart; an already empty cart returns false because no row was
     * deleted.
     */
    public boolean RemoveAllByClientID(String clientId) {
        // Gets the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();
        boolean rep = false;
        try {

            long rowDeleted = db.delete("UserCart", "clientID=?", new String[]{clientId});
            if(rowDeleted>0)
                rep=true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return rep;
    }

    /**
     * Returns true when the client's cart is empty, and false when it has rows or the query
     * throws.
     */
    public boolean CheckCart(String clientId) {
        Cursor res = null;
        SQLiteDatabase sqLiteDatabase=this.getReadableDatabase();
        try {
             res = sqLiteDatabase.rawQuery("select * from UserCart where clientID=?", new String[]{clientId});
            if(res.getCount()!=0) return false;

        } catch (Exception e) {
e.printStackTrace();
            return false;
        } finally {
          sqLiteDatabase.close();
            if (res != null)
                res.close();
        }
        return true;
    }
    /**
     * Counts cart rows, not the sum of their qty values, so a row with qty "3" counts as one. An
     * empty cart or a failure gives 0.
     */
    public int getItemCount(String clientId) {
        int count=0;
        SQLiteDatabase sqLiteDatabase=this.getReadableDatabase();
        try {
            Cursor res = sqLiteDatabase.rawQuery("select * from UserCart where clientID=?", new String[]{clientId});
           count=res==null? 0: res.getCount();
            res.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqLiteDatabase.close();
        }
        return count;
    }

}
