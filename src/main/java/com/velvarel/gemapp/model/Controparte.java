/*
 * Holds one counterpart record as Gson reads and writes it. Every private field is bound to a
 * fixed JSON key by @SerializedName, and the getters and setters only read and assign those
 * fields, with no validation, trimming or conversion. Text, codes and dates are Strings, numeric
 * columns are int or double, and love is the only boxed Boolean. Because Gson binds through
 * fields, the JSON shape depends only on field types and annotation keys, never on accessor names.
 * With Gson's default settings, null reference fields are left out on serialization, while every
 * int and double is written, as 0 or 0.0 if never set.
 */
package com.velvarel.gemapp.model;

import com.google.gson.annotations.SerializedName;

public class Controparte {

        /**
         * A primitive id: when the JSON has no rowid key, or a null value, it stays 0, so a 0 here
         * cannot be told apart from a record that never had an id.
         */
        @SerializedName("rowid")
        private int rowid;

        @SerializedName("tipocontroparte")
        private String tipocontroparte;

        @SerializedName("userid")
        private String userid;

        @SerializedName("password")
        private String password;

        @SerializedName("nominativo")
        private String nominativo;

        @SerializedName("cittanascita")
        private String cittanascita;

        @SerializedName("provnascita")
        private String provnascita;

        /**
         * Kept as the raw String from the JSON. Nothing here parses it or checks a date format, so
         * any text is accepted and returned unchanged.
         */
        @SerializedName("datanascita")
        private String datanascita;

        @SerializedName("sesso")
        private String sesso;

        @SerializedName("codicefiscale")
        private String codicefiscale;

        @SerializedName("nickname")
        private String nickname;

        @SerializedName("ragsoc")
        private String ragsoc;

        /**
         * code and codice are distinct fields under distinct keys, and each setter writes only its
         * own field.
         */
        @SerializedName("code")
        private String code;

        @SerializedName("indirizzo")
        private String indirizzo;

        @SerializedName("comune")
        private String comune;

        @SerializedName("provincia")
        private String provincia;

        /**
         * Stored as text, so a value sent as a JSON string keeps any leading zeros that a numeric
         * field would drop.
         */
        @SerializedName("cap")
        private String cap;

        @SerializedName("regione")
        private String regione;

        @SerializedName("paese")
        private String paese;

        /**
         * The fields from here down to sitoweb are Strings. Gson also accepts a bare JSON number
         * or boolean for a String field and stores its text.
         */
        @SerializedName("telefono")
        private String telefono;

        @SerializedName("imei")
        private String imei;
        
        @SerializedName("ntel3")
        private String ntel3;

        @SerializedName("nfax")
        private String nfax;

        @SerializedName("cellulare")
        private String cellulare;

        @SerializedName("email")
        private String email;

        @SerializedName("sitoweb")
        private String sitoweb;

        @SerializedName("brand")
        private String brand;

        @SerializedName("codice")
        private String codice;

        @SerializedName("sottoconto")
        private String sottoconto;
        
        @SerializedName("ncc")
        private String ncc;
        
        @SerializedName("valuta")
        private String valuta;
        
        @SerializedName("iban")
        private String iban;

        @SerializedName("categoria")
        private String categoria;

        @SerializedName("sottocategoria")
        private String sottocategoria;
        
        /**
         * Boxed, so it has three states: true, false, or null when the key is missing or null.
         * Gson reads a JSON string here with Boolean.parseBoolean, so only "true" in any letter
         * case yields true, and a JSON number makes parsing fail.
         */
        @SerializedName("love")
        private Boolean love;

        /**
         * The field name is capitalised and differs from the key rowid_promo. Only the annotation
         * decides the JSON name, so renaming the field leaves the wire format unchanged. A missing
         * or null key leaves it at 0.
         */
        @SerializedName("rowid_promo")
        private int RowidPromo;

        @SerializedName("rowid_iva")
        private int Rowidiva;

        @SerializedName("rowid_pagamento")
        private int Rowidpagamento;

        /**
         * double fields default to 0.0 when the key is absent. An integer JSON number such as 500
         * is read as 500.0.
         */
        @SerializedName("fido")
        private double fido;

        @SerializedName("budget")
        private double budget;

