package com.dradato.polydata.storage.legacy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Marked deprecated, so every implementer and caller gets a compiler deprecation warning.
 */
@Deprecated
public interface SQLHelper {

    /**
     * Convert json props into SQLite statement.
     */
    public String getSQLClause(String tableName, String[] where, JSONObject whereArgs, boolean distinct, String groupBy) throws JSONException;


    /**
     * Prepare data before write them into DB.
     */
    public JSONObject prepareData(JSONObject input);

}
