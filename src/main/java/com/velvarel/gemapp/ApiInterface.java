/*
 * Describes, as Retrofit annotations, every form-encoded POST the app makes to its server scripts
 * for movements, lists of values, counterparties, logs, municipalities and med/promo records.
 * Retrofit builds an implementation that turns each call's arguments into name=value pairs under
 * the given @Field names. It posts them to the relative script path, which is resolved against the
 * Retrofit instance's base URL. Each method returns a Call that sends nothing until execute() or
 * enqueue() runs it; the configured converter parses the reply into the declared model or list. No
 * state is held here, and every method takes app_token as its last field.
 */
package com.velvarel.gemapp;

import com.velvarel.gemapp.model.Comune;
import com.velvarel.gemapp.model.Controparte;
import com.velvarel.gemapp.model.Log;
import com.velvarel.gemapp.model.Lov;
import com.velvarel.gemapp.model.Medpromo;
import com.velvarel.gemapp.model.Movimento;
import com.velvarel.gemapp.model.Promo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface {
    /*
    *  MOVIMENTI
    * */

    @FormUrlEncoded
    @POST("_movimenti/save_movimento.php")
    Call<Movimento> SaveMovimento(@Field("rowid") int rowid,
                                  @Field("tipogestione") String tipogestione,
                                  @Field("tipomovimento") String tipomovimento,
                                  @Field("rowid_utente") int rowid_utente,
                                  @Field("riga") int riga,
                                  @Field("rowid_testata") int rowid_testata,
                                  @Field("rowid_deposito") int rowid_deposito,
                                  @Field("numero") String numero,
                                  @Field("documento") String documento,
                                  @Field("serie") String serie,
                                  @Field("datadocumento") String datadocumento,
                                  @Field("datareg") String datareg,
                                  @Field("datadal") String datadal,
                                  @Field("oradal") String oradal,
                                  @Field("dataal") String dataal,
                                  @Field("oraal") String oraal,
                                  @Field("codice_med") String codice_med,
                                  @Field("rowid_med") int rowid_med,
                                  @Field("descrizione1") String descrizione1,
                                  @Field("descrizione2") String descrizione2,
                                  @Field("rowid_controparti") int rowid_controparti,
                                  @Field("nominativo") String nominativo,
                                  @Field("codenominativo") String codenominativo,
                                  @Field("indirizzo") String indirizzo,
                                  @Field("cap") String cap,
                                  @Field("comune") String comune,
                                  @Field("spedizione") String spedizione,
                                  @Field("provincia") String provincia,
                                  @Field("strada") String strada,
                                  @Field("telefono") String telefono,
                                  @Field("cellulare") String cellulare,
                                  @Field("email") String email,
                                  @Field("qta") double qta,
                                  @Field("quantita") String quantita,
                                  @Field("prezzo") double prezzo,
                                  @Field("prezzo2") double prezzo2,
                                  @Field("sconto1") double sconto1,
                                  @Field("sconto2") double sconto2,
                                  @Field("codice_iva") int codice_iva,
                                  @Field("percentuale") double percentuale,
                                  @Field("imponibile") double imponibile,
                                  @Field("imposta") double imposta,
                                  @Field("totale") double totale,
                                  @Field("attrib00") int attrib00,
                                  @Field("attrib01") int attrib01,
                                  @Field("attrib02") double attrib02,
                                  @Field("attrib03") double attrib03,
                                  @Field("attrib04") String attrib04,
                                  @Field("attrib05") String attrib05,
                                  @Field("attrib06") String attrib06,
                                  @Field("attrib07") String attrib07,
                                  @Field("attrib08") String attrib08,
                                  @Field("attrib09") int attrib09,
                                  @Field("attrib10") String attrib10,
                                  @Field("attrib11") String attrib11,
                                  @Field("attrib12") String attrib12,
                                  @Field("attrib13") String attrib13,
                                  @Field("attrib14") String attrib14,
                                  @Field("attrib15") String attrib15,
                                  @Field("attrib16") String attrib16,
                                  @Field("attrib17") String attrib17,
                                  @Field("attrib18") String attrib18,
                                  @Field("attrib19") String attrib19,
                                  @Field("attrib20") String attrib20,
                                  @Field("statoriga") String statoriga,
                                  @Field("tipo") String tipo,
                                  @Field("note") String note,
                                  @Field("rowid_pagamento") int rowid_pagamento,
                                  @Field("pagamento") String pagamento,
                                  @Field("referente") String referente,
                                  @Field("riferimenti") String riferimenti,
                                  @Field("fiscalcode") String fiscalcode,
                                  @Field("paese") String paese,
                                  @Field("app_token") String app_token
    );


    /**
     * Fetches the movements the script matches for tipogestione, tipomovimento, counterparty rowid
     * and fiscalcode, parsed into a List<Movimento>. Because rowid_controparti is an int, it can
     * never be left out the way a null String would be; a value of 0 is still posted as "0".
     */
    @FormUrlEncoded
    @POST("_movimenti/get_movimenti.php")
    Call<List<Movimento>> GetMovimenti(@Field("tipogestione") String tipogestione,
                                        @Field("rowid_controparti") int rowid_controparti,
                                        @Field("tipomovimento") String tipomovimento,
                                        @Field("fiscalcode") String fiscalcode,
                                        @Field("app_token") String app_token
    );

    /**
     * Posts a movement rowid together with tipomovimento and reads a single Movimento back.
     * DelIncpag below is its counterpart: it takes the same rowid but sends no tipomovimento.
     */
    @FormUrlEncoded
    @POST("_movimenti/incpag.php")
    Call<Movimento> BuildIncpag(@Field("rowid") int rowid,
                                @Field("tipomovimento") String tipomovimento,
                                @Field("app_token") String app_token
    );

    /**
     * Takes only the movement rowid and returns one Movimento. Unlike BuildIncpag, no
     * tipomovimento is sent with it.
     */
    @FormUrlEncoded
    @POST("_movimenti/efatt.php")
    Call<Movimento> BuildEfatt(@Field("rowid") int rowid,
                                @Field("app_token") String app_token
    );

    /*
    *  Cancellazione movimento
    * */
    @FormUrlEncoded
    @POST("_movimenti/del_movimento.php")
    Call<Movimento> DelMovimento(@Field("rowid") int rowid,
                                 @Field("app_token") String app_token
    );

    /**
     * Targets del_incpag.php rather than the del_movimento.php used by DelMovimento above. Both
     * post just rowid and token and both parse the reply as Movimento, so calling the wrong one
     * sends identical fields to a different script.
     */
    @FormUrlEncoded
    @POST("_movimenti/del_incpag.php")
    Call<Movimento> DelIncpag(@Field("rowid") int rowid,
                              @Field("app_token") String app_token
    );

    /*
     *  LOV
     * */
    @FormUrlEncoded
    @POST("_movimenti/upd_logmaps.php")
    Call<Controparte> UpdLogmaps(@Field("key") String key,
                               @Field("rowid") int rowid,
                               @Field("descrizione") String descrizione,
                               @Field("fiscalcode") String fiscalcode,
                               @Field("app_token") String app_token
    );

    /**
     * Returns the Lov entries the script matches for valore under the given fiscalcode. The
     * UpdLogmaps call just above is grouped with the LOV calls, but it posts to a _movimenti
     * script and parses its reply as Controparte, so its result must be read through Controparte's
     * fields.
     */
    @FormUrlEncoded
    @POST("_lov/get_lovs_imei.php")
    Call<List<Lov>> GetLovsimei(@Field("valore") String valore,
                                @Field("fiscalcode") String fiscalcode,
                                @Field("app_token") String app_token
    );

    /**
     * Addresses the row by key and rowid and names tabella and campo, so one script can update
     * different lists of values. Its attributes stop at attrib04, and unlike InsLov it posts no
     * fiscalcode or address fields. All attrib values here are Strings, whereas SaveMovimento
     * sends attrib00 and attrib01 as ints.
     */
    @FormUrlEncoded
    @POST("_lov/upd_lov.php")
    Call<Lov> UpdLov(@Field("key") String key,
                     @Field("rowid") int rowid,
                     @Field("tabella") String tabella,
                     @Field("campo") String campo,
                     @Field("valore") String valore,
                     @Field("attrib00") String attrib00,
                     @Field("attrib01") String attrib01,
                     @Field("attrib02") String attrib02,
                     @Field("attrib03") String attrib03,
                     @Field("attrib04") String attrib04,
                     @Field("app_token") String app_token
    );

    /**
     * Shares UpdLov's first ten fields in the same order, then adds attrib05 to attrib10, four
     * address fields and fiscalcode, for 22 parameters in all. Any String left null is omitted
     * from the body, so passing null for indirizzo, comune, cap and indirizzocompleto sends no
     * address part at all.
     */
    @FormUrlEncoded
    @POST("_lov/ins_lov.php")
    Call<Lov> InsLov(@Field("key") String key,
                     @Field("rowid") int rowid,
                     @Field("tabella") String tabella,
                     @Field("campo") String campo,
                     @Field("valore") String valore,
                     @Field("attrib00") String attrib00,
                     @Field("attrib01") String attrib01,
                     @Field("attrib02") String attrib02,
                     @Field("attrib03") String attrib03,
                     @Field("attrib04") String attrib04,
                     @Field("attrib05") String attrib05,
                     @Field("attrib06") String attrib06,
                     @Field("attrib07") String attrib07,
                     @Field("attrib08") String attrib08,
                     @Field("attrib09") String attrib09,
                     @Field("attrib10") String attrib10,
                     @Field("indirizzo") String indirizzo,
                     @Field("comune") String comune,
                     @Field("cap") String cap,
                     @Field("indirizzocompleto") String indirizzocompleto,
                     @Field("fiscalcode") String fiscalcode,
                     @Field("app_token") String app_token
    );

    /**
     * Posts to a script among the counterparty scripts but parses the reply as a Lov, so the
     * caller reads the result through Lov's fields. The record is picked by key and rowid, and
     * value is always sent as text.
     */
    @FormUrlEncoded
    @POST("_controparti/upd_value.php")
    Call<Lov> UpdValue(@Field("key") String key,
                     @Field("rowid") int rowid,
                     @Field("value") String value,
                     @Field("app_token") String app_token
    );

    /**
     * Here love is a boolean, so it is sent as the text "true" or "false". SaveControparte instead
     * sends its love field as an int, for example "1", so the two scripts receive the same name in
     * different forms.
     */
    @FormUrlEncoded
    @POST("_controparti/upd_love.php")
    Call<Controparte> UpdLove(@Field("key") String key,
                               @Field("rowid") int rowid,
                               @Field("love") boolean love,
                               @Field("app_token") String app_token
    );

    /**
     * Posts only rowid, with no key, to the counterparty delete script, unlike DelLov below, which
     * sends both key and rowid. The reply is parsed as a Controparte.
     */
    @FormUrlEncoded
    @POST("_controparti/del_controparte.php")
    Call<Controparte> DelControparte(@Field("rowid") int rowid,
                                     @Field("app_token") String app_token
    );

    /**
     * Sends both key and rowid. The UpdLog call that follows returns Controparte and sends key,
     * rowid, descrizione and fiscalcode in the same order as UpdLogmaps, so those two requests
     * differ only in script path.
     */
    @FormUrlEncoded
    @POST("_lov/del_lov.php")
    Call<Lov> DelLov(@Field("key") String key,
                     @Field("rowid") int rowid,
                     @Field("app_token") String app_token
    );

    /*
    *  LOG
    * */

    @FormUrlEncoded
    @POST("_log/set_log.php")
    Call<Controparte> UpdLog(@Field("key") String key,
                              @Field("rowid") int rowid,
                              @Field("descrizione") String descrizione,
                              @Field("fiscalcode") String fiscalcode,
                              @Field("app_token") String app_token
    );

    /*
    *  Interne gema
    * */
    @FormUrlEncoded
    @POST("_services/gemalogin.php")
    Call<Log> Gemalogin(@Field("action0") String action0,
                        @Field("action1") String action1,
                        @Field("action2") String action2,
                        @Field("fiscalcode") String fiscalcode,
                        @Field("app_token") String app_token
    );

    /**
     * Looks up municipalities matching the comune text and returns a list, so one query can yield
     * several entries; unlike most lookups here it sends no fiscalcode. The Gemalogin call above
     * posts action0 to action2 as three separate fields with fiscalcode and parses its reply as
     * Log.
     */
    @FormUrlEncoded
    @POST("_comuni/get_comune.php")
    Call<List<Comune>> GetComune(@Field("comune") String comune,
                                 @Field("app_token") String app_token
    );

    /*
     *  Controparti
     * */
    @FormUrlEncoded
    @POST("_controparti/get_controparte.php")
    Call<List<Controparte>> GetControparte(@Field("tipocontroparte") String tipocontroparte,
                                            @Field("code") String code,
                                            @Field("app_token") String app_token
    );
    // Email
    @FormUrlEncoded
    @POST("_controparti/get_controparte.php")
    Call<List<Controparte>> GetControparte(@Field("email") String email,
                                           @Field("app_token") String app_token
    );
    // Email e tipo utente
    @FormUrlEncoded
    @POST("_controparti/get_controparte.php")
    Call<List<Controparte>> GetControparte(@Field("tipocontroparte") String tipocontroparte,
                                           @Field("code") String code,
                                           @Field("fiscalcode") String fiscalcode,
                                           @Field("app_token") String app_token
    );
    // Email  telergando
    @FormUrlEncoded
    @POST("_controparti/get_controparte.php")
    Call<List<Controparte>> GetControparte(@Field("tipocontroparte") String tipocontroparte,
                                           @Field("imei") String imei,
                                           @Field("code") String code,
                                           @Field("fiscalcode") String fiscalcode,
                                           @Field("app_token") String app_token
    );
    // Ragsoc_telefono  telergando
    @FormUrlEncoded
    @POST("_controparti/get_controparte.php")
    Call<List<Controparte>> GetControparte(@Field("tipocontroparte") String tipocontroparte,
                                           @Field("imei") String imei,
                                           @Field("ragsoc") String ragsoc,
                                           @Field("cellulare") String cellulare,
                                           @Field("email") String email,
                                           @Field("fiscalcode") String fiscalcode,
                                           @Field("app_token") String app_token
    );
    /**
     * All GetControparte overloads post to the same script, so the server can only tell them apart
     * by which field names arrive. Java chooses the overload by argument count and types, so a new
     * overload with the same shape as an existing one will not compile. This form sends only rowid
     * and the token.
     */
    @FormUrlEncoded
    @POST("_controparti/get_controparte.php")
    Call<List<Controparte>> GetControparte(@Field("rowid") int rowid,
                                           @Field("app_token") String app_token
    );
    /**
     * Differs from the rowid-only overload just above by the extra isLogin field. Since rowid and
     * isLogin are both ints, swapping them at the call site still compiles and sends the rowid
     * under isLogin.
     */
    @FormUrlEncoded
    @POST("_controparti/get_controparte.php")
    Call<List<Controparte>> GetControparte(@Field("rowid") int rowid,
                                           @Field("isLogin") int isLogin,
                                           @Field("app_token") String app_token
    );
    /**
     * The Java parameter is named rowid_controparti, but the form field is "rowid", so the script
     * receives it under that shorter name. value is an int and so is always sent, for example 0 as
     * "0". This posts to get_controparti.php, not the get_controparte.php used by the
     * GetControparte overloads.
     */
    @FormUrlEncoded
    @POST("_controparti/get_controparti.php")
    Call<List<Controparte>> GetControparti(@Field("tipocontroparte") String tipocontroparte,
                                                        @Field("rowid") int rowid_controparti,
                                                        @Field("value") int value,
                                                        @Field("fiscalcode") String fiscalcode,
                                                        @Field("app_token") String app_token
    );

    /**
     * Same as the overload above plus attrib05 placed before app_token, and Java picks it only
     * when six arguments are given. A null attrib05 drops that field, which makes the request
     * identical to the five-argument form.
     */
    @FormUrlEncoded
    @POST("_controparti/get_controparti.php")
    Call<List<Controparte>> GetControparti(@Field("tipocontroparte") String tipocontroparte,
                                                            @Field("rowid") int rowid_controparti,
                                                            @Field("value") int value,
                                                            @Field("fiscalcode") String fiscalcode,
                                                            @Field("attrib05") String attrib05,
                                                            @Field("app_token") String app_token
    );
        /**
         * Sends the whole counterparty record in one post, including both a token and an app_token
         * field and both codicefiscale and fiscalcode, each pair under distinct names. The
         * attribute types differ from SaveMovimento's: here attrib00 to attrib02 are int, attrib03
         * and attrib04 are double and attrib05 to attrib20 are String. So attrib02 is int here but
         * double there, and attrib04 is double here but String there. flgValuta is a double, and
         * love and attivo are ints.
         */
        @FormUrlEncoded
    @POST("_controparti/save_controparte.php")
    Call<Controparte> SaveControparte(@Field("rowid") int rowid,
                                      @Field("tipocontroparte") String tipocontroparte,
                                      @Field("userid") String userid,
                                      @Field("password") String password,
                                      @Field("nominativo") String nominativo,
                                      @Field("cittanascita") String cittanascita,
                                      @Field("provnascita") String provnascita,
                                      @Field("datanascita") String datanascita,
                                      @Field("sesso") String sesso,
                                      @Field("codicefiscale") String codicefiscale,
                                      @Field("nickname") String nickname,
                                      @Field("ragsoc") String ragsoc,
                                      @Field("code") String code,
                                      @Field("indirizzo") String indirizzo,
                                      @Field("comune") String comune,
                                      @Field("provincia") String provincia,
                                      @Field("cap") String cap,
                                      @Field("regione") String regione,
                                      @Field("paese") String paese,
                                      @Field("telefono") String telefono,
                                      @Field("imei") String imei,
                                      @Field("ntel3") String ntel3,
                                      @Field("nfax") String nfax,
                                      @Field("cellulare") String cellulare,
                                      @Field("email") String email,
                                      @Field("sitoweb") String sitoweb,
                                      @Field("brand") String brand,
                                      @Field("codice") String codice,
                                      @Field("sottoconto") String sottoconto,
                                      @Field("ncc") String ncc,
                                      @Field("valuta") String valuta,
                                      @Field("iban") String iban,
                                      @Field("categoria") String categoria,
                                      @Field("sottocategoria") String sottocategoria,
                                      @Field("love") int love,
                                      @Field("rowid_promo") int rowid_promo,
                                      @Field("rowid_iva") int rowid_iva,
                                      @Field("rowid_pagamento") int rowid_pagamento,
                                      @Field("fido") double fido,
                                      @Field("budget") double budget,
                                      @Field("flagProvvigioniArtCliente") int flagProvvigioniArtCliente,
                                      @Field("percentuale_provvigione") double percentuale_provvigione,
                                      @Field("flg1") int flg1,
                                      @Field("flgTesto") String flgTesto,
                                      @Field("flgValuta") double flgValuta,
                                      @Field("attrib00") int attrib00,
                                      @Field("attrib01") int attrib01,
                                      @Field("attrib02") int attrib02,
                                      @Field("attrib03") double attrib03,
                                      @Field("attrib04") double attrib04,
                                      @Field("attrib05") String attrib05,
                                      @Field("attrib06") String attrib06,
                                      @Field("attrib07") String attrib07,
                                      @Field("attrib08") String attrib08,
                                      @Field("attrib09") String attrib09,
                                      @Field("attrib10") String attrib10,
                                      @Field("attrib11") String attrib11,
                                      @Field("attrib12") String attrib12,
                                      @Field("attrib13") String attrib13,
                                      @Field("attrib14") String attrib14,
                                      @Field("attrib15") String attrib15,
                                      @Field("attrib16") String attrib16,
                                      @Field("attrib17") String attrib17,
                                      @Field("attrib18") String attrib18,
                                      @Field("attrib19") String attrib19,
                                      @Field("attrib20") String attrib20,
                                      @Field("picture") String picture,
                                      @Field("attivo") int attivo,
                                      @Field("privacy") String privacy,
                                      @Field("token") String token,
                                      @Field("codicesdi") String codicesdi,
                                      @Field("fiscalcode") String fiscalcode,
                                      @Field("app_token") String app_token
    );


    /**
     * The caller names the table and field as plain strings, and value is always sent as text, so
     * a number must be converted first, for example 5 as "5". The reply is read as a Controparte
     * whichever table is named.
     */
    @FormUrlEncoded
    @POST("_controparti/SetFieldValue.php")
    Call<Controparte> SetFieldValue(@Field("table") String table,
                                    @Field("field") String field,
                                    @Field("value") String value,
                                    @Field("rowid") int rowid,
                                    @Field("app_token") String app_token
    );
    /*
    *  MED
    * */
    @FormUrlEncoded
    @POST("_med/get_medpromo.php")
    Call<List<Medpromo>> GetMedpromo(@Field("tipo") String tipo,
                                     @Field("fiscalcode") String fiscalcode,
                                     @Field("app_token") String app_token
    );

    /**
     * Picks the record by key and rowid, with rowid_med alongside. Quantities, dimensions,
     * weights, prices and discounts are doubles and so always posted: a sconto2 of 0.0 arrives as
     * "0.0" rather than being left out, while a null String such as dataout is omitted.
     * GetMedpromo above filters by tipo and fiscalcode, while GetPromomed below takes only tipo
     * and returns Promo items.
     */
    @FormUrlEncoded
    @POST("_med/save_medpromo.php")
    Call<Medpromo> SaveMedpromo(@Field("key") String key,
                                @Field("rowid") int rowid,
                                @Field("rowid_med") int rowid_med,
                                @Field("tipo") String tipo,
                                @Field("barcode") String barcode,
                                @Field("codice") String codice,
                                @Field("descrizionemed") String descrizionemed,
                                @Field("modello") String modello,
                                @Field("settore") String settore,
                                @Field("categoria") String categoria,
                                @Field("sottocategoria") String sottocategoria,
                                @Field("brand") String brand,
                                @Field("um") String um,
                                @Field("quantita_riordino") double quantita_riordino,
                                @Field("rowid_deposito") int rowid_deposito,
                                @Field("rowid_iva") int rowid_iva,
                                @Field("altezza") double altezza,
                                @Field("larghezza") double larghezza,
                                @Field("profondita") double profondita,
                                @Field("peso_netto") double peso_netto,
                                @Field("peso_lordo") double peso_lordo,
                                @Field("colore") String colore,
                                @Field("rating") int rating,
                                @Field("nomepromo") String nomepromo,
                                @Field("quantita_reale") double quantita_reale,
                                @Field("dataout") String dataout,
                                @Field("prezzo1") double prezzo1,
                                @Field("prezzo2") double prezzo2,
                                @Field("sconto1") double sconto1,
                                @Field("sconto2") double sconto2,
                                @Field("fiscalcode") String fiscalcode,
                                @Field("app_token") String app_token
    );

    /*
    *  MED
    * */
    @FormUrlEncoded
    @POST("_med/get_Promomed.php")
    Call<List<Promo>> GetPromomed(@Field("tipo") String tipo,
                                     @Field("app_token") String app_token

    );

}
