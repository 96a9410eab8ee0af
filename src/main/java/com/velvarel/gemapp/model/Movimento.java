/*
 * Holds one record read from or written as JSON with Gson. Each private field maps to the JSON key
 * named in its @SerializedName and has its own plain getter and setter. No method reads or changes
 * any field but its own, so fields can be set in any order, and nothing is validated, derived or
 * kept consistent between them. Gson fills the fields directly by reflection rather than through
 * the setters. Renaming an accessor therefore leaves the JSON untouched, while changing an
 * annotation string changes which key is matched.
 */
package com.velvarel.gemapp.model;

import com.google.gson.annotations.SerializedName;

/**
 * There is no explicit constructor, so Gson and callers use the implicit no-argument one. Every
 * int and double field starts at 0 and every String field at null until it is set.
 */
public class Movimento {

    /**
     * This field is declared beside the record fields but is read or written only through getValue
     * and setValue near the end of the class. Like every field here, it maps to the JSON key named
     * in its annotation.
     */
    @SerializedName("value")
    private String value;

    @SerializedName("message")
    private String message;

    /**
     * Because this is a primitive int, a JSON object without this key, or with it set to null,
     * leaves 0 rather than null. Callers cannot tell an absent id from an id of 0.
     */
    @SerializedName("rowid")
    private int rowid;

    /**
     * The accessor pair is spelled RowId while the field and JSON key are rowid. Bean-style
     * introspection derives the property name rowId from these accessors, not rowid.
     */
    public int getRowId() {return rowid;
    }

    public void setRowId(int _rowid) {
        this.rowid = _rowid;
    }

    @SerializedName("tipogestione")
    private String tipogestione;

    public String getTipogestione() {return tipogestione;
    }

    public void setTipogestione(String _tipogestione) {
        this.tipogestione = _tipogestione;
    }

    @SerializedName("tipomovimento")
    private String tipomovimento;

    public String getTipomovimento() {return tipomovimento;
    }

    public void setTipomovimento(String _tipomovimento) {
        this.tipomovimento = _tipomovimento;
    }

    /**
     * This is a String although rowid and rowid_testata are int. Gson keeps whatever text or
     * number arrives here without numeric parsing, so comparing it with an int id needs an
     * explicit conversion.
     */
    @SerializedName("rowid_utente")
    private String rowid_utente;

    public String getRowid_utente() {return rowid_utente;
    }

    public void setRowid_utente(String _rowid_utente) {
        this.rowid_utente = _rowid_utente;
    }

    @SerializedName("riga")
    private int riga;

    public int getRiga() {return riga;
    }

    public void setRiga(int _riga) {
        this.riga = _riga;
    }

    @SerializedName("rowid_testata")
    private int rowid_testata;

    public int getRowid_testata() {return rowid_testata;
    }

    public void setRowid_testata(int _rowid_testata) {
        this.rowid_testata = _rowid_testata;
    }

    /**
     * This is a String, like rowid_utente but unlike the int ids around it. Changing it to int
     * would make Gson throw a JsonSyntaxException on any non-numeric text in this key.
     */
    @SerializedName("rowid_deposito")
    private String rowid_deposito;

    public String getRowid_deposito() {return rowid_deposito;
    }

    public void setRowid_deposito(String _rowid_deposito) {
        this.rowid_deposito = _rowid_deposito;
    }

    @SerializedName("numero")
    private String numero;

    public String getNumero() {return this.numero;
    }

    public void setNumero(String _numero) {
        this.numero = _numero;
    }

    @SerializedName("documento")
    private String documento;

    public String getDocumento() {return this.documento;
    }

    public void setDocumento(String _documento) {
        this.documento = _documento;
    }

    @SerializedName("serie")
    private String serie;

    public String getSerie() {return this.serie;
    }

    public void setSerie(String _serie) {
        this.serie = _serie;
    }

