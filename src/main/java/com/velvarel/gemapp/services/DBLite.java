/*
 * Keeps a local SQLite store with four tables: registrations of goods movements, a list of values
 * keyed by table and column name, a timestamped trace log, and a counterpart table with the same
 * shape as the list of values. The constructor builds the open helper and opens a writable handle
 * at once, and every data method first checks that handle and reopens it if it was closed. Methods
 * that return a Cursor leave it open, so the caller must read and close it. Methods that return a
 * String or int close their cursor before returning.
 */
package com.velvarel.gemapp.services;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import org.json.JSONObject;

public class DBLite {
	/**
	 * Log tag used by cursorToJson when a column cannot be converted.
	 */
	static final String TAG = "DBLite";
	
	// rowid la chiave primaria e' nativa e viene sempre aggiunta da sqlite
	static final String KEY_ROWID = "rowid";

	// REGISTRAZIONI
	// amministrazione
	static final String KEY_IDREGISTRAZIONE = "idregistrazione"; // id univoco
	// locali
	static final String KEY_SCHEMA = "schema";
	static final String KEY_IDPROFILO = "idprofilo";
	static final String KEY_IDFORNITORE = "idfornitore";
	static final String KEY_IDLUOGO = "idluogo";
	static final String KEY_QUANTITA = "quantita";
	static final String KEY_COLLI = "colli";
	static final String KEY_CODICEARTICOLO = "codart";
	static final String KEY_DESCRARTICOLO = "descrart";
	static final String KEY_CODICEIMBALLO = "codimb";
	static final String KEY_DESCRIMBALLO = "descrimb";
	static final String KEY_IDUM = "idunitamisura";
	static final String KEY_DDT = "ddt";
	static final String KEY_TGV = "targaveicolo";
	static final String KEY_IDTC = "idtipocoltivazione";
	
	// LOV , lista valori
	// locali
	static final String KEY_TBLOV = "tab";
	static final String KEY_COLUMN = "col";
	static final String KEY_VALUE = "val";
	
	// LOG
	// locali
	static final String KEY_DTINS = "dtins";
	static final String KEY_TRACE = "trace";

	/**
	 * Raising the version makes the helper call onUpgrade on the next open.
	 */
	static final String DATABASE_NOME = "gemasoftwa_db";
	static final int DATABASE_VERSIONE = 1;

	static final String TABELLA_MOV = "movimenti";
	static final String TABELLA_LOV = "lov";
	static final String TABELLA_LOG = "log";
	static final String TABELLA_CON = "controparti";

	/**
	 * Each unique index makes an insert of a duplicate key tuple fail. SQLiteDatabase.insert then
	 * returns -1 instead of throwing.
	 */
	static final String IDX_REG = "CREATE UNIQUE INDEX uixreg ON " + TABELLA_MOV+" (schema,idprofilo,idfornitore,idluogo,idunitamisura);";
	static final String IDX_LOV = "CREATE UNIQUE INDEX uixlov ON " + TABELLA_LOV+" (tab,col,val);";
	static final String IDX_FOR = "CREATE UNIQUE INDEX uixfor ON " + TABELLA_CON+" (tab,col,val);";
	static final String IDX_LOG = "CREATE UNIQUE INDEX uixlog ON " + TABELLA_LOG+" (dtins,trace);";

	static final String DATABASE_CREAZIONE = "CREATE TABLE " + TABELLA_MOV+ " ("+
			KEY_IDREGISTRAZIONE + " integer primary key autoincrement, "+
			KEY_SCHEMA + " string not null, "+
			KEY_IDPROFILO  + " int not null, "+
			KEY_IDFORNITORE + " int not null, "+
			KEY_IDLUOGO + " int not null, "+
			KEY_QUANTITA + " int not null, "+
			KEY_COLLI + " int not null, "+
			KEY_CODICEARTICOLO + " string not null, "+
			KEY_DESCRARTICOLO + " string not null, "+
			KEY_CODICEIMBALLO + " string not null, "+
			KEY_DESCRIMBALLO + " string not null,"+
			KEY_IDUM + " string not null, "+
			KEY_DDT + " string , "+
			KEY_TGV + " string , "+
			KEY_IDTC + " int not null"+
			");";

