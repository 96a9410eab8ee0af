/*
 * Holds one Gson-mapped record, with a private field per JSON key and a getter and setter for
 * each, in the same style as Movimento but with its own set of keys. Each accessor only returns or
 * replaces its own field, so nothing is validated, computed or kept in step between fields. The
 * one field without an annotation is matched by its Java name under Gson's default naming.
 */
package com.velvarel.gemapp.model;

import com.google.gson.annotations.SerializedName;

public class Promo {

    @SerializedName("value")
    private String value;

    @SerializedName("message")
    private String message;

    @SerializedName("rowid")
    private int rowid;

    public int getRowId() {return rowid;}

    public void setRowId(int _rowid) {
        this.rowid = _rowid;
    }

    @SerializedName("rowid_med")
    private int rowid_med;

    public int getRowId_med() {return rowid_med;}

    public void setRowId_med(int _rowid_med) {
        this.rowid_med = _rowid_med;
    }

    /**
     * codicemed is an int here, unlike the String codice_med in Movimento. A quoted value
     * containing letters makes Gson fail, and leading zeros are not kept.
     */
    @SerializedName("codicemed")
    private int codicemed;

    public int getCodicemed() {return codicemed;}

    public void setCodicemed(int _codicemed) {
        codicemed = _codicemed;
    }

    @SerializedName("tipo")
    private String tipo;

    public String getTipo() {return this.tipo;}

    public void setTipo(String _tipo) {
        this.tipo = _tipo;
    }

    @SerializedName("nome")
    private String nome;

    public String getNome() {return nome;}

    public void setNome(String _nome) {
        this.nome = _nome;
    }

    @SerializedName("qreale")
    private double qreale;

    public double getQreale() {return qreale;}

    public void setQreale(double _qreale) {
        this.qreale = _qreale;
    }
    
    /**
     * datain and dataout are raw Strings; nothing parses either one or checks that datain comes
     * before dataout.
     */
    @SerializedName("datain")
    private String datain;

    public String getDatain() {return datain;}

    public void setDatain(String _datain) {
        this.datain = _datain;
    }

    @SerializedName("dataout")
    private String dataout;

    public String getDataout() {return dataout;}

    public void setDataout(String _dataout) {
        this.dataout = _dataout;
    }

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

    /**
     * sconto1 and sconto2 are float, which gives fewer significant digits than the double prices
     * here and the double discounts in Movimento. Widening them to double changes only precision,
     * not the JSON key.
     */
    @SerializedName("sconto1")
    private float sconto1;

    public float getSconto1() {return sconto1;}

    public void setSconto1(float _sconto1) {
        this.sconto1 = _sconto1;
    }

    @SerializedName("sconto2")
    private float sconto2;

    public float getSconto2() {return sconto2;}

    public void setSconto2(float _sconto2) {
        this.sconto2 = _sconto2;
    }

    /**
     * All five attrib fields here are String, so numbers arriving in these keys are kept as text.
     */
    @SerializedName("attrib00")
    private String attrib00;

    public String getAttrib00() {return attrib00;}

    public void setAttrib00(String _attrib00) {
        this.attrib00 = _attrib00;
    }

    @SerializedName("attrib01")
    private String attrib01;

    public String getAttrib01() {return attrib01;}

    public void setAttrib01(String _attrib01) {
        this.attrib01 = _attrib01;
    }

    @SerializedName("attrib02")
    private String attrib02;

    public String getAttrib02() {return attrib02;}

    public void setAttrib02(String _attrib02) {
        this.attrib02 = _attrib02;
    }

    @SerializedName("attrib03")
    private String attrib03;

    public String getAttrib03() {return attrib03;}

    public void setAttrib03(String _attrib03) {
        this.attrib03 = _attrib03;
    }

    @SerializedName("attrib04")
    private String attrib04;

    public String getAttrib04() {return attrib04;}

    public void setAttrib04(String _attrib04) {
        this.attrib04 = _attrib04;
    }

    private Boolean sel;

    public Boolean getSel() {return sel;}

    public void setSel(Boolean _sel) {
        this.sel = _sel;
    }

    /**
     * As in Movimento, the field is named fiscale while the JSON key and the accessors use
     * fiscalcode.
     */
    @SerializedName("fiscalcode")
    private String fiscale;

    public String getFiscalcode() {return fiscale;}

    public void setFiscalcode(String _fiscalcode) {
        this.fiscale = _fiscalcode;
    }

    public String getValue() {return value;}

    public void setValue(String value) {
        this.value = value;
    }

    public String getMessage() {return message;}

    public void setMessage(String _message) {
        this.message = _message;
    }

}
