/*
 * Holds one record of stock quantities, prices, dimensions and generic attributes that Gson reads
 * from or writes to JSON. Each field is bound to a JSON key by @SerializedName, and Gson fills the
 * fields directly by reflection, so the accessors play no part in parsing and only copy values in
 * and out without checks. The Java type of each field decides which JSON values are accepted: int
 * and double fields need numbers, while String fields take either text or numbers. Missing keys
 * leave numeric fields at zero and String fields at null.
 */
package com.velvarel.gemapp.model;

import com.google.gson.annotations.SerializedName;

public class Med
{
    /**
     * rowid is an int, while rowid_deposito and rowid_iva below are Strings, so only this id must
     * arrive as a whole number. A value such as 3.5 or "abc" makes Gson reject the whole record,
     * and a missing or null one leaves 0.
     */
    @SerializedName("rowid")
    private int rowid;
    @SerializedName("tipo")
    private String tipo;
    @SerializedName("codice")
    private String codice;
    @SerializedName("barcode")
    private String barcode;
    @SerializedName("nome")
    private String nome;
    @SerializedName("descrizione")
    private String descrizione;
    @SerializedName("modello")
    private String modello;
    @SerializedName("settore")
    private String settore;
    @SerializedName("forma")
    private String forma;
    @SerializedName("categoria")
    private String categoria;
    @SerializedName("sottocategoria")
    private String sottocategoria;
    @SerializedName("brand")
    private String brand;
    @SerializedName("um")
    private String um;
    /**
     * The four quantities are doubles, so a whole JSON number such as 12 is stored as 12.0. A
     * missing key reads back as 0.0, the same as an explicit zero. Nothing here relates these four
     * quantities to each other or keeps them non-negative.
     */
    @SerializedName("quantita_riordino")
    private double quantita_riordino;
    @SerializedName("quantita_reale")
    private double quantita_reale;
    @SerializedName("quantita_disponibile")
    private double quantita_disponibile;
    @SerializedName("quantita_confezione")
    private double quantita_confezione;
    /**
     * These ids are Strings, so Gson accepts both 7 and "7" from the JSON and stores the text "7"
     * either way. Comparing them with the int rowid needs a conversion on one side.
     */
    @SerializedName("rowid_deposito")
    private String rowid_deposito;
    @SerializedName("rowid_iva")
    private String rowid_iva;
    /**
     * Dimensions and weights are kept as the text that was sent, with no unit or number parsing,
     * so a value written 12.50 stays "12.50". Sorting or arithmetic on them needs an explicit
     * conversion first.
     */
    @SerializedName("altezza")
    private String altezza;
    @SerializedName("larghezza")
    private String larghezza;
    @SerializedName("profondita")
    private String profondita;
    @SerializedName("peso_netto")
    private String peso_netto;
    @SerializedName("peso_lordo")
    private String peso_lordo;
    @SerializedName("colore")
    private String colore;
    @SerializedName("produttore")
    private String produttore;
    @SerializedName("posizione")
    private String posizione;
    /**
     * Prices are doubles, so decimal amounts carry binary floating-point rounding; for example 0.1
     * + 0.2 gives 0.30000000000000004. Totals built from these need rounding before display.
     */
    @SerializedName("prezzo_acquisto")
    private double prezzo_acquisto;
    @SerializedName("prezzo_vendita")
    private double prezzo_vendita;
    /**
     * The attribNN fields mix types: 01, 02 and 09 are int, 06 and 07 are double, and the rest are
     * String. Each Java type must match what the JSON sends for that key. Non-numeric text under
     * an int or double key fails parsing, while a number under a String key is kept as text.
     */
    @SerializedName("attrib00")
    private String attrib00;
    @SerializedName("attrib01")
    private int attrib01;
    @SerializedName("attrib02")
    private int attrib02;
    @SerializedName("attrib03")
    private String attrib03;
    @SerializedName("attrib04")
    private String attrib04;
    @SerializedName("attrib05")
    private String attrib05;
    @SerializedName("attrib06")
    private double attrib06;
    @SerializedName("attrib07")
    private double attrib07;
    @SerializedName("attrib08")
    private String attrib08;
    @SerializedName("attrib09")
    private int attrib09;
    @SerializedName("attrib10")
    private String attrib10;
    /**
     * attivo is an int rather than a boolean, so the JSON must send a number. A true or false
     * value fails parsing, and a missing key reads as 0.
     */
    @SerializedName("attivo")
    private int attivo;
    /**
     * datain is kept as the string that was sent, with no date parsing. Its format is whatever the
     * source writes, and no validation happens here.
     */
    @SerializedName("datain")
    private String datain;
    /**
     * rating has no range check, so any whole number, including a negative one, is stored as
     * given.
     */
    @SerializedName("rating")
    private int rating;
    @SerializedName("numero_scheda")
    private String numero_scheda;
    @SerializedName("lotto")
    private String lotto;
    @SerializedName("tags")
    private String tags;
    @SerializedName("note")
    private String note;
    @SerializedName("fiscalcode")
    private String fiscalcode;
    /**
     * value and message sit beside the record fields, so a JSON object carrying only these keys
     * still maps to this type, with every other field at its default.
     */
    @SerializedName("value")
    private String value;
    @SerializedName("message")
    private String message;