	static final String TBL_LOV = "CREATE TABLE " + TABELLA_LOV+ " ("+
		KEY_ROWID + " integer primary key autoincrement, "+
		KEY_TBLOV + " string not null, "+
		KEY_COLUMN  + " string not null, "+
		KEY_VALUE + " string not null"+
		");";

	static final String TBL_LOG = "CREATE TABLE " + TABELLA_LOG+ " ("+
		KEY_ROWID + " integer primary key autoincrement, "+
		KEY_DTINS  + " string not null, "+
		KEY_TRACE + " string not null"+
		");";
	
	/**
	 * Same columns as the list of values, stored in the counterpart table under its own unique
	 * index.
	 */
	static final String TBL_FOR = "CREATE TABLE " + TABELLA_CON+ " ("+
		KEY_ROWID + " integer primary key autoincrement, "+
		KEY_TBLOV + " string not null, "+
		KEY_COLUMN  + " string not null, "+
		KEY_VALUE + " string not null"+
		");";
	
	// Override chiudi DB
	@Override
	protected void finalize() throws Throwable
	{
	    // Closing the helper also closes the handle held in db.
	    super.finalize();
	    this.close();
	}
	
	/**
	 * db is replaced by open(). After close() it stays closed until a method's isOpen check calls
	 * open() again.
	 */
	final Context context; 
	DatabaseHelper DBHelper;
	SQLiteDatabase db;

	public DBLite(Context ctx) {
		this.context = ctx;
		DBHelper = new DatabaseHelper(context);
		open();
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			// A null cursor factory gives SQLite's default cursors.
			super(context, DATABASE_NOME, null, DATABASE_VERSIONE);
		}
		@Override
		public void onCreate(SQLiteDatabase db) {
			// All statements share one try, so the first SQLException is printed and the
			// statements after it are skipped.
			try {
				db.execSQL(DATABASE_CREAZIONE);
				db.execSQL(TBL_LOV);
				db.execSQL(IDX_LOV);
				db.execSQL(TBL_LOG);
				db.execSQL(IDX_LOG);
				db.execSQL(TBL_FOR);
				db.execSQL(IDX_FOR);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Only the movements table is dropped. onCreate then reruns every statement, and its
			// catch absorbs the error for any table that already exists.
			db.execSQL("DROP TABLE IF EXISTS " + TABELLA_MOV);
			onCreate(db);
		}
	}

	// APERTURA DATABASE
	public DBLite open() throws SQLException {
		// Creates the database and runs onCreate or onUpgrade on first access, as SQLiteOpenHelper
		// does.
		db = DBHelper.getWritableDatabase();
		return this;
	}

	// CHIUSURA DATABASE
	public void close() {
		DBHelper.close();
	}

	// REGISTRAZIONI
	// INSERIMENTO REGISTRAZIONE
	public int addRegistrazione(String _schema,// unico per ambiente update
			int _idprofilo,// profilo dell'operatore
			int _idfornitore,// fornitore/cliente
			String _idluogo,// luogo
			double _quantita,// quantita'
			int _colli,// numero colli
			String _codicearticolo,// codice articolo				
			String _descrarticolo,// descrizione articolo
			String _codiceimballo,// codice imballo
			String _descrimballo,// descrizione imballo
			int _idum, // idunita di misura;
			String _ddt,// DDT
			String _tgv, // targa veicolo
			int _idtc	// tipo coltivazione
			)	{
		// Every column except ddt and targaveicolo is declared not null. A null string in any of
		// those others makes the insert fail.
		if (!db.isOpen()) open();
		ContentValues args = new ContentValues();
		args.put(KEY_SCHEMA, _schema);
		args.put(KEY_IDPROFILO, _idprofilo);
		args.put(KEY_IDFORNITORE, _idfornitore); 
		args.put(KEY_IDLUOGO, _idluogo);
		args.put(KEY_QUANTITA, _quantita);
		args.put(KEY_COLLI, _colli); 
		args.put(KEY_CODICEARTICOLO, _codicearticolo);
		args.put(KEY_DESCRARTICOLO, _descrarticolo);
		args.put(KEY_CODICEIMBALLO, _codiceimballo);
		args.put(KEY_DESCRIMBALLO, _descrimballo);
		args.put(KEY_IDUM, _idum);
		args.put(KEY_DDT, _ddt);
		args.put(KEY_TGV, _tgv);
		args.put(KEY_IDTC, _idtc);
		// Returns the new idregistrazione, or -1 when SQLite rejects the row, narrowed from long
		// to int.
		return (int)db.insert(TABELLA_MOV, null, args);
	}

