/*
 * Checks the event convocation screen. With defTipomed E the product list shows events, and
 * tapping one opens MultiselectContropartiActivity with the matching counterparts. Confirming
 * without touching the boxes stores movements only for the counterparts with love 1, and an alert
 * reports the outcome, listing the addresses mailed when the email box is ticked. HTTP errors show
 * as toasts and leave the screen open. convoca taps the first event row and waits for three
 * counterparts, so both tests that use it set up three matching ones.
 */
package com.velvarel.gemapp.activity._med;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvarel.gemapp.AppTestBase;
import com.velvarel.gemapp.R;
import com.velvarel.gemapp.services.Utility;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MultiselectContropartiActivityTest extends AppTestBase {

    /** An event's row opens the convocation of the class set in Settings; confirm stores one movement per selected counterpart, a second one is refused as already in the archive. */
    @Test
    public void convocazione() throws Exception {
        // E makes MedpromoActivity list events instead of products.
        Utility.SetSetting("defTipomed", "E");
        Utility.SetSetting("defClasse", "B");
        // ANNA and CARLA have love 1 and BRUNO has 0; DARIO is in class A and must not be listed.
        int anna = saveControparte("C", "ANNA", "attrib05", "B", "love", 1);
        saveControparte("C", "BRUNO", "attrib05", "B", "love", 0);
        int carla = saveControparte("C", "CARLA", "attrib05", "B", "love", 1);
        saveControparte("C", "DARIO", "attrib05", "A", "love", 1);
        post("_med/save_medpromo.php", "key", "ins", "tipo", "E", "codice", "ev1", "descrizione", "TORNEO", "fiscalcode", FISCALCODE);
        MedpromoActivity eventi = launch(MedpromoActivity.class, new Intent(app, MedpromoActivity.class));
        RecyclerView rv = eventi.findViewById(R.id.recyclerViewMedpromo);
        waitFor(() -> rv.getChildCount() == 1);

        Activity ms = convoca(rv);
        // The title is the event code in upper case: ev1 becomes EV1.
        assertEquals("EV1", ms.getTitle().toString());
        RecyclerView righe = ms.findViewById(R.id.rvRighe);
        List<String> nomi = new ArrayList<>();
        // Reads the laid-out children; convoca has waited for three, so all rows are on screen at
        // once.
        for (int i = 0; i < righe.getChildCount(); i++) nomi.add(((TextView) righe.getChildAt(i).findViewById(R.id.tvNominativo)).getText().toString());
        assertEquals(List.of("ANNA", "BRUNO", "CARLA"), nomi);
        Button conferma = ms.findViewById(R.id.btn_Conferma);
        assertEquals("NOTIFICA CONVOCAZIONE", conferma.getText().toString());

        // No box is touched, so only the preset love 1 counterparts are convened.
        conferma.performClick();
        waitFor(ms::isFinishing);
        // Without the email box, the alert says the event was generated but not sent.
        assertEquals("Evento GENERATO ma NON INVIATO!", messaggio());
        List<Map<String, Object>> mov = records("movimenti");
        assertEquals(2, mov.size());
        // Compared as a set, so the order of the stored movements does not matter.
        assertEquals(Set.of(anna + " ANNA", carla + " CARLA"),
                Set.of(mov.get(0).get("rowid_controparti") + " " + mov.get(0).get("nominativo"), mov.get(1).get("rowid_controparti") + " " + mov.get(1).get("nominativo")));
        for (Map<String, Object> m : mov) {
            // Each movement carries the event's code and description and the class B from
            // attrib05.
            assertEquals("EVENTO PARTITA ev1 TORNEO B", m.get("tipogestione") + " " + m.get("tipomovimento") + " "
                    + m.get("codice_med") + " " + m.get("descrizione1") + " " + m.get("attrib05"));
        }

        // A second convocation of the same event is refused and adds no movement.
        ms = convoca(rv);
        ((Button) ms.findViewById(R.id.btn_Conferma)).performClick();
        waitFor(ms::isFinishing);
        assertEquals("Evento NON GENERATO PERCHE' GIA' PRESENTE IN ARCHIVIO!", messaggio());
        assertEquals(2, records("movimenti").size());
    }

    /** With the email box ticked, one message, once every answer is in, names the email of each counterpart convened. */
    @Test
    public void convocazioneConEmail() throws Exception {
        Utility.SetSetting("defTipomed", "E");
        for (String nome : new String[]{"ANNA", "BRUNO", "CARLA"}) {
            // All in class A; CARLA's love 0 keeps her out, so two addresses are expected.
            saveControparte("C", nome, "attrib05", "A", "email", nome.toLowerCase() + "@esempio.it", "love", nome.equals("CARLA") ? 0 : 1);
        }
        post("_med/save_medpromo.php", "key", "ins", "tipo", "E", "codice", "ev1", "descrizione", "TORNEO", "fiscalcode", FISCALCODE);
        MedpromoActivity eventi = launch(MedpromoActivity.class, new Intent(app, MedpromoActivity.class));
        RecyclerView rv = eventi.findViewById(R.id.recyclerViewMedpromo);
        waitFor(() -> rv.getChildCount() == 1);

        Activity ms = convoca(rv);
        ((CheckBox) ms.findViewById(R.id.chkInviaEmail)).setChecked(true);
        ((Button) ms.findViewById(R.id.btn_Conferma)).performClick();
        waitFor(ms::isFinishing);
        // settle after finishing lets the last answers arrive and the final alert appear.
        settle();
        List<String> messaggi = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Progress dialogs are skipped, and only the messages of the other dialogs are
            // gathered.
            if (!(d instanceof ProgressDialog)) messaggi.add(shadowOf((AlertDialog) d).getMessage().toString());
        }
        assertEquals(1, messaggi.size());
        // One message, split on newlines into one line per address; the set ignores the line
        // order.
        assertEquals(Set.of("Evento GENERATO ed INVIATO all'indirizzo e-mail: anna@esempio.it",
                "Evento GENERATO ed INVIATO all'indirizzo e-mail: bruno@esempio.it"), Set.of(messaggi.get(0).split("\n")));
    }

    /** An HTTP error on loading the counterparts, or on saving the convocation, is told and the screen stays open. */
    @Test
    public void erroriHttp() throws Exception {
        saveControparte("C", "ANNA", "attrib05", "A", "love", 1);
        // Launched directly with rowid_promo 1 and code ev1, with no event row; the list still
        // loads ANNA.
        Intent evento = new Intent(app, MultiselectContropartiActivity.class).putExtra("rowid_promo", 1).putExtra("codice", "ev1");
        MultiselectContropartiActivity ms = launch(MultiselectContropartiActivity.class, evento);
        RecyclerView righe = ms.findViewById(R.id.rvRighe);
        waitFor(() -> righe.getChildCount() == 1);
        // From here, requests go to a missing path and get 404 Not Found.
        Utility.SetSetting("defBaseUrl", server.baseUrl() + "x/");
        ((Button) ms.findViewById(R.id.btn_Conferma)).performClick();
        waitFor(() -> "404 Not Found".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ms.isFinishing());

        // Same intent with the broken URL still set, so loading the counterparts fails and its
        // toast carries the rp prefix.
        MultiselectContropartiActivity vuota = launch(MultiselectContropartiActivity.class, evento);
        waitFor(() -> "rp :404 Not Found".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(vuota.isFinishing());
    }

    //----------------------------------------------------------------------------------------------
    private static Activity convoca(RecyclerView eventi) {
        eventi.getChildAt(0).findViewById(R.id.row_container).performClick();
        // The list activity that owns the RecyclerView is passed to follow, which returns the
        // activity it started.
        Activity ms = follow((Activity) eventi.getContext());
        RecyclerView righe = ms.findViewById(R.id.rvRighe);
        // Three is the number of counterparts that both convocation tests expect.
        waitFor(() -> righe.getAdapter() != null && righe.getChildCount() == 3);
        return ms;
    }

    private static String messaggio() {
        // Text of the latest alert, where a confirm reports its outcome.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }
}
