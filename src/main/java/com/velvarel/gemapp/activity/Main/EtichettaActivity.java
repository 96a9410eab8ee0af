/*
 * Lets the user edit, store and print a product label on a Bluetooth receipt printer. A row id
 * typed in the first field prefixes every key under which a label is kept in Utility's settings,
 * for example "12_codicemed". Leaving that field loads a stored label into the inputs, and
 * entering it resets them to defaults. The Salva button copies the inputs into the shared c*
 * values, writes them under the row id and rebuilds the preview from per-label templates with
 * {name} markers. Printing sends the preview text through BluetoothService once a printer is
 * picked in DeviceListActivity and connected; connection events return through mHandler and switch
 * the print and close buttons.
 */
package com.velvarel.gemapp.activity.Main;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.velvarel.gemapp.R;
import com.velvarel.gemapp.services.Utility;
import com.zj.btsdk.BluetoothService;
import com.zj.btsdk.PrintPic;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Holds one label at a time: the inputs, the c* values that saving and the preview share, and the
 * Bluetooth service with its chosen device.
 */
public class EtichettaActivity extends AppCompatActivity {
    /**
     * Created in onCreate with mHandler as its callback; the close button and onDestroy stop it,
     * and onDestroy also sets it to null.
     */
    BluetoothService mService=null;
    /**
     * Printer chosen in DeviceListActivity, looked up from its MAC address in onActivityResult and
     * then passed to connect.
     */
    BluetoothDevice con_dev=null;

    /**
     * Request codes that onActivityResult switches on to tell the device-list result from the
     * enable-Bluetooth result, so the two must stay distinct.
     */
    private static final int REQUEST_CONNECT_DEVICE=1;
    private static final int REQUEST_ENABLE_BT=2;

    EditText et_RowidMed=null;
    EditText et_CodiceMed=null;
    EditText et_DataConfezionamento=null;
    EditText et_GiorniScadenza=null;
    AutoCompleteTextView et_Lotto=null;
    EditText et_Serie=null;
    EditText et_BodyEtichetta=null;

    EditText et_Prezzo=null;
    EditText et_field06=null;
    EditText et_field07=null;
    EditText et_field08=null;
    EditText et_field09=null;
    EditText et_field10=null;

    Switch switch_titoli = null;
    /**
     * True selects the titled templates in BuildEtichetta and false the short "- value" rows; the
     * switch updates it and rebuilds the preview at once.
     */
    boolean bTitolo = true;

    Button btn_TrovaStampante=null;
    Button btn_StampaEtichetta=null;
    Button btn_ChiudiEtichetta=null;
    Button btn_SalvaEtichetta=null;

    /**
     * Label values read by saving and the preview. LeggiEtichetta fills them from settings and
     * GetValueFromObject fills them from the screen; until one of those runs they are null, except
     * cGiorniScadenza.
     */
    String RowidMed;
    String cCodiceMed;
    String cDataConfezione;
    String cDataScadenza;
    String cPrezzo;
    /**
     * Seven days, the same value the days field starts with and LeggiEtichetta uses when a label
     * has no stored days.
     */
    int cGiorniScadenza = 7;
    String cSerie;
    String cLotto;

    String cRiga06;
    String cRiga07;
    String cRiga08;
    String cRiga09;
    String cRiga10;

    /**
     * Copies of the field texts, taken when a field loses focus and in GetValueFromObject; saving
     * and the preview read the c* values, not these.
     */
    String currentcodicemed;
    String currentdataconfezione;
    String currentgiorniscadenza;
    String currentserie;
    String currentlotto;
    String currentprezzo;

    String currentriga06;
    String currentriga07;
    String currentriga08;
    String currentriga09;
    String currentriga10;