        /**
         * Gson rejects a fractional JSON value such as 1.5 for this int with a parse error instead
         * of truncating it. The same holds for every int field in the class.
         */
        @SerializedName("flagProvvigioniArtCliente")
        private int flagProvvigioniArtCliente;

        /**
         * No range check is applied, so any double the JSON carries is kept as it is.
         */
        @SerializedName("percentuale_provvigione")
        private double percentuale_provvigione;

        /**
         * flg1 is an int, while flgTesto and flgValuta are a String and a double. Each is filled
         * only from its own key, and the class relates none of them.
         */
        @SerializedName("flg1")
        private int flg1;

        @SerializedName("flgTesto")
        private String flgTesto;

        @SerializedName("flgValuta")
        private double flgValuta;

        /**
         * The attrib slots change type along the sequence: 00 to 02 are int, 03 and 04 are double,
         * and 05 to 20 are String. A non-numeric value sent for one of the first five makes Gson
         * parsing fail.
         */
        @SerializedName("attrib00")
        private int attrib00;

        @SerializedName("attrib01")
        private int attrib01;

        @SerializedName("attrib02")
        private int attrib02;

        /**
         * Still a double, so an absent key leaves 0.0 and not null, and "unset" and zero look the
         * same.
         */
        @SerializedName("attrib03")
        private double attrib03;

        @SerializedName("attrib04")
        private double attrib04;

        /**
         * From here the attrib slots are Strings. They default to null, and Gson's default output
         * leaves them out.
         */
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

        @SerializedName("attrib11")
        private String attrib11;

        @SerializedName("attrib12")
        private String attrib12;

        @SerializedName("attrib13")
        private String attrib13;

        @SerializedName("attrib14")
        private String attrib14;

        @SerializedName("attrib15")
        private String attrib15;

        @SerializedName("attrib16")
        private String attrib16;

        @SerializedName("attrib17")
        private String attrib17;

        @SerializedName("attrib18")
        private String attrib18;

        @SerializedName("attrib19")
        private String attrib19;

        @SerializedName("attrib20")
        private String attrib20;

        /**
         * Declared after the attrib block, but binding goes by key, so where a field sits has no
         * effect on which JSON value it receives when reading.
         */
        @SerializedName("descrizione")
        private String descrizione;

        /**
         * An int rather than a boolean, so any integer in the JSON is kept. Nothing here limits it
         * to 0 or 1.
         */
        @SerializedName("attivo")
        private int attivo;

        @SerializedName("privacy")
        private String privacy;

        @SerializedName("token")
        private String token;

        @SerializedName("picture")
        private String picture;

        @SerializedName("codicesdi")
        private String codicesdi;

        /**
         * fiscalcode and codicefiscale are separate fields under separate keys, and setting one
         * never changes the other.
         */
        @SerializedName("fiscalcode")
        private String fiscalcode;

        /**
         * value and message sit beside the record's columns under their own keys. Like every
         * String here, they stay null unless the JSON supplies them.
         */
        @SerializedName("value")
        private String value;

        @SerializedName("message")
        private String message;

    /**
     * The accessor name differs in case from the rowid field, and accessor names play no part in
     * Gson mapping.
     */
    public int getRowId() {
        return rowid;
    }
    public void setRowId(int _rowid) { this.rowid = _rowid; }

    public String getTipocontroparte() { return tipocontroparte; }
    public void setTipocontroparte(String _tipocontroparte) { this.tipocontroparte = _tipocontroparte; }

    public String getUserid() { return userid; }
    public void setUserid(String _userid) { this.userid = _userid; }

    public String getPassword() { return password; }
    public void setPassword(String _password) { this.password = _password; }

    public String getNominativo() { return nominativo; }
    public void setNominativo(String _nominativo) { this.nominativo = _nominativo; }

    public String getCittanascita() { return cittanascita; }
    public void setCittanascita(String _cittanascita) { this.cittanascita = _cittanascita; }

    public String getProvnascita() { return provnascita; }
    public void setProvnascita(String _provnascita) { this.provnascita = _provnascita; }

    public String getDatanascita() { return datanascita; }
    public void setDatanascita(String _datanascita) { this.datanascita = _datanascita; }

    public String getSesso() { return sesso; }
    public void setSesso(String _sesso) { this.sesso = _sesso; }

