/*
 * Tests PolySQLStorage against a real SQLite database under Robolectric, opened by database name,
 * table name and version. Persist writes new ids as rows and changes rows whose id already exists,
 * while delete drops a row by id. Reopening the same database at higher versions must apply each
 * later version's schema change and seed rows exactly once, leaving rows already there in place.
 */
package com.dradato.polydata.storage;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.dradato.polydata.Document;
import com.dradato.polydata.DocumentList;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PolySQLStorageTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Arguments alternate key, value; an odd count throws ArrayIndexOutOfBoundsException when the
     * last key has no value.
     */
    private static Document document(Object... keysAndValues) {
        Map<String, Object> data = new HashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return new Document(data);
    }

    /**
     * Columns are joined by commas and each row ends with ";", so the rows (1,"one") and (2,"two")
     * give "1,one;2,two;".
     */
    private static String rows(DocumentList list, String... columns) {
        StringBuilder rows = new StringBuilder();
        for (Document row : list) {
            for (String column : columns) {
                rows.append(row.get(column)).append(column.equals(columns[columns.length - 1]) ? ";" : ",");
            }
        }
        return rows.toString();
    }

    @Test
    public void persistInsertsNewRowsUpdatesExistingOnesAndDeleteRemoves() {
        PolySQLStorage storage = new PolySQLStorage(context, "guide", "record", 1);
        storage.persist(document("id", 7, "title", "Surrender", "text", "<p>Late surrender 16 against 10.</p>", "color", "red"));
        storage.persist(document("id", 2, "title", "Hard Hands"));
        // The id is passed as the String "3" while the rows hold numbers, and row 3 still goes.
        storage.delete(document("id", "3"));

        // Rows 1, 4, 5 and 6 come from the storage's own seed data; substr keeps the first nine
        // characters, such as "<p>Late s".
        DocumentList rows = storage.execSQL("SELECT id, title, substr(text, 1, 9) AS start FROM record ORDER BY id", null);
        assertEquals("1,The Goal,<p>Beat t;2,Hard Hands,<p>Always;4,Doubling Down,<p>Double;"
                + "5,Splitting Pairs,<p>Always;6,Insurance,<p>Never ;7,Surrender,<p>Late s;", rows(rows, "id", "title", "start"));
    }

    @Test
    public void upgradeRunsEachLaterVersionsMigrationAndSeedOnce() {
        PolySQLStorage first = new PolySQLStorage(context, "notes", "note", 1);
        assertEquals("1,one;", rows(first.list(), "id", "title"));
        first.close();

        PolySQLStorage second = new PolySQLStorage(context, "notes", "note", 2);
        // Row 1, from version 1, gets "no" in the new done column, and version 2 adds row 2.
        assertEquals("1,one,no;2,two,yes;", rows(second.execSQL("SELECT * FROM note ORDER BY id", null), "id", "title", "done"));
        second.close();

        // Version 2's migration already ran; going on to 3 must not add its column again.
        PolySQLStorage third = new PolySQLStorage(context, "notes", "note", 3);
        assertEquals("1,one,no;2,two,yes;", rows(third.list(), "id", "title", "done"));
    }
}