	// RIMOZIONE REGISTRAZIONE
	public boolean delRegistrazione(int _rowid) {
		if (!db.isOpen()) open();
		// The int id is concatenated into the where clause as a numeric literal. Returns false
		// when no row has that id.
		return db.delete(TABELLA_MOV, KEY_IDREGISTRAZIONE + "=" + _rowid, null) > 0;
	}

	// RIMOZIONE REGISTRAZIONI
	public boolean delRegistrazioni() {
		if (!db.isOpen()) open();
		// An empty where clause means no WHERE, so every registration is removed. Returns false
		// when the table was already empty.
		return db.delete(TABELLA_MOV, "", null) > 0;
	}

	// SELECT TUTTO DA REGISTRAZIONE
	public Cursor getRegistrazione() {
		if (!db.isOpen()) open();
		// The cursor is not positioned, so the caller must move it before reading. Column order
		// puts idtipocoltivazione before ddt and targaveicolo, which differs from the table order.
		return db.query(TABELLA_MOV, new String[] {KEY_IDREGISTRAZIONE, KEY_SCHEMA, KEY_IDPROFILO, KEY_IDFORNITORE, KEY_IDLUOGO, 
				KEY_QUANTITA, KEY_COLLI, KEY_CODICEARTICOLO, KEY_DESCRARTICOLO, 
				KEY_CODICEIMBALLO, KEY_DESCRIMBALLO, KEY_IDUM,KEY_IDTC,KEY_DDT,KEY_TGV}, null, null, null, null,null);
	}

	// SELECT REGISTRAZIONE
	public Cursor getRegistrazione(int _rowid) throws SQLException {
		if (!db.isOpen()) open();
		// Unlike the unfiltered overload, this projection omits schema, so positions shift by one
		// from index 1 onwards.
		Cursor mCursore = db.query(true, TABELLA_MOV, new String[] { KEY_IDREGISTRAZIONE, KEY_IDPROFILO, KEY_IDFORNITORE, KEY_IDLUOGO,
				KEY_QUANTITA, KEY_COLLI, KEY_CODICEARTICOLO, KEY_DESCRARTICOLO, 
				KEY_CODICEIMBALLO, KEY_DESCRIMBALLO, KEY_IDUM,KEY_IDTC,KEY_DDT,KEY_TGV},KEY_IDREGISTRAZIONE + "="+ _rowid, null, null, null, null, null);
		if (mCursore != null) mCursore.moveToFirst();
		return mCursore;
	}

