package com.velvarel.gemapp.activity.Main;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.velvarel.gemapp.ApiInterface;
import com.velvarel.gemapp.R;
import com.velvarel.gemapp.model.Comune;
import com.velvarel.gemapp.model.Controparte;
import com.velvarel.gemapp.services.CodiceFiscale;
import com.velvarel.gemapp.services.Georef;
import com.velvarel.gemapp.services.MessageBox;
import com.velvarel.gemapp.services.Utility;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the whole registration form as mutable fields shared by the listeners, the asynchronous
 * callbacks and StateOfObject. All of them run on the main thread.
 */
public class RegisterActivity extends AppCompatActivity {

    private ApiInterface apiInterface; //_____ Oggetto per le chiamate all'interfaccia API_________________

    private CodiceFiscale codiceFiscale;

    private Button btn_Registrami=null;
    private CheckBox chk_Privacy=null;
    private Spinner spn_TipoControparte=null;
    private Switch  switch_TipoControparte=null;
    private Switch  switch_Sesso=null;
    private TextView tv_Indirizzocompleto=null ;
    private TextView tv_Devicemodel=null;

    private EditText et_NominativoNome=null;
    private EditText et_NominativoCognome=null;
    private EditText et_DataNascita=null;
    private EditText et_CittaNascita=null;

    private EditText et_RagSoc = null;
    private EditText et_Fiscalcode = null;
    private EditText et_Email = null;
    private EditText et_Cellulare = null;

    /**
     * Read once when the activity object is built, before onCreate runs. sApp_token is appended to
     * every API call made here.
     */
    private String sApp_name=Utility.GetAppName();
    private String sApp_token=Utility.GetAppToken();

    /**
     * Full address line from the geocoder, shown in tv_Indirizzocompleto. It is also the source
     * from which GetLocation strips out the province.
     */
    private String sIndirizzoCompleto = null;
    /**
     * Surname and given name are kept apart until the button handler joins them as "surname name"
     * into cNominativo.
     */
    private String sNominativo_Cognome ="";
    private String sNominativo_Nome ="";
    private String defTopic ="" ;

    private String sAddress ;

    /**
     * Created anew on each Registrami call. Both retrofit callbacks dismiss it.
     */
    private ProgressDialog progressDialog;

    // VALORI DA PASSARE ALLA API PER REGISTRAZIONE ****************************************

    private int cRowid=-1;
    private int cLove=0;
    private int cRowid_promo = 1;
    private int cRowid_iva = 22;
    private int cRowid_pagamento = 0;
    private int cAttrib00 = 0;
    private int cAttrib01 = 1;
    private int cAttrib02 = 0;
    private int cFlagProvvigioniArtCliente = 0;
    private int cFlg1 = 0;

    private int cAttivo= 0;

    /**
     * Sent as is. Nothing in this class changes it.
     */
    private String cTipocontroparte="U";
    private String cUserid="";
    private String cPassword="";
    private String cNominativo="";
    private String cCittanascita="";
    private String cProvnascita="";
    private String cDatanascita = "";
    /**
     * Stays at its initial value only until the sex switch, the counterpart switch or the register
     * button overwrites it.
     */
    private String cSesso = "A";

    private String cCodicefiscale = "";
    private String cNickname="";
    private String cRagsoc="";
    private String cCode = "";
    private String cIndirizzo ="";
    private String cComune="";
    private String cProvincia = "";
    private String cCap = "";
    private String cRegione = "";
    private String cPaese = "";
    private String cLocale= "";

    private String cTelefono = "";
    private String cImei = "";
    private String cNtel3 = "";
    private String cNfax= "";
    private String cCellulare="";
    private String cEmail="";
    private String cSitoweb="www.miosito.it";
    private String cBrand="";
    private String cCodice="";

    private String cSottoconto="*";
    private String cNcc="IT";
    private String cValuta="EURO";
    private String cIban="mioiban";
    private String cCategoria="UTENTE";
    private String cSottocategoria="WEBAPP";

    private String cAttrib05 ="a05";
    private String cAttrib06 ="a06";
    private String cAttrib07 ="a07";
    private String cAttrib08 ="a08";
    private String cAttrib09 ="a09";
    private String cAttrib10 ="a10";
    private String cAttrib11 ="a11";
    private String cAttrib12 ="a12";
    private String cAttrib13 ="a13";
    private String cAttrib14 ="a14";
    private String cAttrib15 ="a15";
    private String cAttrib16 ="a16";
    private String cAttrib17 ="a17";
    private String cAttrib18 ="a18";
    private String cAttrib19 ="a19";
    private String cAttrib20 ="a20";

    private String cPicture = "-1";

    private String cFlgTesto="testo";

