/*
 * Keeps puzzle rows in a SQLite file that is seeded from a bundled asset the first time the helper
 * is built. The constructor finds the database directory, copies the asset if the file is absent,
 * makes sure the table exists and closes the connection. Each of get, insert and update reopens
 * the shared connection when it is closed and closes it before returning. The constructor must
 * therefore run first, and no handle or cursor stays open between calls.
 */
package com.jalronex.unblockit.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DBHelper 
{
	@SuppressLint("SdCardPath") private String DATABASE_PATH = "/data/data/com.jalronex.unblockit/databases/";
	private SQLiteDatabase db = null;
	private Context context = null;
	public DBHelper(Context context) 
	{
		this.context = context;
		// Copy to the file that openOrCreateDatabase opens.
		DATABASE_PATH = context.getDatabasePath(IDBConstants.DATABASE_NAME).getParent() + "/";
		// checkDatabase reports whether the file already existed; when it did not, it leaves an
		// empty file behind, which copyDatabase then overwrites with the asset.
		boolean dbexist = checkDatabase();
		if (!dbexist) {
			// Seed the database from the bundled asset on first run
			try {
				copyDatabase();
			} catch (IOException e) {e.printStackTrace();}
		}
		open(context);
		// Runs after the copy, so an asset that already holds the table keeps its rows; otherwise
		// an empty table is made.
		db.execSQL(IDBConstants.CREATE_TABLE);
		db.close();
	}

	private boolean checkDatabase()
	{
		boolean checkdb = false;
		try 
		{ String myPath = DATABASE_PATH + IDBConstants.DATABASE_NAME;			
			File dir = new File(DATABASE_PATH);
			if (!dir.exists()){dir.mkdir();}
			File dbfile = new File(myPath);			
			checkdb	= dbfile.exists();
			if (!checkdb)try{dbfile.createNewFile();}catch (IOException e) {e.printStackTrace();}
		} 
		catch (SQLiteException e) 
		{
			System.out.println("Database doesn't exist");
		}
		return checkdb;
	}

	private void copyDatabase() throws IOException
	{
		InputStream myinput = context.getAssets().open(IDBConstants.DATABASE_NAME);
		String outfilename =  DATABASE_PATH + IDBConstants.DATABASE_NAME;
		OutputStream myoutput = new FileOutputStream(outfilename);
		try {
			// Copies in 1024-byte chunks until read returns no more bytes; both streams are closed
			// in finally even if a write throws.
			byte[] buffer = new byte[1024];
			int length;
			while ((length = myinput.read(buffer))>0)
			{
				myoutput.write(buffer, 0, length);
			}
			myoutput.flush();
		} finally {
			myoutput.close();
			myinput.close();	
		}
	}
	/**Opens the database.
	 * @param context*/
	private void open(Context context)
	{
		db = context.openOrCreateDatabase(IDBConstants.DATABASE_NAME, Context.MODE_PRIVATE, null);	
	}
	/**return the puzzle with specified id in {@link Puzzle} object
	 * 
	 */
	public Puzzle get(int id)
	{
		Puzzle obj = null;
		if(!db.isOpen()){db = context.openOrCreateDatabase(IDBConstants.DATABASE_NAME, Context.MODE_PRIVATE, null);}
		String query = "SELECT * FROM " + IDBConstants.TABLE_NAME + " WHERE " + IDBConstants.ID +"=" +id; 
		Cursor cursor = db.rawQuery(query, null);
		// If several rows share the id, the last one read wins; with no match, null is returned.
		while(cursor.moveToNext())
		{
			// Columns are read by position, which assumes the order in CREATE_TABLE: id, puzzle,
			// solved, moves.
			int i=cursor.getInt(0);
			String puzzle = cursor.getString(1);
			int solved = cursor.getInt(2);
			int moves = cursor.getInt(3);
			obj = new Puzzle(i,puzzle,solved==1,moves);			
		}
		cursor.close();
		db.close();
		return obj;		
	}
	
	/**Insert an object into the database*/
	public int insert(int id, String puzzle)
	{
		if(!db.isOpen()){db = context.openOrCreateDatabase(IDBConstants.DATABASE_NAME, Context.MODE_PRIVATE, null);}
		
		
		ContentValues initialValues = new ContentValues();
		initialValues.put(IDBConstants.ID,id);
		initialValues.put(IDBConstants.PUZZLE,puzzle);
		// A new row starts with solved and moves as NULL until update sets them.
		initialValues.putNull(IDBConstants.SOLVED);
		initialValues.putNull(IDBConstants.MOVES);
		db.insert(IDBConstants.TABLE_NAME, null, initialValues);
		
		
		db.close();
		// Returns the id passed in, not the row id that db.insert gives back.
		return id;		
	}
	public int update(int id, String puzzle, boolean solved, int moves)
	{
		if(!db.isOpen()){db = context.openOrCreateDatabase(IDBConstants.DATABASE_NAME, Context.MODE_PRIVATE, null);}
		
		ContentValues initialValues = new ContentValues();
		initialValues.put(IDBConstants.ID,id);
		initialValues.put(IDBConstants.PUZZLE,puzzle);
		// The boolean is stored as 1 or 0, and get turns only 1 back into true.
		initialValues.put(IDBConstants.SOLVED,solved);
		initialValues.put(IDBConstants.MOVES,moves);
		db.update(IDBConstants.TABLE_NAME, initialValues, IDBConstants.ID+"="+id, null);
		db.close();
		return id;		
	}
}
