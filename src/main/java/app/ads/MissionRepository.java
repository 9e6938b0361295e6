/*
 * Gives the mission code the SQLite database opened by a new SeasonDatabase, and writes the user's
 * GPUBG id to the "GPUBG" preferences.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import app.database.SeasonDatabase;

/**
 * The missions' database (the one SeasonDatabase opens) and the user's GPUBG id.
 */
public class MissionRepository {
    public SQLiteDatabase database;
    public final SharedPreferences preferences;

    public MissionRepository(Context context) {
        // Each repository constructs its own SeasonDatabase and keeps only its db.
        database = new SeasonDatabase(context).db;
        preferences = context.getSharedPreferences("GPUBG", Context.MODE_PRIVATE);
    }

    public void setUser(String pubgId) {
        // "user" is the same key that sign-up and sign-in write, so this replaces the id that
        // later requests read.
        preferences.edit().putString("user", pubgId).commit();
    }
}
