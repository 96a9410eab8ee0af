/*
 * Holds one configuration entry that Gson maps field by field from fixed JSON keys. Beside nome,
 * descrizione, valore and ambito it carries separate value and message keys, and nothing in the
 * class links or checks any of them.
 */
package com.velvarel.gemapp.model;

import com.google.gson.annotations.SerializedName;

public class Configs {

        @SerializedName("rowid")
        private int rowid;

        @SerializedName("nome")
        private String nome;

        @SerializedName("descrizione")
        private String descrizione;

        @SerializedName("valore")
        private String valore;

        @SerializedName("ambito")
        private String ambito;

        /**
         * value and valore are separate fields under separate keys, and each one is filled only
         * from its own key.
         */
        @SerializedName("value")
        private String value;

        @SerializedName("message")
        private String message;

    public int getRowId() {
        return rowid;
    }
    public void setRowId(int _rowid) { this.rowid = _rowid; }

    public String getNome() { return nome; }
    public void setNome(String _nome) { this.nome = _nome; }

    public String getDescrizione() { return descrizione; }
    public void setDescrizione(String _descrizione) { this.descrizione = _descrizione; }

    public String getValore() { return valore; }
    public void setValore(String _valore) { this.valore = _valore; }

    public String getAmbito() { return ambito; }
    public void setAmbito(String _ambito) { this.ambito = _ambito; }

    public String getValue() { return value; }
    /**
     * The parameter has the same name as the field, so the this. prefix is what makes the
     * assignment reach the field rather than the parameter.
     */
    public void setValue(String value) { this.value = value; }

    public String getMessage() { return message; }
    public void setMessage(String _message) { this.message = _message; }
}
