/*
 * Wraps one SQLiteDatabase handle obtained from DBOpenHelper and turns rows of the prayer, topic,
 * favorite and audio tables into bean objects and back. The constructor opens the handle and, if
 * the topic table reads empty, replaces the file with the bundled copy and reopens, so readers see
 * seeded data. Insert, edit and delete methods write through the shared handle. Find methods read
 * whole tables, and two join queries fetch the prayers linked to one topic or one favorite. The
 * two map builders combine these, running one join query per group row.
 */
package org.obrelia.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.obrelia.beans.AudioPrayers;
import org.obrelia.beans.FavoritePrayers;
import org.obrelia.beans.Favorites;
import org.obrelia.beans.Prayer;
import org.obrelia.beans.PrayerTopic;
import org.obrelia.beans.PrayerofTopic;

@SuppressLint("UseSparseArrays")
public class DataSource {

    private static final String LOGTAG = "PRAYERBOOK_APP";

    /**
     * Shared by every query and write and set only by open(), so no other method works until open
     * has run. After close() it refers to a closed database until open() is called again.
     */
    SQLiteDatabase database;
    DBOpenHelper dbHelper;

    /**
     * Column lists handed to query; the find methods then read each value by column name rather
     * than by position.
     */
    private static final String[] allPrayerTopicColumns = {DBOpenHelper.COLUMN_PRAYERTOPIC_ID, DBOpenHelper.COLUMN_PRAYERTOPIC_NAME};
    private static final String[] allPrayerColumns = {DBOpenHelper.COLUMN_PRAYER_ID, DBOpenHelper.COLUMN_PRAYER_NAME, DBOpenHelper.COLUMN_PRAYER};
    private static String[] allfavoritecolumns = {DBOpenHelper.COLUMN_FAVORITE_ID,DBOpenHelper.COLUMN_FAVORITE_NAME};
    private static final String[] allAudioPrayerColumns = {DBOpenHelper.COLUMN_AUDIOPRAYER_ID, DBOpenHelper.COLUMN_AUDIOPRAYER_NAME, DBOpenHelper.COLUMN_AUDIOPRAYER_ADDRESS};
    
    

    /**
     * The database is opened first so the query below can see whether prayertopic holds rows. If
     * it is empty, the database is closed, the bundled asset is copied over the file and the
     * database is opened again.
     */
    public DataSource(Context c) {
        dbHelper = new DBOpenHelper(c);
        open();
        
        List<PrayerTopic> total = findAllPrayerTopics();
        if(total.size() == 0) {
        	close();
        	dbHelper.copyDataBase();
        	open();
        }

    }

    /**
     * getWritableDatabase opens the file at the helper's path and runs onUpgrade when the stored
     * version is lower than the helper's.
     */
    public void open() {
        Log.i(LOGTAG, "Database opened");
        database = dbHelper.getWritableDatabase();     
    }
    public void close() {
        Log.i(LOGTAG, "Database closed");
        dbHelper.close();
    }

    public PrayerTopic insertPrayerTopics(PrayerTopic pt) {
        ContentValues cv = new ContentValues();
        cv.put(DBOpenHelper.COLUMN_PRAYERTOPIC_NAME, pt.getPrayerTopic_name());
        // insert returns the new row ID, or -1 when the row could not be written, and that value
        // is stored on the bean as is; the other insert methods follow the same pattern.
        long id = database.insert(DBOpenHelper.TABLE_PRAYERTOPIC, null, cv);
        pt.setPrayerTopic_ID(id);
        return pt;
    }

    public Prayer insertPrayer(Prayer p) {
        ContentValues cv = new ContentValues();
        cv.put(DBOpenHelper.COLUMN_PRAYER, p.getPrayer());
        cv.put(DBOpenHelper.COLUMN_PRAYER_NAME, p.getPrayer_name());
        long id = database.insert(DBOpenHelper.TABLE_PRAYER, null, cv);
        p.setPrayer_ID(id);
        return p;
    }
    
    public PrayerofTopic insertPrayerofTopic(PrayerofTopic pot) {
    	ContentValues cv = new ContentValues();
    	cv.put(DBOpenHelper.COLUMN_PRAYER_ID_POT, pot.getPrayer_ID());
    	cv.put(DBOpenHelper.COLUMN_PRAYERTOPIC_ID_POT, pot.getPrayertopic_ID());
    	// Both link IDs are written as given; nothing here checks that the prayer or topic row
    	// exists.
    	long id = database.insert(DBOpenHelper.TABLE_PRAYEROFTOPIC, null, cv);
    	pot.setPrayeroftopic_ID(id);
		return pot;
    	
    }
    
