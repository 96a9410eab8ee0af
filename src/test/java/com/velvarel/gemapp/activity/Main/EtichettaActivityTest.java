/*
 * Tests the label screen under Robolectric. A label is saved in the settings under keys that start
 * with its row id, and it is loaded back when that field loses focus. It is shown as preview text
 * with or without titles, and printed over a Bluetooth socket to the printer picked in the device
 * list.
 */
package com.velvarel.gemapp.activity.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Switch;

import com.velvarel.gemapp.AppTestBase;
import com.velvarel.gemapp.R;
import com.velvarel.gemapp.services.Utility;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

public class EtichettaActivityTest extends AppTestBase {
    /**
     * The address that the picker's result hands back; print then reads what was written to this
     * device's socket.
     */
    private static final String MAC = "00:11:22:33:44:55";

    @Before
    public void bluetoothOn() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Shows as the "*** ... ***" header of every label.
        Utility.SetSetting("defRagSocAzienda", "ACME SRL");
    }

    private static EditText field(Activity a, int id) {
        return a.findViewById(id);
    }

    /** Types the row id and leaves the field, which loads the label stored under it. */
    private EtichettaActivity open(String rowid) {
        EtichettaActivity a = launch(EtichettaActivity.class, new Intent(app, EtichettaActivity.class));
        field(a, R.id.et_RowidMed).requestFocus();
        field(a, R.id.et_RowidMed).setText(rowid);
        field(a, R.id.et_CodiceMed).requestFocus();
        return a;
    }

    private EtichettaActivity saved() {
        EtichettaActivity a = open("12");
        field(a, R.id.et_CodiceMed).setText("A1");
        field(a, R.id.et_Lotto).setText("L7");
        field(a, R.id.et_Serie).setText("240101");
        field(a, R.id.et_Prezzo).setText("2,5");
        field(a, R.id.et_field06).setText("BIO");
        a.findViewById(R.id.btn_SalvaEtichetta).performClick();
        return a;
    }

    /** A label saved by row id is loaded again, connected to the chosen printer and printed. */
    @Test
    public void saveLoadAndPrint() throws Exception {
        saved();
        // Keys are the row id, "_" and the field name.
        assertEquals("A1", Utility.GetSetting("12_codicemed"));
        EtichettaActivity a = open("12");
        assertEquals("A1", field(a, R.id.et_CodiceMed).getText().toString());
        assertEquals("L7", field(a, R.id.et_Lotto).getText().toString());
        String preview = field(a, R.id.et_BodyEtichetta).getText().toString();
        assertTrue(preview, preview.contains("ARTICOLO: A1\n"));

        // The printer receives the preview, two newlines, the footer text that the connection
        // toast also shows, and two more newlines.
        assertEquals(preview + "\n\nEXAMPLE LABS\n\n", print(a));
    }

    /** Connects to the printer chosen in the device list, prints and gives what the printer got. */
    private String print(EtichettaActivity a) throws Exception {
        a.findViewById(R.id.btn_TrovaStampante).performClick();
        // The button asks for a device through DeviceListActivity; the test answers in its place
        // with MAC.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(DeviceListActivity.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS, MAC));
        // The connection result arrives later; the toast that joins the footer with the success
        // message marks it done.
        waitFor(() -> "EXAMPLE LABS\nConnessione alla stampante riuscita!".equals(ShadowToast.getTextOfLatestToast()));

        a.findViewById(R.id.btn_StampaEtichetta).performClick();
        InputStream printed = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)
                .createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();
        byte[] bytes = new byte[printed.available()];
        printed.read(bytes);
        // Decoded as GBK, the charset the test expects the printer bytes in; plain ASCII text
        // reads the same in it.
        return new String(bytes, Charset.forName("GBK"));
    }

    /** The expiry is today plus the days, also for 3 and 8 days, when saved, loaded and printed. */
    @Test
    public void expiryIsTodayPlusTheDays() throws Exception {
        EtichettaActivity a = open("12");
        field(a, R.id.et_CodiceMed).setText("A1");
        // 3 and 8 are also format codes of Utility.GetDateTime, so these offsets check that the
        // expiry is still today plus the days.
        for (int days : new int[]{30, 8, 3}) {
            field(a, R.id.et_GiorniScadenza).setText("" + days);
            a.findViewById(R.id.btn_SalvaEtichetta).performClick();
            String preview = field(a, R.id.et_BodyEtichetta).getText().toString();
            assertTrue(preview, preview.contains("DA CONSUMARSI ENTRO: " + inDays(days) + "\n"));
        }
        // Reopening loads the last save, the one with 3 days.
        String printed = print(open("12"));
        assertTrue(printed, printed.contains("DA CONSUMARSI ENTRO: " + inDays(3) + "\n"));
    }

    private static String inDays(int days) {
        // Computed with java.time, apart from Utility, in the same dd/MM/yyyy form.
        return LocalDate.now().plusDays(days).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
    }

    /** A save takes the row id typed with the focus still on it, and saves nothing without a day count. */
    @Test
    public void saveUnderTheTypedRowidOnly() {
        EtichettaActivity a = saved();
        // The focus stays on the row-id field, so nothing is reloaded; the save must still use
        // "15" and leave "12" untouched.
        field(a, R.id.et_RowidMed).requestFocus();
        field(a, R.id.et_RowidMed).setText("15");
        field(a, R.id.et_CodiceMed).setText("B2");
        a.findViewById(R.id.btn_SalvaEtichetta).performClick();
        assertEquals("B2", Utility.GetSetting("15_codicemed"));
        assertEquals("A1", Utility.GetSetting("12_codicemed"));

        field(a, R.id.et_CodiceMed).setText("C3");
        // An empty day count fails number parsing. Its message is toasted and nothing is saved, so
        // "15" keeps B2.
        field(a, R.id.et_GiorniScadenza).setText("");
        a.findViewById(R.id.btn_SalvaEtichetta).performClick();
        assertEquals("B2", Utility.GetSetting("15_codicemed"));
        assertEquals("For input string: \"\"", ShadowToast.getTextOfLatestToast());
    }

    /** The label text, titled (templates from the settings) and not. */
    @Test
    public void labelText() {
        Utility.SetSetting("12_riga02", "CONF. {cDataConfezione}");
        EtichettaActivity a = saved();
        String today = Utility.GetDateTime(8);
        // saved() leaves the day count at the screen's default, which this expects to be 7 days.
        String expiry = Utility.GetDateTime(7);
        String rule = "________________________________\n";
        // Lot and series are joined ("L7" + "240101"), "2,5" becomes "Eur 2,50", and the free line
        // "BIO" carries no title.
        assertEquals("*** ACME SRL ***\n" + rule + "ARTICOLO: A1\nCONF. " + today + "\nDA CONSUMARSI ENTRO: "
                        + expiry + "\nLOTTO: L7240101\nPREZZO: Eur 2,50\nBIO\n\n\n\n\n" + rule,
                field(a, R.id.et_BodyEtichetta).getText().toString());
        ((Switch) a.findViewById(R.id.chk_titoli)).setChecked(false);
        // Without titles, each titled line becomes "- " and its value; the header, the free line
        // and the rules stay the same.
        assertEquals("*** ACME SRL ***\n" + rule + "- A1\n- " + today + "\n- " + expiry
                        + "\n- L7240101\n- Eur 2,50\nBIO\n\n\n\n\n" + rule,
                field(a, R.id.et_BodyEtichetta).getText().toString());
    }
}
