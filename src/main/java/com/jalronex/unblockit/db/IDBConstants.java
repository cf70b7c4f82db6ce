/*
 * Holds the file name, the single table's name, its four column names and the CREATE statement,
 * whose column order DBHelper.get relies on when it reads by position.
 */
package com.jalronex.unblockit.db;

public class IDBConstants {
	
	public static String DATABASE_NAME = "UNBLOCK_DATABASE1.db";
	public static String TABLE_NAME = "PUZZLES_TABLE";
	public static String ID = "ID";
	public static String PUZZLE = "NO_OF_QUESTION";
	public static String SOLVED = "DIFFICULTY";
	public static String MOVES = "MODE";
	public static String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "( "
			+ ID + " INTEGER," 
			+ PUZZLE+ " TEXT," 
			+ SOLVED + " INTEGER,"
			+ MOVES + " INTEGER)";

}