    /**
     * Dates are kept as the raw String received, and nothing here parses them or checks a format.
     * Comparing two dates as Strings orders them correctly only if the text format happens to sort
     * that way.
     */
    @SerializedName("datadocumento")
    private String datadocumento;

    public String getDatadocumento() {return this.datadocumento;
    }

    public void setDatadocumento(String _datadocumento) {
        this.datadocumento = _datadocumento;
    }

    @SerializedName("datareg")
    private String datareg;

    public String getDatareg() {return this.datareg;
    }

    public void setDatareg(String _datareg) {
        this.datareg = _datareg;
    }

    @SerializedName("datadal")
    private String datadal;

    public String getDatadal() {return this.datadal;
    }

    public void setDatadal(String _datadal) {
        this.datadal = _datadal;
    }

    /**
     * The times oradal and oraal are stored apart from datadal and dataal, so a full start or end
     * moment must be rebuilt by combining each date with its time. The class keeps no check that
     * the start falls before the end.
     */
    @SerializedName("oradal")
    private String oradal;

    public String getOradal() {return this.oradal;
    }

    public void setOradal(String _oradal) {
        this.oradal = _oradal;
    }

    @SerializedName("dataal")
    private String dataal;

    public String getDataal() {return this.dataal;
    }

    public void setDataal(String _dataal) {
        this.dataal = _dataal;
    }

    @SerializedName("oraal")
    private String oraal;

    public String getOraal() {return this.oraal;
    }

    public void setOraal(String _oraal) {
        this.oraal = _oraal;
    }

    /**
     * The two med fields are independent: codice_med is a String and rowid_med is an int. Setting
     * one never updates the other.
     */
    @SerializedName("codice_med")
    private String codice_med;

    public String getCodice_med() {return this.codice_med;
    }

    public void setCodice_med(String _codice_med) {
        this.codice_med = _codice_med;
    }

    @SerializedName("rowid_med")
    private int rowid_med;

    public int getRowid_med() {return this.rowid_med;
    }

    public void setRowid_med(int _rowid_med) {
        this.rowid_med = _rowid_med;
    }

    @SerializedName("descrizione1")
    private String descrizione1;

    public String getDescrizione1() {return this.descrizione1;
    }

    public void setDescrizione1(String _descrizione1) {
        this.descrizione1 = _descrizione1;
    }

    @SerializedName("descrizione2")
    private String descrizione2;

    public String getDescrizione2() {return this.descrizione2;
    }

    public void setDescrizione2(String _descrizione2) {
        this.descrizione2 = _descrizione2;
    }

    @SerializedName("rowid_controparti")
    private int rowid_controparti;

    public int getRowid_controparti() {return this.rowid_controparti;
    }

    public void setRowid_controparti(int _rowid_controparti) {
        this.rowid_controparti = _rowid_controparti;
    }

    @SerializedName("nominativo")
    private String nominativo;

    public String getNominativo() {return this.nominativo;
    }

    public void setNominativo(String _nominativo) {
        this.nominativo = _nominativo;
    }

    @SerializedName("codenominativo")
    private String codenominativo;

    public String getCodenominativo() {return this.codenominativo;
    }

    public void setCodenominativo(String _codenominativo) {
        this.codenominativo = _codenominativo;
    }

    @SerializedName("indirizzo")
    private String indirizzo;

    public String getIndirizzo() {return this.indirizzo;
    }

    public void setIndirizzo(String _indirizzo) {
        this.indirizzo = _indirizzo;
    }

    @SerializedName("cap")
    private String cap;

    public String getCap() {return this.cap;
    }

    public void setCap(String _cap) {
        this.cap = _cap;
    }

    @SerializedName("comune")
    private String comune;

    public String getComune() {return this.comune;
    }

    public void setComune(String _comune) {
        this.comune = _comune;
    }

    @SerializedName("spedizione")
    private String spedizione;

    public String getSpedizione() {return this.spedizione;
    }

    public void setSpedizione(String _spedizione) {
        this.spedizione = _spedizione;
    }

