/*
 * Tests a counterpart's movements list, started through Utility.SetIntentControparti with
 * movements saved through save_movimento.php. The row actions imgSelect, imgIncpag and imgDelete
 * are clicked, and their effects are read back both on screen and in the stored records through
 * records and stato. Other tests swap the private API client for one with a wrong base path, stop
 * the server before launch, call the private refresh listener, and open the list from the menu
 * with no counterpart. The tests take the movement rowids to be 1, 2, 3 in save order.
 */
package com.velvarel.gemapp.activity._movimenti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.velvarel.gemapp.ApiInterface;
import com.velvarel.gemapp.AppTestBase;
import com.velvarel.gemapp.R;
import com.velvarel.gemapp.activity._med.MedpromoActivity;
import com.velvarel.gemapp.model.Controparte;
import com.velvarel.gemapp.services.Utility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

public class MovimentiActivityTest extends AppTestBase {

    /** A counterpart's movements; efatt, collection and its deletion reach the stand-in and the rows follow; fab opens a new document. */
    @Test
    public void movimentiOfCounterpart() throws Exception {
        // Set in every test here that clicks a row action.
        Utility.SetSetting("defFunzionalita", "1");
        int rossi = saveControparte("C", "ROSSI MARIO");
        movimento(rossi, "1", 122);
        movimento(rossi, "2", 50);
        // BIANCHI's movement has rowid 3 and must stay out of ROSSI's list, which shows only 2
        // rows.
        movimento(saveControparte("C", "BIANCHI"), "3", 10);

        Activity list = open(rossi, "FV");
        RecyclerView rv = rows(list, R.id.recyclerView, 2);
        assertEquals("ROSSI MARIO", text(rv, 0, R.id.tvNominativo));
        assertEquals("€122,00", text(rv, 0, R.id.tvTotale));
        assertEquals("EMESSO", text(rv, 1, R.id.tvStatoriga));
        // A movement still in the EMESSO state shows the chkout icon.
        assertEquals(R.drawable.chkout, icon(rv, 0, R.id.imgSelect));

        // Row 1 is movement 2, so the e-invoice must mark rowid 2.
        view(rv, 1, R.id.imgSelect).performClick();
        waitFor(() -> "EFATT".equals(stato(2)));
        waitFor(() -> "Fattura elettronica generata".equals(ShadowToast.getTextOfLatestToast()));
        // Copied into a variable that is never reassigned, so the lambda can use it while rv is
        // reassigned later.
        RecyclerView shown = rv;
        waitFor(() -> "EFATT".equals(text(shown, 1, R.id.tvStatoriga)));

        // Collecting row 0, the 122 movement, adds an IC movement with the same total, marks
        // movement 1 INCASSATO and closes the list.
        view(rv, 0, R.id.imgIncpag).performClick();
        waitFor(list::isFinishing);
        assertEquals("INCASSATO", stato(1));
        // Index 3 is the fourth record, the one added after the three saved movements.
        Map<String, Object> incasso = records("movimenti").get(3);
        assertEquals("IC", incasso.get("tipomovimento"));
        assertEquals(122.0, incasso.get("totale"));

        rv = rows(open(rossi, "FV"), R.id.recyclerView, 2);
        assertEquals("INCASSATO", text(rv, 0, R.id.tvStatoriga));
        assertEquals(R.drawable.chkincassato, icon(rv, 0, R.id.imgSelect));
        // A row that has been collected cannot be deleted.
        assertFalse(view(rv, 0, R.id.imgDelete).isEnabled());
        assertEquals(R.drawable.chkefatt, icon(rv, 1, R.id.imgSelect));

        // The IC list shows only the collection; deleting it brings the records back to 3 and
        // movement 1 back to EMESSO.
        list = open(rossi, "IC");
        view(rows(list, R.id.recyclerView, 1), 0, R.id.imgDelete).performClick();
        waitFor(() -> records("movimenti").size() == 3);
        assertEquals("EMESSO", stato(1));

        list.findViewById(R.id.fabNuovoDocumento).performClick();
        // The fab starts the product list for the same counterpart and movement type.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(MedpromoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("FV", next.getStringExtra("tipomovimento"));
        assertEquals(rossi, next.getIntExtra("rowid", 0));
    }

    /** After a search, a row's e-invoice marks the document that the row shows, also where a collected row showed before. */
    @Test
    public void efattDopoRicerca() throws Exception {
        Utility.SetSetting("defFunzionalita", "1");
        int rossi = saveControparte("C", "ROSSI MARIO");
        movimento(rossi, "1", 122);
        movimento(rossi, "77", 50);
        // Movement 1 is collected before the list opens, so position 0 starts out as a collected
        // row.
        post("_movimenti/incpag.php", "rowid", 1, "tipomovimento", "IC");
        Activity list = open(rossi, "FV");
        RecyclerView rv = rows(list, R.id.recyclerView, 2);
        // The search "77" leaves only movement 2 at position 0, where movement 1 used to be.
        cerca(list, "77");
        rows(list, R.id.recyclerView, 1);
        // The tick must follow the row now shown there, not the collected row that held that
        // position before.
        assertTrue(view(rv, 0, R.id.imgSelect).isEnabled());
        view(rv, 0, R.id.imgSelect).performClick();
        waitFor(() -> "Fattura elettronica generata".equals(ShadowToast.getTextOfLatestToast()));
        // Movement 1 keeps INCASSATO; only movement 2 is marked.
        assertEquals(List.of("INCASSATO", "EFATT"), List.of(stato(1), stato(2)));
    }