	// AGGIORNAMENTO REGISTRAZIONE
	public boolean updRegistrazione(int _idregistrazione, String _schema, int _idprofilo, int _idfornitore, int _idluogo, double _quantita,
			int _colli, String _codicearticolo,String _descrarticolo, String _codiceimballo,String _descrimballo,int _idum,int _idtc) {
		if (!db.isOpen()) open();
		ContentValues args = new ContentValues();
		args.put(KEY_SCHEMA, _schema);
		args.put(KEY_IDPROFILO, _idprofilo);
		args.put(KEY_IDFORNITORE, _idfornitore);
		args.put(KEY_IDLUOGO, _idluogo);
		args.put(KEY_QUANTITA, _quantita);
		args.put(KEY_COLLI, _colli);
		args.put(KEY_CODICEARTICOLO, _codicearticolo);
		args.put(KEY_DESCRARTICOLO, _descrarticolo);
		args.put(KEY_CODICEIMBALLO, _codiceimballo);
		args.put(KEY_DESCRIMBALLO, _descrimballo);
		args.put(KEY_IDUM, _idum);
		args.put(KEY_IDTC, _idtc);
		// ddt and targaveicolo are not in args, so they keep their stored values. Returns true
		// only when a row with that id existed.
		return db.update(TABELLA_MOV, args, KEY_IDREGISTRAZIONE + "=" + _idregistrazione, null) > 0;
	}

	// LIST OF VALUES
	// INSERIMENTO LOV
	public int addLov(String _table, String _column, String _value) {
		if (!db.isOpen()) open();
		int newRowID = -1;
		// A null or empty value is skipped and -1 is returned.
		if( (_value != null) && (!_value.equals("")) ) {
			try {
				ContentValues initialValues = new ContentValues();
				// The helper cursor is already on its first row when any row matches, so
				// getString(3), the val column, reads the stored value directly.
				Cursor lov = getLov(_table, _column);
				int totrec = lov.getCount();
				initialValues.put(KEY_TBLOV, _table);
				initialValues.put(KEY_COLUMN, _column);
				initialValues.put(KEY_VALUE, _value);
				// With no stored row the value is inserted. With one stored row a second row is
				// added only if the value differs. With two or more rows nothing is inserted and
				// -1 is returned. Example: stored "en", then adding "it" inserts it; adding "fr"
				// afterwards finds two rows and returns -1.
				switch(totrec) {
					case 0:
						newRowID = (int)db.insert(TABELLA_LOV, null, initialValues);
						break;
					case 1:
						if( !lov.getString(3).equals(_value) )
						{
							initialValues.put(KEY_TBLOV, _table);
							initialValues.put(KEY_COLUMN, _column);
							initialValues.put(KEY_VALUE, _value);
							newRowID = (int)db.insert(TABELLA_LOV, null, initialValues);
						}
						break;
				}
				lov.close();
			} catch (Exception ex) {
				// Any failure is logged at ASSERT level and the method returns -1.
				Log.println(Log.ASSERT, ex.getMessage(),ex.toString());
			}
		}
		return newRowID;
	}

	// INSERISCI O AGGIORNA LOV
	public String setLov(String _table, String _column, String _value) {
		if (!db.isOpen()) open();
		// Return codes: "0" for a null or empty value or an exception, otherwise the inserted or
		// updated row id as text. A failed insert gives "-1".
		String newRowID = "0";
		int rid = -1;
		if( (_value != null) && (!_value.equals("")) ) {
			try {
				// Position 0 is rowid. An empty result means no row has this table and column, so
				// rid stays -1 and the branch inserts.
				String tmpRid = getLov(_table,_column, 0);
				if(tmpRid!="") {rid = Integer.parseInt(tmpRid);}
				if(rid<0) {
					ContentValues initialValues = new ContentValues();
					initialValues.put(KEY_TBLOV, _table);
					initialValues.put(KEY_COLUMN, _column);
					initialValues.put(KEY_VALUE, _value);
					newRowID = String.valueOf(db.insert(TABELLA_LOV, null, initialValues));
				} else {
					ContentValues args = new ContentValues();
					args.put(KEY_TBLOV, _table);
					args.put(KEY_COLUMN, _column);
					args.put(KEY_VALUE, _value);
					// Only the first matching row is rewritten. Example: rowid 4 holding "en" gets
					// "it", and "4" is returned.
					db.update(TABELLA_LOV, args, KEY_ROWID + "=" + rid, null); 
					newRowID = String.valueOf(rid);
				}
			} catch (Exception ex) {
				Log.println(Log.ASSERT, ex.getMessage(),ex.toString());
			}
		}
		return newRowID;
	}

