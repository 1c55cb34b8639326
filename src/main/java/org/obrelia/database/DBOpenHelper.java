/*
 * Provides the SQLite database by copying a prebuilt file bundled in the app's assets, rather than
 * by running schema statements. The constructor records the platform's databases folder in
 * DB_PATH. When no database file exists there, it calls copyDataBase to stream the asset into it.
 * onCreate is empty and onUpgrade repeats the copy. The table and column name constants are shared
 * with DataSource, which builds its queries from them.
 */
package org.obrelia.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

@SuppressLint("SdCardPath")
public class DBOpenHelper extends SQLiteOpenHelper {
	
	/**
	 * Every constructor call rewrites this from the platform's database location. copyDataBase
	 * creates this directory when it is missing and writes into it.
	 */
	public static String DB_PATH;
	/**
	 * Used for the asset manager and the database path; it is set in the constructor before
	 * databaseExist or copyDataBase runs.
	 */
	private Context context;

    public static final int DATABASE_VERSION = 2;
    public static final String DATABASE_NAME = "Prayers.db";
    public static final String LOGTAG = "PRAYERBOOK_APP";

    public static final String TABLE_PRAYERTOPIC = "prayertopic";
    public static final String COLUMN_PRAYERTOPIC_ID = "prayertopic_ID";
    public static final String COLUMN_PRAYERTOPIC_NAME = "prayertopic_name";

    public static final String TABLE_PRAYER = "prayer";
    public static final String COLUMN_PRAYER_ID = "prayer_ID";
    public static final String COLUMN_PRAYER_NAME = "prayer_name";
    public static final String COLUMN_PRAYER = "prayer";
    
    public static final String TABLE_PRAYEROFTOPIC = "prayeroftopic";
    public static final String COLUMN_PRAYEROFTOPIC_ID = "prayeroftopic_ID";
    public static final String COLUMN_PRAYERTOPIC_ID_POT = "prayertopic_ID";
    public static final String COLUMN_PRAYER_ID_POT = "prayer_ID";
    
    public static final String TABLE_FAVORITES = "favorites";
    public static final String COLUMN_FAVORITE_ID = "favorite_ID";
    public static final String COLUMN_FAVORITE_NAME = "favorite_name";

    public static final String TABLE_FAVORITEPRAYERS = "favoriteprayers";
    public static final String COLUMN_FAVORITEPRAYER_ID = "favoriteprayer_ID";
    public static final String COLUMN_PRAYER_ID_FP = "prayer_ID";
    public static final String COLUMN_FAVORITE_ID_FP = "favorite_ID";
    
    public static final String TABLE_AUDIOPRAYERS = "audioprayers";
    public static final String COLUMN_AUDIOPRAYER_ID = "audioprayer_ID";
    public static final String COLUMN_AUDIOPRAYER_NAME = "audioprayer_name";
    public static final String COLUMN_AUDIOPRAYER_ADDRESS = "audioprayer_address";


    public DBOpenHelper(Context c) {
        // SQLiteOpenHelper compares the literal 1 given here, not DATABASE_VERSION, with the
        // version stored in the file to decide whether onUpgrade runs.
        super(c, DATABASE_NAME, null, 1);
        this.context = c;
        DB_PATH = c.getDatabasePath(DATABASE_NAME).getParent() + "/";
        
        // The check and copy run before any getWritableDatabase call, so SQLiteOpenHelper opens
        // the copied file instead of creating an empty one and calling the empty onCreate.
        if(!databaseExist()) {
            Log.e("BP_Prayer", "Database not exist! Copying...");
            copyDataBase();
        }
    }

    // CHECK IF DATABASE EXIST OR NOT
    public boolean databaseExist() {
    	// This checks the platform's database location, the folder that DB_PATH names and that
    	// SQLiteOpenHelper opens.
    	File dbfile = context.getDatabasePath(DATABASE_NAME);
    	return dbfile.exists();
    }
    
    // METHOD TO COPY DATABASE
    public void copyDataBase() {   	
    	try {
        	InputStream db = context.getAssets().open(DATABASE_NAME);
        	// Older platforms do not make the databases folder before the first open.
        	new File(DB_PATH).mkdirs();
        	FileOutputStream output = new FileOutputStream(DB_PATH+DATABASE_NAME);
        	
        	// Copies in 1024-byte chunks until read returns -1; a 3000-byte asset takes reads of
        	// 1024, 1024 and 952 bytes. Writing only length bytes keeps the last partial chunk
        	// from carrying stale bytes from the previous read.
        	byte[] buffer = new byte[1024];
            int length;
            while((length = db.read(buffer)) != -1) {
                output.write(buffer, 0, length);
            }
            output.flush();
            output.close();
            db.close();
        } catch(IOException e) {
            Log.e(LOGTAG, "Error in copying database...");
            e.printStackTrace();
        }
    }
    
    @Override
    public void onCreate(SQLiteDatabase db) {
    	// do nothing here
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase sqldb, int oldVersion, int newVersion) {
    	// The file on disk is overwritten with the asset, so rows added through DataSource since
    	// the last copy are replaced; the sqldb handle passed in is not used.
    	copyDataBase();
	}
}
