/*
 * Drives the message screen from typing to delivery. A sender name goes into the settings, the
 * activity starts with a recipient token and name, and a title and body are typed and sent. The
 * request the backend recorded is then unpacked field by field.
 */
package com.velvarel.gemapp.activity.Main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.velvarel.gemapp.AppTestBase;
import com.velvarel.gemapp.R;

import org.junit.Test;

import java.util.Map;

public class MessageActivityTest extends AppTestBase {

    /** A message typed to a counterpart reaches the push service with the server key and its token. */
    @Test
    @SuppressWarnings("unchecked")
    public void sendMessage() {
        com.velvarel.gemapp.services.Utility.SetSetting("fromUser", "ROSSI MARIO");
        MessageActivity a = launch(MessageActivity.class, new Intent(app, MessageActivity.class)
                .putExtra("tokenTo", "token-bianchi").putExtra("nominativo", "Bianchi Srl"));
        // The recipient name comes from the intent's mixed-case extra but appears upper-cased in
        // the title.
        assertEquals("Invia messaggio a BIANCHI SRL", a.getTitle().toString());
        EditText title = a.findViewById(R.id.etTitleMessage);
        title.setText("Ordine");
        ((EditText) a.findViewById(R.id.etBodyMessage)).setText("Consegna domani");
        a.findViewById(R.id.btnSend).performClick();
        // The wait covers both the recorded request and the emptied title, so the send has
        // finished and the form has been reset.
        waitFor(() -> server.messages().size() == 1 && title.getText().length() == 0);

        Map<String, Object> m = server.messages().get(0);
        assertEquals(a.getString(R.string.server_key), m.get("authorization"));
        Map<String, Object> json = (Map<String, Object>) m.get("message");
        assertEquals("token-bianchi", json.get("to"));
        Map<String, Object> data = (Map<String, Object>) json.get("data");
        assertEquals("Ordine", data.get("title"));
        assertEquals("Consegna domani", data.get("message"));
        assertEquals("ROSSI MARIO", data.get("fromUser"));
    }
}