    @SerializedName("provincia")
    private String provincia;

    public String getProvincia() {return this.provincia;
    }

    public void setProvincia(String _provincia) {
        this.provincia = _provincia;
    }

    @SerializedName("strada")
    private String strada;

    public String getStrada() {return this.strada;
    }

    public void setStrada(String _strada) {
        this.strada = _strada;
    }

    @SerializedName("paese")
    private String paese;

    public String getPaese() {return this.paese;
    }

    public void setPaese(String _paese) {
        this.paese = _paese;
    }

    @SerializedName("telefono")
    private String telefono;

    public String getTelefono() {return this.telefono;
    }

    public void setTelefono(String _telefono) {
        this.telefono = _telefono;
    }

    @SerializedName("cellulare")
    private String cellulare;

    public String getCellulare() {return this.cellulare;
    }

    public void setCellulare(String _cellulare) {
        this.cellulare = _cellulare;
    }

    @SerializedName("email")
    private String email;

    public String getEmail() {return this.email;
    }

    public void setEmail(String _email) {
        this.email = _email;
    }

    /**
     * qta is a double, while quantita below is a String mapped from a separate JSON key. The class
     * never converts between them, so a caller that sets one must set the other itself if both are
     * read elsewhere.
     */
    @SerializedName("qta")
    private double qta;

    public double getQta() {return this.qta;
    }

    public void setQta(double _qta) {
        this.qta = _qta;
    }

    @SerializedName("quantita")
    private String quantita;

    public String getQuantita() {return this.quantita;
    }

    public void setQuantita(String _quantita) {
        this.quantita = _quantita;
    }

    /**
     * Amounts are binary double values, so decimals such as 0.1 are not exact, and sums of many
     * prezzo or totale values can drift by small fractions. Rounding for display or totals is left
     * to the caller.
     */
    @SerializedName("prezzo")
    private double prezzo;

    public double getPrezzo() {return this.prezzo;
    }

    public void setPrezzo(double _prezzo) {
        this.prezzo = _prezzo;
    }

    @SerializedName("prezzo2")
    private double prezzo2;

    public double getPrezzo2() {return this.prezzo2;
    }

    public void setPrezzo2(double _prezzo2) {
        this.prezzo2 = _prezzo2;
    }

    /**
     * sconto1 and sconto2 are plain doubles with no range check. Nothing here applies them to
     * prezzo, so what they hold is decided by whoever fills them.
     */
    @SerializedName("sconto1")
    private double sconto1;

    public double getSconto1() {return this.sconto1;
    }

    public void setSconto1(double _sconto1) {
        this.sconto1 = _sconto1;
    }

    @SerializedName("sconto2")
    private double sconto2;

    public double getSconto2() {return this.sconto2;
    }

    public void setSconto2(double _sconto2) {
        this.sconto2 = _sconto2;
    }

    /**
     * Because this is a primitive int, an absent codice_iva reads as 0. percentuale below is a
     * separate double and is not looked up from this code.
     */
    @SerializedName("codice_iva")
    private int codice_iva;

    public int getCodice_iva() {return this.codice_iva;
    }

    public void setCodice_iva(int _codice_iva) {
        this.codice_iva = _codice_iva;
    }

    @SerializedName("percentuale")
    private double percentuale;

    public double getPercentuale() {return this.percentuale;
    }

    public void setPercentuale(double _percentuale) {
        this.percentuale = _percentuale;
    }

    /**
     * imponibile, imposta and totale are each stored as received, and no method computes one from
     * the others. After changing imponibile, a caller must recompute and set imposta and totale
     * itself to keep them in step.
     */
    @SerializedName("imponibile")
    private double imponibile;

    public double getImponibile() {
        return this.imponibile;
    }

    public void setImponibile(double _imponibile) {this.imponibile = _imponibile;
    }

    @SerializedName("imposta")
    private double imposta;

    public double getImposta() {return this.imposta;
    }

    public void setImposta(double _imposta) {
        this.imposta = _imposta;
    }