    public String getCodicefiscale() { return codicefiscale; }
    public void setCodicefiscale(String _codicefiscale) { this.codicefiscale = _codicefiscale; }

    public String getNickname() { return nickname; }
    public void setNickname(String _nickname) { this.nickname = _nickname; }

    public String getRagsoc() { return ragsoc; }
    public void setRagsoc(String _ragsoc) { this.ragsoc = _ragsoc; }

    public String getCode() { return code; }
    public void setCode(String _code) { this.code = _code; }

    public String getIndirizzo() { return indirizzo; }
    public void setIndirizzo(String _indirizzo) { this.indirizzo = _indirizzo; }

    public String getComune() { return comune; }
    public void setComune(String _comune) { this.comune = _comune; }

    public String getProvincia() { return provincia; }
    public void setProvincia(String _provincia) { this.provincia = _provincia; }

    public String getCap() { return cap; }
    public void setCap(String _cap) { this.cap = _cap; }

    public String getRegione() { return regione; }
    public void setRegione(String _regione) { this.regione = _regione; }

    public String getPaese() { return paese; }
    public void setPaese(String _paese) { this.paese = _paese; }

    public String getTelefono() { return telefono; }
    public void setTelefono(String _telefono) { this.telefono = _telefono; }

    public String getImei() { return imei; }
    public void setImei(String _imei) { this.imei = _imei; }

    public String getNtel3() { return ntel3; }
    public void setNtel3(String _ntel3) { this.ntel3 = _ntel3; }

    public String getNfax() { return nfax; }
    public void setNfax(String _nfax) { this.nfax = _nfax; }

    public String getCellulare() { return cellulare; }
    public void setCellulare(String _cellulare) { this.cellulare = _cellulare; }

    public String getEmail() { return email; }
    public void setEmail(String _email) { this.email = _email; }

    public String getSitoweb() { return sitoweb; }
    public void setSitoweb(String _sitoweb) { this.sitoweb = _sitoweb; }

    public String getBrand() { return brand; }
    public void setBrand(String _brand) { this.brand = _brand; }

    public String getCodice() { return codice; }
    public void setCodice(String _codice) { this.codice = _codice; }

    public String getSottoconto() { return sottoconto; }
    public void setSottoconto(String _sottoconto) { this.sottoconto = _sottoconto; }
    
    public String getNcc() { return ncc; }
    public void setNcc(String _ncc) { this.ncc = _ncc; }
    
    public String getValuta() { return valuta; }
    public void setValuta(String _valuta) { this.valuta = _valuta; }

    public String getIban() { return iban; }
    public void setIban(String _iban) { this.iban = _iban; }

    public String getCategoria() { return categoria; }
    public void setCategoria(String _categoria) { this.categoria = _categoria; }

    public String getSottocategoria() { return sottocategoria; }
    public void setSottocategoria(String _sottocategoria) { this.sottocategoria = _sottocategoria; }

    /**
     * Returns the boxed value, which may be null. Assigning it to a boolean, or using it in a
     * condition without a null check, throws NullPointerException on auto-unboxing.
     */
    public Boolean getLove() { return love; }
    public void setLove(Boolean _love) { this.love = _love; }

    public int getRowidPromo() {
        return RowidPromo;
    }
    public void setRowidPromo(int _rowidpromo) { this.RowidPromo = _rowidpromo; }

    /**
     * getRowidIva and setRowidIva spell the name differently from the field Rowidiva, but they
     * still read and write that one field.
     */
    public int getRowidIva() {
        return Rowidiva;
    }
    public void setRowidIva(int _rowidiva) { this.Rowidiva = _rowidiva; }

    public int getRowidPagamento() {
        return Rowidpagamento;
    }
    public void setRowidPagamento(int _rowidpagamento) { this.Rowidpagamento = _rowidpagamento; }

    /**
     * Returns 0.0 for a missing key, the same as an explicit zero.
     */
    public double getFido() {
        return fido;
    }
    public void setFido(double _fido) { this.fido = _fido; }

    public double getBudget() {
        return budget;
    }
    public void setBudget(double _budget) { this.budget = _budget; }

    public int getFlagProvvigioniArtCliente() {
        return flagProvvigioniArtCliente;
    }
    public void setFlagProvvigioniArtCliente(int _flagProvvigioniArtCliente) { this.flagProvvigioniArtCliente = _flagProvvigioniArtCliente; }