    /** An error status on a row's action is reported; the list keeps its rows and stays open. */
    @Test
    public void erroreDelServer() throws Exception {
        Utility.SetSetting("defFunzionalita", "1");
        int rossi = saveControparte("C", "ROSSI MARIO");
        movimento(rossi, "1", 122);
        Activity list = open(rossi, "FV");
        RecyclerView rv = rows(list, R.id.recyclerView, 1);
        // The private apiInterface field is replaced by reflection with a client whose base URL
        // has an extra "x/" path, so every call answers 404.
        Field api = MovimentiActivity.class.getDeclaredField("apiInterface");
        api.setAccessible(true);
        api.set(list, Utility.getApiClient(server.baseUrl() + "x/").create(ApiInterface.class));
        for (int id : new int[]{R.id.imgSelect, R.id.imgIncpag, R.id.imgDelete}) {
            // The toast count is taken before each click, because the same message repeats and the
            // latest text alone cannot show that a new toast came.
            int toasts = ShadowToast.shownToastCount();
            view(rv, 0, id).performClick();
            waitFor(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals("Errore 404", ShadowToast.getTextOfLatestToast());
            settle();
            // A failed action must leave the single row in place.
            assertEquals(1, rv.getAdapter().getItemCount());
        }
        assertFalse(list.isFinishing());
    }

    /** With the server out of reach the list stays empty, and a search does nothing. */
    @Test
    public void ricercaSenzaLista() {
        // Stopped before launch, so the first load fails with a toast that starts with "rp :".
        server.stop();
        Activity list = launch(MovimentiActivity.class, new Intent(app, MovimentiActivity.class));
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("rp :"));
        cerca(list, "1");
        // The adapter is never set, and searching must leave it so.
        assertNull(((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter());
    }

    /** A pull at the top loads the list again and stops the spinner. */
    @Test
    public void pullToRefresh() throws Exception {
        int rossi = saveControparte("C", "ROSSI MARIO");
        movimento(rossi, "1", 122);
        Activity list = open(rossi, "FV");
        rows(list, R.id.recyclerView, 1);
        // Saved after the first load, so only a refresh can show the second row.
        movimento(rossi, "2", 50);
        SwipeRefreshLayout layout = list.findViewById(R.id.swipeRefreshLayout);
        layout.setRefreshing(true);
        // SwipeRefreshLayout keeps its listener in the private mListener field; calling onRefresh
        // there does what a pull would do.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        rows(list, R.id.recyclerView, 2);
        assertFalse(layout.isRefreshing());
    }

    /** The list opened from the menu, with no counterpart, registers a row's payment and closes with the server's message. */
    @Test
    public void incassoDaMenu() throws Exception {
        Utility.SetSetting("defFunzionalita", "1");
        int rossi = saveControparte("C", "ROSSI MARIO");
        movimento(rossi, "1", 122);
        Activity from = open(rossi, "FV");
        // The menu entry opens the list with no counterpart.
        shadowOf(from).clickMenuItem(R.id.action_movimenti);
        Activity list = follow(from);
        view(rows(list, R.id.recyclerView, 1), 0, R.id.imgIncpag).performClick();
        waitFor(list::isFinishing);
        // Collecting from this list writes a PF movement, the second record, where the
        // counterpart's list wrote IC.
        assertEquals("PF", records("movimenti").get(1).get("tipomovimento"));
        waitFor(() -> "Pagamento registrato".equals(ShadowToast.getTextOfLatestToast()));
    }

    //----------------------------------------------------------------------------------------------
    private void movimento(int rowid, String numero, double totale) throws Exception {
        // Every movement is an FV with serie S and the name ROSSI MARIO; only rowid_controparti
        // ties it to the counterpart.
        post("_movimenti/save_movimento.php", "fiscalcode", FISCALCODE, "tipogestione", "0", "tipomovimento", "FV",
                "documento", "FATTURA VENDITA", "numero", numero, "serie", "S", "rowid_controparti", rowid,
                "nominativo", "ROSSI MARIO", "statoriga", "EMESSO", "totale", totale);
    }

    private String stato(int rowid) {
        // Linear scan of the stored movements; equals on the boxed rowid needs the record value to
        // be an Integer, and null comes back when no row matches.
        for (Map<String, Object> r : records("movimenti")) if (r.get("rowid").equals(rowid)) return (String) r.get("statoriga");
        return null;
    }

    private Activity open(int rowid, String tipomovimento) throws Exception {
        // Reads the counterpart from the backend and turns its map into a Controparte through a
        // Gson round trip, so the list starts the way another screen would start it.
        Object c = ((List<?>) post("_controparti/get_controparte.php", "rowid", rowid)).get(0);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Utility.SetIntentControparti(from, MovimentiActivity.class, new Gson().fromJson(new Gson().toJson(c), Controparte.class), tipomovimento);
        return follow(from);
    }
}
