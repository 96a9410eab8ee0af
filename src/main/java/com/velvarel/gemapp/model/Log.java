/*
 * Holds one log entry as Gson maps it from and to JSON. Each private field is bound by
 * @SerializedName to its key, and the getters and setters only read and assign. Unlike the
 * numbered attributes of Controparte, all eleven attrib slots here are Strings, and datain is also
 * kept as raw text.
 */
package com.velvarel.gemapp.model;

import com.google.gson.annotations.SerializedName;

public class Log {

        /**
         * The only numeric field. A missing or null rowid leaves it at 0.
         */
        @SerializedName("rowid")
        private int rowid;

        @SerializedName("descrizione")
        private String descrizione;

        /**
         * Every attrib slot is a String, so a JSON number or boolean sent for one is stored as its
         * text, and a missing key yields null.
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

        /**
         * Kept as the text the JSON carries. Nothing here parses it or checks its format.
         */
        @SerializedName("datain")
        private String datain;

        @SerializedName("ambito")
        private String ambito;

        /**
         * Uses the same key as the fiscalcode field of Controparte, but the two classes are
         * unrelated and nothing copies values between them.
         */
        @SerializedName("fiscalcode")
        private String fiscalcode;

    public int getRowId() {
        return rowid;
    }
    public void setRowId(int _rowid) { this.rowid = _rowid; }

    public String getDescrizione() { return descrizione; }
    public void setDescrizione(String _descrizione) { this.descrizione = _descrizione; }

    /**
     * Returns null when the entry came without a datain key.
     */
    public String getDatain() {
        return datain;
    }
    public void setDatain(String _datain) { this.datain = _datain; }

    public String getAmbito() {
        return ambito;
    }
    public void setAmbito(String _ambito) { this.ambito = _ambito; }

    /**
     * Unlike Controparte.getAttrib00, which returns an int, this returns a String that may be
     * null.
     */
    public String getAttrib00() {
        return attrib00;
    }
    public void setAttrib00(String _attrib00) { this.attrib00 = _attrib00; }

    public String getAttrib01() { return attrib01; }
    public void setAttrib01(String _attrib01) { this.attrib01 = _attrib01; }

    public String getAttrib02() { return attrib02; }
    public void setAttrib02(String _attrib02) { this.attrib02 = _attrib02; }

    public String getAttrib03() { return attrib03; }
    public void setAttrib03(String _attrib03) { this.attrib03 = _attrib03; }

    public String getAttrib04() { return attrib04; }
    public void setAttrib04(String _attrib04) { this.attrib04 = _attrib04; }

    public String getAttrib05() { return attrib05; }
    public void setAttrib05(String _attrib05) { this.attrib05 = _attrib05; }

    public String getAttrib06() { return attrib06; }
    public void setAttrib06(String _attrib06) { this.attrib06 = _attrib06; }

    public String getAttrib07() { return attrib07; }
    public void setAttrib07(String _attrib07) { this.attrib07 = _attrib07; }

    public String getAttrib08() { return attrib08; }
    public void setAttrib08(String _attrib08) { this.attrib08 = _attrib08; }

    public String getAttrib09() { return attrib09; }
    public void setAttrib09(String _attrib09) { this.attrib09 = _attrib09; }

    public String getAttrib10() { return attrib10; }
    public void setAttrib10(String _attrib10) { this.attrib10 = _attrib10; }

    public String getFiscalcode() { return fiscalcode; }
    public void setFiscalcode(String _fiscalcode) { this.fiscalcode = _fiscalcode; }

}