	// RIMOZIONE LOV
	public boolean delLov(int _rowid) {
		if (!db.isOpen()) open();
		return db.delete(TABELLA_LOV, KEY_ROWID + "=" + _rowid, null) > 0;
	}
	
	// RIMOZIONE LOV
	public boolean delLov(String _col) {
		if (!db.isOpen()) open();
		// Matches on the column name alone, so rows with that column under every table name are
		// removed.
		return db.delete(TABELLA_LOV, KEY_COLUMN + "=?", new String[] {_col}) > 0;
	}	

	// SELECT TUTTO DA LOV
	public Cursor getLov() {
		if (!db.isOpen()) open();
		return db.query(TABELLA_LOV, new String[] {KEY_ROWID,KEY_TBLOV, KEY_COLUMN, KEY_VALUE},
				null, null, null, null, null);
	}

	// SELECT PER ROWID DA LOV
	public Cursor getLov(int _rowid) throws SQLException {
		if (!db.isOpen()) open();
		Cursor mCursore = db.query(true, TABELLA_LOV, new String[] {KEY_ROWID , KEY_TBLOV, KEY_COLUMN, KEY_VALUE},KEY_ROWID + "="+ _rowid, null, null,null, null, null);
		// The cursor is moved to the first row only when it has rows. An empty cursor stays before
		// the first row.
		if (mCursore != null && mCursore.getCount()>0) mCursore.moveToFirst();
		return mCursore;
	}

	// SELECT TUTTE LE COLONNE PER TABELLA DA LOV
	public Cursor getLov(String _table) throws SQLException {
		if (!db.isOpen()) open();
		Cursor mCursore = db.query(true, TABELLA_LOV, new String[] {KEY_ROWID , KEY_TBLOV, KEY_COLUMN, KEY_VALUE},KEY_TBLOV + "=?", new String[] {String.valueOf(_table)}, null,null, null, null);
		if (mCursore != null && mCursore.getCount()>0) mCursore.moveToFirst();
		return mCursore;
	}

	// SELECT DA LOV DETERMINATA LA TABELLA E LA COLONNA
	public Cursor getLov(String _table, String _column) throws SQLException {
		if (!db.isOpen()) open();
		Cursor mCursore = db.query(true, TABELLA_LOV, new String[] {KEY_ROWID , KEY_TBLOV, KEY_COLUMN, KEY_VALUE},KEY_TBLOV + "=? and "+KEY_COLUMN + "=?", new String[] {String.valueOf(_table), String.valueOf(_column)}, null,null, null, null);
		if (mCursore != null && mCursore.getCount()>0) mCursore.moveToFirst();
		return mCursore;
	}

