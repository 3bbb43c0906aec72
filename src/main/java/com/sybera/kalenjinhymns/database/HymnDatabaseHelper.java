/*
 * Provides the hymn database, which ships prebuilt as the asset hymnsdb.db and is copied into the
 * app's databases directory on first use. The constructor picks the path, then either opens the
 * existing file into the public database field or copies the asset. Queries go through the
 * SQLiteOpenHelper connection and map each row of the hymns table to a Hymn. Favourites are rows
 * whose hymn_status is 1, which updateStatus sets.
 */
package com.sybera.kalenjinhymns.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.sybera.kalenjinhymns.models.Hymn;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class HymnDatabaseHelper extends SQLiteOpenHelper {

    private static String DB_NAME = "hymnsdb.db";
    public SQLiteDatabase database;
    private final Context context;
    private String dbPath;

    public HymnDatabaseHelper(Context context) throws IOException {
        super(context, DB_NAME, null, 1);
        this.context = context;

        // Either branch gives a directory path ending in /databases/, and DB_NAME is appended to
        // it.
        if (Build.VERSION.SDK_INT >= 4.2){
            this.dbPath = context.getApplicationInfo().dataDir + "/databases/";
        } else {
            this.dbPath = "/data/data/" + context.getPackageName() + "/databases/";
        }
        if(databaseExists()){
            openDatabase();
        }else {
            System.out.println("Database doesn't exist");
            createDatabaseIfNeeded();
        }
    }

    /**
     * The schema and rows come from the copied asset, so nothing is created or upgraded here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void createDatabaseIfNeeded(){
        if(!databaseExists()) {
            // Opening and closing a readable database first makes SQLiteOpenHelper create the file
            // and its databases folder, so the copy below has a place to write. The copy then
            // overwrites that empty file.
            getReadableDatabase();
            close();
            try {
                copyDatabaseFromAssets();
            } catch (IOException e) {
                // A failed copy is rethrown as an Error, which ordinary Exception handlers do not
                // catch.
                throw new Error("Error copying database " + e.getMessage());
            }
        }
    }

    /**
     * True only when a file exists at the expected path; its content is not checked.
     */
    private boolean databaseExists(){
        boolean dbExists = false;
        try{
            String fullDbPath = dbPath + DB_NAME;
            File file  = new File(fullDbPath);
            if(file.exists()){
                dbExists = true;
            }
        } catch (SQLiteException e){
            System.out.println("Database doesn't exist");
        }
        return dbExists;
    }

    // database from assets folder to the system
    private void copyDatabaseFromAssets() throws IOException {
        InputStream inputStream = context.getAssets().open(DB_NAME);
        String fullDbFilePath = dbPath + DB_NAME;
        OutputStream outputStream = new FileOutputStream(fullDbFilePath);
        byte[] buffer = new byte[1024];
        int length;
        // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
        while ((length = inputStream.read(buffer)) > 0){
            outputStream.write(buffer,0,length);
        }
        outputStream.flush();
        outputStream.close();
        inputStream.close();
    }

    public ArrayList<Hymn> getAllHymns(){

        ArrayList<Hymn> hymns = new ArrayList<>();

        String selectQuery = "SELECT  * FROM hymns";

        // Uses the helper's own connection, not the database field that openDatabase sets.
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // An empty table leaves moveToFirst false, so an empty list is returned.
        if(cursor.moveToFirst()){
            do {
                Hymn hymn = new Hymn();
                // Column 0 is skipped. Column 1 holds the number as text, and a non-numeric value
                // throws NumberFormatException. Columns 2 to 4 are the title, English title and
                // content, and column 5 the status.
                hymn.setNumber(Integer.parseInt(cursor.getString(1)));
                hymn.setTitle(cursor.getString(2));
                hymn.setTitleEn(cursor.getString(3));
                hymn.setContent(cursor.getString(4));
                hymn.setStatus(cursor.getInt(5));
                hymns.add(hymn);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return hymns;
    }

    public ArrayList<Hymn> getFavoriteHymns(){

        ArrayList<Hymn> hymns = new ArrayList<>();
        // Same column mapping as getAllHymns, limited to rows whose hymn_status is '1'.
        String selectQuery = "SELECT  * FROM hymns WHERE hymn_status = '1'";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if(cursor.moveToFirst()){
            do {
                Hymn hymn = new Hymn();
                hymn.setNumber(Integer.parseInt(cursor.getString(1)));
                hymn.setTitle(cursor.getString(2));
                hymn.setTitleEn(cursor.getString(3));
                hymn.setContent(cursor.getString(4));
                hymn.setStatus(cursor.getInt(5));
                hymns.add(hymn);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return hymns;
    }

    public void openDatabase() {
        database = SQLiteDatabase.openDatabase(dbPath + DB_NAME, null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public synchronized void close() {
        // Only openDatabase sets this field, so it is null when the database was copied instead of
        // opened.
        if (this.database != null) {
            this.database.close();
        }
        super.close();
    }

    /**
     * Returns an open cursor, which the caller must close.
     */
    public Cursor searchHymns(String hymnKey) {
        String[] all_columns = {"hymn_no", "hymn_name"};
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor results;
        if (hymnKey != null && hymnKey.length() > 0) {
            String rawQuery = "SELECT * FROM hymns  WHERE hymn_name LIKE ? OR hymn_no LIKE ? OR hymn_name_eng LIKE ?";
            // The key is matched anywhere in the number, name or English name: "12" finds hymns
            // 12, 112 and 120.
            String pattern = "%" + hymnKey + "%";
            results = db.rawQuery(rawQuery, new String[]{pattern, pattern, pattern});
        } else {
            // With a null or empty key, every row is returned, but only the hymn_no and hymn_name
            // columns.
            results = db.query("hymns", all_columns, null,
                    null, null, null, null);
        }
        return results;
    }

    public boolean updateStatus(int status , int hymnNo){

        SQLiteDatabase db = this.getReadableDatabase();
        // For status 1 and hymn 5 this runs UPDATE hymns SET hymn_status = '1' WHERE hymn_no =
        // '5'.
        String query = "UPDATE hymns SET hymn_status = '"+status+"' WHERE hymn_no = '"+hymnNo+"'";
        db.execSQL(query);

        // Returns true whatever the update changed, including when no row matched.
        return true;
    }
}
