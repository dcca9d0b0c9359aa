/*
 * Keeps two local lists of videos, viewing history and downloads, in one SQLite file whose two
 * tables have the same layout. Each insert copies a video's fields and stamps v_video_date with
 * the current local time. The get methods return every row newest first, and the is and delete
 * methods match rows on the same three columns: video id, category name and title. Every method
 * opens the writable database through SQLiteOpenHelper, which creates the tables on first use.
 */
package com.welnevel.avitemplates.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welnevel.avitemplates.category.model.VideoListResponse;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class VideoDatabase extends SQLiteOpenHelper
{

    /**
     * The fields are zero-padded and run from the largest unit to the smallest, so sorting the
     * text column gives the same order as sorting by time. For example, 09:05:00 sorts before
     * 10:00:00 on the same day.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public VideoDatabase(Context context)
    {
        // This is version 1. Raising the number runs onUpgrade, which drops both tables.
        super(context, "video.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {

        // Every column except ID has TEXT affinity, so numeric values such as ids are stored as
        // text and the lookups below compare strings.
        db.execSQL("create table video_history (ID INTEGER PRIMARY KEY " +
            "AUTOINCREMENT,v_id TEXT,v_thumbnail TEXT,v_path TEXT,v_size TEXT,v_view TEXT," +
            "v_category TEXT,v_title TEXT,v_language TEXT,v_language_id TEXT,v_video_of_day TEXT," +
            " v_video_date TEXT)");

        db.execSQL("create table video_download (ID INTEGER PRIMARY KEY " +
            "AUTOINCREMENT,v_id TEXT,v_thumbnail TEXT,v_path TEXT,v_size TEXT,v_view TEXT," +
            "v_category TEXT,v_title TEXT,v_language TEXT,v_language_id TEXT,v_video_of_day TEXT," +
            " v_video_date TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Any version change discards all saved history and downloads and recreates empty tables.
        db.execSQL("DROP TABLE IF EXISTS video_history");
        db.execSQL("DROP TABLE IF EXISTS video_download");
        onCreate(db);
    }


    /**
     * The caller owns the returned cursor and must close it. Rows come newest first by the
     * v_video_date text.
     */
    public Cursor getHistory()
    {
        SQLiteDatabase database = this.getWritableDatabase();
        return database.rawQuery("select * from video_history ORDER BY v_video_date " +
            "DESC", null);
    }

    public boolean insertHistory(VideoListResponse.Video video)
    {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("v_id", video.getId());
        values.put("v_thumbnail", video.getThumbnail());
        values.put("v_path", video.getPath());
        values.put("v_size", video.getSize());
        values.put("v_view", video.getView());
        values.put("v_category", video.getCategoryName());
        values.put("v_title", video.getTitle());
        values.put("v_language", video.getLanguageName());
        values.put("v_language_id", video.getLanguageId());
        values.put("v_video_of_day", video.getVideoOfDay());
        values.put("v_video_date", dateFormat.format(Calendar.getInstance().getTime()));
        // insert returns -1 on failure, which becomes false. Duplicates are not rejected;
        // isInHistory is how an existing row is detected.
        long result = database.insert("video_history", null, values);
        return result != -1;
    }

    public boolean isInHistory(String id, String category, String title)
    {
        SQLiteDatabase database = this.getWritableDatabase();
        // id, category and title must all match, so a video whose title changed counts as a new
        // entry.
        Cursor c = database.query("video_history", null, "v_id =?" +
            " AND v_category = ?" +
            " AND v_title = ? ", new String[]{
            id,
            category,
            title
        }, null, null, null);
        // The cursor is closed on both branches before returning, since only the row count is
        // needed.
        if (c.getCount() > 0)
        {
            c.close();
            return true;
        }
        else
        {
            c.close();
            return false;
        }
    }

    public Cursor getDownloads()
    {
        SQLiteDatabase database = this.getWritableDatabase();
        return database.rawQuery("select * from video_download ORDER BY v_video_date " +
            "DESC", null);
    }

    /**
     * Uses the same column mapping as insertHistory but writes into video_download, so a change to
     * one mapping has to be made in the other as well.
     */
    public boolean insertDownload(VideoListResponse.Video video)
    {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("v_id", video.getId());
        values.put("v_thumbnail", video.getThumbnail());
        values.put("v_path", video.getPath());
        values.put("v_size", video.getSize());
        values.put("v_view", video.getView());
        values.put("v_category", video.getCategoryName());
        values.put("v_title", video.getTitle());
        values.put("v_language", video.getLanguageName());
        values.put("v_language_id", video.getLanguageId());
        values.put("v_video_of_day", video.getVideoOfDay());
        values.put("v_video_date", dateFormat.format(Calendar.getInstance().getTime()));
        long result = database.insert("video_download", null, values);
        return result != -1;
    }

    public boolean isInDownloads(String id, String category, String title)
    {
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor c = database.query("video_download", null, "v_id =?" +
            " AND v_category = ?" +
            " AND v_title = ? ", new String[]{
            id,
            category,
            title
        }, null, null, null);
        if (c.getCount() > 0)
        {
            c.close();
            return true;
        }
        else
        {
            c.close();
            return false;
        }
    }


    /**
     * Removes every row that matches all three values, so duplicate history rows go together. The
     * number of deleted rows is not returned.
     */
    public void deleteFromHistory(String id, String category, String title)
    {
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete("video_history", "v_id =?" +
            " AND v_category = ?" +
            " AND v_title = ? ", new String[]{
            id,
            category,
            title
        });
    }

    /**
     * Uses the same three-column match as isInDownloads. Zero matching rows is not an error.
     */
    public void deleteFromDownloads(String id, String category, String title)
    {
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete("video_download", "v_id =?" +
            " AND v_category = ?" +
            " AND v_title = ? ", new String[]{
            id,
            category,
            title
        });
    }


}
