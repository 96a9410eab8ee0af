/*
 * Walks one list screen through its row actions. started() clicks an icon on the first row, takes
 * the next intent the activity started and checks its target class. Records are seeded through the
 * test base and the backend. The list shows only counterparts of the type in force and of the
 * current company, and is then searched, trimmed by a delete and refreshed by calling the pull
 * listener directly.
 */
package com.velvarel.gemapp.activity._controparti;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvarel.gemapp.AppTestBase;
import com.velvarel.gemapp.R;
import com.velvarel.gemapp.activity.Main.MessageActivity;
import com.velvarel.gemapp.activity._med.MedpromoActivity;
import com.velvarel.gemapp.activity._movimenti.MovimentiActivity;
import com.velvarel.gemapp.services.Utility;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.List;

public class ContropartiActivityTest extends AppTestBase {

    /** The company's counterparts of the type in force, the eight row actions, search and pull to refresh. */
    @Test
    public void counterpartsList() throws Exception {
        Utility.SetSetting("defFunzionalita", "1");
        int rossi = saveControparte("C", "ROSSI MARIO", "token", "tok-rossi", "attrib03", 150, "attrib05", "A", "codicesdi", "ABC1234");
        saveControparte("C", "VERDI ANNA");
        int bianchi = saveControparte("F", "BIANCHI SRL");
        // Same type but another fiscal code, so this record belongs to another company and stays
        // off the list.
        post("_controparti/save_controparte.php", "rowid", 0, "tipocontroparte", "C", "nominativo", "NERI", "fiscalcode", "99999999999");

        Activity a = launch(ContropartiActivity.class, new Intent(app, ContropartiActivity.class).putExtra("rowid_utente", 1));
        // Two rows: one record is type F and another has a different fiscal code.
        RecyclerView rv = rows(a, R.id.recyclerViewControparti, 2);
        assertEquals("C", ((TextView) a.findViewById(R.id.tvDefTipocontroparte)).getText().toString());
        assertEquals("ROSSI MARIO", text(rv, 0, R.id.tvNominativo));
        assertEquals("VERDI ANNA", text(rv, 1, R.id.tvNominativo));
        assertEquals(List.of("A", "ABC1234"), List.of(text(rv, 0, R.id.tvAttrib05), text(rv, 0, R.id.tvCodicesdi)));

        assertEquals(rossi, started(a, rv, R.id.row_container, ControparteEditorActivity.class).getIntExtra("rowid", -1));
        // Both icons open MovimentiActivity for the row, with "FV" for movements and "IC" for due
        // dates; each click also sets the current counterpart in Utility.
        for (int id : new int[]{R.id.imgMovimenti, R.id.imgScadenze}) {
            Intent i = started(a, rv, id, MovimentiActivity.class);
            assertEquals(rossi, i.getIntExtra("rowid", 0));
            assertEquals("ROSSI MARIO", i.getStringExtra("nominativo"));
            assertEquals(id == R.id.imgMovimenti ? "FV" : "IC", i.getStringExtra("tipomovimento"));
            assertEquals("ROSSI MARIO", Utility.GetControparte().getNominativo());
        }
        // A new document from a "C" row uses "FV"; from an "F" row it uses "FA", as checked at the
        // end.
        assertEquals("FV", started(a, rv, R.id.imgNewdoc, MedpromoActivity.class).getStringExtra("tipomovimento"));
        assertEquals(rossi, started(a, rv, R.id.imgMedoc, MedpromoActivity.class).getIntExtra("rowid", 0));
        Intent msg = started(a, rv, R.id.imgEmail, MessageActivity.class);
        assertEquals("tok-rossi", msg.getStringExtra("tokenTo"));
        assertEquals("ROSSI MARIO", msg.getStringExtra("nominativo"));

        view(rv, 0, R.id.imgLove).performClick();
        // The love flag is stored on the backend first; then the row icon turns to likeon.
        waitFor(() -> Boolean.TRUE.equals(records("controparti").get(0).get("love")));
        waitFor(() -> icon(rv, 0, R.id.imgLove) == R.drawable.likeon);

        // The search ignores case: "vErDi" matches the one row.
        cerca(a, "vErDi");
        waitFor(() -> rv.getAdapter().getItemCount() == 1 && rv.getChildCount() == 1);
        assertEquals("VERDI ANNA", text(rv, 0, R.id.tvNominativo));
        cerca(a, "");
        rows(a, R.id.recyclerViewControparti, 2);

        view(rv, 1, R.id.imgDelete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Eliminare VERDI ANNA?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Four records before the delete, three after.
        waitFor(() -> records("controparti").size() == 3);
        rows(a, R.id.recyclerViewControparti, 1);

        saveControparte("C", "GIALLI");
        // The record saved just above appears only after the refresh.
        pull(a.findViewById(R.id.swipeRefreshLayout));
        rows(a, R.id.recyclerViewControparti, 2);
        assertEquals("GIALLI", text(rv, 1, R.id.tvNominativo));

        // The defTipocontroparte extra selects the type listed, here F, so only the supplier
        // shows.
        Activity f = launch(ContropartiActivity.class, new Intent(app, ContropartiActivity.class).putExtra("defTipocontroparte", "F"));
        RecyclerView rf = rows(f, R.id.recyclerViewControparti, 1);
        assertEquals("F", ((TextView) f.findViewById(R.id.tvDefTipocontroparte)).getText().toString());
        Intent doc = started(f, rf, R.id.imgNewdoc, MedpromoActivity.class);
        assertEquals("FA", doc.getStringExtra("tipomovimento"));
        assertEquals(bianchi, doc.getIntExtra("rowid", 0));
    }

    //----------------------------------------------------------------------------------------------
    /** What the layout calls at the end of a pull. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // Reflection reaches the private listener of SwipeRefreshLayout and skips the gesture;
        // renaming that field in the library would break it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    private static Intent started(Activity a, RecyclerView rv, int id, Class<?> cls) {
        // Always row 0; each call takes the intent its own click started from the shadow's queue.
        view(rv, 0, id).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }
}