    private String cCodicesdi="0000000";
    /**
     * Starts from the stored setting in InitActivity. InitFirebase replaces it if a fresh
     * messaging token arrives before registration.
     */
    private String cToken = "";
    private String cPrivacy = "";
    /**
     * The code typed or found by lookup, kept apart from cCodicefiscale, which the register button
     * computes from the personal data.
     */
    private String cFiscalcode = "";

    private double cAttrib03 = 0.000;
    private double cAttrib04 = 0.000;
    private double cFido = 0.000;
    private double cBudget = 0.000;
    private double cPercentuale_provvigione = 0.000;
    private double cFlgValuta = 0.000;

    //*****************************************************************************



    //__________________________________________________________________________
   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_register);

       //Context per utilizzare alcuni mtodi della case utility
       Utility.currentContext = this;
       //Passo per analizzare il paramentro data di nascita e sesso....
       CodiceFiscale.currentContext=this;

        //__Inizializza oggetti___
       InitActivity();
       InitFirebase();
       //___Rintra di info su gps per comporre l'indirizzo
       GetLocation();



    }//onCreate


     // +++++++++++++++METODI ALTERNATI ++++++++++++++++++++++++++++++
    private void InitActivity(){

        // A permit-all thread policy stops StrictMode from flagging disk or network work on the
        // main thread. GetLocation, for example, calls the geocoder synchronously there.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        setTitle(this.getString(R.string.title_activity_register));

        //_____ Genera istanza API per richiesta dati________________________

        this.apiInterface = Utility.getApiClient(Utility.GetBaseUrl()).create(ApiInterface.class);

        // Stored token used as a fallback. It runs before InitFirebase, whose asynchronous success
        // overwrites it.
        this.cToken = Utility.GetSetting("defTokenMess");

        //_________________________________________________________________

        tv_Devicemodel = findViewById(R.id.tv_Devicemodel);
        // Later copied into cCodice by the register button.
        tv_Devicemodel.setText(Utility.GetDeviceModel());

        //_____________________TIPO CONTROPARTE________________________________________
        switch_TipoControparte = findViewById(R.id.switchTipocontroparte);
         // Either direction of the toggle reloads every stored default into the fields, because
         // isChecked is ignored. StateOfObject then pushes them into the views. A default that was
         // never stored comes back empty and gets flagged there.
         switch_TipoControparte.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){

                //_______SETTA DATI DEFAULT PER IL DISPOSITIVO ANDROID

                  cFiscalcode = Utility.GetSetting("defFiscalcode");
                  cRagsoc =Utility.GetSetting("defRagSocAzienda");
                  // Stored as two parts and joined here in the same "surname name" order that the
                  // register button uses.
                  cNominativo = Utility.GetSetting("defNominativo_Cognome")+" "+Utility.GetSetting("defNominativo_Nome");
                  sNominativo_Cognome =Utility.GetSetting("defNominativo_Cognome");
                  sNominativo_Nome = Utility.GetSetting("defNominativo_Nome");
                  cCittanascita=Utility.GetSetting("defCittanascita");
                  cProvnascita = Utility.GetSetting("defProvnascita");
                  cDatanascita = Utility.GetSetting("defDatanascita");
                  cSesso = Utility.GetSetting("defSesso");
                  cCellulare = Utility.GetSetting("defCellulare");
                  cEmail = Utility.GetSetting("defEmail");
                //_______________________________________________________________________________________

                  StateOfObject();
            }

          });

        //_____________________________________________________________________________



        //___________________________________________________________________________
        et_RagSoc = findViewById(R.id.et_RagSoc);
        // Starting text only. StateOfObject later overwrites it with cRagsoc or leaves the view
        // editable when cRagsoc is empty.
        et_RagSoc.setText(sApp_name);
        et_RagSoc.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View arg0, boolean hasFocus) {
                StateOfObject();
            }
        });

        //___________________________________________________________________________


        //___________________________________________________________________________
        et_Fiscalcode = findViewById(R.id.et_Fiscalcode);
        // The counterpart data is cleared on every focus change, gaining as well as losing. Stale
        // company data therefore never survives a change of code.
        et_Fiscalcode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                 //_______AZZERA I DATI DELLA CONTROPARTE
                      cFiscalcode="";
                      cRagsoc = "";
                      cCodicesdi = "";
                 //__________________________________________________________

                cFiscalcode = String.valueOf(et_Fiscalcode.getText());

                // Lookup only happens when focus leaves with text present. The following
                // StateOfObject runs before the reply arrives, so it first sees an empty company
                // name, unlocks et_RagSoc and flags it. The reply calls StateOfObject again.
                if (!hasFocus && !cFiscalcode.isEmpty()){
                     GetInfoFromAPInterface();
                     StateOfObject();}

            }

            private void GetInfoFromAPInterface() {
                //_____connessione / Richiesta info cliente ________________

                final Call<List<Controparte>> callControparte = apiInterface.GetControparte("Z",cFiscalcode,cFiscalcode,sApp_token);

                callControparte.enqueue(new Callback<List<Controparte>>() {
                    @Override
                    public void onResponse( Call<List<Controparte>> callControparte, Response<List<Controparte>> response) {

                        try{
                              // Only the first match is used. Its code, company name and SDI code
                              // replace the typed values, and StateOfObject then locks et_RagSoc
                              // because cRagsoc is no longer empty.
                              if (response.body().size()>0){
                                  cFiscalcode =response.body().get(0).getFiscalcode();
                                  cRagsoc =response.body().get(0).getRagsoc();
                                  cCodicesdi =response.body().get(0).getCodicesdi();
                              }
                              else{
                                  // With no match cRagsoc stays empty, so StateOfObject keeps the
                                  // field enabled for manual entry anyway.
                                  et_RagSoc.setEnabled(true);
                              }

                            StateOfObject();

                            } catch (Exception ex){
                            Toast.makeText(RegisterActivity.this, ex.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Controparte>> callControparte, Throwable t) {
                        Toast.makeText(RegisterActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                    }

                });
                //_________________________________________

            }//__GetInfoFromAPInterface

        });
        //___________________________________________________________________________

        //_______SETTA DATI DEFAULT PER IL DISPOSITIVO ANDROID
        et_NominativoNome = findViewById(R.id.et_NominativoNome);

        // The device name is the first choice for the given name. The account name is used only
        // when the device name is empty.
        et_NominativoNome.setText(Utility.GetDeviceName());
        if (et_NominativoNome.getText().toString().isEmpty()){ et_NominativoNome.setText(Utility.GetAccountName()); }
        //__________________________________________________________

        et_NominativoNome.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Focus gain also copies the text. Only focus loss with a non-empty value
                // refreshes the views.
                sNominativo_Nome = et_NominativoNome.getText().toString();

                if (!hasFocus && !sNominativo_Nome.isEmpty()){
                    StateOfObject();
                }
            }
        });





        //------------------------------------------------

        //_______SETTA DATI DEFAULT PER IL DISPOSITIVO ANDROID
        et_NominativoCognome = findViewById(R.id.et_NominativoCognome);
        // The surname also starts from the device name. The register button reads whatever the
        // view holds at click time.
        et_NominativoCognome.setText(Utility.GetDeviceName());

        //_____________________________________________________________________
        et_NominativoCognome.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                sNominativo_Cognome = et_NominativoCognome.getText().toString();

                if (!hasFocus && !sNominativo_Cognome.isEmpty()){
                    StateOfObject();
                }
            }
        });

        //________________________________________________________________________________________




        //_______SETTA DATI DEFAULT PER IL DISPOSITIVO ANDROID
        et_CittaNascita = findViewById(R.id.et_CittaNascita);
        // cCittanascita is still empty here, unless already set, so the field normally starts
        // blank.
        et_CittaNascita.setText(cCittanascita);

        et_CittaNascita.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                cCittanascita = et_CittaNascita.getText().toString();

                // No StateOfObject here. The views are refreshed only when the town lookup reply
                // arrives.
                if (!hasFocus && !cCittanascita.isEmpty()){
                    GetInfoFromAPInterface();
                }
            }

            private void GetInfoFromAPInterface() {
                //_____connessione / Richiesta info comune ________________

                final Call<List<Comune>> callComune = apiInterface.GetComune(cCittanascita,sApp_token);

                callComune.enqueue(new Callback<List<Comune>>() {
                    @Override
                    public void onResponse( Call<List<Comune>> callComune, Response<List<Comune>> response) {

                        try{
                            // On a match the server's town name replaces the typed one and its
                            // province fills cProvnascita. With no match cProvnascita keeps its
                            // earlier value, such as a stored default.
                            if (response.body().size()>0){
                                cCittanascita =response.body().get(0).getComune();
                                cProvnascita =response.body().get(0).getProvincia();
                             }

                            StateOfObject();

                        } catch (Exception ex){
                            Toast.makeText(RegisterActivity.this, ex.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Comune>> callComune, Throwable t) {
                        Toast.makeText(RegisterActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                    }

                });
                //_________________________________________

            }//__GetInfoFromAPInterface



        });

        //-----------------------------------------

        //_______SETTA DATI DEFAULT PER IL DISPOSITIVO ANDROID
        et_DataNascita = findViewById(R.id.et_DataNascita);
        // Preset in the view only. cDatanascita stays empty until focus leaves this field or the
        // register button reads it.
        et_DataNascita.setText("01/01/1975");
        et_DataNascita.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                cDatanascita = et_DataNascita.getText().toString();

                if (!hasFocus && !cDatanascita.isEmpty()){
                    StateOfObject();
                }
            }
        });
        //------------------------------------------------

        //_____________________SESSO__________________________________________
        switch_Sesso = findViewById(R.id.switchSesso);
        switch_Sesso.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // StateOfObject then relabels the switch, and the register button later takes the
                // first letter of that label as cSesso.
                cSesso = (isChecked?"M":"F"); //Maschio(1 Checked = true) o Femmina ( 0 Checked = false );
                StateOfObject();

            }

        });

        //-----------------------------------------



        et_Email = findViewById(R.id.et_Email);
        // Both the field and the view start from the device account e-mail.
        cEmail = Utility.GetAccountEmail();
        et_Email.setText(cEmail);
        et_Email.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                cEmail = String.valueOf(et_Email.getText());


                if (!hasFocus && !cEmail.isEmpty()){
                    // The e-mail is stored as a default before the uniqueness check, so a rejected
                    // address is still saved under defEmail.
                    Utility.SetSetting("defEmail",cEmail);
                    GetInfoFromAPInterface();
                }
            }

            private void GetInfoFromAPInterface() {
                //_____connessione / Richiesta info cliente ________________

                final Call<List<Controparte>> callControparte = apiInterface.GetControparte(cEmail,sApp_token);

                callControparte.enqueue(new Callback<List<Controparte>>() {
                    @Override
                    public void onResponse( Call<List<Controparte>> callControparte, Response<List<Controparte>> response) {

                        try{
                            if (response.body().size()>0){
                                // Clearing cEmail makes StateOfObject empty the view, flag it and
                                // disable the register button until another address is typed.
                                cEmail ="";
                                MessageBox.showOk(RegisterActivity.this,"EMAIL NON UTILIZZABILE","Indirizzo Email già in uso da altro utente!","ok");
                            }


                            StateOfObject();

                        } catch (Exception ex){
                            Toast.makeText(RegisterActivity.this, ex.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Controparte>> callControparte, Throwable t) {
                        Toast.makeText(RegisterActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                    }

                });
                //_________________________________________

            }//__GetInfoFromAPInterface
        });

        //____________________________________________

        et_Cellulare = findViewById(R.id.et_Cellulare);
        et_Cellulare.setText(Utility.GetCellulare());
        et_Cellulare.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                cCellulare = String.valueOf(et_Cellulare.getText());


                if (!hasFocus && !cCellulare.isEmpty()){
                    GetInfoFromAPInterface();
                }
            }

            private void GetInfoFromAPInterface() {
                //_____connessione / Richiesta info cliente ________________

                final Call<List<Controparte>> callControparte = apiInterface.GetControparte(cCellulare,sApp_token);

                callControparte.enqueue(new Callback<List<Controparte>>() {
                    @Override
                    public void onResponse( Call<List<Controparte>> callControparte, Response<List<Controparte>> response) {

                        try{
                            if (response.body().size()>0){
                                // A phone number already in use is cleared without a message.
                                // StateOfObject then flags the empty field and disables the
                                // button.
                                cCellulare="";
                                et_Cellulare.setText(cCellulare);
                            }


                            StateOfObject();

                        } catch (Exception ex){
                            Toast.makeText(RegisterActivity.this, ex.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Controparte>> callControparte, Throwable t) {
                        Toast.makeText(RegisterActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                    }

                });
                //_________________________________________

            }//__GetInfoFromAPInterface
        });


        //===============PULSANTI==============================
        //____________________________________________________________________________
        btn_Registrami = findViewById(R.id.btn_Registrami);
        btn_Registrami.setOnClickListener(new View.OnClickListener() {
          @Override
           public void onClick(View view) {

                 // Every value is read again from the views at click time, so text typed after the
                 // last listener update still counts. cProvnascita and the address fields are not
                 // re-read. They come from the town lookup, stored defaults or GetLocation.
                 cFiscalcode = et_Fiscalcode.getText().toString();
                 cRagsoc = et_RagSoc.getText().toString();
                 sNominativo_Nome = et_NominativoNome.getText().toString();
                 sNominativo_Cognome =et_NominativoCognome.getText().toString();
                 cNominativo = sNominativo_Cognome+" "+sNominativo_Nome;
                 cNickname = sNominativo_Cognome;
                 cBrand = cRagsoc;
                 cCittanascita=et_CittaNascita.getText().toString();
                 cDatanascita = et_DataNascita.getText().toString();
                 // Takes the first character of the switch label that StateOfObject last wrote,
                 // textOn or textOff. It is not derived from isChecked directly.
                 cSesso = switch_Sesso.getText().subSequence(0,1).toString();

                 //CALCOLA STIMA CODICE FISCALE DATI I VALORI IMPOSTATI

                 cCodicefiscale = new CodiceFiscale().getCurrentCodiceFiscale(sNominativo_Cognome,sNominativo_Nome,cSesso,cCittanascita,cDatanascita);

                 // cCode is sent as a copy of the computed code.
                 cCode=cCodicefiscale;

                 cCellulare=et_Cellulare.getText().toString();
                 // The single mobile number fills all four phone-type fields of the request.
                 cTelefono=cCellulare;
                 cNtel3=cCellulare;
                 cNfax=cCellulare;

                 cCodice = tv_Devicemodel.getText().toString();
                 cEmail=et_Email.getText().toString();

                 cImei=Utility.GetDeviceId();

                 // The e-mail doubles as the login id.
                 cUserid=cEmail;
                 // A random 64-bit value written in base 36, so it is at most 13 characters long.
                 // For example, the largest value, 2^64-1, needs 13 digits because 36^12 is about
                 // 4.7e18. Smaller draws give shorter strings.
                 cPassword=new BigInteger(64, new SecureRandom()).toString(36);


                 //_______Formatta i dati privacy________________________________________
                 cPrivacy =  (chk_Privacy.isChecked() ? chk_Privacy.getText().toString() + " - " + Utility.GetDateTime(0) : "" );


                 //_______Stato di attivazione dell'utente___________________________________________

                 cAttivo = 0;

                  // Registrami reads the fields set above, so every assignment must come before
                  // this call.
                  Registrami();

            }
        });

        //_____ Privacy: aggiorna lo stato del bottone di registrazione ________________

        chk_Privacy = findViewById(R.id.chk_Privacy);
        // Checking or unchecking privacy re-evaluates the button through StateOfObject, since
        // privacy is one of its conditions.
        chk_Privacy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                StateOfObject();

            }
        });



        //==============INDIRIZZO=========================================
        TextView tvIndirizzocompleto = findViewById (R.id.tv_Indirizzocompleto);

        // A tap retries the location lookup, for example after the first attempt found no fix.
        tvIndirizzocompleto.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongViewCast")
            @Override
            public void onClick(View view) {
                GetLocation();
            }
        });
        //============================================================

    }



    //GET GPS LOCATION -----------------------
    private List<Address> GetLocation(){

        // Both callers ignore the returned list. The useful results are the address fields and the
        // text view set below.
        Georef georef =  new Georef(this);

        double longitudine=0.0;
        double latitudine=0.0;
        List<Address> addresses=null;

        try{

            // Returns null when there is no fix, leaving every address field at its earlier value.
            if (georef.getLocation()==null) return addresses;

            // getLocation() is called again for each coordinate.
            longitudine=georef.getLocation().getLongitude();
            latitudine=georef.getLocation().getLatitude();

            Geocoder  geocoder = new Geocoder(this, Locale.getDefault());

            // Asks for at most one address. The geocoder throws IOException when its backend or
            // the network cannot be reached.
            addresses = geocoder.getFromLocation(latitudine, longitudine, 1);

            if (addresses.size()>0){
                this.sIndirizzoCompleto = addresses.get(0).getAddressLine(0);
                this.cIndirizzo = addresses.get(0).getThoroughfare() +", "+addresses.get(0).getSubThoroughfare();
                this.cComune = addresses.get(0).getLocality();
                this.cRegione = addresses.get(0).getAdminArea();
                this.cPaese = addresses.get(0).getCountryName();
                this.cCap = addresses.get(0).getPostalCode();
                // The province is what remains after stripping the other parts from the full line.
                // For "T, N, C L P, K" the steps are: remove "T, N", then C, then L, then the
                // commas, then K, and finally the spaces, which leaves "P". If any part is null,
                // replace throws, and the fields set before that point are kept.
                this.cProvincia= this.sIndirizzoCompleto.replace(this.cIndirizzo,"").replace(this.cCap,"").replace(this.cComune,"").replace(",","").replace(this.cPaese,"").replace(" ","");
                // Locale string form such as language_COUNTRY.
                this.cLocale = addresses.get(0).getLocale().toString();


                // The field is looked up only here. The click listener in InitActivity uses its
                // own local reference.
                this.tv_Indirizzocompleto = findViewById (R.id.tv_Indirizzocompleto);
                this.tv_Indirizzocompleto.setText(this.sIndirizzoCompleto);


            }//if
        }
        catch (IOException ex){
            Toast.makeText(this,ex.getMessage(),Toast.LENGTH_LONG).show();
        }
        catch (Throwable ex){
            // altri errori ignorati: si restituisce quanto letto finora
        }
        return addresses;
    }
    //---------------------------------------------------------



    //CREAZIONE NOTIFICHE FIREBASE ---------------------------------
    private void InitFirebase(){

        //___TOKEN----------------------
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);


        // Asynchronous. On success the token is stored, so Registrami sends it and later launches
        // read it back in InitActivity.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task< String> task) {

                          if( task.isSuccessful() ){
                              cToken = task.getResult();
                              Utility.SetSetting("defTokenMess",cToken);
                          }

                    }
                });
        //----------------------------------------------------------------------------

        //in order to receive notifications in a topic
        defTopic = Utility.GetSetting("defTopic", "/topics/gemaup");
        // The topic comes from settings with a fixed fallback. The toast reports subscription
        // success or failure either way.
        FirebaseMessaging.getInstance().subscribeToTopic(defTopic)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        String msg = getString(R.string.msg_subscribed_gemalabnews_ok);
                        if (!task.isSuccessful()) {
                            msg = getString(R.string.msg_subscribed_gemalabnews_ko);
                        }
                        Toast.makeText(RegisterActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });

        // Create channel to show notifications.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from API 26 on. Calling createNotificationChannel
            // again with the same id does not add a second channel.
            String channelId  = getString(R.string.default_notification_channel_id);
            String channelName = getString(R.string.default_notification_channel_name);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);

            // Without a NotificationManager the activity fails at once instead of continuing
            // without a channel.
            if (notificationManager == null) {
                throw new AssertionError();
            }
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,channelName, NotificationManager.IMPORTANCE_HIGH));

        }







    } //---------------------------



    /**
     * Sends every form field in one request and handles the server's verdict asynchronously on the
     * main thread.
     */
    private void Registrami(){
        try{

            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.msg_saving));
            progressDialog.show();

             // Arguments are positional, so their order must match the parameter order of
             // ApiInterface.SaveControparte exactly. Reordering fields here silently sends values
             // to the wrong parameters.
             final Call<Controparte> call = apiInterface.SaveControparte(
                    cRowid ,
                    cTipocontroparte,
                    cUserid,
                    cPassword,
                    cNominativo,
                    cCittanascita,
                    cProvnascita,
                    cDatanascita,
                    cSesso,
                    cCodicefiscale,
                    cNickname,
                    cRagsoc,
                    cCode,
                    cIndirizzo,
                    cComune,
                    cProvincia,
                    cCap,
                    cRegione,
                    cPaese,
                    cTelefono,
                    cImei,
                    cNtel3,
                    cNfax,
                    cCellulare,
                    cEmail,
                    cSitoweb,
                    cBrand,
                    cCodice,
                    cSottoconto,
                    cNcc,
                    cValuta,
                    cIban,
                    cCategoria,
                    cSottocategoria,
                    cLove,
                    cRowid_promo,
                    cRowid_iva,
                    cRowid_pagamento,
                    cFido,
                    cBudget,
                    cFlagProvvigioniArtCliente,
                    cPercentuale_provvigione,
                    cFlg1,
                    cFlgTesto,
                    cFlgValuta,
                    cAttrib00,
                    cAttrib01,
                    cAttrib02,
                    cAttrib03,cAttrib04,cAttrib05 ,cAttrib06 ,cAttrib07 ,cAttrib08 ,cAttrib09 ,cAttrib10 ,cAttrib11 ,cAttrib12 ,cAttrib13 ,cAttrib14 ,cAttrib15 ,cAttrib16 ,cAttrib17 ,cAttrib18 ,cAttrib19 ,cAttrib20,cPicture,
                    cAttivo,
                    cPrivacy,
                    cToken,
                    cCodicesdi,
                    cFiscalcode,
                    sApp_token
               );

            call.enqueue(new Callback<Controparte>() {
                @Override
                public void onResponse(Call<Controparte> call, Response<Controparte> response) {

                       // A non-2xx reply shows the HTTP code and reason. The activity stays open
                       // for another try.
                       if (!response.isSuccessful()) {
                           progressDialog.dismiss();
                           Toast.makeText(RegisterActivity.this,response.code()+" "+response.message(),Toast.LENGTH_LONG).show();
                           return;
                       }


                        String keyAuth =response.body().getValue();
                        String msg =response.body().getMessage();

                       progressDialog.dismiss();


                       // Only the value "1" counts as an accepted registration. Any other value
                       // shows the server's message.
                       if (keyAuth.equals("1")){


                            // Saves the server row id and the submitted identity, so later
                            // launches and the counterpart switch can reload them.
                            Utility.SetSetting("rowid_utente",response.body().getRowId());
                            Utility.SetSetting("defFiscalcode",cFiscalcode);
                            Utility.SetSetting("defNominativo_Nome",sNominativo_Nome);
                            Utility.SetSetting("defNominativo_Cognome",sNominativo_Cognome);
                            Utility.SetSetting("defCellulare",cCellulare);
                            Utility.SetSetting("defEmail",cEmail);
                            Utility.SetSetting("defDeviceId",cImei);

                           new Utility(RegisterActivity.this);
                           // The e-mails and finish run only if both settings writes report
                           // success. If either fails, the activity stays open with no message.
                           if (Utility.SetSetting("defRagSocAzienda",cRagsoc) && Utility.SetSetting("defTipouser",cAttivo))
                           {
                               //___________MANDA AVVISO CODICE UNIVOCO ALL'UTENTE E AD ADMIN PER AUTORIZZARE ATTIVAZIONE ACCOUNT_______

                               Utility.SendMail(cEmail, "admin@mail.example","", "Registrazione Dispositivo al sistema Gestionale ACME",

                                       "Gentile " + cNominativo +",\n" +
                                       "hai richiesto la registrazione ai nostri servizi WEB.\n" +
                                       "Quindi con la presente e-mail ne attesti la relativa attivazione gratuita.\n" +
                                       "\n" +
                                       "I dati inseriti per la registrazione sono:\n" +
                                       "- NOMINATIVO: " + cNominativo +"\n" +
                                       "- USERID: " + cEmail +"\n" +
                                       "- PASSWORD: " + cPassword +"\n" +
                                       "- E-MAIL: " + cEmail +"\n" +
                                       "- TELEFONO: " + cCellulare+"\n" +
                                       "- ID DISPOSITIVO: " + cImei+"\n"+
                                       "\n("+cPrivacy+"\n"+
                                       "Conserva una copia di questa mail per eventuali necessità)" +
                                       "\n" +
                                       "\n" +
                                       "Cordiali Saluti,\n" +
                                       "\n" +
                                       "ACME TEAM \n" +
                                       "(Direct Support Automation)\n"+
                                       "www.acme.example"
                               );

                               //______________________IN COPIA AD ADMIN________________________________________________________________

                               Utility.SendMail("admin@mail.example", "","","Richiesta attivazione Dispositivo ACMEApp",

                                       "L'utente " + cNominativo +",\n" +
                                       "ha richiesto la registrazione ai nostri servizi ACME WEB.\n" +
                                       "L'account non è attivo.\n" +
                                       "\n" +
                                       "I dati inseriti per l'attivazione sono:\n" +
                                       "- NOMINATIVO: " + cNominativo +"\n" +
                                       "- E-MAIL: " + cEmail +"\n" +
                                       "- TELEFONO: " + cCellulare+"\n" +
                                       "- ID DISPOSITIVO: " + cImei+"\n"+
                                       "\n("+cPrivacy+"\n"+
                                       "Conserva una copia di questa mail per eventuali necessità)" +
                                       "\n" +
                                       "\n" +
                                       "Cordiali Saluti,\n" +
                                       "\n" +
                                       "ACME TEAM \n" +
                                       "(Direct Support Automation)\n"+
                                       "www.acme.example"
                               );
                               //___________MANDA AVVISO CODICE UNIVOCO ALL'UTENTE E AD ADMIN PER AUTORIZZARE ATTIVAZIONE ACCOUNT____

                               MessageBox.showOk(RegisterActivity.this,sApp_name,getString(R.string.msg_registerOk),"Ok");

                               // Closes the registration screen after a successful save.
                               finish();
                           }

                        }
                        else {
                           Toast.makeText(RegisterActivity.this,msg,Toast.LENGTH_LONG).show();
                       }

                }

                @Override
                public void onFailure(Call<Controparte> call, Throwable t) {
                   // Network or conversion failures also dismiss the dialog, so it never stays
                   // open after a reply.
                   progressDialog.dismiss();

                    Toast.makeText(RegisterActivity.this,t.getMessage(),Toast.LENGTH_LONG).show();
                }
            });


        }
        catch (Exception ex){
            // Catches exceptions raised while building or enqueuing the call. Errors inside the
            // callbacks are not caught here.
            Utility.MessageBox(ex);


        }


    }//----------------------------




    /**
     * For each field it clears the old error, then either flags the field as empty or writes the
     * value back into the view and stores it as a default. It ends by deciding whether
     * registration may start.
     */
    private void StateOfObject(){

      //_____Fiscalcode______________________________
          et_Fiscalcode.setError(null);

        if (TextUtils.isEmpty(this.cFiscalcode)) {
                et_Fiscalcode.setError(getString(R.string.msg_err_empty_code));
        }
        else {
            // Writes the value back so that a code returned by lookup replaces the typed text.
            et_Fiscalcode.setText(cFiscalcode);
            Utility.SetSetting("defFiscalcode",cFiscalcode);
        }

     //_____RagSoc______________________________
        et_RagSoc.setError(null);
        // The company name is editable only while it is unknown. Once a lookup or stored default
        // supplies it, the view is locked.
        et_RagSoc.setEnabled(TextUtils.isEmpty(this.cRagsoc));

        if (TextUtils.isEmpty(this.cRagsoc)) {
            et_RagSoc.setError(getString(R.string.msg_err_empty_ragsoc));
        }
        else {
            et_RagSoc.setText(this.cRagsoc);
            // Stored under defRagsoc. The counterpart switch reads defRagSocAzienda, which only a
            // successful registration writes.
            Utility.SetSetting("defRagsoc",this.cRagsoc);

        }


      //_____COGNOME______________________________
        et_NominativoCognome.setError(null);
        if (TextUtils.isEmpty(this.sNominativo_Cognome)) {
            et_NominativoCognome.setError(getString(R.string.msg_err_empty_nominativocognome));
        }
        else{
            et_NominativoCognome.setText(this.sNominativo_Cognome);
            Utility.SetSetting("defNominativo_Cognome",this.sNominativo_Cognome);
        }

       //_____NOME______________________________
        et_NominativoNome.setError(null);
        if (TextUtils.isEmpty(this.sNominativo_Nome)) {
            et_NominativoNome.setError(getString(R.string.msg_err_empty_nominativonome));
        }
        else {
            et_NominativoNome.setText(this.sNominativo_Nome);
            Utility.SetSetting("defNominativo_Nome",sNominativo_Nome);
        }

      //_____TIPOCONTOPARTE___________________________________________
        this.switch_TipoControparte.setText((this.switch_TipoControparte.isChecked()? this.switch_TipoControparte.getTextOn():this.switch_TipoControparte.getTextOff()));


     //_____SESSO______________________________________________________
        this.switch_Sesso.setError(null);
        // cSesso starts as a non-empty value, so this error appears only if an empty stored
        // default was loaded.
        if (TextUtils.isEmpty(this.cSesso)) {
            switch_Sesso.setError(getString(R.string.msg_err_empty_nominativonome));
        }
        else
        {
             // The register button later reads the first letter of this label.
             switch_Sesso.setText(this.switch_Sesso.isChecked()? this.switch_Sesso.getTextOn():this.switch_Sesso.getTextOff());
             Utility.SetSetting("defSesso",cSesso);

        }


        //_______CITTANASCITA________________________________
        this.et_CittaNascita.setError(null);
        if (TextUtils.isEmpty(this.cCittanascita)) {
            this.et_CittaNascita.setError(getString(R.string.msg_err_empty_cittanascita));
        }
        else {
            // Town and province are stored together, so a reload through the counterpart switch
            // restores a consistent pair.
            this.et_CittaNascita.setText(this.cCittanascita);
            Utility.SetSetting("defCittanascita",cCittanascita);
            Utility.SetSetting("defProvnascita",cProvnascita);
        }

        //_______DATANASCITA _______________________________________
        this.et_DataNascita.setError(null);
        if (TextUtils.isEmpty(this.cDatanascita)) {
            this.et_DataNascita.setError(getString(R.string.msg_err_empty_data));
        }
        else {
            this.et_DataNascita.setText(this.cDatanascita);
            Utility.SetSetting("defDatanascita",cDatanascita);

        }

       //_______CELLULARE__________________________________________________
        this.et_Cellulare.setError(null);
        if (TextUtils.isEmpty(this.cCellulare)) {
            this.et_Cellulare.setError(getString(R.string.msg_err_empty_cellulare));
        }
        else {
            this.et_Cellulare.setText(this.cCellulare);
            Utility.SetSetting("defCellulare",this.cCellulare);

        }

       //_______EMAIL__________________________________________________
        this.et_Email.setError(null);
        // The view is overwritten from cEmail before validation, so an address cleared by the
        // uniqueness check empties the view too.
        this.et_Email.setText(this.cEmail);

        // Both checks can fire. For an empty address the empty-email message wins because setError
        // is called last for it.
        if (!Utility.IsValidEmail(this.et_Email.getText())) {
            this.et_Email.setError(getString(R.string.msg_err_valid_email));
        }

        if (TextUtils.isEmpty(this.et_Email.getText())) {
            this.et_Email.setError(getString(R.string.msg_err_empty_email));
        }

       //_____PULSANTE REGISTA: abilitato se privacy accettata e campi compilati_________

         boolean bPrivacy=chk_Privacy.isChecked();

         // The checks read the views, not the fields, and require privacy plus all eight text
         // fields to be non-empty. For example, an empty phone view keeps the button disabled even
         // with privacy checked.
         boolean stato=(bPrivacy &&
                !TextUtils.isEmpty(this.et_RagSoc.getText()) &&
                !TextUtils.isEmpty(this.et_Fiscalcode.getText()) &&
                !TextUtils.isEmpty(this.et_NominativoNome.getText()) &&
                !TextUtils.isEmpty(this.et_NominativoCognome.getText()) &&
                !TextUtils.isEmpty(this.et_Cellulare.getText()) &&
                !TextUtils.isEmpty(this.et_Email.getText()) &&
                !TextUtils.isEmpty(this.et_CittaNascita.getText()) &&
                !TextUtils.isEmpty(this.et_DataNascita.getText())
        );

            // The only place where the register button's enabled state is set.
            this.btn_Registrami.setEnabled(stato);



    }//----------------------------------------------------------------------------------------





}//RegisterActivity
