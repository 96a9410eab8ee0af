/*
 * Covers the counterpart editor, both opened from the list and opened directly for a new record.
 * The list is built with an ActivityController so that pausing and resuming it reloads it after
 * each edit. open() clicks a row and follows to the editor that the click started. nome returns
 * null until a row has a view holder, which lets waitFor poll until the list is drawn.
 */
package com.velvarel.gemapp.activity._controparti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvarel.gemapp.AppTestBase;
import com.velvarel.gemapp.R;
import com.velvarel.gemapp.services.Utility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

public class ControparteEditorActivityTest extends AppTestBase {

    /** A counterpart opened from the list, edited and saved, shows in the list; another is deleted after the question. */
    @Test
    public void editAndDelete() throws Exception {
        Utility.SetSetting("defFunzionalita", "1");
        saveControparte("C", "ROSSI MARIO", "telefono", "0612345", "token", "tok-rossi");
        saveControparte("C", "VERDI ANNA");
        // A controller rather than launch, because pause() and resume() are needed later to reload
        // the list.
        ActivityController<ContropartiActivity> list = Robolectric.buildActivity(ContropartiActivity.class,
                new Intent(app, ContropartiActivity.class)).setup();
        RecyclerView rv = list.get().findViewById(R.id.recyclerViewControparti);
        // Waiting on the second row being drawn means both records are shown.
        waitFor(() -> "VERDI ANNA".equals(nome(rv, 1)));

        Activity e = open(list, rv, 0);
        waitFor(() -> "ROSSI MARIO".equals(text(e, R.id.etNominativo)));
        assertEquals("0612345", text(e, R.id.etTelefono));
        // The editor opens read-only; the edit menu item enables the fields.
        assertFalse(e.findViewById(R.id.etNominativo).isEnabled());
        shadowOf(e).clickMenuItem(R.id.menu_edit);
        ((EditText) e.findViewById(R.id.etNominativo)).setText("ROSSI MARIO SRL");
        shadowOf(e).clickMenuItem(R.id.menu_save);
        waitFor(e::isFinishing);
        Map<String, Object> r = records("controparti").get(0);
        assertEquals("ROSSI MARIO SRL", r.get("nominativo"));
        assertEquals("0612345", r.get("telefono"));
        // The save keeps the phone and token, which were not edited.
        assertEquals("tok-rossi", r.get("token"));
        // Pausing and resuming the list reloads it, so the new name appears in row 0.
        list.pause().resume();
        waitFor(() -> "ROSSI MARIO SRL".equals(nome(rv, 0)));

        Activity d = open(list, rv, 1);
        waitFor(() -> "VERDI ANNA".equals(text(d, R.id.etNominativo)));
        shadowOf(d).clickMenuItem(R.id.menu_delete);
        // Delete asks first; the record goes only after the positive button.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Eliminare questo elemento?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(d::isFinishing);
        assertEquals(1, records("controparti").size());
        list.pause().resume();
        // Both the item count and the drawn children are checked, so the view has caught up with
        // the adapter.
        waitFor(() -> rv.getAdapter().getItemCount() == 1 && rv.getChildCount() == 1);
    }

    /** A new counterpart needs its name (the code's alert, nothing stored), then is saved for the company. */
    @Test
    public void newCounterpart() {
        Utility.SetSetting("defFunzionalita", "1");
        // rowid 0 opens an empty editor for a new record.
        Activity e = launch(ControparteEditorActivity.class, new Intent(app, ControparteEditorActivity.class).putExtra("rowid", 0));
        shadowOf(e).clickMenuItem(R.id.menu_save);
        assertEquals("Inserire tutti i campi obbligatori!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The alert shows at once; settle lets pending work finish, so the empty-records check is
        // meaningful.
        settle();
        assertTrue(records("controparti").isEmpty());
        assertFalse(e.isFinishing());

        ((EditText) e.findViewById(R.id.etNominativo)).setText("GIALLI SPA");
        ((EditText) e.findViewById(R.id.et_Email)).setText("info@gialli.it");
        shadowOf(e).clickMenuItem(R.id.menu_save);
        waitFor(e::isFinishing);
        Map<String, Object> r = records("controparti").get(0);
        assertEquals("GIALLI SPA", r.get("nominativo"));
        assertEquals("info@gialli.it", r.get("email"));
        // A new counterpart gets type "C" and the company's fiscal code.
        assertEquals("C", r.get("tipocontroparte"));
        assertEquals(FISCALCODE, r.get("fiscalcode"));
    }

    //----------------------------------------------------------------------------------------------
    private static String nome(RecyclerView rv, int row) {
        RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(row);
        return vh == null ? null : ((TextView) vh.itemView.findViewById(R.id.tvNominativo)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Activity open(ActivityController<ContropartiActivity> list, RecyclerView rv, int row) {
        // The row must already be drawn, or findViewHolderForAdapterPosition returns null and the
        // click throws.
        rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.row_container).performClick();
        return follow(list.get());
    }
}
