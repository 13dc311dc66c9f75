/*
 * Loads connection settings from the Java Preferences user node of package ixletia, one field per
 * key, when an instance is constructed, and writes string or long values back. BlueWatch11 is used
 * without an import, so it lies in the same package, and both writers address the same node.
 */
package ixletia;

import java.util.prefs.Preferences;

public class UstawieniaPolaczenia {
    String adresPolaczenia = "";
    String nazwaPolaczenia = "";
    String hasloPolaczenia = "";
    String mlost = "0";
    String mwar = "0";
    String szyfrujPolaczenia;
    String autoryzujPolaczenia;
    String customcmd = null;
    String shutdown;
    String customtime;
    
    /**
     * Every field is overwritten here, including those with initial values, so a missing key
     * leaves "." rather than "" or "0".
     */
    public UstawieniaPolaczenia() {
    adresPolaczenia = wczytaj_domyslne_ustawienia("deaddr");
    nazwaPolaczenia = wczytaj_domyslne_ustawienia("dename");
    hasloPolaczenia = wczytaj_domyslne_ustawienia("depas");
    mlost = wczytaj_domyslne_ustawienia("delock");
    mwar = wczytaj_domyslne_ustawienia("dewar");
    szyfrujPolaczenia = wczytaj_domyslne_ustawienia("encryptconnection");
    autoryzujPolaczenia = wczytaj_domyslne_ustawienia("authorizeconnection");
    shutdown = wczytaj_domyslne_ustawienia("shdown");
    customtime = wczytaj_domyslne_ustawienia("ctime");
    customcmd = wczytaj_domyslne_ustawienia("ccmd");
    }
    
/**
 * Any key missing from the node yields ".".
 */
protected String wczytaj_domyslne_ustawienia( String co) {
        Preferences prefs = Preferences.userNodeForPackage( UstawieniaPolaczenia.class);
        return prefs.get(co, ".");  
}
/** ta metoda zapamietuje ustawienie typu String
 */
        
void zapamietaj_domyslne_ustawienia( String co, String wartosc) {
        Preferences prefs = Preferences.userNodeForPackage( UstawieniaPolaczenia.class);
        // put updates the node; the Preferences API may write to its backing store later, and
        // flush is not called here.
        prefs.put( co, wartosc);
}
/** ta metoda zapamietuje ustawienie typu long w wezle pakietu klasy BlueWatch11
 */  
void zapamietaj_domyslne_ustawienia( String co, long wartosc) {
        Preferences prefs = Preferences.userNodeForPackage( BlueWatch11.class);
        prefs.putLong( co, wartosc);
}

    
}
