/*
 * Startup screen that sets up TLS through Google Play services, loads saved user settings, checks
 * permissions and asks the backend for the counterpart records of the stored user id. The first
 * record whose device id contains the saved one decides the route: an active record leads to
 * StartLogin, which saves settings and opens the label or counterpart screen; an inactive one
 * shows a dialog and closes. No match, an empty list or an unsuccessful reply opens registration.
 * InitFirebase subscribes to a topic and creates a notification channel, and a connectivity
 * receiver toggles the login button until onDestroy unregisters it.
 */
package com.velvarel.gemapp.activity.Main;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.velvarel.gemapp.ApiInterface;
import com.velvarel.gemapp.R;
import com.velvarel.gemapp.activity._controparti.ContropartiActivity;
import com.velvarel.gemapp.model.Controparte;
import com.velvarel.gemapp.services.MessageBox;
import com.velvarel.gemapp.services.NetworkStateReceiver;
import com.velvarel.gemapp.services.Utility;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.SSLContext;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered as its own connectivity listener, so NetworkStateReceiver calls networkAvailable and
 * networkUnavailable on this activity.
 */
public class SplashActivity extends AppCompatActivity implements NetworkStateReceiver.NetworkStateReceiverListener {

    private Button btn_Login = null;
    private ProgressDialog pd_progressDialog = null;
    private SharedPreferences sp_configGEMA = null;
    private NetworkStateReceiver nsr_networkStateReceiver = null;
    private TextView tv_Benvenuto = null;
    private TextView tv_RagSocAzienda = null;

    private final String sApp_fullname = Utility.GetAppName();
    /**
     * Sent with every GetControparte request in InitActivity.
     */
    private final String sApp_token = Utility.GetAppToken();

    private String sNominativo_Nome = "";
    private String sNominativo_Cognome = "";
    private String sImei = "";
    private String sEmail = "";
    private String sCellulare = "";
    private String sRagsoc = "";

    /**
     * Read from settings in InitActivity, which runs before InitFirebase, so the subscription uses
     * the saved topic or the default.
     */
    private String defTopic = "";
    private String retPermessi = "";
    private String defFunzionalita = "1";
    private String funzionalita = "";

    private ApiInterface apiInterface;

    /**
     * Starts as the saved user id (0 when none is stored) and is replaced by the matched record's
     * row id; StartLogin only saves settings and navigates while it is above 0.
     */
    private int cRowid_utente = 0;
    private int cRowid_controparte = 0;
    private int cRowid_pagamento = 0;
    private String cTipocontroparte = "";
    private String cFiscalcode = "";
    private String cRagsoc ="";
    private String cImei ="";
    private String cEmail = "";
    private String cCellulare = "";
    private String cPassword = "";
    private String cUserid = "";
    private String cPrivacy = "";
    /**
     * Copied from the matched record: 0 or less means inactive, and StartLogin maps the values 2,
     * 3, 10 and 22 to a funzionalita string.
     */
    private int cAttivo = 0;

    //----------------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Assigned before any Utility call in this activity runs.
        Utility.currentContext = this;

        // Only the four checked exceptions below are caught here, and they come from the provider
        // install and SSL setup, because InitActivity and InitFirebase catch their own Exceptions.
        try {
            // Google Manager
            ProviderInstaller.installIfNeeded(getApplicationContext());
            SSLContext sslContext;
            // An SSLContext fixed to TLSv1.2 is created and initialised with default key managers,
            // trust managers and randomness.
            sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, null, null);
            sslContext.createSSLEngine();

