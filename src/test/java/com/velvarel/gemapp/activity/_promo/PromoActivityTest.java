/*
 * Tests the promotions list: records saved through save_medpromo.php, of which only those with
 * tipo S are listed. Clicking a row, before and after a search, and clicking the fab start
 * ControparteEditorActivity, with the row's rowid or with none; the row tick switches between two
 * icons. A second test stops the server before launch and checks that a search then leaves the
 * list without an adapter.
 */
package com.velvarel.gemapp.activity._promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.velvarel.gemapp.AppTestBase;
import com.velvarel.gemapp.R;
import com.velvarel.gemapp.activity._controparti.ControparteEditorActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PromoActivityTest extends AppTestBase {

    /** The promotions (products of tipo S) are listed; the tick of a row turns on and off; a row, also after a search, and the fab open the counterpart editor. */
    @Test
    public void promotions() throws Exception {
        // Saved in order, these get rowids 1, 2 and 3; the P product in between must not be
        // listed.
        promo("S", "PROMO ESTATE", 10);
        promo("P", "BULLONI", 5);
        promo("S", "PROMO INVERNO", 12.5);
        Activity a = launch(PromoActivity.class, new Intent(app, PromoActivity.class));
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // The wait also covers the child count, so both holders are laid out before their texts
        // are read.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2 && rv.getChildCount() == 2);
        assertEquals("PROMO ESTATE", text(rv, 0, R.id.tvNomePromo));
        assertEquals("PROMO INVERNO", text(rv, 1, R.id.tvNomePromo));
        assertEquals("3", text(rv, 1, R.id.tvCodiceMed));
        assertEquals("12.5", text(rv, 1, R.id.tvPrezzo1));
        // The promo helper stores prezzo2 as prezzo minus 1, so 12.5 gives 11.5.
        assertEquals("11.5", text(rv, 1, R.id.tvPrezzo2));
        assertEquals("2025-12-31", text(rv, 1, R.id.tvDataout));

        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.row_container).performClick();
        Intent row = shadowOf(a).getNextStartedActivity();
        assertEquals(ControparteEditorActivity.class.getName(), row.getComponent().getClassName());
        // PROMO INVERNO is record 3, and its rowid goes to the editor.
        assertEquals(3, row.getIntExtra("rowid", 0));
        // A lower-case query still finds PROMO INVERNO.
        cerca(a, "inverno");
        waitFor(() -> rv.getAdapter().getItemCount() == 1 && rv.getChildCount() == 1);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.row_container).performClick();
        assertEquals(3, shadowOf(a).getNextStartedActivity().getIntExtra("rowid", 0));
        a.findViewById(R.id.fab).performClick();
        Intent fab = shadowOf(a).getNextStartedActivity();
        assertEquals(ControparteEditorActivity.class.getName(), fab.getComponent().getClassName());
        assertFalse(fab.hasExtra("rowid"));
        // performClick returns true only when a click listener handled it.
        assertTrue(view(rv, 0, R.id.imgSel).performClick());
        settle();
        assertEquals(R.drawable.chkon, icon(rv, 0, R.id.imgSel));
        view(rv, 0, R.id.imgSel).performClick();
        // A second click turns the tick off again.
        assertEquals(R.drawable.chkof, icon(rv, 0, R.id.imgSel));
    }

    /** With the server out of reach the list stays empty, and a search does nothing. */
    @Test
    public void ricercaSenzaPromozioni() {
        server.stop();
        Activity a = launch(PromoActivity.class, new Intent(app, PromoActivity.class));
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("rp :"));
        cerca(a, "estate");
        assertNull(((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter());
    }

    //----------------------------------------------------------------------------------------------
    private void promo(String tipo, String nome, double prezzo) throws Exception {
        // Inserts with rowid and rowid_med 0; the end date is the same for every promo.
        post("_med/save_medpromo.php", "key", "ins", "rowid", 0, "rowid_med", 0, "tipo", tipo, "nomepromo", nome,
                "prezzo1", prezzo, "prezzo2", prezzo - 1, "dataout", "2025-12-31", "fiscalcode", FISCALCODE);
    }
}