    public int getRowId() {
        return rowid;
    }

    public void setRowId(int _rowid) {
        this.rowid = _rowid;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String _tipo) {
        this.tipo = _tipo;
    }

    public String getCodice() {
        return codice;
    }

    public void setCodice(String _codice) {
        this.codice = _codice;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String _barcode) {
        this.barcode = _barcode;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String _nome) {
        this.nome = _nome;
    }

    public String getDescrizione() {
        return descrizione;
    }

    public void setDescrizione(String _descrizione) {
        this.descrizione = _descrizione;
    }

    public String getModello() {
        return modello;
    }

    public void setModello(String _modello) {
        this.modello = _modello;
    }

    public String getSettore() {
        return settore;
    }

    public void setSettore(String _settore) {
        this.settore = _settore;
    }

    public String getForma() {
        return forma;
    }

    public void setForma(String _forma) {
        this.forma = _forma;
    }

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String _categoria) {
        this.categoria = _categoria;
    }

    public String getSottocategoria() {
        return sottocategoria;
    }

    public void setSottocategoria(String _sottocategoria) {
        this.sottocategoria = _sottocategoria;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String _brand) {
        this.brand = _brand;
    }

    public String getUm() {
        return um;
    }

    public void setUm(String _um) {
        this.um = _um;
    }

    public double getQuantita_riordino() {
        return quantita_riordino;
    }

    public void setQuantita_riordino(double _quantita_riordino) {
        this.quantita_riordino = _quantita_riordino;
    }

    public double getQuantita_reale() {
        return quantita_reale;
    }

    public void setQuantita_reale(double _quantita_reale) {
        this.quantita_reale = _quantita_reale;
    }

    public double getQuantita_disponibile() {
        return quantita_disponibile;
    }

    public void setQuantita_disponibile(double _quantita_disponibile) {
        this.quantita_disponibile = _quantita_disponibile;
    }

    public double getQuantita_confezione() {
        return quantita_confezione;
    }

    public void setQuantita_confezione(double _quantita_confezione) {
        this.quantita_confezione = _quantita_confezione;
    }

    public String getRowid_deposito() {
        return rowid_deposito;
    }

    public void setRowid_deposito(String _rowid_deposito) {
        this.rowid_deposito = _rowid_deposito;
    }

    public String getRowid_iva() {
        return rowid_iva;
    }

    public void setRowid_iva(String _rowid_iva) {
        this.rowid_iva = _rowid_iva;
    }

    public String getAltezza() {
        return altezza;
    }

    public void setAltezza(String _altezza) {
        this.altezza = _altezza;
    }

    public String getLarghezza() {
        return larghezza;
    }

    public void setLarghezza(String _larghezza) {
        this.larghezza = _larghezza;
    }

    public String getProfondita() {
        return profondita;
    }

    public void setProfondita(String _profondita) {
        this.profondita = _profondita;
    }

    public String getPeso_netto() {
        return peso_netto;
    }

    public void setPeso_netto(String _peso_netto) {
        this.peso_netto = _peso_netto;
    }

    public String getPeso_lordo() {
        return peso_lordo;
    }

    public void setPeso_lordo(String _peso_lordo) {
        this.peso_lordo = _peso_lordo;
    }

    public String getColore() {
        return colore;
    }

    public void setColore(String _colore) {
        this.colore = _colore;
    }

    public String getProduttore() {
        return produttore;
    }

    public void setProduttore(String _produttore) {
        this.produttore = _produttore;
    }

    public String getPosizione() {
        return posizione;
    }

    public void setPosizione(String _posizione) {
        this.posizione = _posizione;
    }

    public double getPrezzo_acquisto() {
        return prezzo_acquisto;
    }

    public void setPrezzo_acquisto(double _prezzo_acquisto) {
        this.prezzo_acquisto = _prezzo_acquisto;
    }

    public double getPrezzo_vendita() {
        return prezzo_vendita;
    }

    public void setPrezzo_vendita(double _prezzo_vendita) {
        this.prezzo_vendita = _prezzo_vendita;
    }

    public String getAttrib00() {
        return attrib00;
    }

    public void setAttrib00(String _attrib00) {
        this.attrib00 = _attrib00;
    }

    public int getAttrib01() {
        return attrib01;
    }

    public void setAttrib01(int _attrib01) {
        this.attrib01 = _attrib01;
    }

    public int getAttrib02() {
        return attrib02;
    }

    public void setAttrib02(int _attrib02) {
        this.attrib02 = _attrib02;
    }

    public String getAttrib03() {
        return attrib03;
    }

    public void setAttrib03(String _attrib03) {
        this.attrib03 = _attrib03;
    }

    public String getAttrib04() {
        return attrib04;
    }

    public void setAttrib04(String _attrib04) {
        this.attrib04 = _attrib04;
    }

    public String getAttrib05() {
        return attrib05;
    }

    public void setAttrib05(String _attrib05) {
        this.attrib05 = _attrib05;
    }

    public double getAttrib06() {
        return attrib06;
    }

    public void setAttrib06(double _attrib06) {
        this.attrib06 = _attrib06;
    }

    public double getAttrib07() {
        return attrib07;
    }

    public void setAttrib07(double _attrib07) {
        this.attrib07 = _attrib07;
    }

    public String getAttrib08() {
        return attrib08;
    }

    public void setAttrib08(String _attrib08) {
        this.attrib08 = _attrib08;
    }

    public int getAttrib09() {
        return attrib09;
    }

    public void setAttrib09(int _attrib09) {
        this.attrib09 = _attrib09;
    }

    public String getAttrib10() {
        return attrib10;
    }

    public void setAttrib10(String _attrib10) {
        this.attrib10 = _attrib10;
    }

    /**
     * Returns the raw number with no mapping to true or false, so 0 covers both an explicit zero
     * and a missing key.
     */
    public int getAttivo() {
        return attivo;
    }

    public void setAttivo(int _attivo) {
        this.attivo = _attivo;
    }

    public String getDatain() {
        return datain;
    }

    public void setDatain(String _datain) {
        this.datain = _datain;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int _rating) {
        this.rating = _rating;
    }

    public String getNumero_scheda() {
        return numero_scheda;
    }

    public void setNumero_scheda(String _numero_scheda) {
        this.numero_scheda = _numero_scheda;
    }

    public String getLotto() {
        return lotto;
    }

    public void setLotto(String _lotto) {
        this.lotto = _lotto;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String _tags) {
        this.tags = _tags;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String _note) {
        this.note = _note;
    }

    public String getFiscalcode() {
        return fiscalcode;
    }

    public void setFiscalcode(String _fiscalcode) {
        this.fiscalcode = _fiscalcode;
    }

    public String getValue() {
        return this.value;
    }
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * A default Gson instance omits null Strings, such as an unset message, but always writes
     * every int and double. A freshly built object written that way therefore sends rowid 0 and
     * zero quantities and prices.
     */
    public String getMessage() {
        return this.message;
    }
    public void setMessage(String _message) {
        this.message = _message;
    }

}