    @SerializedName("totale")
    private double totale;

    public double getTotale() {return this.totale;
    }

    public void setTotale(double _totale) {
        this.totale = _totale;
    }

    /**
     * The attribNN fields mix types: attrib00, attrib01 and attrib09 are int, attrib02 and
     * attrib03 are double, and the rest are String. Gson parses each JSON value by its Java type,
     * so an int field given non-numeric text throws JsonSyntaxException, and an absent numeric key
     * leaves 0.
     */
    @SerializedName("attrib00")
    private int attrib00;

    public int getAttrib00() {
        return this.attrib00;
    }

    public void setAttrib00(int _attrib00) {
        this.attrib00 = _attrib00;
    }

    @SerializedName("attrib01")
    private int attrib01;

    public int getAttrib01() {
        return this.attrib01;
    }

    public void setAttrib01(int _attrib01) {
        this.attrib01 = _attrib01;
    }

    /**
     * This is a double rather than an int, so a fractional JSON number such as 2.5 is kept intact
     * here. The int neighbours attrib00 and attrib01 would reject the same value during parsing.
     */
    @SerializedName("attrib02")
    private double attrib02;

    public double getAttrib02() {
        return this.attrib02;
    }

    public void setAttrib02(double _attrib02) {
        this.attrib02 = _attrib02;
    }

    @SerializedName("attrib03")
    private double attrib03;

    public double getAttrib03() {
        return this.attrib03;
    }

    public void setAttrib03(double _attrib03) {
        this.attrib03 = _attrib03;
    }

    /**
     * From here up to attrib20 the attrib fields are String, except attrib09, so numeric JSON
     * values arriving in these keys are kept as text.
     */
    @SerializedName("attrib04")
    private String attrib04;

    public String getAttrib04() {
        return this.attrib04;
    }

    public void setAttrib04(String _attrib04) {
        this.attrib04 = _attrib04;
    }

    @SerializedName("attrib05")
    private String attrib05;

    public String getAttrib05() {
        return this.attrib05;
    }

    public void setAttrib05(String _attrib05) {
        this.attrib05 = _attrib05;
    }

    @SerializedName("attrib06")
    private String attrib06;

    public String getAttrib06() {
        return this.attrib06;
    }

    public void setAttrib06(String _attrib06) {
        this.attrib06 = _attrib06;
    }

    @SerializedName("attrib07")
    private String attrib07;

    public String getAttrib07() {
        return this.attrib07;
    }

    public void setAttrib07(String _attrib07) {
        this.attrib07 = _attrib07;
    }

    @SerializedName("attrib08")
    private String attrib08;

    public String getAttrib08() {
        return this.attrib08;
    }

    public void setAttrib08(String _attrib08) {
        this.attrib08 = _attrib08;
    }

    /**
     * This is the only int among the later attrib fields. Keep its type in step with what the JSON
     * sends, since a quoted non-numeric value here makes Gson fail to parse the whole object.
     */
    @SerializedName("attrib09")
    private int attrib09;

    public int getAttrib09() {
        return this.attrib09;
    }

    public void setAttrib09(int _attrib09) {
        this.attrib09 = _attrib09;
    }

    @SerializedName("attrib10")
    private String attrib10;

    public String getAttrib10() {
        return this.attrib10;
    }

    public void setAttrib10(String _attrib10) {
        this.attrib10 = _attrib10;
    }

    @SerializedName("attrib11")
    private String attrib11;

    public String getAttrib11() {
        return this.attrib11;
    }

    public void setAttrib11(String _attrib11) {
        this.attrib11 = _attrib11;
    }

    @SerializedName("attrib12")
    private String attrib12;

    public String getAttrib12() {
        return this.attrib12;
    }

    public void setAttrib12(String _attrib12) {
        this.attrib12 = _attrib12;
    }

    @SerializedName("attrib13")
    private String attrib13;

    public String getAttrib13() {
        return this.attrib13;
    }

