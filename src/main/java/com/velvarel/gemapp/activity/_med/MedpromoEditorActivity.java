/*
 * Edits one promotion record tied to a product row, with read-only and editable modes of a single
 * form. onCreate reads the starting intent, binds the views, fills the two spinners and, for an
 * existing record, fills and locks the form. The options menu switches between edit, save and
 * delete. Saving copies the form into the c-prefixed fields and sends them in one Retrofit call;
 * deleting sends the same call with action "del". Those c-prefixed fields are shared: they fill
 * the form from the intent and are later sent to the server, so the form must be copied into them
 * before any call.
 */
package com.velvarel.gemapp.activity._med;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.velvarel.gemapp.ApiInterface;
import com.velvarel.gemapp.R;
import com.velvarel.gemapp.adapter._med.AdapterViewPager;
import com.velvarel.gemapp.model.Controparte;
import com.velvarel.gemapp.model.Medpromo;
import com.velvarel.gemapp.services.ApiClient;
import com.velvarel.gemapp.services.Utility;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MedpromoEditorActivity extends AppCompatActivity {
    /**
     * Codes written into tipomed. "V" is the default, and the spinner and SetVariableFromObject
     * map labels onto these three values.
     */
    public final static String TIPO_V = "V";
    public final static String TIPO_S = "S";
    public final static String TIPO_E = "E";
    public final static String UM_NR = "NR";
    public final static String UM_LT = "LT";
    public final static String UM_KG = "KG";
    public final static String UM_PZ = "PZ";
    /**
     * The token goes last in every server call. BASE_URL builds the client that DelMedpromo uses.
     */
    private String sApp_token = Utility.GetAppToken();
    private String BASE_URL = Utility.GetBaseUrl();
    /**
     * Image URLs are built as this prefix plus the product row id plus ".jpg" or "_N.jpg".
     */
    private String BASE_IMM = Utility.GetBaseImm()+"_med/";
    /**
     * Holds the chosen end date. It starts at the current time, so the picker opens on today until
     * the user picks another day.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * It stays null unless the defFunzionalita setting is "1", because only then is a menu
     * inflated. Without a menu there are no items whose visibility needs changing.
     */
    private Menu action; //analizzando e salvando da menu, tolgo e metto i menù modalità
    private boolean editmode = false;
    private ImageView ivMed;
    /**
     * Set only by onActivityResult when a picked image decodes.
     */
    private Bitmap bitmap;  //bitmap per l'immagine selezionata
    private ApiInterface apiInterface;
    private ViewPager2 vpMed;
    private ConstraintLayout lytMedpromoeditor;
    //elementi di interfaccia
    private Spinner cbTipomed;
    private Spinner cbUm;
    private EditText etDescrizione;
    private EditText etCodice;
    private EditText etPrezzo1;
    private EditText etPrezzo2;
    private EditText etBrand;
    private EditText etModello;
    private EditText etSettore;
    private EditText etDataout;
    private EditText etColore;
    private EditText etCategoria;
    private TextView tvQuantita;
    /**
     * Starts as "V" but is replaced by the "tipo" extra in GetIntent, then kept in step with the
     * type spinner.
     */
    private String tipomed=TIPO_V;
    /**
     * Replaced by the unit spinner's listener and copied into cUm just before a save.
     */
    private String um=UM_PZ;
    //parametri passati in input
    private int     cRowid_promo;
    /**
     * Product row id. It is read on both insert and update and names the image files.
     */
    private int     cRowid_med;
    private String  cDescrizionemed;
    private String  cTipomed;
    private String  cBarcode;
    private String  cCodice;
    private String  cNomepromo;
    private String  cDataout;
    private String  cCategoria;
    private String  cSottocategoria;
    private String  cSettore;
    private double  cPrezzo1;
    private double  cPrezzo2;
    private double  cSconto1;
    private double  cSconto2;
    private String  cModello;
    private String  cBrand;
    private int     cQuantita_reale;
    private String  cUm;
    private int     cQuantita_riordino;
    private int     cRowid_deposito;
    private int     cRowid_iva;
    private double  cAltezza;
    private double  cLarghezza;
    private double  cProfondita;
    private double  cPeso_netto;
    private double  cPeso_lordo;
    private String  cColore;
    private int     cRating;
    /**
     * Read from settings when the object is built, and read again in GetIntent when editing.
     */
    private String  cFiscalcode = Utility.GetSetting("defFiscalcode","");
    /**
     * Six image URLs: the main one and suffixes _1 to _5. They are set only in GetIntent for an
     * existing record, so on an insert they stay null.
     */
    private String picMed;
    private String picMed1;
    private String picMed2;
    private String picMed3;
    private String picMed4;
    private String picMed5;
    //Altri campi
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            myCalendar.set(Calendar.YEAR,year);
            myCalendar.set(Calendar.MONTH,monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH,dayOfMonth);
            SetDatafinepromo();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medpromo_editor);
        // GetIntent must run before InitActivity, because the pager list is built from the picMed
        // fields that GetIntent fills. setContentView must come first so findViewById finds the
        // views.
        GetIntent();
        InitActivity();
        InitSpinner();
        // Moves the type spinner to the code from the intent: "S" to position 1, "E" to position
        // 2, anything else to position 0. The spinner listener then writes the matching code back
        // into tipomed from the selected label.
        switch (tipomed) {
            case (TIPO_S):
                cbTipomed.setSelection(1);
                break;
            case (TIPO_E):
                cbTipomed.setSelection(2);
                break;
            default:
                cbTipomed.setSelection(0);
        }
        //setta titolo e campi
        if (cRowid_promo != 0) {
            // è una modifica
            StateOfObject(false);
            // Existing record: the form starts locked, and the title shows the upper-cased code.
            // Prices come from the intent as doubles and go through Utility.CurrencyFormat with an
            // empty second argument before being shown.
            getSupportActionBar().setTitle("Modifica " + cCodice.toUpperCase());
            etCodice.setText(cCodice);
            etDescrizione.setText(cDescrizionemed);
            etColore.setText(cColore);
            etModello.setText(cModello);
            etSettore.setText(cSettore);
            etCategoria.setText(cCategoria);
            etDataout.setText(cDataout);
            etBrand.setText(cBrand);
            etPrezzo1.setText(Utility.CurrencyFormat("" + cPrezzo1,""));
            etPrezzo2.setText(Utility.CurrencyFormat("" + cPrezzo2,""));

        } else {
            // è una inserimento
            getSupportActionBar().setTitle("Aggiungi");
            // New record: no values to load, so the form opens editable under the title
            // "Aggiungi".
            StateOfObject(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is built only when the defFunzionalita setting is "1". Returning true either
        // way still lets the activity show whatever menu exists.
        if ("1".equals(Utility.GetSetting("defFunzionalita"))) { //superfunzionalita
            getMenuInflater().inflate(R.menu.menu_editor, menu);
            action = menu; //assegno menù al suo oggetto
            // Save starts hidden. An existing record opens showing edit and delete, and an insert
            // swaps that to save alone.
            menu.findItem(R.id.menu_save).setVisible(false);
            if (cRowid_promo == 0) { // è un inserimento
                action.findItem(R.id.menu_edit).setVisible(false);
                action.findItem(R.id.menu_delete).setVisible(false);
                action.findItem(R.id.menu_save).setVisible(true);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Home closes the editor without saving. Delete asks for confirmation first and calls
        // DelMedpromo only on "Si".
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.menu_delete:
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setMessage("Eliminare questo elemento?");
                dialog.setPositiveButton("Si", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        DelMedpromo("del", cRowid_promo);
                    }
                });
                dialog.setNegativeButton("Annulla", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
                return true;
            case R.id.menu_edit:
                // Unlocks every field, asks for the soft keyboard on the code field, and leaves
                // save as the only visible action.
                editmode = true;
                StateOfObject(true);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etCodice, InputMethodManager.SHOW_IMPLICIT);

                action.findItem(R.id.menu_edit).setVisible(false);
                action.findItem(R.id.menu_delete).setVisible(false);
                action.findItem(R.id.menu_save).setVisible(true);
                return true;
            case R.id.menu_save:
                // Nothing is sent unless all required fields are filled. SaveMedpromo returns
                // false on every path, so the menu is not swapped here. The outcome arrives in its
                // callback, which either closes the activity or makes the fields editable again.
                if  ( CheckCampiObbligatori() ){
                    if (SaveMedpromo()) {
                        action.findItem(R.id.menu_edit).setVisible(true);
                        action.findItem(R.id.menu_save).setVisible(false);
                        action.findItem(R.id.menu_delete).setVisible(true);
                        StateOfObject(false);
                    }
                }

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 1, and only when the result is OK and carries a URI. The
        // picked image is decoded through MediaStore, kept in the bitmap field and shown. On an
        // IOException the stack trace is printed and the old image stays.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri filePath = data.getData();
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                this.bitmap = bitmap;
                ivMed.setImageBitmap(bitmap);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Missing int extras become 0, so an intent without rowid_promo opens an insert. The record's
     * values and image URLs are read only when rowid_promo is non-zero. For example, rowid_med 42
     * gives picMed ending in "42.jpg" and picMed1 ending in "42_1.jpg".
     */
    private  void GetIntent(){
        Intent intent = getIntent(); // gets the previously created intent
        cRowid_med = intent.getIntExtra("rowid_med",0);
        cRowid_promo = intent.getIntExtra("rowid_promo",0);
        tipomed = intent.getStringExtra("tipo");
        if (cRowid_promo != 0){
            cCodice = intent.getStringExtra("codice");
            cBarcode = intent.getStringExtra("barcode");
            cDescrizionemed = intent.getStringExtra("descrizione");
            cColore = intent.getStringExtra("colore");
            cCategoria = intent.getStringExtra("categoria");
            cSettore = intent.getStringExtra("settore");
            cBrand = intent.getStringExtra("brand");
            cModello = intent.getStringExtra("modello");
            cPrezzo1 = intent.getDoubleExtra("prezzo1",0);
            cPrezzo2 = intent.getDoubleExtra("prezzo2",0);
            cDataout = intent.getStringExtra("datafinepromo");
            cFiscalcode = Utility.GetSetting("defFiscalcode","");
            picMed = BASE_IMM+cRowid_med+".jpg";
            picMed1 = BASE_IMM+cRowid_med+"_1.jpg";
            picMed2 = BASE_IMM+cRowid_med+"_2.jpg";
            picMed3 = BASE_IMM+cRowid_med+"_3.jpg";
            picMed4 = BASE_IMM+cRowid_med+"_4.jpg";
            picMed5 = BASE_IMM+cRowid_med+"_5.jpg";
        }
    }

    /**
     * Attaches the up arrow when an action bar exists, binds the form views, wires the date field
     * and fills the image pager.
     */
    private void InitActivity() {
        ActionBar actionBar = getSupportActionBar(); //Usato per collegare l'ActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        //Riallaccio gli elementi di interfaccia
        etCodice = findViewById(R.id.etCodice);
        etDescrizione = findViewById(R.id.etDescrizione);
        etColore = findViewById(R.id.etColore);
        etCategoria = findViewById(R.id.etCategoria);
        etSettore = findViewById(R.id.etSettore);
        etBrand = findViewById(R.id.etBrand);
        etModello = findViewById(R.id.etModello);
        etPrezzo1 = findViewById(R.id.etPrezzo1);
        etPrezzo2 = findViewById(R.id.etPrezzo2);
        etDataout = findViewById(R.id.etDataout);
        // The date field cannot take focus, so a tap runs the click listener and opens the picker
        // instead of the keyboard. The text is only ever set from the picker or from the intent.
        etDataout.setFocusableInTouchMode(false);
        etDataout.setFocusable(false);
        etDataout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The picker opens on the date in myCalendar, and the listener in the date field
                // stores the user's choice there.
                new DatePickerDialog(MedpromoEditorActivity.this,date,myCalendar.get(Calendar.YEAR),myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        //popola view pager
        vpMed = findViewById(R.id.vpMed);
        // Order matters: the main image comes first, then suffixes _1 to _5. On an insert all six
        // entries are null, and AdapterViewPager decides how they are shown.
        List<String> listPicMed = new ArrayList<>();
        listPicMed.add(picMed);
        listPicMed.add(picMed1);
        listPicMed.add(picMed2);
        listPicMed.add(picMed3);
        listPicMed.add(picMed4);
        listPicMed.add(picMed5);
        vpMed.setAdapter(new AdapterViewPager(this, listPicMed, vpMed));
    }
    /**
     * Both spinners read their entries from string-array resources. Their listeners compare the
     * selected label with string resources to set tipomed or um. A label that matches none leaves
     * the previous value, and "nothing selected" resets to the defaults "V" and "Pz".
     */
    private void InitSpinner() {
        cbTipomed = findViewById(R.id.cbTipomed);
        ArrayAdapter<CharSequence> tipoSpinnerAdapter = ArrayAdapter
                .createFromResource(this, R.array.tipomed_entries,
                        android.R.layout.simple_spinner_item);
        tipoSpinnerAdapter
                .setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        cbTipomed.setAdapter(tipoSpinnerAdapter);
        cbTipomed.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(final AdapterView<?> parent,
                                       final View view, final int position, final long id) {
                final String selection = (String) parent.getItemAtPosition(position);

                // The label checks are independent ifs. A label equal to more than one resource
                // ends with the last match.
                if (!TextUtils.isEmpty(selection)) {
                    if (selection.equals(getString(R.string.tipov))) {
                        tipomed = TIPO_V;
                    }
                    if (selection.equals(getString(R.string.tipos))) {
                        tipomed = TIPO_S;
                    }
                    if (selection.equals(getString(R.string.tipoe))) {
                        tipomed = TIPO_E;
                    }
                }
            }

            public void onNothingSelected(final AdapterView<?> parent) {
                tipomed = TIPO_V;
            }

        });
        cbUm = findViewById(R.id.cbUm);
        ArrayAdapter<CharSequence> umSpinnerAdapter = ArrayAdapter
                .createFromResource(this, R.array.array_um_options,
                        android.R.layout.simple_spinner_item);
        umSpinnerAdapter
                .setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        cbUm.setAdapter(umSpinnerAdapter);
        cbUm.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(final AdapterView<?> parent,
                                       final View view, final int position, final long id) {
                final String selection = (String) parent.getItemAtPosition(position);

                if (!TextUtils.isEmpty(selection)) {
                    if (selection.equals(getString(R.string.um_pz))) {
                        // This text, not a UM_ constant, is what later goes to the server as cUm.
                        um = "Pz";
                    }
                    if (selection.equals(getString(R.string.um_kg))) {
                        um = "Kg";
                    }
                    if (selection.equals(getString(R.string.um_nr))) {
                        um = "Nr";
                    }
                    if (selection.equals(getString(R.string.um_lt))) {
                        um = "Lt";
                    }
                }
            }

            public void onNothingSelected(final AdapterView<?> parent) {
                um = "Pz";
            }

        });

    }

    /**
     * Seven fields are required: description, code, first price, model, end date, brand and
     * sector. Colour, category and the second price may be empty. The check uses the raw text, so
     * a field holding only spaces counts as filled. The first failure shows one alert and returns
     * false.
     */
    private boolean CheckCampiObbligatori(){
        boolean ret = true;
        if (TextUtils.isEmpty(etDescrizione.getText().toString()) ||
                TextUtils.isEmpty(etCodice.getText().toString()) ||
                TextUtils.isEmpty(etPrezzo1.getText().toString()) ||
                TextUtils.isEmpty(etModello.getText().toString()) ||
                TextUtils.isEmpty(etDataout.getText().toString()) ||
                TextUtils.isEmpty(etBrand.getText().toString()) ||
                TextUtils.isEmpty(etSettore.getText().toString())
                ) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setMessage("Inserire tutti i campi obbligatori!");
            alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            alertDialog.show();
            ret = false;
        }
        return ret;
    }
    /**
     * Formats myCalendar as a two-digit day, the full month name and a four-digit year. Locale.US
     * gives English month names whatever the device language. The same text is sent as cDataout.
     */
    private void SetDatafinepromo(){
        String myFormat = "dd MMMM yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        etDataout.setText(sdf.format(myCalendar.getTime()));
    }
    private boolean SaveMedpromo(){
        // A positive promo id updates the record and 0 inserts a new one. The server receives the
        // action as the first argument.
        String _keyaction = (cRowid_promo > 0) ? "upd" : "ins";
        final ProgressDialog progressDialog = new ProgressDialog(MedpromoEditorActivity.this);
        progressDialog.setMessage("Salvataggio in corso...");
        progressDialog.show();
        // The form is locked before the request so that it cannot change while the call is in
        // flight. The callbacks unlock it unless the activity closes.
        StateOfObject(false);
        // Must run before the call is built, because the arguments are read from the c-prefixed
        // fields at that moment.
        SetVariableFromObject(); //equivale ad una set dei parametri generali prima di salvare

        apiInterface = Utility.GET_ApiClient();
        // The arguments must stay in the order of ApiInterface.SaveMedpromo's parameters.
        // DelMedpromo passes the same list, so a change to the signature affects both.
        Call<Medpromo> call = apiInterface.SaveMedpromo(_keyaction,cRowid_promo,cRowid_med,tipomed,cBarcode,cCodice,
                cDescrizionemed,cModello,cSettore,cCategoria,cSottocategoria,cBrand,
                cUm,cQuantita_riordino,cRowid_deposito,cRowid_iva,cAltezza,
                cLarghezza,cProfondita,cPeso_netto,cPeso_lordo,cColore,cRating,cNomepromo,
                cQuantita_reale,cDataout,cPrezzo1,cPrezzo2,cSconto1,cSconto2,cFiscalcode,sApp_token);
        // enqueue runs the request in the background, and Retrofit on Android delivers the
        // callback on the main thread. That is why the dialog, the fields and the toast can be
        // touched directly.
        call.enqueue(new Callback<Medpromo>() {
            @Override
            public void onResponse(Call<Medpromo> call, Response<Medpromo> response) {
                progressDialog.dismiss();
                // An HTTP error status comes with no body, and is handled as a failure.
                if (response.body() == null) { onFailure(call, new Exception(response.code() + " " + response.message())); return; }
                String _value = response.body().getValue();
                String _message = response.body().getMessage();
                // Only a value of "1" closes the editor. Any other value shows the server message
                // and keeps the activity open, with the fields editable again, so the user can
                // correct them and retry.
                if (_value.equals("1")) { //ho salvato con successo
                    finish();
                } else {
                    StateOfObject(true);
                    Toast.makeText(MedpromoEditorActivity.this, _message, Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<Medpromo> call, Throwable t) {
                // On a network or conversion failure, the dialog is closed and the exception
                // message is shown. The activity stays open, with the fields editable again.
                progressDialog.dismiss();
                StateOfObject(true);
                Toast.makeText(MedpromoEditorActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

        // The save result is known only inside the callback, so this return value does not report
        // success.
        return false;
    }

    /**
     * Sends the record's current values through the save endpoint with the action passed in ("del"
     * from the menu) and the given row id. The client here is built from BASE_URL. The form is
     * locked first, and neither callback unlocks it. Success shows the server message and closes
     * the activity; any other value only shows the message.
     */
    private void  DelMedpromo(String action,int rowid) {
        final ProgressDialog progressDialog = new ProgressDialog(MedpromoEditorActivity.this);
        StateOfObject(false);
        progressDialog.setMessage("Eliminazione in corso...");
        progressDialog.show();
        apiInterface = ApiClient.getApiClient(BASE_URL).create(ApiInterface.class);
        Call<Medpromo> call = apiInterface.SaveMedpromo(action,rowid,cRowid_med,tipomed,cBarcode,cCodice,
                cDescrizionemed,cModello,cSettore,cCategoria,cSottocategoria,cBrand,
                cUm,cQuantita_riordino,cRowid_deposito,cRowid_iva,cAltezza,
                cLarghezza,cProfondita,cPeso_netto,cPeso_lordo,cColore,cRating,cNomepromo,
                cQuantita_reale,cDataout,cPrezzo1,cPrezzo2,cSconto1,cSconto2,cFiscalcode,sApp_token);
        call.enqueue(new Callback<Medpromo>() {
            @Override
            public void onResponse(Call<Medpromo> call, retrofit2.Response<Medpromo> response) {
                progressDialog.dismiss(); //chiude la dialog
                // An HTTP error status has no body, so its code and message are routed to
                // onFailure, as in the save callback.
                if (response.body() == null) { onFailure(call, new Exception(response.code() + " " + response.message())); return; }
                String _value = response.body().getValue();
                String _message = response.body().getMessage();
                if (_value.equals("1")) {
                    Toast.makeText(MedpromoEditorActivity.this, _message, Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    Toast.makeText(MedpromoEditorActivity.this, _message, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Medpromo> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(MedpromoEditorActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * true makes every text field and the unit spinner enabled and focusable, including touch
     * focus. false reverses that. The type spinner is only enabled or disabled. editmode ends up
     * as the opposite of the argument.
     */
    private void StateOfObject(boolean _stato){

        cbTipomed.setEnabled(_stato);
        etCodice.setEnabled(_stato);
        etCodice.setFocusable(_stato);
        etCodice.setFocusableInTouchMode(_stato);
        etDescrizione.setEnabled(_stato);
        etDescrizione.setFocusableInTouchMode(_stato);
        etDescrizione.setFocusable(_stato);
        etPrezzo1.setEnabled(_stato);
        etPrezzo1.setFocusable(_stato);
        etPrezzo1.setFocusableInTouchMode(_stato);
        etPrezzo2.setEnabled(_stato);
        etPrezzo2.setFocusable(_stato);
        etPrezzo2.setFocusableInTouchMode(_stato);
        etBrand.setEnabled(_stato);
        etBrand.setFocusableInTouchMode(_stato);
        etBrand.setFocusable(_stato);
        etModello.setEnabled(_stato);
        etModello.setFocusable(_stato);
        etModello.setFocusableInTouchMode(_stato);
        etSettore.setEnabled(_stato);
        etSettore.setFocusable(_stato);
        etSettore.setFocusableInTouchMode(_stato);
        etDataout.setEnabled(_stato);
        etDataout.setFocusable(_stato);
        etDataout.setFocusableInTouchMode(_stato);
        etColore.setEnabled(_stato);
        etColore.setFocusable(_stato);
        etColore.setFocusableInTouchMode(_stato);
        etCategoria.setEnabled(_stato);
        etCategoria.setFocusable(_stato);
        etCategoria.setFocusableInTouchMode(_stato);
        cbUm.setEnabled(_stato);
        cbUm.setFocusable(_stato);
        cbUm.setFocusableInTouchMode(_stato);
        editmode=!_stato;
    }
    /**
     * Reads the type from the spinner's label text: "Servizi" gives "S", "Eventi" gives "E", any
     * other label gives "V". The code field also fills cBarcode. Prices are parsed back into
     * doubles by the one-argument Utility.CurrencyFormat.
     */
    private void SetVariableFromObject(){
        //recupero i dati dell'interfaccia
        switch (cbTipomed.getSelectedItem().toString()){
            case "Servizi":
                tipomed = TIPO_S;
                break;
            case "Eventi":
                tipomed = TIPO_E;
                break;
            default:
                tipomed = TIPO_V;
        }
        cDescrizionemed = etDescrizione.getText().toString().trim();
        cCodice = etCodice.getText().toString().trim();
        cBarcode = etCodice.getText().toString().trim();
        cBrand = etBrand.getText().toString().trim();
        cModello = etModello.getText().toString().trim();
        cCategoria = etCategoria.getText().toString().trim();
        cSettore = etSettore.getText().toString().trim();
        cColore = etColore.getText().toString().trim();
        cPrezzo1 = Utility.CurrencyFormat(etPrezzo1.getText().toString().trim());
        cPrezzo2 = Utility.CurrencyFormat(etPrezzo2.getText().toString().trim());
        cUm = um;
        cDataout = etDataout.getText().toString().trim();

        //delle variabili recuperate da intent non posso modificarne alcune
        //se è una modifica non faccio nulla
        picMed = BASE_IMM+"_med/"+cRowid_med+".jpg";
        //se è una inseriemnto
        if (cRowid_promo == 0){
            // Defaults for an insert only. For example, the description "Lampada" gives the promo
            // name "PROMO Lampada", the reorder quantity 1 and the VAT row id 22, with every size
            // and weight 0. An update sends these fields as they are.
            cQuantita_riordino = 1;
            cRowid_deposito = 0;
            cRowid_iva = 22;
            cAltezza = 0;
            cLarghezza = 0;
            cProfondita = 0;
            cPeso_netto = 0;
            cPeso_lordo = 0;
            cRating = 0;
            cNomepromo = "PROMO "+cDescrizionemed;
            cQuantita_reale = 0;
        }
    }

}