	// SELECT STRING DA LOV DETERMINATA LA TABELLA E LA COLONNA
	public String getLov(String _table, String _column, int _posretvalue) throws SQLException {
		if (!db.isOpen()) open();
		String retVal = "";
		Cursor mCursore = db.query(true, TABELLA_LOV, new String[] {KEY_ROWID , KEY_TBLOV, KEY_COLUMN, KEY_VALUE},KEY_TBLOV + "=? and "+KEY_COLUMN + "=?", new String[] {String.valueOf(_table), String.valueOf(_column)}, null,null, null, null);
		if (mCursore != null && mCursore.getCount()>0) {
			mCursore.moveToFirst();
			// Projection positions are 0 rowid, 1 tab, 2 col, 3 val, and only the first matching
			// row is read. Returns an empty string when no row matches.
			retVal = mCursore.getString(_posretvalue);
		}
		if (mCursore != null) mCursore.close();
		return retVal;
	}
	/**
	 * Same lookup as the String overload, but it reads the chosen position with getInt and falls
	 * back to _defval when no row matches.
	 */
	public int getLov(String _table, String _column, int _posretvalue, int _defval) throws SQLException {
		if (!db.isOpen()) open();
		int retVal = _defval;
			Cursor mCursore = db.query(true, TABELLA_LOV, new String[] {KEY_ROWID , KEY_TBLOV, KEY_COLUMN, KEY_VALUE},KEY_TBLOV + "=? and "+KEY_COLUMN + "=?", new String[] {String.valueOf(_table), String.valueOf(_column)}, null,null, null, null);
		if (mCursore != null && mCursore.getCount()>0) {
			mCursore.moveToFirst();
			retVal = mCursore.getInt(_posretvalue);
		}
		if (mCursore != null) mCursore.close();
		return retVal;
	}
	// GET LOV
	public String getLov(String _table, String _column, int _posretvalue, String _defval) throws SQLException {
		if (!db.isOpen()) open();
		// The caller's default is returned unchanged when no row matches.
		String retVal = _defval;
		Cursor mCursore = db.query(true, TABELLA_LOV, new String[] {KEY_ROWID , KEY_TBLOV, KEY_COLUMN, KEY_VALUE},KEY_TBLOV + "=? and "+KEY_COLUMN + "=?", new String[] {String.valueOf(_table), String.valueOf(_column)}, null,null, null, null);
		if (mCursore != null && mCursore.getCount()>0) {
			mCursore.moveToFirst();
			retVal = mCursore.getString(_posretvalue);
		}
		if (mCursore != null) mCursore.close();
		return retVal;
	}
	// AGGIORNAMENTO LOV
	public boolean updLov(int _rowid, String _table, String _column, String _value) {
		if (!db.isOpen()) open();
		ContentValues args = new ContentValues();
		args.put(KEY_TBLOV, _table);
		args.put(KEY_COLUMN, _column);
		args.put(KEY_VALUE, _value);
		// Returns true only when a row with that rowid existed.
		return db.update(TABELLA_LOV, args, KEY_ROWID + "=" + _rowid, null) > 0;
	}

	// LOG
	// INSERIMENTO LOG
	public int addLog(String _trace) {
		if (!db.isOpen()) open();
		int newRowID = -1;
		// A null or empty trace is not stored and -1 is returned.
		if( (_trace != null) && (!_trace.equals("")) ) {
			try {
				ContentValues initialValues = new ContentValues();
				// The unique index on dtins and trace makes a second identical trace with the same
				// timestamp fail, and the insert then returns -1.
				initialValues.put(KEY_DTINS, Utility.GetDateTime(0));
				initialValues.put(KEY_TRACE, _trace);
				newRowID = (int)db.insert(TABELLA_LOG, null, initialValues);
			} catch (Exception ex) {
				Log.println(Log.ASSERT, ex.getMessage(),ex.toString());
			}
		}
		return newRowID;
	}

    /**
     * Converts the row the cursor is currently on, so the caller must position it first. Each
     * value is stored under its column name, and a later column with the same name overwrites an
     * earlier one.
     */
    static JSONObject cursorToJson(Cursor c) {
        JSONObject retVal = new JSONObject();
        for (int i = 0; i < c.getColumnCount(); i++) {
            String cName = c.getColumnName(i);
            try {
                switch (c.getType(i)) {
                    case Cursor.FIELD_TYPE_INTEGER:
                        // Integers go through getInt and reals through getFloat, so they are read
                        // as 32-bit int and single-precision float.
                        retVal.put(cName, c.getInt(i));
                        break;
                    case Cursor.FIELD_TYPE_FLOAT:
                        retVal.put(cName, c.getFloat(i));
                        break;
                    case Cursor.FIELD_TYPE_STRING:
                        retVal.put(cName, c.getString(i));
                        break;
                    // Null and blob columns add no key, so readers of the JSON must treat missing
                    // keys as null.
                    default:
                        // i blob e i null non vengono convertiti
                        break;
                }
            } catch (Exception e) {
                // A failing column is only logged, and conversion carries on with the next column.
                Log.e(TAG, "Exception converting cursor column to json field: " + cName);
            }
        }
        return retVal;
    }
}
