/*
 * Holds one promotion row as Gson builds it from JSON, each field tied to its key by
 * @SerializedName, so a Java field can be renamed without touching the JSON. Keys absent from a
 * reply leave their field at the Java default: null for text, 0 for ints and 0.0 for amounts.
 * Fields with setters can be changed by the screen after loading; those with only a getter are
 * filled by deserialization alone.
 */
package com.velvarel.gemapp.model;

import com.google.gson.annotations.SerializedName;

/**
 * A product or event of a promotion, as GetMedpromo lists it, with the quantity chosen on the
 * screen and the row totals computed from it. value and message carry the reply of SaveMedpromo.
 */
public class Medpromo {

    /**
     * value and message have no setters, so only a parsed reply fills them; a listing reply
     * without these keys leaves both null.
     */
    @SerializedName("value")
    private String value;

    public String getValue() {return value;}

    @SerializedName("message")
    private String message;

    public String getMessage() {return message;}

    /**
     * rowid and rowid_med are separate keys; FilterMedpromo searches rowid_med, not rowid.
     */
    @SerializedName("rowid")
    private int rowid;

    public int getRowid() {return rowid;}

    public void setRowid(int _rowid) {
        this.rowid = _rowid;
    }

    @SerializedName("rowid_med")
    private int rowid_med;

    public int getRowidMed() {return rowid_med;}

    public void setRowidMed(int _rowid_med) {
        this.rowid_med = _rowid_med;
    }

    /**
     * As an int, a missing or null key reads as 0, so 0 cannot be told apart from an absent id;
     * the same holds for rowid_deposito.
     */
    @SerializedName("rowid_iva")
    private int rowid_iva;

    public int getRowidIva() {return rowid_iva;}

    public void setRowidIva(int _rowid_iva) {
        this.rowid_iva = _rowid_iva;
    }

    @SerializedName("rowid_deposito")
    private int rowid_deposito;

    public int getRowidDeposito() {return rowid_deposito;}

    public void setRowidDeposito(int _rowid_deposito) {
        this.rowid_deposito = _rowid_deposito;
    }

    @SerializedName("tipo")
    private String tipo;

    public String getTipo() {return tipo;}

    public void setTipo(String _tipo) {
        this.tipo = _tipo;
    }

    @SerializedName("codice")
    private String codice;

    public String getCodice() {return codice;}

    public void setCodice(String _codice) {
        this.codice = _codice;
    }

    @SerializedName("descrizione")
    private String descrizione;

    public String getDescrizione() {return descrizione;}

    public void setDescrizione(String _descrizione) {
        this.descrizione = _descrizione;
    }

    @SerializedName("nome")
    private String nome;

    public String getNome() {return nome;}

    public void setNome(String _nome) {
        this.nome = _nome;
    }

    /**
     * From modello to dataout the fields have getters only; FilterMedpromo matches modello and
     * dataout as text, so dataout is searched in whatever form the JSON sends it.
     */
    @SerializedName("modello")
    private String modello;

    public String getModello() {return modello;}

    @SerializedName("colore")
    private String colore;

    public String getColore() {return colore;}

    @SerializedName("categoria")
    private String categoria;

    public String getCategoria() {return categoria;}

    @SerializedName("settore")
    private String settore;

    public String getSettore() {return settore;}

    @SerializedName("brand")
    private String brand;

    public String getBrand() {return brand;}

    @SerializedName("dataout")
    private String dataout;

    public String getDataout() {return dataout;}

    @SerializedName("quantita")
    private int quantita;

    public int getQuantita() {return quantita;}

    public void setQuantita(int _quantita) {
        this.quantita = _quantita;
    }

    /**
     * Prices, discounts and totals are doubles, so they are binary fractions: 0.1 + 0.2 gives
     * 0.30000000000000004, and sums of them need rounding before they are shown or compared.
     */
    @SerializedName("prezzo1")
    private double prezzo1;

    public double getPrezzo1() {return prezzo1;}

    public void setPrezzo1(double _prezzo1) {
        this.prezzo1 = _prezzo1;
    }

    @SerializedName("prezzo2")
    private double prezzo2;

    public double getPrezzo2() {return prezzo2;}

    public void setPrezzo2(double _prezzo2) {
        this.prezzo2 = _prezzo2;
    }

    @SerializedName("sconto1")
    private double sconto1;

    public double getSconto1() {return sconto1;}

    public void setSconto1(double _sconto1) {
        this.sconto1 = _sconto1;
    }

    @SerializedName("sconto2")
    private double sconto2;

    public double getSconto2() {return sconto2;}

    public void setSconto2(double _sconto2) {
        this.sconto2 = _sconto2;
    }

    /**
     * Each total setter stores only its own value; nothing here keeps totaleriga equal to
     * imponibileriga plus impostariga, so a change of quantita or prices must be followed by
     * setting all three.
     */
    @SerializedName("imponibileriga")
    private double imponibileriga;

    public double getImponibileriga() {return imponibileriga;}

    public void setImponibileriga(double _imponibileriga) {
        this.imponibileriga = _imponibileriga;
    }

    @SerializedName("impostariga")
    private double impostariga;

    public double getImpostariga() {return impostariga;}

    public void setImpostariga(double _impostariga) {
        this.impostariga = _impostariga;
    }

    @SerializedName("totaleriga")
    private double totaleriga;

    public double getTotaleriga() {return totaleriga;}

    public void setTotaleriga(double _totaleriga) {
        this.totaleriga = _totaleriga;
    }

    @SerializedName("attrib08")
    private String attrib08;

    public String getAttrib08() {return attrib08;}

    public void setAttrib08(String _attrib08) {
        this.attrib08 = _attrib08;
    }

    /**
     * attrib09 is read as an int, so its key must hold a number or a numeric string; other text
     * makes Gson throw while parsing the whole reply.
     */
    @SerializedName("attrib09")
    private int attrib09;

    public int getAttrib09() {return attrib09;}

    public void setAttrib09(int _attrib09) {
        this.attrib09 = _attrib09;
    }
}
