package com.dradato.polydata.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dradato.core.utils.Utils;
import com.dradato.polydata.Document;
import com.dradato.polydata.DocumentHelper;
import com.dradato.polydata.DocumentList;

import java.util.HashMap;

public class PolySQLStorage extends SQLiteOpenHelper {

	private String table = "poly_data";

	/**
	 * Column names and primary key from the last scan; rescanned after each migration so persist
	 * matches newly added columns.
	 */
	private DBTableInfo dbTableInfo = null;

	/**
	 * Null until open() runs, and again after close().
	 */
	private SQLiteDatabase db = null;

	private Context context;

	private int dbVersion;

	public PolySQLStorage(Context context, String database, String table, int version) {
		super(context, database, null, version);
		this.table = table;
		this.context = context;
		this.dbVersion = version;
	}

	/**
	 * Tries to execute db/table_name.sql During this method execution document
	 * table will not be available yet.
	 *
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Only the current version's script and seeds follow creation. With version 3, db/t.sql
		// runs, then db/t_3.sql and document/t_3.json, while scripts 1 and 2 do not.
		String creationMigration = Utils.getAssetText(context, "db/"
				+ table + ".sql");
		if (creationMigration == null
				|| creationMigration.isEmpty()) {
			Log.w("polystorage",
					"Failed to load creation migration file");
		} else {
			execSQL(db, creationMigration);
			// upgrading to current version
			upgrade(db, dbVersion);
			// Set before seeding so persist's open() reuses this handle instead of asking for the
			// database again while it is being created.
			this.db = db;
			// scanning database for new columns
			dbTableInfo = scanDatabase(db);
			// upgrading documents list
			upgradeDocument(db, dbVersion);
		}
	}

	public SQLiteDatabase open() {
		if (db == null) {
			// The first open may trigger onCreate or onUpgrade, which already fill dbTableInfo, so
			// updateTableInfo then skips its own scan.
			db = this.getWritableDatabase();
			updateTableInfo();
		}
		return db;
	}

	@Override
	public void close() {
		// Closes only the handle held here and keeps dbTableInfo for the next open().
		if (db != null) {
			db.close();
			db = null;
		}
	}

	public SQLiteDatabase getDb() {
		return db;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Runs each version after oldVersion through newVersion, as oldVersion's own scripts have
		// already run. For example, going from 2 to 4 runs 3 and 4.
		// As in onCreate, the seeds' persist must reuse this handle.
		this.db = db;
		for (int id = oldVersion + 1; id <= newVersion; id++) {
			upgrade(db, id);
			// scanning database for new columns
			dbTableInfo = scanDatabase(db);
			// Each version's seeds are stored right after its schema and rescan, so they see the
			// columns that version added.
			upgradeDocument(db, id);
		}
	}

	/**
	 * Upgrades to new db schema file db/[table-name]_[version].sql
	 *
	 * @param db
	 * @param id
	 */
	protected void upgrade(SQLiteDatabase db, int id) {
		String migration = Utils.getAssetText(context, "db/"
				+ table + "_" + id + ".sql");
		// A version without a script is skipped, so only versions that change the schema need a
		// file.
		if (migration == null
				|| migration.isEmpty()) {
			return;
		}
		execSQL(db, migration);
	}