    public Favorites insertFavorites(Favorites f) {
        ContentValues cv = new ContentValues();
        cv.put(DBOpenHelper.COLUMN_FAVORITE_NAME, f.getFavorite_name());
        long id = database.insert(DBOpenHelper.TABLE_FAVORITES, null, cv);
        f.setFavorite_ID(id);
        return f;
    }
    
    public FavoritePrayers insertFavoritePrayers(FavoritePrayers fp) {
        ContentValues cv = new ContentValues();
        cv.put(DBOpenHelper.COLUMN_FAVORITE_ID_FP, fp.getFavorite_ID());
        cv.put(DBOpenHelper.COLUMN_PRAYER_ID_FP,fp.getPrayer_ID());
        long id = database.insert(DBOpenHelper.TABLE_FAVORITEPRAYERS, null, cv);
        fp.setFavoriteprayer_ID(id);
        Log.i(LOGTAG, "FP inserted");
        return fp;
    }
    
    public List<PrayerTopic> findAllPrayerTopics() {
    	Cursor cursor;
        List<PrayerTopic> prayertopicslist = new ArrayList<PrayerTopic>();

        // If the table is missing, close the database, copy the bundled one, reopen and retry
        try {
        	cursor = database.query(DBOpenHelper.TABLE_PRAYERTOPIC,  allPrayerTopicColumns,
                    null, null, null, null, null);	
        } catch(Exception e) {
        	close();
        	dbHelper.copyDataBase();
        	open();
        	// The retry sits outside the try, so a second failure propagates to the caller.
        	cursor = database.query(DBOpenHelper.TABLE_PRAYERTOPIC,  allPrayerTopicColumns,
                    null, null, null, null, null);	
        	
        }

        
        Log.i(LOGTAG, "findAllPrayerTopics Cursor returned " + cursor.getCount() + " row(s).");

        // The cursor starts before the first row, so moveToNext visits each row once; with zero
        // rows the list comes back empty.
        if(cursor.getCount() > 0) {
            while(cursor.moveToNext()) {
                PrayerTopic pt = new PrayerTopic();
                pt.setPrayerTopic_name(cursor.getString(cursor.getColumnIndex(DBOpenHelper.COLUMN_PRAYERTOPIC_NAME)));
                pt.setPrayerTopic_ID(cursor.getLong(cursor.getColumnIndex(DBOpenHelper.COLUMN_PRAYERTOPIC_ID)));
                
                prayertopicslist.add(pt);
            }
        }
        
        cursor.close();
        return prayertopicslist;
    }
    
    public List<Prayer> findAllPrayers() {
        List<Prayer> prayerlist = new ArrayList<Prayer>();

        // Reads the whole prayer table with no selection or ordering, so the list follows whatever
        // order SQLite returns.
        Cursor cursor = database.query(DBOpenHelper.TABLE_PRAYER, allPrayerColumns, null, null, null, null, null);
        Log.i(LOGTAG, "Child Cursor returned " + cursor.getCount() + " row(s).");

        if(cursor.getCount() > 0) {
            while(cursor.moveToNext()) {
                Prayer p = new Prayer();
                p.setPrayer_name(cursor.getString(cursor.getColumnIndex(DBOpenHelper.COLUMN_PRAYER_NAME)));
                p.setPrayer_ID(cursor.getLong(cursor.getColumnIndex(DBOpenHelper.COLUMN_PRAYER_ID)));
                p.setPrayer(cursor.getString(cursor.getColumnIndex(DBOpenHelper.COLUMN_PRAYER)));
                prayerlist.add(p);
            }
        }
        cursor.close();
        return prayerlist;
    }
    
    public List<Prayer> getPrayerOfTopic (long parentId) {
    	List<Prayer> prayeroftopic = new ArrayList<Prayer>();
    	// parentId is a long concatenated into the SQL text; with parentId 3 the statement ends in
    	// WHERE prayertopic_ID = 3. The inner join yields one row per link row, so a prayer linked
    	// twice to the same topic appears twice, and a link whose prayer row is gone yields
    	// nothing.
    	String selectQuery = "SELECT "+DBOpenHelper.TABLE_PRAYER+"."+DBOpenHelper.COLUMN_PRAYER_ID+" , "+DBOpenHelper.TABLE_PRAYER+"."+DBOpenHelper.COLUMN_PRAYER_NAME+" , "+DBOpenHelper.TABLE_PRAYER+"."+DBOpenHelper.COLUMN_PRAYER+""
    			+ " FROM "+DBOpenHelper.TABLE_PRAYER+" INNER JOIN "+DBOpenHelper.TABLE_PRAYEROFTOPIC+" ON "+DBOpenHelper.TABLE_PRAYER+"."+DBOpenHelper.COLUMN_PRAYER_ID+" = "+DBOpenHelper.TABLE_PRAYEROFTOPIC+"."+DBOpenHelper.COLUMN_PRAYER_ID_POT+""
    					+ " WHERE "+DBOpenHelper.COLUMN_PRAYERTOPIC_ID_POT+" = "+parentId;
    	Cursor cursor = database.rawQuery(selectQuery, null);
    	
    	 Log.i(LOGTAG, "getPrayerOfTopic Cursor returned " + cursor.getCount() + " row(s).");

         if(cursor.getCount() > 0) {
             while(cursor.moveToNext()) {
                 Prayer p = new Prayer();
                 p.setPrayer_name(cursor.getString(cursor.getColumnIndex(DBOpenHelper.COLUMN_PRAYER_NAME)));
                 p.setPrayer(cursor.getString(cursor.getColumnIndex(DBOpenHelper.COLUMN_PRAYER)));
                 p.setPrayer_ID(cursor.getLong(cursor.getColumnIndex(DBOpenHelper.COLUMN_PRAYER_ID)));
                 prayeroftopic.add(p);
             }
         }
    	cursor.close();
    	return prayeroftopic;
    	
    }
    
