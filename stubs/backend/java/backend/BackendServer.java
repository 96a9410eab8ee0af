/*
 * Stand-in for the app's backend: the PHP scripts that ApiInterface posts to under the base URL
 * (http://127.0.0.1:PORT/gema/), and the push send endpoint that Notify posts to (/fcm/send).
 * Form fields in, JSON out as the app's models map; records kept in memory, scoped by fiscalcode.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

public class BackendServer {

    /** Columns of each table, as the models name them: name[:type], type i int, d double, b boolean, none text. */
    private static final Map<String, String> SCHEMA = Map.of(
            "controparti", "rowid:i tipocontroparte userid password nominativo cittanascita provnascita datanascita"
                    + " sesso codicefiscale nickname ragsoc code indirizzo comune provincia cap regione paese telefono imei"
                    + " ntel3 nfax cellulare email sitoweb brand codice sottoconto ncc valuta iban categoria sottocategoria"
                    + " love:b rowid_promo:i rowid_iva:i rowid_pagamento:i fido:d budget:d flagProvvigioniArtCliente:i"
                    + " percentuale_provvigione:d flg1:i flgTesto flgValuta:d attrib00:i attrib01:i attrib02:i attrib03:d"
                    + " attrib04:d attrib05 attrib06 attrib07 attrib08 attrib09 attrib10 attrib11 attrib12 attrib13 attrib14"
                    + " attrib15 attrib16 attrib17 attrib18 attrib19 attrib20 descrizione attivo:i privacy token picture"
                    + " codicesdi fiscalcode",
            "med", "rowid:i tipo barcode codice descrizione modello settore categoria sottocategoria brand um"
                    + " quantita_riordino:d rowid_deposito:i rowid_iva:i altezza:d larghezza:d profondita:d peso_netto:d"
                    + " peso_lordo:d colore rating:i quantita_reale:d prezzo1:d quantita:i attrib08 attrib09:i fiscalcode",
            "promo", "rowid:i rowid_med:i nome datain dataout prezzo2:d sconto1:d sconto2:d fiscalcode",
            "movimenti", "rowid:i tipogestione tipomovimento rowid_utente riga:i rowid_testata:i rowid_deposito numero"
                    + " documento serie datadocumento datareg datadal oradal dataal oraal codice_med rowid_med:i descrizione1"
                    + " descrizione2 rowid_controparti:i nominativo codenominativo indirizzo cap comune spedizione provincia"
                    + " strada paese telefono cellulare email qta:d quantita prezzo:d prezzo2:d sconto1:d sconto2:d"
                    + " codice_iva:i percentuale:d imponibile:d imposta:d totale:d attrib00:i attrib01:i attrib02:d"
                    + " attrib03:d attrib04 attrib05 attrib06 attrib07 attrib08 attrib09:i attrib10 attrib11 attrib12"
                    + " attrib13 attrib14 attrib15 attrib16 attrib17 attrib18 attrib19 attrib20 statoriga tipo note"
                    + " rowid_pagamento:i pagamento referente riferimenti fiscalcode");
    /** What the product editor shows, hence what an "upd" changes (quantities, VAT, deposit, sizes stay). */
    private static final String[] MED_EDITOR = ("tipo barcode codice descrizione modello settore categoria brand colore"
            + " um dataout prezzo1 prezzo2").split(" ");
    /** A movement row is the same row when these match: same document and product for the same counterpart. */
    private static final String[] SAME_ROW = ("fiscalcode tipogestione tipomovimento documento numero serie"
            + " datadocumento rowid_controparti rowid_med codice_med").split(" ");
    /** Fields a collection or payment takes over from its document. */
    private static final String[] INCPAG_COPY = ("tipogestione rowid_utente numero serie rowid_controparti nominativo"
            + " codenominativo indirizzo cap comune provincia paese telefono cellulare email rowid_pagamento pagamento"
            + " fiscalcode").split(" ");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Map<String, String>> types = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private final Map<String, Integer> lastRowid = new HashMap<>();
    private final Map<Object, Object> statoPrecedente = new HashMap<>(); // document rowid -> statoriga before incpag
    private final List<Map<String, Object>> comuni = new ArrayList<>();
    private final List<Map<String, Object>> messages = new ArrayList<>();
    private HttpServer http;

    //----------------------------------------------------------------------------------------------
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    //----------------------------------------------------------------------------------------------
    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in: " + server.baseUrl() + "  push: " + server.pushUrl());
        Thread.currentThread().join();
    }

    //----------------------------------------------------------------------------------------------
    private BackendServer() throws IOException {
        for (Map.Entry<String, String> t : SCHEMA.entrySet()) {
            Map<String, String> cols = new LinkedHashMap<>();
            for (String c : t.getValue().split(" ")) {
                String[] nt = c.split(":");
                cols.put(nt[0], nt.length > 1 ? nt[1] : "s");
            }
            types.put(t.getKey(), cols);
            tables.put(t.getKey(), new ArrayList<>());
            lastRowid.put(t.getKey(), 0);
        }
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                BackendServer.class.getResourceAsStream("/backend/comuni.csv"), StandardCharsets.UTF_8))) {
            in.readLine(); // header
            for (String line; (line = in.readLine()) != null; ) {
                if (line.isBlank()) continue;
                String[] c = line.split(";");
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("rowid", comuni.size() + 1);
                r.put("comune", c[0]);
                r.put("provincia", c[1]);
                r.put("regione", c[2]);
                r.put("cap", "");
                r.put("prefisso", "");
                r.put("codice_comune", c[3]);
                r.put("codice_istat", "");
                r.put("nazione", "ITALIA");
                comuni.add(r);
            }
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/gema/"; }

    public String pushUrl() { return "http://127.0.0.1:" + port() + "/fcm/send"; }

    public void stop() { http.stop(0); }

    /** Copies of the stored rows of a table: controparti, med, promo or movimenti; medpromo: the promotions with their product. */
    public synchronized List<Map<String, Object>> records(String table) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows(table)) if (!r.get("rowid").equals(0)) out.add(new LinkedHashMap<>(r));
        return out;
    }

    /** The push messages received: message_id, authorization, content_type and message (the JSON posted). */
    public synchronized List<Map<String, Object>> messages() {
        return new ArrayList<>(messages);
    }

    //----------------------------------------------------------------------------------------------
    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        Object reply;
        try {
            if (path.equals("/fcm/send")) {
                reply = push(ex, body);
            } else {
                reply = path.startsWith("/gema/") ? script(path.substring(6), form(body)) : null;
            }
            if (reply == null) {
                status = 404;
                reply = Map.of("value", "0", "message", "Not found: " + path);
            }
        } catch (Exception e) {
            status = 500;
            reply = Map.of("value", "0", "message", String.valueOf(e));
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    //----------------------------------------------------------------------------------------------
    private Object script(String script, Map<String, String> f) {
        switch (script) {
            case "_controparti/get_controparte.php":   return getControparte(f);
            case "_controparti/get_controparti.php":   return select("controparti", r -> is(r, "fiscalcode", f.get("fiscalcode"))
                    && type(r, "tipocontroparte", f.get("tipocontroparte")) && type(r, "rowid", f.get("rowid"))
                    && is(r, "attrib05", f.get("attrib05")));
            case "_controparti/save_controparte.php":  return saveControparte(f);
            case "_controparti/del_controparte.php":   return delete("controparti", f.get("rowid"), "Controparte eliminata");
            case "_controparti/upd_love.php":          return setField("controparti", f.get("rowid"), "love", f.get("love"));
            case "_controparti/SetFieldValue.php":     return setField(f.get("table"), f.get("rowid"), f.get("field"), f.get("value"));
            case "_comuni/get_comune.php":             return getComune(f.get("comune"));
            case "_med/get_medpromo.php":              return select("medpromo", r -> is(r, "fiscalcode", f.get("fiscalcode"))
                    && type(r, "tipo", f.get("tipo")));
            case "_med/save_medpromo.php":             return saveMedpromo(f);
            case "_med/get_Promomed.php":              return getPromomed(f.get("tipo"));
            case "_movimenti/get_movimenti.php":       return select("movimenti", r -> is(r, "fiscalcode", f.get("fiscalcode"))
                    && type(r, "tipogestione", f.get("tipogestione")) && type(r, "rowid_controparti", f.get("rowid_controparti"))
                    && type(r, "tipomovimento", f.get("tipomovimento")));
            case "_movimenti/save_movimento.php":      return saveMovimento(f);
            case "_movimenti/incpag.php":              return incpag(f.get("rowid"), f.get("tipomovimento"));
            case "_movimenti/efatt.php":               return efatt(f.get("rowid"));
            case "_movimenti/del_incpag.php":          return delIncpag(f.get("rowid"));
            case "_movimenti/del_movimento.php":       return delete("movimenti", f.get("rowid"), "Movimento eliminato");
            default:                                   return null;
        }
    }

    //----------------------------------------------------------------------------------------------
    private Object push(HttpExchange ex, String body) {
        // In this stub every post is stored and answered with only a message_id, whatever its
        // Authorization header or target. The FCM legacy HTTP send endpoint differs: it rejects a
        // missing or wrong server key with status 401. For sends to device tokens it answers with
        // multicast_id, success, failure, canonical_ids and a results list, and it gives a bare
        // message_id only for topic sends.
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("message_id", (long) messages.size() + 1);
        m.put("authorization", ex.getRequestHeaders().getFirst("Authorization"));
        m.put("content_type", ex.getRequestHeaders().getFirst("Content-Type"));
        m.put("message", gson.fromJson(body, Map.class));
        messages.add(m);
        return Map.of("message_id", m.get("message_id"));
    }

    //----------------------------------------------------------------------------------------------
    /** Answers by the fields that arrive: rowid (isLogin aside), email (also a mobile number), tipocontroparte + code, imei forms. */
    private Object getControparte(Map<String, String> f) {
        if (!Arrays.asList("rowid", "email", "code", "imei", "ragsoc", "cellulare").stream().anyMatch(f::containsKey)) {
            return new ArrayList<>();
        }
        return select("controparti", r -> is(r, "rowid", f.get("rowid"))
                && type(r, "tipocontroparte", f.get("tipocontroparte")) && is(r, "code", f.get("code"))
                && (is(r, "email", f.get("email")) || is(r, "cellulare", f.get("email")))
                && (f.get("imei") == null || str(r, "imei").contains(f.get("imei")))
                && is(r, "ragsoc", f.get("ragsoc")) && is(r, "cellulare", f.get("cellulare"))
                && is(r, "fiscalcode", f.get("fiscalcode")));
    }

    //----------------------------------------------------------------------------------------------
    private Object saveControparte(Map<String, String> f) {
        Map<String, Object> rec = record("controparti", f);
        Map<String, Object> old = find("controparti", f.get("rowid"));
        if (old != null) {
            old.putAll(rec);
            return ok(old, "Controparte aggiornata");
        }
        return ok(insert("controparti", rec), "Controparte registrata");
    }

    //----------------------------------------------------------------------------------------------
    private Object setField(String table, String rowid, String field, String value) {
        Map<String, String> cols = types.get(table);
        if (cols == null) return ko("Tabella sconosciuta: " + table);
        if (!cols.containsKey(field) || field.equals("rowid")) return ko("Campo sconosciuto: " + field);
        Map<String, Object> r = find(table, rowid);
        if (r == null) return ko("Record " + rowid + " non trovato");
        r.put(field, conv(cols.get(field), value));
        return ok(r, "Campo " + field + " aggiornato");
    }

    //----------------------------------------------------------------------------------------------
    private Object getComune(String comune) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : comuni) {
            if (comune == null || str(c, "comune").equalsIgnoreCase(comune.trim())) out.add(c);
        }
        return out;
    }

    //----------------------------------------------------------------------------------------------
    private Object saveMedpromo(Map<String, String> f) {
        f.putIfAbsent("descrizione", f.get("descrizionemed"));
        f.putIfAbsent("nome", f.get("nomepromo"));
        String key = String.valueOf(f.get("key"));
        if (key.equals("ins")) { // a promotion for product rowid_med, or for a new product when 0
            Map<String, Object> rec = record("promo", f);
            rec.put("datain", LocalDate.now().toString());
            if ((int) rec.get("rowid_med") == 0) rec.put("rowid_med", insert("med", record("med", f)).get("rowid"));
            if (find("med", str(rec, "rowid_med")) == null) return ko("Prodotto " + rec.get("rowid_med") + " non trovato");
            return ok(insert("promo", rec), "Prodotto inserito");
        }
        if (!key.equals("upd") && !key.equals("del")) return ko("Azione sconosciuta: " + key);
        Map<String, Object> old = find("promo", f.get("rowid"));
        if (old == null) return ko("Prodotto " + f.get("rowid") + " non trovato");
        if (key.equals("del")) return delete("promo", f.get("rowid"), "Prodotto eliminato");
        Map<String, Object> med = find("med", str(old, "rowid_med"));
        for (String c : MED_EDITOR) {
            String t = types.get("med").containsKey(c) ? "med" : "promo";
            (t.equals("med") ? med : old).put(c, conv(types.get(t).get(c), f.get(c)));
        }
        return ok(old, "Prodotto aggiornato");
    }

    //----------------------------------------------------------------------------------------------
    /** The promotions of the products of a tipo (model Promo). */
    private Object getPromomed(String tipo) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows("medpromo")) {
            if (r.get("rowid").equals(0) || !type(r, "tipo", tipo)) continue;
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("value", "1");
            p.put("message", "");
            p.put("rowid", r.get("rowid"));
            p.put("rowid_med", r.get("rowid_med"));
            p.put("codicemed", r.get("rowid_med"));
            p.put("tipo", r.get("tipo"));
            p.put("nome", r.get("nome"));
            p.put("qreale", r.get("quantita_reale"));
            p.put("datain", r.get("datain"));
            p.put("dataout", r.get("dataout"));
            p.put("prezzo1", r.get("prezzo1"));
            p.put("prezzo2", r.get("prezzo2"));
            p.put("sconto1", r.get("sconto1"));
            p.put("sconto2", r.get("sconto2"));
            for (String a : new String[]{"attrib00", "attrib01", "attrib02", "attrib03", "attrib04"}) p.put(a, "");
            p.put("sel", false);
            p.put("fiscalcode", r.get("fiscalcode"));
            out.add(p);
        }
        return out;
    }

    //----------------------------------------------------------------------------------------------
    private Object saveMovimento(Map<String, String> f) {
        Map<String, Object> rec = record("movimenti", f);
        for (Map<String, Object> r : tables.get("movimenti")) {
            if (Arrays.stream(SAME_ROW).allMatch(k -> Objects.equals(r.get(k), rec.get(k)))) {
                return ko("Riga gia' presente in archivio (movimento " + r.get("rowid") + ")");
            }
        }
        return ok(insert("movimenti", rec), "Movimento registrato");
    }

    //----------------------------------------------------------------------------------------------
    /** Records the collection (IC) or payment (PF) of a document and marks the document INCASSATO or PAGATO. */
    private Object incpag(String rowid, String tipomovimento) {
        Map<String, Object> doc = find("movimenti", rowid);
        if (doc == null) return ko("Movimento " + rowid + " non trovato");
        String stato = str(doc, "statoriga").toLowerCase();
        if (List.of("incassato", "pagato", "incasso", "pagamento").contains(stato)) return ko("Movimento gia' " + stato);
        boolean pf = "PF".equals(tipomovimento);
        Map<String, Object> inc = record("movimenti", Map.of());
        for (String k : INCPAG_COPY) inc.put(k, doc.get(k));
        double imponibile = 0, imposta = 0, totale = 0;
        for (Map<String, Object> d : document(doc)) {
            imponibile += (double) d.get("imponibile");
            imposta += (double) d.get("imposta");
            totale += (double) d.get("totale");
            statoPrecedente.put(d.get("rowid"), d.get("statoriga"));
            d.put("statoriga", pf ? "PAGATO" : "INCASSATO");
        }
        inc.put("tipomovimento", pf ? "PF" : "IC");
        inc.put("documento", pf ? "PAGAMENTO FORNITORE" : "INCASSO CLIENTE");
        inc.put("descrizione1", doc.get("documento"));
        inc.put("rowid_testata", doc.get("rowid"));
        inc.put("datadocumento", LocalDate.now().toString());
        inc.put("datareg", LocalDate.now().toString());
        inc.put("imponibile", imponibile);
        inc.put("imposta", imposta);
        inc.put("totale", totale);
        inc.put("statoriga", pf ? "PAGAMENTO" : "INCASSO");
        return ok(insert("movimenti", inc), pf ? "Pagamento registrato" : "Incasso registrato");
    }

    //----------------------------------------------------------------------------------------------
    private Object efatt(String rowid) {
        Map<String, Object> doc = find("movimenti", rowid);
        if (doc == null) return ko("Movimento " + rowid + " non trovato");
        String stato = str(doc, "statoriga").toLowerCase();
        if (List.of("efatt", "incassato", "pagato", "incasso", "pagamento").contains(stato)) return ko("Movimento gia' " + stato);
        for (Map<String, Object> d : document(doc)) d.put("statoriga", "EFATT");
        return ok(doc, "Fattura elettronica generata");
    }

    //----------------------------------------------------------------------------------------------
    /** Deletes a collection or payment and gives its document back its state; other rows are deleted unless closed. */
    private Object delIncpag(String rowid) {
        Map<String, Object> r = find("movimenti", rowid);
        if (r == null) return ko("Movimento " + rowid + " non trovato");
        String stato = str(r, "statoriga").toLowerCase();
        if (List.of("incasso", "pagamento").contains(stato)) {
            Map<String, Object> doc = find("movimenti", String.valueOf(r.get("rowid_testata")));
            for (Map<String, Object> d : doc == null ? List.<Map<String, Object>>of() : document(doc)) {
                d.put("statoriga", Objects.requireNonNullElse(statoPrecedente.remove(d.get("rowid")), ""));
            }
            return delete("movimenti", rowid, stato.equals("incasso") ? "Incasso cancellato" : "Pagamento cancellato");
        }
        if (List.of("incassato", "pagato", "efatt").contains(stato)) return ko("Movimento " + stato + ": non cancellabile");
        return delete("movimenti", rowid, "Movimento cancellato");
    }

    //----------------------------------------------------------------------------------------------
    /** The rows of the document a row belongs to: those with its numero (when set), serie, type and counterpart. */
    private List<Map<String, Object>> document(Map<String, Object> row) {
        if (str(row, "numero").isEmpty()) return List.of(row);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : tables.get("movimenti")) {
            if (Arrays.stream(new String[]{"fiscalcode", "tipomovimento", "rowid_controparti", "numero", "serie"})
                    .allMatch(k -> Objects.equals(r.get(k), row.get(k)))) out.add(r);
        }
        return out;
    }

    //----------------------------------------------------------------------------------------------
    /** A row of the table from the form: every column, the ones left out at their default. */
    private Map<String, Object> record(String table, Map<String, String> f) {
        Map<String, Object> r = new LinkedHashMap<>();
        types.get(table).forEach((c, t) -> r.put(c, conv(t, f.get(c))));
        return r;
    }

    private Map<String, Object> insert(String table, Map<String, Object> r) {
        lastRowid.merge(table, 1, Integer::sum);
        r.put("rowid", lastRowid.get(table));
        tables.get(table).add(r);
        return r;
    }

    private Map<String, Object> find(String table, String rowid) {
        for (Map<String, Object> r : tables.getOrDefault(table, List.of())) {
            if (String.valueOf(r.get("rowid")).equals(rowid)) return r;
        }
        return null;
    }

    private Object delete(String table, String rowid, String message) {
        Map<String, Object> r = find(table, rowid);
        if (r == null) return ko("Record " + rowid + " non trovato");
        tables.get(table).remove(r);
        return ok(r, message);
    }

    /** The rows of a table; medpromo: each product with each of its promotions, or at rowid 0 with none. */
    private List<Map<String, Object>> rows(String table) {
        if (!table.equals("medpromo")) return tables.getOrDefault(table, List.of());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : tables.get("med")) {
            Map<String, Object> r = new LinkedHashMap<>(m);
            r.put("rowid", 0);
            r.put("rowid_med", m.get("rowid"));
            int n = out.size();
            for (Map<String, Object> p : tables.get("promo")) {
                if (!p.get("rowid_med").equals(m.get("rowid"))) continue;
                out.add(new LinkedHashMap<>(r));
                out.get(out.size() - 1).putAll(p);
            }
            if (out.size() == n) out.add(r);
        }
        return out;
    }

    private List<Map<String, Object>> select(String table, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows(table)) {
            if (p.test(r)) out.add(ok(r, ""));
        }
        return out;
    }

    //----------------------------------------------------------------------------------------------
    private static Object conv(String type, String s) {
        try {
            switch (type) {
                case "i": return s == null || s.isEmpty() ? 0 : (int) Double.parseDouble(s);
                case "d": return s == null || s.isEmpty() ? 0.0 : Double.parseDouble(s);
                case "b": return "1".equals(s) || "true".equalsIgnoreCase(s);
                default:  return s == null ? "" : s;
            }
        } catch (NumberFormatException e) {
            return conv(type, null);
        }
    }

    private static String str(Map<String, Object> r, String key) { return String.valueOf(r.get(key)); }

    /** No value sent: no filter; otherwise equal, case aside. */
    private static boolean is(Map<String, Object> r, String key, String value) {
        return value == null || str(r, key).equalsIgnoreCase(value);
    }

    /** As is, but empty or "0" also means no filter. */
    private static boolean type(Map<String, Object> r, String key, String value) {
        return value == null || value.isEmpty() || value.equals("0") || is(r, key, value);
    }

    private static Map<String, Object> ok(Map<String, Object> r, String message) {
        Map<String, Object> out = new LinkedHashMap<>(r);
        out.put("value", "1");
        out.put("message", message);
        return out;
    }

    private static Map<String, Object> ko(String message) {
        return Map.of("value", "0", "message", message);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> f = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            f.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return f;
    }
}
