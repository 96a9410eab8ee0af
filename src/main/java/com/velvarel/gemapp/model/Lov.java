/*
 * Holds one record that Gson reads from or writes to JSON, matching each JSON key to the field
 * with the same @SerializedName. Gson fills the fields directly by reflection and calls no setter.
 * The getters and setters only copy values in and out, with no checks and no derived values, so
 * the object is a plain mutable holder. Keys missing from the JSON leave rowid at 0 and every
 * String field at null.
 */
package com.velvarel.gemapp.model;

import com.google.gson.annotations.SerializedName;

public class Lov
{
    /**
     * rowid is the only primitive field here. A JSON null or a missing key leaves it at 0, so a
     * zero id cannot be told apart from a missing one. A fractional or non-numeric value makes
     * Gson reject the whole object.
     */
    @SerializedName("rowid")
    private int rowid;
    @SerializedName("tabella")
    private String tabella;
    @SerializedName("campo")
    private String campo;
    @SerializedName("valore")
    private String valore;
    /**
     * All eleven attribNN fields are Strings in this type. A JSON number sent under one of these
     * keys is therefore kept as its text, so 5 becomes "5", instead of failing.
     */
    @SerializedName("attrib00")
    private String attrib00;
    @SerializedName("attrib01")
    private String attrib01;
    @SerializedName("attrib02")
    private String attrib02;
    @SerializedName("attrib03")
    private String attrib03;
    @SerializedName("attrib04")
    private String attrib04;
    @SerializedName("attrib05")
    private String attrib05;
    @SerializedName("attrib06")
    private String attrib06;
    @SerializedName("attrib07")
    private String attrib07;
    @SerializedName("attrib08")
    private String attrib08;
    @SerializedName("attrib09")
    private String attrib09;
    @SerializedName("attrib10")
    private String attrib10;
    @SerializedName("indirizzo")
    private String indirizzo;
    @SerializedName("comune")
    private String comune;
    @SerializedName("indirizzocompleto")
    private String indirizzocompleto;
    @SerializedName("fiscalcode")
    private String fiscalcode;
    /**
     * value and message sit beside the row fields, so a JSON object carrying only these two keys
     * still maps to this type, with every other field left at its default.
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

    public String getTabella() {
        return tabella;
    }

    public void setTabella(String _tabella) {
        this.tabella = _tabella;
    }

    public String getCampo() {
        return campo;
    }

    public void setCampo(String _campo) {
        this.campo = _campo;
    }

    public String getValore() {
        return valore;
    }

    public void setValore(String _valore) {
        this.valore = _valore;
    }

    public String getAttrib00() {
        return attrib00;
    }

    public void setAttrib00(String _attrib00) {
        this.attrib00 = _attrib00;
    }

    public String getAttrib01() {
        return attrib01;
    }

    public void setAttrib01(String _attrib01) {
        this.attrib01 = _attrib01;
    }

    public String getAttrib02() {
        return attrib02;
    }

    public void setAttrib02(String _attrib02) {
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

    public String getAttrib06() {
        return attrib06;
    }

    public void setAttrib06(String _attrib06) {
        this.attrib06 = _attrib06;
    }

    public String getAttrib07() {
        return attrib07;
    }

    public void setAttrib07(String _attrib07) {
        this.attrib07 = _attrib07;
    }

    public String getAttrib08() {
        return attrib08;
    }

    public void setAttrib08(String _attrib08) {
        this.attrib08 = _attrib08;
    }

    public String getAttrib09() {
        return attrib09;
    }

    public void setAttrib09(String _attrib09) {
        this.attrib09 = _attrib09;
    }

    public String getAttrib10() {
        return attrib10;
    }

    public void setAttrib10(String _attrib10) {
        this.attrib10 = _attrib10;
    }

    public String getValue() {
        return this.value;
    }
    public void setValue(String value) {
        this.value = value;
    }

    public String getMessage() {
        return this.message;
    }
    public void setMessage(String _message) {
        this.message = _message;
    }

    public String getIndirizzo() {
        return indirizzo;
    }

    public void setIndirizzo(String _indirizzo) {
        this.indirizzo = _indirizzo;
    }

    public String getComune() {
        return comune;
    }

    public void setComune(String _comune) {
        this.comune = _comune;
    }

    public String getIndirizzocompleto() {
        return indirizzocompleto;
    }

    public void setIndirizzocompleto(String _indirizzocompleto) {
        this.indirizzocompleto = _indirizzocompleto;
    }

    public String getFiscalcode() {
        return fiscalcode;
    }

    public void setFiscalcode(String _fiscalcode) {
        this.fiscalcode = _fiscalcode;
    }
}