    public List<Prayer> getPrayerOfFavorite (long parentId) {
    	List<Prayer> prayeroffavorite = new ArrayList<Prayer>();
    	// Uses the same join shape as getPrayerOfTopic, but through favoriteprayers. For parentId
    	// 5 the statement ends in WHERE favorite_ID = 5 and returns the prayers linked to that
    	// favorite.
    	String selectQuery = "SELECT "+DBOpenHelper.TABLE_PRAYER+"."+DBOpenHelper.COLUMN_PRAYER_ID+" , "+DBOpenHelper.TABLE_PRAYER+"."+DBOpenHelper.COLUMN_PRAYER_NAME+" , "+DBOpenHelper.TABLE_PRAYER+"."+DBOpenHelper.COLUMN_PRAYER+""
    			+ " FROM "+DBOpenHelper.TABLE_PRAYER+" INNER JOIN "+DBOpenHelper.TABLE_FAVORITEPRAYERS+" ON "+DBOpenHelper.TABLE_PRAYER+"."+DBOpenHelper.COLUMN_PRAYER_ID+" = "+DBOpenHelper.TABLE_FAVORITEPRAYERS+"."+DBOpenHelper.COLUMN_PRAYER_ID_FP+""
    					+ " WHERE "+DBOpenHelper.COLUMN_FAVORITE_ID_FP+" = "+parentId;
    	Cursor cursor = database.rawQuery(selectQuery, null);
    	
    	 Log.i(LOGTAG, "getfavoriteOfTopic Cursor returned " + cursor.getCount() + " row(s).");

         if(cursor.getCount() > 0) {
             while(cursor.moveToNext()) {
                 Prayer p = new Prayer();
                 p.setPrayer_name(cursor.getString(cursor.getColumnIndex(DBOpenHelper.COLUMN_PRAYER_NAME)));
                 p.setPrayer(cursor.getString(cursor.getColumnIndex(DBOpenHelper.COLUMN_PRAYER)));
                 p.setPrayer_ID(cursor.getLong(cursor.getColumnIndex(DBOpenHelper.COLUMN_PRAYER_ID)));
                 prayeroffavorite.add(p);
             }
         }
    	cursor.close();
    	return prayeroffavorite;
    	
    }
    
    public List<Favorites> findAllFavorites() {
        List<Favorites> favoritelist = new ArrayList<Favorites>();

        Cursor cursor = database.query(DBOpenHelper.TABLE_FAVORITES, allfavoritecolumns,
                null, null, null, null, null);
        Log.i(LOGTAG, "Favorites Cursor returned " + cursor.getCount() + " row(s).");

        if(cursor.getCount() > 0) {
            while(cursor.moveToNext()) {
                Favorites f = new Favorites();
                f.setFavorite_ID(cursor.getLong(cursor.getColumnIndex(DBOpenHelper.COLUMN_FAVORITE_ID)));
                f.setFavorite_name(cursor.getString(cursor.getColumnIndex(DBOpenHelper.COLUMN_FAVORITE_NAME)));
                favoritelist.add(f);
            }
        }
        cursor.close();
        return favoritelist;
    }
    
