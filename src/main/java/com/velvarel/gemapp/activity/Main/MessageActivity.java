/*
 * Lets the user write a title and body and post them as a data message to one recipient device
 * token over HTTP. onCreate first reads the endpoint, key and content type from Notify. It then
 * reads the sender's token and name from Utility settings, and the recipient token, name and
 * optional prefilled text from the launching Intent. The send button builds a JSON payload from
 * the two text fields and hands it to sendNotification, which queues a Volley request and clears
 * the fields once a response arrives.
 */
package com.velvarel.gemapp.activity.Main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.velvarel.gemapp.R;
import com.velvarel.gemapp.services.MySingleton;
import com.velvarel.gemapp.services.Notify;
import com.velvarel.gemapp.services.Utility;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageActivity extends AppCompatActivity {
    String NOTIFY_TOKENTOUSER;
    String NOTIFY_TOKENFROMUSER;
    String NOTIFY_FROMUSERNAME;
    String NOTIFY_TITLE;
    String NOTIFY_MESSAGE;
    String NOTIFY_TOUSERNAME;
    boolean NOTIFY_ALLUSER = false;
    String NOTIFICATION_FCM_API;
    String NOTIFICATION_SERVERKEY;
    String NOTIFICATION_CONTENTTYPE;
    String NOTIFICATION_TOPIC;
    /**
     * Kept as fields because the click listener reads them and the success callback in
     * sendNotification clears them.
     */
    EditText etTitleMessage = null ;
    EditText etBodyMessage = null ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_message);

        Notify notify = new Notify(this);
        NOTIFICATION_FCM_API = notify.getFCM_API();
        NOTIFICATION_CONTENTTYPE = notify.getContentType();
        NOTIFICATION_SERVERKEY = notify.getServerKey();
        NOTIFICATION_TOPIC = notify.getTopic();

        // Get the Intent that started this activity.
        Intent intent = getIntent();

        // The sender side comes from locally stored settings, while the recipient token and
        // display name come from the extras the caller put on the Intent.
        NOTIFY_TOKENFROMUSER = Utility.GetSetting("token");
        NOTIFY_FROMUSERNAME = Utility.GetSetting("fromUser");
        NOTIFY_TOKENTOUSER = intent.getStringExtra("tokenTo");
        NOTIFY_TOUSERNAME = intent.getStringExtra("nominativo");
        // A missing extra gives null, and setText(null) shows an empty field, so the activity also
        // works with no prefilled text.
        String titleMessage = intent.getStringExtra("titlemessage");
        String bodyMessage = intent.getStringExtra("bodymessage");

        etTitleMessage = findViewById(R.id.etTitleMessage);
        etTitleMessage.setText(titleMessage);
        etBodyMessage = findViewById(R.id.etBodyMessage);
        etBodyMessage.setText(bodyMessage);

        Button btnSendNotify = findViewById(R.id.btnSend);
        btnSendNotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time, so whatever the user typed after any prefill is
                // what gets sent.
                NOTIFY_TITLE = etTitleMessage.getText().toString();
                NOTIFY_MESSAGE = etBodyMessage.getText().toString();

                // An empty title sends nothing, but an empty body is allowed and goes out as an
                // empty "message".
                if(!NOTIFY_TITLE.isEmpty()) {
                    JSONObject notification = new JSONObject();
                    JSONObject notificationBody = new JSONObject();
                    try {
                        notificationBody.put("title", NOTIFY_TITLE);
                        notificationBody.put("message", NOTIFY_MESSAGE);
                        // If the "fromUser" setting was null when onCreate ran, it is read again
                        // here in case it has been stored since.
                        notificationBody.put("fromUser", NOTIFY_FROMUSERNAME == null ? Utility.GetSetting("fromUser") : NOTIFY_FROMUSERNAME);

                        // "to" addresses a single device by its token, and the title, message and
                        // sender name travel together under "data".
                        notification.put("to", NOTIFY_TOKENTOUSER);
                        notification.put("data", notificationBody);
                    } catch (JSONException e) {
                        Toast.makeText(MessageActivity.this, "onCreate: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                    sendNotification(notification);
                }
            }
        });
        // A recipient name labels the screen as a send, otherwise a known sender name labels it as
        // a received message, and with neither the default title stays.
        if(NOTIFY_TOUSERNAME!=null) {
            this.setTitle("Invia messaggio a " + this.NOTIFY_TOUSERNAME.toUpperCase());
        } else
            if(NOTIFY_FROMUSERNAME!=null)
                this.setTitle("Messaggio ricevuto da " + this.NOTIFY_FROMUSERNAME.toUpperCase());
    }

    private void sendNotification(JSONObject notification) {
        // Volley's constructor without an explicit method posts when the JSON body is non-null, so
        // the payload goes out as the request body to NOTIFICATION_FCM_API.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(NOTIFICATION_FCM_API, notification,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Only a successful response clears the fields, and on error the text
                        // stays so the user can press send again.
                        etTitleMessage.setText("");
                        etBodyMessage.setText("");
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(MessageActivity.this, "Request error", Toast.LENGTH_LONG).show();
            }
        }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Headers are built on each call from the values Notify supplied in onCreate, so
                // both must be set before any send.
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", NOTIFICATION_SERVERKEY);
                params.put("Content-Type", NOTIFICATION_CONTENTTYPE);
                return params;
            }
        };
        // The application context, not the activity, is passed to the singleton that owns the
        // request queue.
        MySingleton.getInstance(getApplicationContext()).addToRequestQueue(jsonObjectRequest);
    }
}