	protected void upgradeDocument(SQLiteDatabase db, int id) {
		String rawJSON = Utils.getAssetText(context, "document/"
				+ table + "_" + id + ".json");
		if (rawJSON == null
				|| rawJSON.isEmpty()) {
			return;
		}
		DocumentList documentList = DocumentHelper.parseDocumentList(rawJSON);
		// importing new documents to database
		if (documentList != null) {
			// Each document is stored separately; a failure is printed and the rest still load.
			for (int inc = 0; inc < documentList.size(); inc++) {
				try {
					Document document = documentList.get(inc);
					persist(document);
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
		}
	}

	/**
	 * Executes list of statements separated by ';\n'
	 *
	 * @param db
	 * @param migration
	 */
	protected void execSQL(SQLiteDatabase db, String migration) {
		// Statements must be separated by a semicolon directly followed by a line feed; a
		// semicolon elsewhere stays inside its statement.
		String[] statements = migration.split(";\\n");
		for (String row : statements) {
			db.execSQL(row);
		}
	}

	public DocumentList list() {
		open();
		Cursor cursor = db.rawQuery("select * from " + table, null);
		return cursorToDocumentList(cursor);
	}

	public DocumentList execSQL(String statement, String[] parameters) {
		open();
		Cursor cursor = this.db.rawQuery(statement, parameters);
		return cursorToDocumentList(cursor);
	}

	protected DocumentList cursorToDocumentList(Cursor cursor) {
		DocumentList documentList = new DocumentList();
		try {
			if (cursor.moveToFirst()) {
				do {
					Document doc = new Document(new HashMap<String, Object>());
					String[] names = cursor.getColumnNames();
					for (int inc = 0; inc < names.length; inc++) {
						String name = names[inc];
						// getString returns each column as text, so an INTEGER 7 becomes "7" and
						// SQL NULL becomes null.
						String value = cursor.getString(inc);
						doc.getData().put(name, value);
					}
					documentList.add(doc);
				} while (cursor.moveToNext());
			}
		} finally {
			cursor.close();
		}
		return documentList;
	}

	public void persist(Document docValue) {
		open();
		// An empty match gives no statement, so nothing is written.
		String[] matchedKeys = dbTableInfo.matchColumnValue(docValue);
		boolean isUpdateStatement = recordExists(dbTableInfo,
				docValue);
		String statement = getSQLClause(matchedKeys, docValue,
				isUpdateStatement, dbTableInfo.getPK());
		if (statement != null) {
			Log.i("sql statement", statement);
		} else {
			Log.i("sql statement", "no statement");
		}
		if (statement != null) {
			db.execSQL(statement);
		}
	}

	public void delete(Document document) {
		open();
		String pk = dbTableInfo.getPK();
		// The key value is turned into text and bound as a parameter.
		db.execSQL("delete from " + table + " where " + pk
				+ " = ?", new Object[] { "" + document.get(pk) });
	}

	protected void updateTableInfo() {
		if (dbTableInfo == null) {
			dbTableInfo = scanDatabase(getReadableDatabase());
		}
	}

	protected String getSQLClause(String[] matched, Document values,
			boolean isUpdate, String pk) {
		String statement = null;
		// Example: matched {_id,title} with _id 5 and title It's gives UPDATE t SET
		// _id='5',title='It''s' WHERE _id='5', or INSERT INTO t(_id,title) VALUES ('5','It''s').
		// Values go through sqlEscapeString, while column and table names are inserted as they
		// are.
		if (matched.length == 0) {
			return null;
		} else {
			if (isUpdate) {
				statement = "UPDATE " + table + " SET ";
				String updateClause = "";
				for (int inc = 0; inc < matched.length; inc++) {
					updateClause += matched[inc] + "="
							+ DatabaseUtils.sqlEscapeString("" + values.get(matched[inc]));
					if (inc != matched.length - 1) {
						updateClause += ",";
					}
				}
				statement += updateClause;
				statement += " WHERE " + pk + "="
						+ DatabaseUtils.sqlEscapeString("" + values.get(pk));
			} else {
				statement = "INSERT INTO " + table;
				String valueColumns = "(";
				String valueStmt = "(";
				for (int inc = 0; inc < matched.length; inc++) {
					valueColumns += matched[inc];
					valueStmt += DatabaseUtils.sqlEscapeString("" + values.get(matched[inc]));
					if (inc != matched.length - 1) {
						valueColumns += ",";
						valueStmt += ",";
					}
				}
				valueColumns += ")";
				valueStmt += ")";
				statement += valueColumns + " VALUES " + valueStmt;
			}
		}
		return statement;
	}

	protected DBTableInfo scanDatabase(SQLiteDatabase db) {
		return scanColumns(db);
	}

	protected DBTableInfo scanColumns(SQLiteDatabase db) {
		String selectTableSQL = "PRAGMA table_info(" + table + ")";
		Cursor columnsCursor = db.rawQuery(selectTableSQL, null);
		// The array is sized by row count and filled by cursor position; a missing table gives no
		// columns and a null key.
		String[] columns = new String[columnsCursor.getCount()];
		String pk = null;
		String pkType = null;
		if (columnsCursor.moveToFirst()) {
			do {
				columns[columnsCursor.getPosition()] = columnsCursor
						.getString(1);
				if (columnsCursor.getInt(5) == 1) {
					pk = columnsCursor.getString(1);
				}
				if (columnsCursor.getInt(5) == 1) {
					pkType = columnsCursor.getString(2);
				}
			} while (columnsCursor.moveToNext());
		}
		columnsCursor.close();
		return new DBTableInfo(this.table, columns, pk, pkType);
	}

	protected boolean recordExists(DBTableInfo dbData, Document doc) {
		boolean result = false;
		String pkValue = doc.get(dbData.getPK()) + "";
		String checkSQL = "SELECT " + dbData.getPK() + " FROM "
				+ dbData.getName() + " WHERE " + dbData.getPK()
				+ " = ? ";
		// Queries through the db field rather than a parameter, so open() or the create and
		// upgrade callbacks must have set it first.
		Cursor cursor = db.rawQuery(checkSQL, new String[] { pkValue });
		if (cursor.moveToFirst()) {
			result = true;
		}
		cursor.close();
		return result;
	}
}