    public double getPercentuale_provvigione() {
        return percentuale_provvigione;
    }
    public void setPercentuale_provvigione(double _percentuale_provvigione) { this.percentuale_provvigione = _percentuale_provvigione; }

    public int getFlg1() {
        return flg1;
    }
    public void setFlg1(int _flg1) { this.flg1 = _flg1; }

    public String getFlgTesto() { return flgTesto; }
    public void setFlgTesto(String _flgTesto) { this.flgTesto = _flgTesto; }

    public double getFlgValuta() {
        return flgValuta;
    }
    public void setFlgValuta(double _flgValuta) { this.flgValuta = _flgValuta; }

    /**
     * The getters for the int and double attrib slots never return null. The String ones from
     * attrib05 on can.
     */
    public int getAttrib00() {
        return attrib00;
    }
    public void setAttrib00(int _attrib00) { this.attrib00 = _attrib00; }

    public int getAttrib01() {
        return attrib01;
    }
    public void setAttrib01(int _attrib01) { this.attrib01 = _attrib01; }

    public int getAttrib02() {
        return attrib02;
    }
    public void setAttrib02(int _attrib02) { this.attrib02 = _attrib02; }

    public double getAttrib03() {
        return attrib03;
    }
    public void setAttrib03(double _attrib03) { this.attrib03 = _attrib03; }

    public double getAttrib04() {
        return attrib04;
    }
    public void setAttrib04(double _attrib04) { this.attrib04 = _attrib04; }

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

    public String getAttrib11() { return attrib11; }
    public void setAttrib11(String _attrib11) { this.attrib11 = _attrib11; }

    public String getAttrib12() { return attrib12; }
    public void setAttrib12(String _attrib12) { this.attrib12 = _attrib12; }

    public String getAttrib13() { return attrib13; }
    public void setAttrib13(String _attrib13) { this.attrib13 = _attrib13; }

    public String getAttrib14() { return attrib14; }
    public void setAttrib14(String _attrib14) { this.attrib14 = _attrib14; }

    public String getAttrib15() { return attrib15; }
    public void setAttrib15(String _attrib15) { this.attrib15 = _attrib15; }

    public String getAttrib16() { return attrib16; }
    public void setAttrib16(String _attrib16) { this.attrib16 = _attrib16; }

    public String getAttrib17() { return attrib17; }
    public void setAttrib17(String _attrib17) { this.attrib17 = _attrib17; }

    public String getAttrib18() { return attrib18; }
    public void setAttrib18(String _attrib18) { this.attrib18 = _attrib18; }

    public String getAttrib19() { return attrib19; }
    public void setAttrib19(String _attrib19) { this.attrib19 = _attrib19; }

    public String getAttrib20() { return attrib20; }
    public void setAttrib20(String _attrib20) { this.attrib20 = _attrib20; }

    /**
     * Returns the raw int. No constant or check is defined here, so callers give the number
     * whatever meaning they apply.
     */
    public int getAttivo() {
        return attivo;
    }
    public void setAttivo(int _attivo) { this.attivo = _attivo; }

    public String getPrivacy() { return privacy; }
    public void setPrivacy(String _privacy) { this.privacy = _privacy; }

    public String getToken() { return token; }
    public void setToken(String _token) { this.token = _token; }

    public String getPicture() { return picture; }
    public void setPicture(String _picture) { this.picture = _picture; }

    public String getCodicesdi() { return codicesdi; }
    public void setCodicesdi(String _codicesdi) { this.codicesdi = _codicesdi; }

    public String getFiscalcode() { return fiscalcode; }
    public void setFiscalcode(String _fiscalcode) { this.fiscalcode = _fiscalcode; }

    public String getValue() { return value; }
    /**
     * The parameter has the same name as the field, so the this. prefix is what makes the
     * assignment reach the field rather than the parameter.
     */
    public void setValue(String value) { this.value = value; }

    public String getMessage() { return message; }
    public void setMessage(String _message) { this.message = _message; }

    /**
     * Placed last although its field sits mid-class. The order of accessors has no effect on
     * mapping.
     */
    public String getDescrizione() { return descrizione; }
    public void setDescrizione(String _descrizione) { this.descrizione = _descrizione; }

}