    public void setAttrib13(String _attrib13) {
        this.attrib13 = _attrib13;
    }

    @SerializedName("attrib14")
    private String attrib14;

    public String getAttrib14() {
        return this.attrib14;
    }

    public void setAttrib14(String _attrib14) {
        this.attrib14 = _attrib14;
    }

    @SerializedName("attrib15")
    private String attrib15;

    public String getAttrib15() {
        return this.attrib15;
    }

    public void setAttrib15(String _attrib15) {
        this.attrib15 = _attrib15;
    }

    @SerializedName("attrib16")
    private String attrib16;

    public String getAttrib16() {
        return this.attrib16;
    }

    public void setAttrib16(String _attrib16) {
        this.attrib16 = _attrib16;
    }

    @SerializedName("attrib17")
    private String attrib17;

    public String getAttrib17() {
        return this.attrib17;
    }

    public void setAttrib17(String _attrib17) {
        this.attrib17 = _attrib17;
    }

    @SerializedName("attrib18")
    private String attrib18;

    public String getAttrib18() {
        return this.attrib18;
    }

    public void setAttrib18(String _attrib18) {
        this.attrib18 = _attrib18;
    }

    @SerializedName("attrib19")
    private String attrib19;

    public String getAttrib19() {
        return this.attrib19;
    }

    public void setAttrib19(String _attrib19) {
        this.attrib19 = _attrib19;
    }

    @SerializedName("attrib20")
    private String attrib20;

    public String getAttrib20() {
        return this.attrib20;
    }

    public void setAttrib20(String _attrib20) {
        this.attrib20 = _attrib20;
    }

    /**
     * statoriga and tipo are free String values; no constant set or check limits what they may
     * hold.
     */
    @SerializedName("statoriga")
    private String statoriga;

    public String getStatoriga() {
        return this.statoriga;
    }

    public void setStatoriga(String _statoriga) {
        this.statoriga = _statoriga;
    }

    @SerializedName("tipo")
    private String tipo;

    public String getTipo() {
        return this.tipo;
    }

    public void setTipo(String _tipo) {
        this.tipo = _tipo;
    }

    @SerializedName("note")
    private String note;

    public String getNote() {
        return this.note;
    }

    public void setNote(String _note) {
        this.note = _note;
    }

    /**
     * rowid_pagamento is an int id, while pagamento below is a separate String field. Setting one
     * leaves the other unchanged.
     */
    @SerializedName("rowid_pagamento")
    private int rowid_pagamento;

    public int getRowid_pagamento() {
        return this.rowid_pagamento;
    }

    public void setRowid_pagamento(int _rowid_pagamento) {
        this.rowid_pagamento = _rowid_pagamento;
    }

    @SerializedName("pagamento")
    private String pagamento;

    public String getPagamento() {
        return this.pagamento;
    }

    public void setPagamento(String _pagamento) {
        this.pagamento = _pagamento;
    }

    @SerializedName("referente")
    private String referente;

    public String getReferente() {
        return this.referente;
    }

    public void setReferente(String _referente) {
        this.referente = _referente;
    }

    @SerializedName("riferimenti")
    private String riferimenti;

    public String getRiferimenti() {
        return this.riferimenti;
    }

    public void setRiferimenti(String _riferimenti) {
        this.riferimenti = _riferimenti;
    }

    /**
     * The Java field is named fiscale, but the JSON key and the accessor names use fiscalcode.
     * When tracing where this value comes from, search by the key or the accessors; renaming the
     * field alone does not change the JSON.
     */
    @SerializedName("fiscalcode")
    private String fiscale;

    public String getFiscalcode() {
        return this.fiscale;
    }

    public void setFiscalcode(String _fiscalcode) {
        this.fiscale = _fiscalcode;
    }

    /**
     * The accessors for value and message sit at the end, although their fields are declared
     * first. They behave like every other pair, returning or replacing the reference with no
     * checks.
     */
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String _message) {
        this.message = _message;
    }
}
