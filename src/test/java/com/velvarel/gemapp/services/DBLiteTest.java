/*
 * Tests DBLite's registrations, log and list-of-values calls against a new DBLite opened before
 * each test on the Robolectric application. The values each call returns are asserted: new ids, -1
 * for refused writes, and booleans for updates and deletes.
 */
package com.velvarel.gemapp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBLiteTest {

    private DBLite db;

    @Before
    public void open() {
        db = new DBLite(RuntimeEnvironment.getApplication());
    }

    /** A registration is stored, read, updated and deleted; a trace is logged; the store reopens after close. */
    @Test
    public void registrationsAndLog() {
        // The new registration's id comes back and must be positive.
        int id = db.addRegistrazione("S1", 5, 7, "12", 3.0, 2, "A01", "Mele", "I01", "Cassa", 4, "DDT1", "AB123CD", 9);
        assertTrue(id > 0);
        // Reads after close must still work.
        db.close();
        Cursor c = db.getRegistrazione(id);
        assertEquals(1, c.getCount());
        assertEquals(5, c.getInt(1));
        // The number passed as the text "12" reads back as the integer 12.
        assertEquals(12, c.getInt(3));
        assertEquals("Mele", c.getString(7));
        assertEquals(9, c.getInt(11));
        assertEquals("DDT1", c.getString(12));

        // The update has no DDT or plate arguments, so the plate stays as it was inserted.
        assertTrue(db.updRegistrazione(id, "S1", 5, 8, 12, 2.5, 3, "A01", "Pere", "I01", "Cassa", 4, 9));
        c = db.getRegistrazione(id);
        assertEquals(8, c.getInt(2));
        assertEquals(2.5, c.getDouble(4), 0);
        assertEquals("Pere", c.getString(7));
        assertEquals("AB123CD", c.getString(13));

        assertTrue(db.delRegistrazione(id));
        // Deleting an id that is already gone returns false.
        assertFalse(db.delRegistrazione(id));
        assertEquals(0, db.getRegistrazione().getCount());

        assertTrue(db.addLog("sync ok") > 0);
        // Empty log text is refused with -1.
        assertEquals(-1, db.addLog(""));
    }

    /** AddLov inserts into an empty pair, adds a second value only when it differs, then writes no more; delLov removes a column's values. */
    @Test
    public void addLovCases() {
        assertTrue(db.addLov("art", "um", "KG") > 0);
        // The same value again is refused; after two values even a new one is refused.
        assertEquals(-1, db.addLov("art", "um", "KG"));
        assertTrue(db.addLov("art", "um", "PZ") > 0);
        assertEquals(-1, db.addLov("art", "um", "LT"));
        assertEquals(2, db.getLov("art", "um").getCount());
        // Empty and null values are refused and store nothing.
        assertEquals(-1, db.addLov("art", "iva", ""));
        assertEquals(-1, db.addLov("art", "iva", null));
        assertEquals(0, db.getLov("art", "iva").getCount());
        // delLov takes only the column name.
        assertTrue(db.delLov("um"));
        assertEquals(0, db.getLov("art", "um").getCount());
    }

    /** SetLov inserts the first value of a pair and then overwrites that same row. */
    @Test
    public void setLovInsertsThenUpdates() {
        // setLov returns the row id as a string; the second call reuses the same id.
        String rid = db.setLov("cfg", "serie", "A");
        assertTrue(Integer.parseInt(rid) > 0);
        assertEquals(rid, db.setLov("cfg", "serie", "B"));
        assertEquals(1, db.getLov("cfg", "serie").getCount());
        assertEquals("B", db.getLov("cfg", "serie", 3, "-"));
        // An empty value returns "0" and leaves "B" in place.
        assertEquals("0", db.setLov("cfg", "serie", ""));
        assertEquals("B", db.getLov("cfg", "serie", 3, "-"));
        // Column 3 is read with "-" as the default when the pair has no row.
        assertEquals("-", db.getLov("cfg", "altro", 3, "-"));
    }
}