    /**
     * Last text built by BuildEtichetta. Printing reads the body field instead, so whatever is
     * typed into that field is what gets printed.
     */
    String defBodyEtichetta = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etichetta);

        // mHandler is a field initializer, so it already exists when onCreate runs; the service
        // posts its connection events to it.
        mService= new BluetoothService(this, mHandler);

        String defTitle = getResources().getString(R.string.app_name)+
                " "+getResources().getString(R.string.app_vers);
        // The title ends with the company name in brackets, taken from the defRagSocAzienda
        // setting, which BuildEtichetta also prints at the top of the label.
        setTitle(defTitle+" ["+ Utility.GetSetting("defRagSocAzienda")+"]");

        // finish() only asks for the activity to close; onCreate keeps going and InitComponent
        // still runs.
        if (mService.isAvailable() == false){
            Toast.makeText(this, "Bluetooth non disponibile!", Toast.LENGTH_LONG).show();
            finish();
        }

        InitComponent();
    }


    /**
     * Finds every input, sets its starting text and wires the focus listeners that rebuild the
     * preview. If a step throws, the views after it stay unwired, and the error is only logged.
     */
    private void InitComponent(){
        try {
            et_RowidMed = findViewById(R.id.et_RowidMed);
            et_RowidMed.setText("");
            RowidMed = "";
            // Leaving the row-id field loads that label and rebuilds the preview. Entering it
            // resets the inputs first, so a new id starts from defaults. For example, typing 12
            // and moving on reads keys such as 12_codicemed.
            et_RowidMed.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        LeggiEtichetta();
                        BuildEtichetta();
                    } else {
                        ResetValueObject();
                    }
                }
            });

            et_CodiceMed = findViewById(R.id.et_CodiceMed);
            et_CodiceMed.setText("");
            et_CodiceMed.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        // BuildEtichetta reads the c* values, which this listener leaves
                        // unchanged, so typed text reaches the preview only after Salva copies it
                        // into cCodiceMed. The same holds for every field listener below.
                        currentcodicemed = (TextUtils.isEmpty(et_CodiceMed.getText().toString()) ? "" : et_CodiceMed.getText().toString());
                        BuildEtichetta();
                    }
                }
            });

            et_DataConfezionamento = findViewById(R.id.et_DataConfezionamento);
            et_DataConfezionamento.setText(Utility.GetDateTime(8));
            // The packaging date starts as GetDateTime(8) and is locked against editing;
            // LeggiEtichetta still overwrites it with the stored date.
            et_DataConfezionamento.setEnabled(false);
            et_DataConfezionamento.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        currentdataconfezione = (TextUtils.isEmpty(et_DataConfezionamento.getText().toString()) ? "" : et_DataConfezionamento.getText().toString());
                        BuildEtichetta();
                    }
                }
            });

            et_GiorniScadenza = findViewById(R.id.et_GiorniScadenza);
            // Starts at 7, matching cGiorniScadenza; GetValueFromObject parses this text as a
            // whole number of days.
            et_GiorniScadenza.setText("7");
            et_GiorniScadenza.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        currentgiorniscadenza = (TextUtils.isEmpty(et_GiorniScadenza.getText().toString()) ? "" : et_GiorniScadenza.getText().toString());
                        BuildEtichetta();
                    }
                }
            });

            et_Lotto = findViewById(R.id.et_Lotto);
            et_Lotto.setText("");
            et_Lotto.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        currentlotto = (TextUtils.isEmpty(et_Lotto.getText().toString()) ? "" : et_Lotto.getText().toString());
                        BuildEtichetta();
                    }
                }
            });

            et_Serie = findViewById(R.id.et_Serie);
            // The series starts from GetDateTime(6), the same call LeggiEtichetta uses as the
            // default when a label has no stored series.
            et_Serie.setText(Utility.GetDateTime(6));
            et_Serie.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        currentserie = (TextUtils.isEmpty(et_Serie.getText().toString()) ? "" : et_Serie.getText().toString());
                        BuildEtichetta();
                    }
                }
            });

            et_Prezzo = findViewById(R.id.et_Prezzo);
            // The price text is stored as typed and later passed to CurrencyFormat; an empty field
            // becomes "0" in GetValueFromObject.
            et_Prezzo.setText("0,00");
            et_Prezzo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        currentprezzo = (TextUtils.isEmpty(et_Prezzo.getText().toString()) ? "" : et_Prezzo.getText().toString());
                        BuildEtichetta();
                    }
                }
            });

            // Rows 06 to 10 are free text printed below the price; an empty row still produces a
            // blank line on the label.
            et_field06 = findViewById(R.id.et_field06);
            et_field06.setText("");
            et_field06.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        currentriga06 = (TextUtils.isEmpty(et_field06.getText().toString()) ? "" : et_field06.getText().toString());
                        BuildEtichetta();
                    }
                }
            });

            et_field07 = findViewById(R.id.et_field07);
            et_field07.setText("");
            et_field07.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        currentriga07 = (TextUtils.isEmpty(et_field07.getText().toString()) ? "" : et_field07.getText().toString());
                        BuildEtichetta();
                    }
                }
            });

            et_field08 = findViewById(R.id.et_field08);
            et_field08.setText("");
            et_field08.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        currentriga08 = (TextUtils.isEmpty(et_field08.getText().toString()) ? "" : et_field08.getText().toString());
                        BuildEtichetta();
                    }
                }
            });

            et_field09 = findViewById(R.id.et_field09);
            et_field09.setText("");
            et_field09.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        currentriga09 = (TextUtils.isEmpty(et_field09.getText().toString()) ? "" : et_field09.getText().toString());
                        BuildEtichetta();
                    }
                }
            });

            et_field10 = findViewById(R.id.et_field10);
            et_field10.setText("");
            et_field10.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        currentriga10 = (TextUtils.isEmpty(et_field10.getText().toString()) ? "" : et_field10.getText().toString());
                        BuildEtichetta();
                    }
                }
            });

            switch_titoli = findViewById(R.id.chk_titoli);
            switch_titoli.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    bTitolo = isChecked;
                    BuildEtichetta();
                }
            });

            et_BodyEtichetta = findViewById(R.id.et_BodyEtichetta);
            et_BodyEtichetta.setText("");
            et_BodyEtichetta.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                }
            });

            btn_StampaEtichetta = findViewById(R.id.btn_StampaEtichetta);
            // This listener and the Salva listener below are replaced in onStart by ClickEvent, so
            // ClickEvent is what runs on a click once the activity has started.
            btn_StampaEtichetta.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            btn_SalvaEtichetta = findViewById(R.id.btn_SalvaEtichetta);
            btn_SalvaEtichetta.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalvaEtichetta();
                }
            });
        } catch (Exception ex) {
            Log.e("SalvaEtichetta", ex.getMessage());
        }
    }


    /**
     * Copies the screen into the c* values used for save and preview. Empty texts become "", and
     * an empty price becomes "0". Returns false, after showing the error, when a value cannot be
     * read.
     */
    private boolean GetValueFromObject()
    {
        try {
            currentcodicemed = (TextUtils.isEmpty(et_CodiceMed.getText().toString()) ? "" : et_CodiceMed.getText().toString());
            currentdataconfezione = (TextUtils.isEmpty(et_DataConfezionamento.getText().toString()) ? "" : et_DataConfezionamento.getText().toString());
            currentgiorniscadenza = (TextUtils.isEmpty(et_GiorniScadenza.getText().toString()) ? "" : et_GiorniScadenza.getText().toString());
            // The current series is taken fresh from GetDateTime(6) rather than from the series
            // field, while cSerie below reads the field text.
            currentserie = Utility.GetDateTime(6);
            currentlotto = (TextUtils.isEmpty(et_Lotto.getText().toString()) ? "" : et_Lotto.getText().toString());
            currentprezzo = (TextUtils.isEmpty(et_Prezzo.getText()) ? "0" : et_Prezzo.getText().toString());
            currentriga06 = (TextUtils.isEmpty(et_field06.getText().toString()) ? "" : et_field06.getText().toString());
            currentriga07 = (TextUtils.isEmpty(et_field07.getText().toString()) ? "" : et_field07.getText().toString());
            currentriga08 = (TextUtils.isEmpty(et_field08.getText().toString()) ? "" : et_field08.getText().toString());
            currentriga09 = (TextUtils.isEmpty(et_field09.getText().toString()) ? "" : et_field09.getText().toString());
            currentriga10 = (TextUtils.isEmpty(et_field10.getText().toString()) ? "" : et_field10.getText().toString());

            //ZONA SALVATAGGIO
            RowidMed = (TextUtils.isEmpty(et_RowidMed.getText().toString()) ? "" : et_RowidMed.getText().toString());
            cCodiceMed = (TextUtils.isEmpty(et_CodiceMed.getText().toString()) ? "" : et_CodiceMed.getText().toString());
            cDataConfezione = (TextUtils.isEmpty(et_DataConfezionamento.getText().toString()) ? "" : et_DataConfezionamento.getText().toString());

            String sGiorniScad = (TextUtils.isEmpty(et_GiorniScadenza.getText().toString()) ? "" : et_GiorniScadenza.getText().toString());

            // An empty or non-numeric days field throws NumberFormatException here. The catch shows
            // it and the save stops; cDataScadenza and every later c* value keep their previous
            // contents.
            cGiorniScadenza = Integer.parseInt(sGiorniScad);
            // The expiry date counts from today, not from the packaging date: 7 days gives the
            // date one week after the day of saving.
            cDataScadenza = DataScadenza(cGiorniScadenza);
            cSerie = (TextUtils.isEmpty(et_Serie.getText().toString()) ? "" : et_Serie.getText().toString());
            cLotto = (TextUtils.isEmpty(et_Lotto.getText().toString()) ? "" : et_Lotto.getText().toString());
            cPrezzo = (TextUtils.isEmpty(et_Prezzo.getText()) ? "0" : et_Prezzo.getText().toString());

            cRiga06 = (TextUtils.isEmpty(et_field06.getText().toString()) ? "" : et_field06.getText().toString());
            cRiga07 = (TextUtils.isEmpty(et_field07.getText().toString()) ? "" : et_field07.getText().toString());
            cRiga08 = (TextUtils.isEmpty(et_field08.getText().toString()) ? "" : et_field08.getText().toString());
            cRiga09 = (TextUtils.isEmpty(et_field09.getText().toString()) ? "" : et_field09.getText().toString());
            cRiga10 = (TextUtils.isEmpty(et_field10.getText().toString()) ? "" : et_field10.getText().toString());
            return true;
        } catch (Exception ex) {
            Log.e("SalvaEtichetta", ex.getMessage());
            // The exception message is shown as a toast; the caller gets false and skips both the
            // save and the rebuild.
            Toast.makeText(getApplicationContext(), ex.getMessage().toString(), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /** Today plus the given days as "dd/MM/yyyy"; GetDateTime takes 0, 3, 6 and 8 as formats. */
    private String DataScadenza(int giorni) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls the month and year over, so 7 days added to the 28th of a 30-day
        // month gives the 5th of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, giorni);
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY).format(calendar.getTime());
    }


    /**
     * Loads the label stored under the text of the row-id field into the c* values and the inputs.
     * A label counts as present only when its _codicemed value is non-empty. Otherwise cCodiceMed
     * becomes "", the other c* values keep their old contents, the inputs stay as ResetValueObject
     * left them, and a not-found toast is shown.
     */
    private void LeggiEtichetta()
    {
        try {
            RowidMed = (TextUtils.isEmpty(et_RowidMed.getText().toString()) ? "" : et_RowidMed.getText().toString());
            cCodiceMed = Utility.GetSetting(RowidMed+"_codicemed", "");
            if (!cCodiceMed.equals(""))
            {
                cDataConfezione = Utility.GetSetting(RowidMed+"_dataconfezione", "");
                // Read with an int default, the counterpart of the int that SalvaEtichetta stores
                // under the same key.
                cGiorniScadenza = Utility.GetSetting(RowidMed+"_giorniscadenza", 7);
                cDataScadenza = DataScadenza(cGiorniScadenza);//ricalcolato in base ai giorni di scadenza

                cSerie = Utility.GetSetting(RowidMed+"_serie", Utility.GetDateTime(6));
                cLotto = Utility.GetSetting(RowidMed+"_lotto", "");
                cPrezzo = Utility.GetSetting(RowidMed+"_prezzo", "");

                cRiga06 = Utility.GetSetting(RowidMed+"_riga06", "");
                cRiga07 = Utility.GetSetting(RowidMed+"_riga07", "");
                cRiga08 = Utility.GetSetting(RowidMed+"_riga08", "");
                cRiga09 = Utility.GetSetting(RowidMed+"_riga09", "");
                cRiga10 = Utility.GetSetting(RowidMed+"_riga10", "");

                // Values are trimmed only when shown, so spaces around a stored value vanish from
                // the inputs but stay in the c* values that the preview uses.
                et_RowidMed.setText(RowidMed.trim());
                et_CodiceMed.setText(cCodiceMed.trim());
                et_DataConfezionamento.setText(cDataConfezione.trim());
                et_GiorniScadenza.setText(""+cGiorniScadenza);
                et_Serie.setText(cSerie.trim());
                et_Lotto.setText(cLotto.trim());
                et_Prezzo.setText(cPrezzo.trim());

                et_field06.setText(cRiga06.trim());
                et_field07.setText(cRiga07.trim());
                et_field08.setText(cRiga08.trim());
                et_field09.setText(cRiga09.trim());
                et_field10.setText(cRiga10.trim());

                Toast.makeText(getApplicationContext(), "EXAMPLE LABS\nEtichetta "+RowidMed+" caricata correttamente!", Toast.LENGTH_SHORT).show();
            }
            else
            {
                Toast.makeText(getApplicationContext(), "EXAMPLE LABS\nEtichetta "+RowidMed+" inesistente o non caricata correttamente!", Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            Log.e("LeggiEtichetta", ex.getMessage());
            Toast.makeText(getApplicationContext(), ex.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Writes the c* values, not the field texts, so the Salva button runs GetValueFromObject
     * first, which also takes RowidMed from the row-id field. With that field empty the prefix is
     * empty and keys such as "_codicemed" are written. The expiry date is not stored and is
     * rebuilt from _giorniscadenza on load.
     */
    private void SalvaEtichetta()
    {
        try {
            //ZONA SALVATAGGIO
            Utility.SetSetting(RowidMed+"_rowidmed", RowidMed);
            // The _rowidmed entry written just above stores the id under its own prefix, for
            // example 12_rowidmed = 12, but LeggiEtichetta tests this key instead. An empty
            // cCodiceMed makes the label read as missing on the next load.
            Utility.SetSetting(RowidMed+"_codicemed", cCodiceMed);
            Utility.SetSetting(RowidMed+"_dataconfezione", cDataConfezione);
            Utility.SetSetting(RowidMed+"_giorniscadenza", cGiorniScadenza);
            Utility.SetSetting(RowidMed+"_serie", cSerie);
            Utility.SetSetting(RowidMed+"_lotto", cLotto);
            Utility.SetSetting(RowidMed+"_prezzo", cPrezzo);

            // These are also the keys BuildEtichetta reads as row templates in titled mode, so the
            // saved text becomes the template for rows 06 to 10.
            Utility.SetSetting(RowidMed+"_riga06", cRiga06);
            Utility.SetSetting(RowidMed+"_riga07", cRiga07);
            Utility.SetSetting(RowidMed+"_riga08", cRiga08);
            Utility.SetSetting(RowidMed+"_riga09", cRiga09);
            Utility.SetSetting(RowidMed+"_riga10", cRiga10);

            Toast.makeText(getApplicationContext(), "EXAMPLE LABS\nEtichetta salvata correttamente!", Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            Log.e("SalvaEtichetta", ex.getMessage());
            Toast.makeText(getApplicationContext(), ex.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Puts the inputs back to their starting values and empties the preview when the row-id field
     * gains focus. It touches neither the row-id field nor any c* value, so those still describe
     * the previous label until LeggiEtichetta runs.
     */
    private void ResetValueObject() {
        try {
            et_CodiceMed.setText("");
            et_DataConfezionamento.setText(Utility.GetDateTime(8));
            et_GiorniScadenza.setText("7");
            et_Serie.setText(Utility.GetDateTime(6));
            et_Lotto.setText("");
            et_Prezzo.setText("0.00");

            et_field06.setText("");
            et_field07.setText("");
            et_field08.setText("");
            et_field09.setText("");
            et_field10.setText("");

            et_BodyEtichetta.setText("");
        } catch (Exception ex) {
            Log.e("ResetValueObject", ex.getMessage());
            Toast.makeText(getApplicationContext(), ex.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fills the preview from templates and the c* values, and does nothing unless both the row id
     * and cCodiceMed are non-empty. As a result, an unknown id leaves the preview as empty as
     * ResetValueObject made it.
     */
    private void BuildEtichetta()
    {
        try {
            if (!RowidMed.equals("") && !cCodiceMed.equals("")) {
                defBodyEtichetta = "";

                // The company name comes from the defRagSocAzienda setting, the only value here
                // that is not keyed by the row id.
                String ragsoc = "*** "+Utility.GetSetting("defRagSocAzienda")+" ***\n";
                // The top and bottom rules can be set per label under _riga000 and _riga001;
                // otherwise a row of underscores is used.
                String line000 = Utility.GetSetting(RowidMed+"_riga000",                    "________________________________");
                String line001 = Utility.GetSetting(RowidMed+"_riga001",                    "________________________________");

                String line01 = "";
                String line02 = "";
                String line03 = "";
                String line04 = "";
                String line05 = "";
                String line06 = "";
                String line07 = "";
                String line08 = "";
                String line09 = "";
                String line10 = "";

                if (bTitolo) {
                    // Titled rows 01 to 05 can be overridden per label under _riga01 to _riga05.
                    // Each default keeps its {name} marker, which the replace calls below fill in;
                    // an override without a marker is printed as is.
                    line01 = Utility.GetSetting(RowidMed+"_riga01",     "ARTICOLO: {cCodiceMed}");
                    line02 = Utility.GetSetting(RowidMed+"_riga02",    "DATA CONFEZ.: {cDataConfezione}");
                    line03 = Utility.GetSetting(RowidMed+"_riga03",  "DA CONSUMARSI ENTRO: {cDataScadenza}");
                    line04 = Utility.GetSetting(RowidMed+"_riga04",  "LOTTO: {cLotto}{cSerie}");
                    line05 = Utility.GetSetting(RowidMed+"_riga05",         "PREZZO: {cPrezzo}");

                    // Keys _riga06 to _riga10 are the same ones SalvaEtichetta writes the free
                    // rows to. Once a label is saved, the stored text itself is the template and
                    // prints unchanged; the {cRiga06} style default applies only when nothing is
                    // stored.
                    line06 = Utility.GetSetting(RowidMed+"_riga06", "{cRiga06}");
                    line07 = Utility.GetSetting(RowidMed+"_riga07", "{cRiga07}");
                    line08 = Utility.GetSetting(RowidMed+"_riga08", "{cRiga08}");
                    line09 = Utility.GetSetting(RowidMed+"_riga09", "{cRiga09}");
                    line10 = Utility.GetSetting(RowidMed+"_riga10", "{cRiga10}");
                }
                else {
                    // Without titles the rows are fixed and not read from settings, so per-label
                    // overrides apply only in titled mode.
                    line01 = "- {cCodiceMed}";
                    line02 = "- {cDataConfezione}";
                    line03 = "- {cDataScadenza}";
                    line04 = "- {cLotto}{cSerie}";
                    line05 = "- {cPrezzo}";

                    line06 = "{cRiga06}";
                    line07 = "{cRiga07}";
                    line08 = "{cRiga08}";
                    line09 = "{cRiga09}";
                    line10 = "{cRiga10}";
                }

                // The text has 13 lines: the company line, the top rule, rows 01 to 10 and the
                // bottom rule, each ending in a newline. Row 04 fills {cSerie} then {cLotto}, so
                // lot A and series 07 give "LOTTO: A07". The price goes through CurrencyFormat
                // with the "Eur " prefix.
                String txt_Etichetta = ragsoc
                        + line000 + "\n"
                        + line01.replace("{cCodiceMed}", cCodiceMed) + "\n"
                        + line02.replace("{cDataConfezione}", cDataConfezione) + "\n"
                        + line03.replace("{cDataScadenza}", cDataScadenza) + "\n"
                        + line04.replace("{cSerie}", cSerie).replace("{cLotto}", cLotto) + "\n"
                        + line05.replace("{cPrezzo}", Utility.CurrencyFormat(cPrezzo, "Eur ")) + "\n"
                        + line06.replace("{cRiga06}", cRiga06) + "\n"
                        + line07.replace("{cRiga07}", cRiga07) + "\n"
                        + line08.replace("{cRiga08}", cRiga08) + "\n"
                        + line09.replace("{cRiga09}", cRiga09) + "\n"
                        + line10.replace("{cRiga10}", cRiga10) + "\n"
                        + line001 + "\n";

                // The body field is overwritten on each rebuild, so anything typed into it by hand
                // is lost whenever another field loses focus or a label is saved.
                defBodyEtichetta = txt_Etichetta;
                et_BodyEtichetta = findViewById(R.id.et_BodyEtichetta);
                et_BodyEtichetta.setText(txt_Etichetta);
            }
        }
        catch (Exception ex) {
            Log.e("BuildEtichetta", ex.getMessage());
            Toast.makeText(getApplicationContext(), ex.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }



    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so the enable request is repeated whenever the activity returns
        // while Bluetooth is off; a refusal closes the activity in onActivityResult.
        if(mService.isBTopen() == false) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
        }

        try {
            // Each start gives all four buttons new ClickEvent listeners, replacing the ones set
            // in InitComponent. These fields must be assigned before any click arrives, because
            // ClickEvent compares the clicked view with them.
            btn_TrovaStampante = findViewById(R.id.btn_TrovaStampante);
            btn_TrovaStampante.setOnClickListener(new ClickEvent());
            btn_StampaEtichetta = findViewById(R.id.btn_StampaEtichetta);
            btn_StampaEtichetta.setOnClickListener(new ClickEvent());
            btn_ChiudiEtichetta = findViewById(R.id.btn_ChiudiEtichetta);
            btn_ChiudiEtichetta.setOnClickListener(new ClickEvent());

            btn_SalvaEtichetta = findViewById(R.id.btn_SalvaEtichetta);
            btn_SalvaEtichetta.setOnClickListener(new ClickEvent());

            // Both buttons are enabled on each start, whatever the connection state; mHandler
            // disables them again when the connection is lost.
            btn_ChiudiEtichetta.setEnabled(true);
            btn_StampaEtichetta.setEnabled(true);
        }catch (Exception ex){
            Log.e("OnStart", ex.getMessage());
            Toast.makeText(getApplicationContext(), ex.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mService !=null)
            mService.stop();
        mService =null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            switch (requestCode) {
                // DeviceListActivity returns the chosen printer's MAC address under
                // EXTRA_DEVICE_ADDRESS. The connection outcome arrives later through mHandler, not
                // here. A null intent or bundle throws, and the error is only logged.
                case REQUEST_CONNECT_DEVICE:
                    if(resultCode == Activity.RESULT_OK) {
                        Bundle bundle = data.getExtras();
                        String address = bundle.getString(DeviceListActivity.EXTRA_DEVICE_ADDRESS);
                        con_dev = mService.getDevByMac(address);

                        mService.connect(con_dev);
                    }
                    break;
                // Answer to the enable request made in onStart; any result other than OK closes
                // the activity.
                case REQUEST_ENABLE_BT:
                    if (resultCode == Activity.RESULT_OK) {
                        Toast.makeText(this, "Bluetooth open successful", Toast.LENGTH_LONG).show();
                    } else {
                        finish();
                    }
                    break;
            }
        }catch (Exception ex){
            Log.e("onActivityResult", ex.getMessage());
        }
    }

    /**
     * Built with the no-argument constructor while the activity object is created on the main
     * thread, so it runs on that thread's looper and may update views. BluetoothService posts its
     * connection events here.
     */
    private final Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case BluetoothService.MESSAGE_STATE_CHANGE:
                        // arg1 carries the new connection state; only STATE_CONNECTED changes the
                        // UI, and the other states are just logged.
                        switch (msg.arg1) {
                            case BluetoothService.STATE_CONNECTED:
                                Toast.makeText(getApplicationContext(), "EXAMPLE LABS\nConnessione alla stampante riuscita!", Toast.LENGTH_SHORT).show();
                                btn_ChiudiEtichetta.setEnabled(true);
                                btn_StampaEtichetta.setEnabled(true);
                                break;
                            case BluetoothService.STATE_CONNECTING:
                                Log.d("STATE_CONNECTING", "state connecting...");
                                break;
                            // STATE_LISTEN falls through to STATE_NONE, so both write the same log
                            // line.
                            case BluetoothService.STATE_LISTEN:
                            case BluetoothService.STATE_NONE:
                                Log.d("STATE_NONE", "STATE none...");
                                break;
                        }
                        break;
                    case BluetoothService.MESSAGE_CONNECTION_LOST:
                        Toast.makeText(getApplicationContext(), "EXAMPLE LABS\nConnessione persa con la stampante", Toast.LENGTH_SHORT).show();
                        // A lost connection disables print and close; they come back on
                        // STATE_CONNECTED or on the next onStart.
                        btn_ChiudiEtichetta.setEnabled(false);
                        btn_StampaEtichetta.setEnabled(false);
                        break;
                    // A failed connection attempt only shows a toast and leaves the buttons as
                    // they are.
                    case BluetoothService.MESSAGE_UNABLE_CONNECT:
                        Toast.makeText(getApplicationContext(), "EXAMPLE LABS\nImpossibile connettersi alla stampante", Toast.LENGTH_SHORT).show();
                        break;
                }
            } catch (Exception ex) {
                Log.e("handleMessage", ex.getMessage());
            }
        }
    };

    /**
     * One listener class shared by the buttons; onClick picks the action by comparing the clicked
     * view with the button fields assigned in onStart.
     */
    class ClickEvent implements View.OnClickListener{
        public void onClick(View v) {
            try {
                if(v == btn_TrovaStampante) {
                    Intent serverIntent = new Intent(EtichettaActivity.this, DeviceListActivity.class);
                    startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE);
                }else if(v == btn_StampaEtichetta) {
                    // Prints the body field as it stands, including any manual edits, and sends
                    // nothing when it is empty. A fixed footer with blank lines is appended, and
                    // the charset name GBK is passed with the text.
                    String msg = et_BodyEtichetta.getText().toString();
                    if (msg.length() > 0 ) {
                        String footer = "\n\nEXAMPLE LABS\n\n";
                        mService.sendMessage(msg + footer, "GBK");
                    }
                }else if(v == btn_ChiudiEtichetta) {
                    // Close stops the service before finishing; onDestroy then calls stop again,
                    // since mService is still set.
                    mService.stop();
                    finish();
                }else if(v == btn_SalvaEtichetta) {
                    // Order matters: copy the fields into the c* values, save those, then rebuild
                    // the preview from the same values. Nothing is saved when a field cannot be read.
                    if (!GetValueFromObject()) return;
                    SalvaEtichetta();
                    BuildEtichetta();
                }else{
                    // Any other view sends a fixed test printout. First a three-byte command goes
                    // out with bit 0x10 set in its last byte (0x00 | 0x10 = 0x10), then a heading
                    // line. The same command follows with that bit cleared (0x10 & 0xEF = 0x00),
                    // then the body text.
                    byte[] cmd = new byte[3];
                    cmd[0] = 0x1b;
                    cmd[1] = 0x21;
                    cmd[2] |= 0x10;
                    mService.write(cmd);
                    mService.sendMessage("Congratulations!\n", "GBK");

                    cmd[2] &= 0xEF;
                    mService.write(cmd);
                    String msg = "  You have sucessfully created communications " +
                            "between your device and our bluetooth printer.\n" +
                            "\n" +
                            "  the company is a high-tech enterprise " +
                            "which specializes in R&D,manufacturing," +
                            "marketing of thermal printers and barcode scanners.\n" +
                            "\n";
                    mService.sendMessage(msg, "GBK");
                }
            } catch (Exception ex) {
                Log.e("onClick", ex.getMessage());
            }
        }
    }



    /**
     * prepare to print picture
     */
    private void printImage() {
        // Prepares a canvas 384 pixels wide, draws the image file at its top-left corner, turns
        // the drawing into bytes with printDraw and writes them straight to the service; any
        // exception is only logged.
        try {
            byte[] sendData;
            PrintPic pg = new PrintPic();
            pg.initCanvas(384);
            pg.initPaint();
            pg.drawImage(0, 0, "/mnt/sdcard/icon.jpg");
            sendData = pg.printDraw();
            mService.write(sendData);   //Print the image
        } catch (Exception ex) {
            Log.e("printImage", ex.getMessage());
        }
    }

}
