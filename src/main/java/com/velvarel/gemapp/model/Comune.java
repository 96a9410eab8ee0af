/*
 * Holds one municipality record as Gson reads it from JSON or writes it back. Each private field
 * is bound to a fixed JSON key by @SerializedName, and the getters and setters only read and
 * assign those fields, with no checks or conversion.
 */
package com.velvarel.gemapp.model;

import com.google.gson.annotations.SerializedName;

public class Comune {

        /**
         * This is the only numeric field. A missing or null rowid key leaves it at 0, so a 0
         * cannot be told apart from a record that never had an id.
         */
        @SerializedName("rowid")
        private int rowid;

        @SerializedName("comune")
        private String comune;

        @SerializedName("provincia")
        private String provincia;

        @SerializedName("regione")
        private String regione;

        /**
         * Stored as text, so a value sent as a JSON string keeps any leading zeros that a numeric
         * field would drop.
         */
        @SerializedName("cap")
        private String cap;

        @SerializedName("prefisso")
        private String prefisso;

        @SerializedName("codice_comune")
        private String codice_comune;

        @SerializedName("codice_istat")
        private String codice_istat;

        @SerializedName("nazione")
        private String nazione;

    public int getRowId() {
        return rowid;
    }
    public void setRowId(int _rowid) { this.rowid = _rowid; }

    public String getComune() { return comune; }
    public void setComune(String _comune) { this.comune = _comune; }

    public String getProvincia() { return provincia; }
    public void setProvincia(String _provincia) { this.provincia = _provincia; }

    public String getRegione() { return regione; }
    public void setRegione(String _regione) { this.regione = _regione; }

    public String getCap() { return cap; }
    public void setCap(String _cap) { this.cap = _cap; }

    public String getPrefisso() { return prefisso; }
    public void setPrefisso(String _prefisso) { this.prefisso = _prefisso; }

    public String getCodice_comune() { return codice_comune; }
    public void setCodice_comune(String _codice_comune) { this.codice_comune = _codice_comune; }

    public String getCodice_istat() { return codice_istat; }
    public void setCodice_istat(String _codice_istat) { this.codice_istat = _codice_istat; }

    public String getNazione() { return nazione; }
    public void setNazione(String _nazione) { this.nazione = _nazione; }

}