            // inizializza
            InitActivity();
            // firebase
            InitFirebase();

        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException | NoSuchAlgorithmException | KeyManagementException e) {
            // Shows the dialog and then finishes, so the activity closes once ProviderInstaller or
            // the SSL setup fails.
            MessageBox.showOk(this, "GOOGLE PLAY SERVICE", getString(R.string.msg_missing_google_play_services) + "<br><br><a href=\"https://www.apkmirror.com/apk/google-inc/google-services-framework/google-services-framework-11-6684105-release/\">GOOGLE PLAY SERVICES </a>", "OK");
            this.finish();  // chiude activity
            e.printStackTrace();
        }
    }

    //----------------------------------------------------------------------------------------------
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (nsr_networkStateReceiver != null) unregisterReceiver(nsr_networkStateReceiver);
    }     // onDestroy

    //----------------------------------------------------------------------------------------------
    private void InitActivity() {
        try {
            pd_progressDialog = new ProgressDialog(this);
            pd_progressDialog.setMessage(getString(R.string.msg_loading));
            pd_progressDialog.show();

            nsr_networkStateReceiver = new NetworkStateReceiver();
            nsr_networkStateReceiver.addListener(this);
            // Listens for the platform connectivity broadcast; the receiver is kept in a field so
            // onDestroy can unregister it.
            this.registerReceiver(nsr_networkStateReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

            cRowid_utente = Utility.GetSetting("rowid_utente", 0);
            cTipocontroparte = Utility.GetSetting("defTipocontroparte", "C");
            cFiscalcode = Utility.GetSetting("defFiscalcode");
            cRagsoc = Utility.GetSetting("defRagSocAzienda");
            sNominativo_Cognome = Utility.GetSetting("defNominativo_Cognome");
            sNominativo_Nome = Utility.GetSetting("defNominativo_Nome");
            cCellulare = Utility.GetSetting("defCellulare");
            cEmail = Utility.GetSetting("defEmail");
            cImei = Utility.GetSetting("defDeviceId");
            // A stored value that is not numeric throws NumberFormatException, which the outer
            // catch only logs, so the permission check and backend call are skipped.
            cRowid_pagamento = Integer.parseInt(Utility.GetSetting("defTipopagamento", "0"));
            defTopic = Utility.GetSetting("defTopic", "/topics/gemaup");

            cPrivacy = "";
            cAttivo = 0;
            cPassword = "";
            // The ternaries below keep a saved value and otherwise fall back to data read from the
            // device through Utility.
            sNominativo_Nome = (sNominativo_Nome.isEmpty()) ? Utility.GetDeviceName() : sNominativo_Nome;
            sNominativo_Cognome = (sNominativo_Cognome.isEmpty()) ? Utility.GetAccountName() : sNominativo_Cognome;
            sCellulare = (sCellulare.isEmpty()) ? Utility.GetCellulare() : sCellulare;
            sEmail = (sEmail.isEmpty()) ? Utility.GetAccountEmail() : sEmail;
            sImei = Utility.GetImei();

            retPermessi = Utility.CheckPermissions(this);
            pd_progressDialog.setMessage(getString(R.string.msg_permission));
            // The dialog is dismissed here, before the backend request is sent, so it never stays
            // up while the reply is pending.
            pd_progressDialog.dismiss();

            // An empty string from CheckPermissions lets the flow continue; any other result shows
            // a message and closes the activity.
            if (retPermessi.equals("")) {
                apiInterface = Utility.GET_ApiClient();
                // Asynchronous request for the records of the stored user id; the callback runs
                // later, after the login button below is wired.
                Call<List<Controparte>> call = apiInterface.GetControparte(cRowid_utente, 1, sApp_token);
                call.enqueue(new Callback<List<Controparte>>() {
                    @Override
                    public void onResponse(Call<List<Controparte>> call, Response<List<Controparte>> response) {
                        // An unsuccessful response or an empty list goes straight to registration.
                        if (response.isSuccessful() && response.body().size() > 0) {
                            List<Controparte> ListControparte = response.body();
                            for (int ii = 0; ii < ListControparte.size(); ii++) {
                                // Substring match on the device id: with an empty saved id, every
                                // record with a non-null id matches, so the first record wins.
                                if(ListControparte.get(ii).getImei().contains(cImei)){
                                    cRowid_utente = ListControparte.get(ii).getRowId();
                                    cRagsoc = ListControparte.get(ii).getRagsoc();
                                    // The first space-separated word becomes the surname; for
                                    // "Rossi Mario" this gives "Rossi".
                                    sNominativo_Cognome = ListControparte.get(ii).getNominativo().split(" ")[0];
                                    // The second word becomes the first name: "Rossi Mario" gives
                                    // "Mario", "Rossi" gives "", and "A B C" keeps only "B".
                                    sNominativo_Nome = ListControparte.get(ii).getNominativo().contains(" ") ? ListControparte.get(ii).getNominativo().split(" ", -1)[1] : "";
                                    cCellulare = ListControparte.get(ii).getCellulare();
                                    cEmail = ListControparte.get(ii).getEmail();
                                    cUserid = ListControparte.get(ii).getUserid();
                                    cPassword = ListControparte.get(ii).getPassword();
                                    cImei = ListControparte.get(ii).getImei();
                                    cPrivacy = ListControparte.get(ii).getPrivacy();
                                    cAttivo = ListControparte.get(ii).getAttivo();
                                    // Any positive cAttivo counts as active; 0 or less shows the
                                    // dialog below, which names the user as "[id] name surname".
                                    if(cAttivo > 0) {
                                        StartLogin();
                                    } else {
                                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(SplashActivity.this);
                                        alertDialog.setMessage(getString(R.string.msg_utenteKo).replace("{0}", "[" + cRowid_utente + "] " + sNominativo_Nome + " " + sNominativo_Cognome ));
                                        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface arg0, int arg1) {
                                                SplashActivity.this.finish();
                                            }
                                        });
                                        alertDialog.show();
                                    }
                                    // Stops at the first matching record, so StartRegister below
                                    // runs only when no record matched.
                                    return;
                                }
                            }
                            StartRegister();
                        } else {
                            StartRegister();
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Controparte>> call, Throwable t) {
                        // A failed request only shows a toast; the splash stays open and the login
                        // button is the way forward.
                        Toast.makeText(getBaseContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });


                btn_Login = findViewById(R.id.btnLogin);
                btn_Login.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A manual retry of StartLogin with the current fields, which navigates
                        // only while cRowid_utente is above 0.
                        StartLogin();
                    }
                });


            } else {
                MessageBox.showOk(this, "AUTORIZZAZIONI", getString(R.string.msg_permissionOk), "OK");
                this.finish();
            }
        } catch (Exception ex) {
            Log.e("InitActivity", "" + ex.getMessage());
        }
    }    // InitActivity

    //----------------------------------------------------------------------------------------------
    private void InitFirebase() {
        try {
            FirebaseMessaging.getInstance().setAutoInitEnabled(true);
            //------------------------------------------------------------
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(@NonNull Task<String> task) {
                            if (!task.isSuccessful()) {
                                // A failed token request is ignored.
                                return;
                            }
                            // Get new FCM registration token
                            String token = task.getResult();
                        }
                    });
            //------------------------------------------------------------
            // Recupera topic da configurazione gema
            FirebaseMessaging.getInstance().subscribeToTopic(defTopic.replace("\n", ""))
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            String msg = getString(R.string.msg_subscribed_gemalabnews_ok) + " (" + defTopic + ")";
                            if (!task.isSuccessful()) {
                                msg = getString(R.string.msg_subscribed_gemalabnews_ko) + " (" + defTopic + ")";
                            }
                            Toast.makeText(SplashActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    });

            // [START channel_create]
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Create channel to show notifications.
                String channelId = getString(R.string.default_notification_channel_id);
                String channelName = getString(R.string.default_notification_channel_name);
                NotificationManager notificationManager = getSystemService(NotificationManager.class);
                if (notificationManager != null) {
                    // IMPORTANCE_HIGH lets notifications on this channel make sound and show as
                    // heads-up.
                    notificationManager.createNotificationChannel(new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH));
                } else
                    throw new AssertionError();
            }
            // [END channel_create]

        } catch (Exception ex) {
            Log.e("InitFirebase", "" + ex.getMessage());
        }

    }    // InitFirebase

    //----------------------------------------------------------------------------------------------
    private void StartRegister() {
        Intent registerIntent = new Intent(SplashActivity.this, RegisterActivity.class);
        SplashActivity.this.startActivity(registerIntent);
        // Finishes the splash so the back button does not return to it from registration.
        this.finish();  // chiude activity
    }

    //----------------------------------------------------------------------------------------------
    private void StartLogin() {
        try {
            tv_Benvenuto = findViewById(R.id.tvBenvenuto);
            // The greeting and company name are set before the row id check, so they appear even
            // when no navigation follows.
            tv_Benvenuto.setText( "Benvenuto " + sNominativo_Nome);
            tv_RagSocAzienda = findViewById(R.id.tvAzienda);
            tv_RagSocAzienda.setText(cRagsoc);

            new Utility(getApplicationContext());
            // A row id of 0 or less skips saving and navigation and leaves the splash open.
            if(cRowid_utente > 0){
                // Only the listed cAttivo values set funzionalita; any other positive value leaves
                // it empty, which still routes to the counterpart screen below.
                if(cAttivo == 2) funzionalita = "0-1-2-3-4-5-6-7-100-101-102-103-104-105-106-107-108-109-110-150";
                if(cAttivo == 3) funzionalita = "01-08-09-10-11-13";
                if(cAttivo == 10) funzionalita = "200";
                if(cAttivo == 22) funzionalita = "22";

                // Saves the resolved identity so the next launch starts from these values in
                // InitActivity.
                Utility.SetSetting("rowid_utente", cRowid_utente);
                Utility.SetSetting("defRagSocAzienda", cRagsoc);
                Utility.SetSetting("defFunzionalita", defFunzionalita);
                Utility.SetSetting("fromUser", sNominativo_Nome);
                Utility.SetSetting("defTipocontroparte", cTipocontroparte);
                Utility.SetSetting("defNominativo_Cognome", sNominativo_Cognome);
                Utility.SetSetting("defNominativo_Nome", sNominativo_Nome);

                // cAttivo 22 is the only case that yields "22", so only that value opens the label
                // screen.
                if (Objects.equals(funzionalita, "22")) {
                    Intent printIntent = new Intent(SplashActivity.this, EtichettaActivity.class);
                    printIntent.putExtra("rowid_utente", cRowid_utente);
                    SplashActivity.this.startActivity(printIntent);
                } else {
                    Intent contropartiIntent = new Intent(SplashActivity.this, ContropartiActivity.class);
                    contropartiIntent.putExtra("rowid_utente", cRowid_utente);
                    SplashActivity.this.startActivity(contropartiIntent);
                }

                // Finishing after starting either screen keeps the splash out of the back stack.
                SplashActivity.this.finish();

            }
        } catch (Exception ex) {
            Log.e("StartLogin", "" + ex.getMessage());
        }
    }

    //----------------------------------------------------------------------------------------------
    @Override
    public void networkAvailable() {
        // The login button is hidden while the network is up and shown when it goes down; the null
        // check covers broadcasts that arrive before the button is looked up.
        if (btn_Login != null) btn_Login.setVisibility(View.INVISIBLE);
    }

    @Override
    public void networkUnavailable() {
        if (btn_Login != null) btn_Login.setVisibility(View.VISIBLE);
    }

}
