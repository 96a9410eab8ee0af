package com.velvarel.gemapp.services;

import android.content.Context;
import android.util.Log;

import com.velvarel.gemapp.model.Comune;

import java.text.Normalizer;
import java.util.List;

/**
 * Italian tax code (codice fiscale) from surname, name, sex, birth town and birth date, by the
 * public rules. The town's cadastral code comes from the backend's GetComune, called
 * synchronously (the caller allows network on the main thread).
 */
public class CodiceFiscale {

    public static Context currentContext = null;

    private static final String MESI = "ABCDEHLMPRST";
    private static final String VOCALI = "AEIOU";
    // values of A-Z in the odd positions (1st, 3rd, ...); the digits 0-9 count as A-J
    private static final int[] DISPARI = {1, 0, 5, 7, 9, 13, 15, 17, 19, 21,
            2, 4, 18, 20, 11, 3, 6, 8, 12, 14, 16, 10, 22, 25, 24, 23};

    //----------------------------------------------------------------------------------------------
    /** data is "dd/MM/yyyy"; sesso "F" adds 40 to the day. */
    public String getCurrentCodiceFiscale(String cognome, String nome, String sesso, String comune, String data) {
        String[] parti = data.trim().split("/");
        int giorno = Integer.parseInt(parti[0]);
        int mese = Integer.parseInt(parti[1]);
        String anno = parti[2].trim();

        if ("F".equalsIgnoreCase(sesso.trim())) giorno += 40;

        String codice = CodiceCognome(cognome)
                + CodiceNome(nome)
                + anno.substring(anno.length() - 2)
                + MESI.charAt(mese - 1)
                + String.format("%02d", giorno)
                + CodiceComune(comune);
        return codice + Controllo(codice);
    }

    //----------------------------------------------------------------------------------------------
    private static String Lettere(String testo) {
        return Normalizer.normalize(testo, Normalizer.Form.NFD).toUpperCase().replaceAll("[^A-Z]", "");
    }

    private static String Consonanti(String testo) {
        return Lettere(testo).replaceAll("[" + VOCALI + "]", "");
    }

    private static String Vocali(String testo) {
        return Lettere(testo).replaceAll("[^" + VOCALI + "]", "");
    }

    private static String CodiceCognome(String cognome) {
        return (Consonanti(cognome) + Vocali(cognome) + "XXX").substring(0, 3);
    }

    private static String CodiceNome(String nome) {
        String consonanti = Consonanti(nome);
        if (consonanti.length() >= 4) {
            return "" + consonanti.charAt(0) + consonanti.charAt(2) + consonanti.charAt(3);
        }
        return (consonanti + Vocali(nome) + "XXX").substring(0, 3);
    }

    private static String CodiceComune(String comune) {
        try {
            List<Comune> comuni = Utility.GET_ApiClient().GetComune(comune, Utility.GetAppToken()).execute().body();
            if (comuni != null && comuni.size() > 0 && comuni.get(0).getCodice_comune() != null) {
                return comuni.get(0).getCodice_comune().trim().toUpperCase();
            }
        } catch (Exception ex) {
            Log.e("CodiceComune", "" + ex.getMessage());
        }
        return "";
    }

    //----------------------------------------------------------------------------------------------
    private static char Controllo(String codice) {
        int somma = 0;
        for (int i = 0; i < codice.length(); i++) {
            char c = codice.charAt(i);
            int indice = Character.isDigit(c) ? c - '0' : c - 'A';
            // i counts from 0, so an even i is an odd position; a digit counts as the letter of
            // the same index in both tables
            somma += (i % 2 == 0) ? DISPARI[indice] : indice;
        }
        return (char) ('A' + somma % 26);
    }
}