    public List<AudioPrayers> findAllAudioPrayers() {
        List<AudioPrayers> audioprayerslist = new ArrayList<AudioPrayers>();

        Cursor cursor = database.query(DBOpenHelper.TABLE_AUDIOPRAYERS, allAudioPrayerColumns,
                null, null, null, null, null);
        Log.i(LOGTAG, "All AudioPrayer Columns Cursor returned " + cursor.getCount() + " row(s).");

        if(cursor.getCount() > 0) {
            while(cursor.moveToNext()) {
                AudioPrayers ap = new AudioPrayers();
                ap.setAudioprayers_ID(cursor.getLong(cursor.getColumnIndex(DBOpenHelper.COLUMN_AUDIOPRAYER_ID)));
                ap.setAudioprayers_name(cursor.getString(cursor.getColumnIndex(DBOpenHelper.COLUMN_AUDIOPRAYER_NAME)));
                ap.setAudioprayers_address(cursor.getString(cursor.getColumnIndex(DBOpenHelper.COLUMN_AUDIOPRAYER_ADDRESS)));
                audioprayerslist.add(ap);
            }
        }
        cursor.close();
        return audioprayerslist;
    }

    /**
     * Maps each topic ID to its prayers, issuing one join query per topic; a topic with no linked
     * prayers maps to an empty list. The HashMap carries no topic order, so order must come from
     * the topic list itself.
     */
    public HashMap<Long, List<Prayer>> listChildFromGroupp()
    {
        HashMap<Long, List<Prayer>> ListChilds = new HashMap<Long, List<Prayer>>();

        // Find Group items first
        List<PrayerTopic> ListGroup = findAllPrayerTopics();

        for (PrayerTopic group : ListGroup) {
            // get list child details
            List<Prayer> Chilldlist = getPrayerOfTopic(group.getPrayerTopic_ID());

            ListChilds.put(group.getPrayerTopic_ID(), Chilldlist);
            // Logged inside the loop, so the count rises by one per topic, or stays the same when
            // two topics share an ID and the later list replaces the earlier.
            Log.i(LOGTAG, "map returned "+ListChilds.size());

        }

        return ListChilds;
    }
    
    /**
     * Works like listChildFromGroupp, keyed by favorite ID and filled through getPrayerOfFavorite.
     */
    public HashMap<Long, List<Prayer>> listChildFromGroupp2()
    {
        HashMap<Long, List<Prayer>> ListChilds = new HashMap<Long, List<Prayer>>();

        // Find Group items first
        List<Favorites> ListGroup = findAllFavorites();

        for (Favorites group : ListGroup) {
            List<Prayer> Chilldlist = getPrayerOfFavorite(group.getFavorite_ID());

            ListChilds.put(group.getFavorite_ID(), Chilldlist);
            
            Log.i(LOGTAG, "map (favorites) returned " + ListChilds.size());

        }

        return ListChilds;
    }
  
    public PrayerTopic editPrayerTopics(PrayerTopic p) {
    	long id = p.getPrayerTopic_ID();
    	String[] idString = {String.valueOf(id)};
    	
    	ContentValues cv = new ContentValues();
    	cv.put(DBOpenHelper.COLUMN_PRAYERTOPIC_NAME, p.getPrayerTopic_name());

    	// Only the name is updated, matched by ID. The affected-row count from update is ignored,
    	// so an unknown ID changes nothing and the bean is still returned unchanged.
    	database.update(DBOpenHelper.TABLE_PRAYERTOPIC, cv, DBOpenHelper.COLUMN_PRAYERTOPIC_ID+" = ? ", idString);
		return p;
    }
    
    public Prayer editPrayer(Prayer p) {
    	long id = p.getPrayer_ID();
    	String[] idString = {String.valueOf(id)};
    	
    	ContentValues cv = new ContentValues();
    	cv.put(DBOpenHelper.COLUMN_PRAYER_NAME, p.getPrayer_name());
    	cv.put(DBOpenHelper.COLUMN_PRAYER, p.getPrayer());

    	// Name and text are both overwritten from the bean, so a null field in the bean stores
    	// NULL.
    	database.update(DBOpenHelper.TABLE_PRAYER, cv, DBOpenHelper.COLUMN_PRAYER_ID+" =  ? ", idString);
		return p;
    }
    
    public void deletePrayer(long id) {
    	String[] idString = {String.valueOf(id)};
    	
    	// Only the prayer row is removed; link rows in prayeroftopic and favoriteprayers are not
    	// touched here. The inner joins in getPrayerOfTopic and getPrayerOfFavorite skip those
    	// links once the prayer is gone.
    	database.delete(DBOpenHelper.TABLE_PRAYER, DBOpenHelper.COLUMN_PRAYER_ID+" = ? ", idString);
    }
    
    public void deletePrayerTopic(long id) {
    	String[] idString = {String.valueOf(id)};
    	
    	// Removes only the topic row; its prayeroftopic links remain. listChildFromGroupp no
    	// longer returns that topic because it iterates over findAllPrayerTopics.
    	database.delete(DBOpenHelper.TABLE_PRAYERTOPIC, DBOpenHelper.COLUMN_PRAYERTOPIC_ID+" = ? ", idString);
    }
    
}
