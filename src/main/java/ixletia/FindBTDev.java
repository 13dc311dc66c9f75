/*
 * Finds nearby Bluetooth devices through javax.bluetooth, lists them for a Swing combo box, and
 * watches one tracked device by its address. startInquiry registers this object with the
 * DiscoveryAgent, which calls deviceDiscovered for each device and then inquiryCompleted. When the
 * tracked address was seen, inquiryCompleted starts szukajSerwisow, and servicesDiscovered takes
 * the channel out of the service URL. przygotojAdresPolaczenia builds a btspp URL from the address
 * and channel, and utworzSzybkiePolaczenie opens a stream to it. The thread started by
 * wlaczSledzenie calls sprawdzCzyJest repeatedly, and each success refreshes
 * kiedyOstatnioWidziany; the flags inquiring and serviceSearch couple the callbacks to the loops
 * that wait on them.
 */
package ixletia;

import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.prefs.Preferences;

import javax.bluetooth.BluetoothStateException;
import javax.bluetooth.DeviceClass;
import javax.bluetooth.DiscoveryAgent;
import javax.bluetooth.DiscoveryListener;
import javax.bluetooth.L2CAPConnection;
import javax.bluetooth.LocalDevice;
import javax.bluetooth.RemoteDevice;
import javax.bluetooth.ServiceRecord;
import javax.bluetooth.UUID;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.swing.ComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.event.ListDataListener;

/**
 * As a ComboBoxModel it exposes the first ileUrzadzen slots of urzadzenie; as a DiscoveryListener
 * it receives the callbacks of both the device inquiry and the service search.
 */
public class FindBTDev
    implements
       ComboBoxModel, DiscoveryListener {



    /**
     * The only UUID passed to searchServices, so only records matching it reach
     * servicesDiscovered.
     */
    public final static UUID[] uuidy = {
                                      new UUID(0x1103),
    };
    /**
     * Passed as the uuid argument when przygotojAdresPolaczenia finds no usable channel number.
     */
    private String docelowyUuid = "1103";


    DataOutputStream dos = null;

    final int MAX_URZADZEN = 200;

    /**
     * Pause in milliseconds between two sprawdzCzyJest calls of the tracking thread.
     */
    int odstepMiedzySprawdzaniem = 2100;

    /**
     * Set by startInquiry and cleared by inquiryCompleted or przerwijInquiry; findDevices and the
     * connect methods spin on it while callbacks change it, hence volatile.
     */
    volatile boolean inquiring;
    /**
     * True from a successful searchServices call until serviceSearchCompleted, so a second search
     * is not started meanwhile.
     */
    boolean serviceSearch = false;

    /**
     * Set by ustawDocelowyKanal once a channel was read, cleared only when a search reports no
     * records; the connect loops wait for it.
     */
    boolean znalezionySerwis = false;

    boolean pytajOFriendly = false;
    boolean autoryzujPolaczenie = false;
    boolean szyfrujPolaczenie = false;
    /**
     * When true, connection open and close events are appended to btwatcher.log.
     */
    boolean logoj = true;
    /**
     * In this mode presence is judged from inquiry results, not from writes over an open stream.
     */
    boolean connectionless = false;

    // List of devices
    BTUrzadzenie[] urzadzenie;

    /**
     * Number of filled slots in urzadzenie and listaUrzadzen, also the combo-box size;
     * startInquiry resets it to 0.
     */
    int ileUrzadzen = 0;

    int ileSerwisow = 0;
    int transID = 0;

    LocalDevice lokalnyBluetooth;
    /**
     * Device count copied at inquiry completion and returned by ileZnalezionych.
     */
    int znalezione = 0;
    /**
     * Counts successful test writes; zamknijPolaczenie resets it to 0.
     */
    int licznik = 0;

    boolean szukaj;
    /**
     * Index of the selected combo-box entry, 0 until setSelectedItem finds a match.
     */
    int wybrane;

    long kiedyOstatnioWidziany = 0;

    String sledzonyAdres = "";
    /**
     * Channel kept as text; anything that does not parse to a nonzero int makes
     * przygotojAdresPolaczenia wait for service discovery first.
     */
    String docelowyKanal = "0";
    String zapamietanyAdresPolaczenia = "";
    /**
     * Stays null until ustawAdresPolaczenia runs; utworzPolaczenie only tries the direct
     * connection when it is set.
     */
    String adresPolaczenia = null;

    RemoteDevice[] listaUrzadzen;
    RemoteDevice obserwowany = null;
    ServiceRecord[] records;

    L2CAPConnection conn;

    StreamConnection sconn;
    OutputStream os;

    /**
     * Fills every slot with an empty BTUrzadzenie so deviceDiscovered can write into slots by
     * index. If getting the local device fails, lokalnyBluetooth stays null and a dialog shows
     * code 1, 100 or 0 depending on the exception type.
     */
    public FindBTDev() {
        urzadzenie = new BTUrzadzenie[MAX_URZADZEN];
        listaUrzadzen = new RemoteDevice[MAX_URZADZEN];
        kiedyOstatnioWidziany = System.currentTimeMillis();
        for (int i = 0; i < MAX_URZADZEN; i++) {
            urzadzenie[i] = new BTUrzadzenie();
        }

        records = new ServiceRecord[100];
        try {
            lokalnyBluetooth = LocalDevice.getLocalDevice();
        }
        catch (BluetoothStateException e) {
            System.err.println("Cannot get local device: " + e);
            nieWidzeBluetooth(1);
            return;
        } catch (RuntimeException e) {
            System.err.println("Nie moge znalezc stosu bluetooth: " + e);
            nieWidzeSoftBluetooth(100);
            return;
        } catch (Exception e) {
            System.err.println("Nie moge zainicjalizowac stosu bluetooth: " + e);
            nieWidzeSoftBluetooth(0);
             return;
        }
    }


    public boolean widzeLokalneUrzedzenie() {

        System.out.println("Local btaddr is " + lokalnyBluetooth.getBluetoothAddress());

        // The pattern holds no regex metacharacters, so matches is a plain whole-string
        // comparison: any address other than twelve zero digits gives true.
        if (!lokalnyBluetooth.getBluetoothAddress().matches("000000000000"))
            return true;
        else
        return false;
    }


    public void nieWidzeBluetooth(int kod) {
        JOptionPane jop = new JOptionPane();
        jop.showMessageDialog(jop,
                              "Cannot find bluetooth device.","BT Watcher: Bluetooth not found! (error " + kod + ")",
                              JOptionPane.ERROR_MESSAGE);
    }


    public void nieWidzeSoftBluetooth(int kod) {
        JOptionPane jop = new JOptionPane();
        jop.showMessageDialog(jop,
                              "Cannot find bluetooth software.","BT Watcher: Bluetooth software not found! (error " + kod + ")",
                              JOptionPane.ERROR_MESSAGE);
    }



    public boolean czyWlaczoneInquiry() {
        return inquiring;
    }

    public boolean czyConnectionless() {
        return connectionless;
    }


    public void logEvent(String tresc) {
        Calendar cal = new GregorianCalendar();
        // Fields are not zero-padded and the month is shifted by one because Calendar months start
        // at 0, so 5 March at 9:05:03 becomes "2-based" text like "YEAR-3-5 9:5:3".
        String data = "" +
                      cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) +
                      "-" +
                      cal.get(Calendar.DATE) + " " +
                      cal.get(Calendar.HOUR_OF_DAY) + ":" +
                      cal.get(Calendar.MINUTE) + ":" + cal.get(Calendar.SECOND);


        // Opens btwatcher.log in the working directory in append mode for each event and closes it
        // again, also when the write fails; a failure is only printed.
        try (BufferedWriter out = new BufferedWriter(new FileWriter("btwatcher.log", true))) {
            out.write(data + " " + tresc + "\n");
        } catch (IOException e) {
            System.out.println("Cannot log to: btwatcher.log");
        }
    }

    public void ustawCzyConnectionnless(boolean czy) {
        connectionless = czy;
    }

    /**
     * The count is reset even when an inquiry is already running, and in that case true is
     * returned at once. After a 400 ms pause the inquiry is started; if it fails, the inquiry is
     * cancelled and false is returned.
     */
    public boolean startInquiry() {
        boolean ok = false;
        ileUrzadzen = 0;
        if (inquiring) {
            return true;
        }

        try {
            Thread.sleep(400);
        } catch (Exception e) {}
        try {
            lokalnyBluetooth.getDiscoveryAgent().startInquiry(DiscoveryAgent.GIAC, this);
        } catch (BluetoothStateException e) {
            System.err.println("Cannot start inquiry: " + e);

            inquiring = false;
            lokalnyBluetooth.getDiscoveryAgent().cancelInquiry(this);
            return false;
        }

        inquiring = true;
        return true;
    }

    /**
     * Writes the device into slot ileUrzadzen of both arrays and then advances the count.
     * getFriendlyName(false) may reuse a cached name; if it throws, the label becomes "Device",
     * the slot index, a space and the raw address.
     */
    public void deviceDiscovered(RemoteDevice btDevice, DeviceClass cod) {
        String frnazwa = "pusty";
        listaUrzadzen[ileUrzadzen] = btDevice;

        urzadzenie[ileUrzadzen].setAddress(btDevice.getBluetoothAddress().
                toUpperCase());

        urzadzenie[ileUrzadzen].setDeviceClass(cod.getMajorDeviceClass() + " " +
                cod.getMinorDeviceClass());
        try {
            urzadzenie[ileUrzadzen].setFriendlyName(btDevice.getFriendlyName(false));
        } catch (IOException ioe) {
            urzadzenie[ileUrzadzen].setFriendlyName("Device" + ileUrzadzen + " " +
                    btDevice.getBluetoothAddress());
        }
        System.out.println(ileUrzadzen + " Found " + btDevice.getBluetoothAddress() +
                           " : " +
                           urzadzenie[ileUrzadzen].frname + " : " + cod + " " +
                           frnazwa);
        // Both sides are upper-cased, and the tracked address acts as the regex, so a plain
        // 12-digit address matches only itself. A hit stops the inquiry early.
        if (urzadzenie[ileUrzadzen].getAddress().matches(sledzonyAdres.
                toUpperCase())) {
            obserwowany = listaUrzadzen[ileUrzadzen];
            // Zamykamy szybko.
            lokalnyBluetooth.getDiscoveryAgent().cancelInquiry(this);
        }

        ileUrzadzen++;
    }


    /**
     * Blocks the caller, checking every 100 ms, until inquiryCompleted clears inquiring; returns
     * at once when the inquiry could not start.
     */
    public void findDevices() {
        System.out.println("findDevices()");
        if (!startInquiry()) {
            return;
        }
        while (inquiring) {
            try {
                Thread.sleep(100);
            } catch (Exception e) {}

        }
    }

    /**
     * Each batch is copied into records from index 0. ustawDocelowyKanal gets the whole array
     * every time, so the channel of the last record in the batch wins.
     */
    public void servicesDiscovered(int transID, ServiceRecord[] servRecord) {
        for (int i = 0; i < servRecord.length; i++) {
            records[i] = servRecord[i];
            ileSerwisow = i;

            ustawDocelowyKanal(servRecord);
        }
    }

    /**
     * This is called when the service search terminates.
     * transID is the transaction identifier originally returned from searchServices.
     */
    public void serviceSearchCompleted(int transID, int respCode) {
        System.out.println("Service Search complet: " + respCode + "  ");
        if (respCode == DiscoveryListener.SERVICE_SEARCH_NO_RECORDS) {
            znalezionySerwis = false;
        }

        // Cleared for every response code, so szukajSerwisow can start again after errors as well
        // as after success.
        serviceSearch = false;
    }


    /**
     * Stops at the first stored device whose address matches the tracked one. In connectionless
     * mode it records the sighting; otherwise it starts a service search if none is running.
     * Clearing inquiring at the end is what releases the waiting loops.
     */
    public synchronized void inquiryCompleted(int discType) {
        znalezione = ileUrzadzen;
        System.out.println("inqCompleted  urzadzen " + ileUrzadzen);
        for (int i = 0; i < ileUrzadzen; i++) {
            notifyAll();
            if (urzadzenie[i].getAddress().matches(sledzonyAdres.
                                                   toUpperCase())) {
                if (connectionless) {
                    ustawWlasnieZobaczylem();
                }

                System.out.println(" znalazlem sledzone urzadzenie  " + obserwowany.getBluetoothAddress());
                obserwowany = listaUrzadzen[i];
                if (!serviceSearch) {
                    if (!czyConnectionless()) {
                        szukajSerwisow(obserwowany);
                    }
                }

                break;
            }
        }

        inquiring = false;
    }

    public boolean przerwijInquiry() {

        // inquiring is cleared only when the agent confirms the cancel; otherwise the flag waits
        // for inquiryCompleted.
        if (lokalnyBluetooth.getDiscoveryAgent().cancelInquiry(this)) {
            inquiring = false;
            return true;
        }
        return false;
    }

    public boolean serwisZnaleziony() {
        return znalezionySerwis;
    }

    public void ustawWlasnieZobaczylem() {
        kiedyOstatnioWidziany = System.currentTimeMillis();
    }

    public void ustawAutoryzacje(boolean szyf, boolean aut) {
        System.out.println(" USTAWIAM AUTORYZACJE szyfrowanie: " + szyf +
                           " autoryzacja:" + aut);
        szyfrujPolaczenie = szyf;
        autoryzujPolaczenie = aut;
    }

    public void ustawWlasnieZgubilem() {
        zamknijPolaczenie();
    }

    /**
     * Starts a service search on the given device unless one is already running.
     */
    public synchronized void szukajSerwisow(RemoteDevice zdalne) {
        if (serviceSearch) {
            return;
        }

        System.out.print("szukamSerwisow: dla " + zdalne.getBluetoothAddress() +
                         " ... ");

        try {
            // A null attribute set asks for the default attributes; the returned transaction id is
            // kept in transID. On BluetoothStateException the flag stays false, so the next call
            // tries again.
            transID = lokalnyBluetooth.getDiscoveryAgent().
                      searchServices(null,
                                     uuidy, zdalne,
                                     this);

            serviceSearch = true;
        }
        catch (BluetoothStateException e) {
            e.printStackTrace();
            serviceSearch = false;
        }
    }


    /**
     * Requesting encryption forces authentication, and each flag is rewritten in place in the URL
     * text. Example: "...;authenticate=false;encrypt=false;" with szyfruj true becomes
     * "...;authenticate=true;encrypt=true;".
     */
    public void ustawAdresPolaczenia(String adres, boolean autoryzuj,
                                     boolean szyfruj) {
        if (szyfruj) {
            autoryzuj = true;
        }

        if (autoryzuj) {
            adres = adres.replaceFirst("authenticate=false;",
                                       "authenticate=true;");
        }

        if (szyfruj) {
            adres = adres.replaceFirst("encrypt=false;", "encrypt=true;");
        }

        if (!autoryzuj) {
            adres = adres.replaceFirst("authenticate=true;",
                                       "authenticate=false;");
        }

        if (!szyfruj) {
            adres = adres.replaceFirst("encrypt=true;", "encrypt=false;");
        }

        System.out.println("Ustawiony adres: " + adres + " warunki: a " +
                           autoryzuj + " b " + szyfruj);


        adresPolaczenia = adres;
    }

    public void ustawDocelowyKanal(ServiceRecord[] servRecord) {
        String url = "";
        String kanal = "";

        for (int i = 0; i < servRecord.length; i++) {
        url = servRecord[i].getConnectionURL(0, false);
        kanal = url.substring(url.indexOf(":", 10) + 1,
                              url.indexOf(";", 10));
        System.out.println("Znalazlem serwis : " + servRecord[i].getConnectionURL(0, false));
        System.out.println("Wybralem kanal: " + kanal);
        docelowyKanal = kanal;
        znalezionySerwis = true;
    }
    }

    public String podajAdresPolaczenia() {
        return adresPolaczenia;
    }

    public String podajSledzonyAdres() {
        return sledzonyAdres;
    }

    public String podajDocelowyKanal() {
        return docelowyKanal;
    }

    /**
     * A channel that fails to parse counts as 0 and triggers the wait for service discovery, which
     * may update docelowyKanal. The URL is then rebuilt from whatever docelowyKanal holds; the
     * method returns true on every path.
     */
    protected boolean przygotojAdresPolaczenia(int odKtoregoRekorduZaczac) {
        int iK;
        try {
            iK = Integer.parseInt(podajDocelowyKanal());
        } catch (Exception e) {
            iK = 0;
        }

        if (iK == 0) {
            polaczenieDoKonkretnegoUuida(podajSledzonyAdres(), docelowyUuid);
        }

        ustawAdresPolaczenia("btspp://" + podajSledzonyAdres() +
                             ":" +
                             docelowyKanal +
                             ";authenticate=false;encrypt=false;",
                             autoryzujPolaczenie, szyfrujPolaczenie);
        return true;
    }


    /**
     * Polls at most 11 times, 90 ms apart (about one second), and restarts the inquiry whenever
     * neither an inquiry nor a search is running. Discovery sets the channel as a side effect; the
     * returned string is always empty.
     */
    public String polaczenieDoKonkretnegoUuida(String adres, String uuid) {
        String url = "";
        int i = 0;
        if (!startInquiry()) {

            try {
                Thread.sleep(500);
            } catch (Exception e) {}
        }
        while (!serwisZnaleziony() && i < 11) {

            try {
                Thread.sleep(90);
            } catch (Exception e) {}

            if (!serviceSearch && !czyWlaczoneInquiry()) {
                startInquiry();
            }

            i++;
        }
        return url;

    }


    /**
     * Opening a btspp URL gives a StreamConnection whose output stream becomes os. A malformed URL
     * raises IllegalArgumentException, which rebuilds adresPolaczenia for the next attempt.
     */
    public boolean utworzSzybkiePolaczenie(String adr) {

        try {
            sconn = (StreamConnection) Connector.open(adr);

            os = sconn.openOutputStream();

            return true;
        } catch (IOException e) {
            System.out.println("Nie udalo sie  szybkie polaczenie.");
            e.printStackTrace();
            // otwarte polaczenie bez strumienia zamykamy, by nastepna proba zalozyla nowe
            if (sconn != null)
                zamknijPolaczenie();
            return false;
        } catch (IllegalArgumentException e) {
            przygotojAdresPolaczenia(0);
            e.printStackTrace();

            return false;
        }
    }


    /**
     * An existing sconn counts as success. The counter advances only when the loop actually starts
     * an inquiry, giving up to 10 inquiries before the address is built and connected.
     */
    public boolean utworzWolnePolaczenie() {
        if (sconn != null) {
            System.out.println(
                    "utworzPolaczenie : proba zalozenia polaczenia" +
                    "kiedy polaczenie istnieje");
            return true;
        }
        int i = 0;
        while (!serwisZnaleziony() && i < 10) {

            try {
                Thread.sleep(90);
            } catch (Exception e) {}

            if (!serviceSearch && !czyWlaczoneInquiry()) {
                i++;
                startInquiry();
            }
        }

        if (przygotojAdresPolaczenia(0)) {
            return utworzSzybkiePolaczenie(
                    adresPolaczenia);
        }
        return false;
    }


    /**
     * On a failed or missing address it only rebuilds adresPolaczenia; the connection itself is
     * retried on the next sprawdzCzyJest call.
     */
    public void utworzPolaczenie() {
        System.out.println("utworzPolaczenie: ");

        if (adresPolaczenia != null) {

            if (utworzSzybkiePolaczenie(
                                      adresPolaczenia)) {
                if (logoj) {
                    logEvent("Connection created (fast) " + adresPolaczenia);
                }
                return;
            } else {
                przygotojAdresPolaczenia(0);
            }
        } else {
            System.out.println(" Blad utworzPolaczenie: " + podajAdresPolaczenia());
            przygotojAdresPolaczenia(0);
        }
    }


    /**
     * Only sconn decides whether a connection exists. It is set to null here so sprawdzCzyJest
     * reconnects; os keeps its old value. sconn is closed and cleared even if os.close throws.
     */
    public void zamknijPolaczenie() {
        try {
            if (os != null)
                os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            if (sconn != null)
                sconn.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        sconn = null;

        licznik = 0;

        if (logoj) {
            logEvent("Connection closed " + adresPolaczenia);
        }
        System.out.println("zamknijPolaczenie(): zamykam polaczenie");
    }

    public boolean skonczoneOdpytywanie() {
        return inquiring;
    }

    public int ileZnalezionych() {
        return znalezione;
    }


    public void ustawSledzonyAdres(String adres) {
        sledzonyAdres = adres;
        System.out.println("Ustawiam adres do sledzenia:" + sledzonyAdres);
    }


    public void ustawSledzonyAdresIKanal(String adres, String kanal) {
        sledzonyAdres = adres;
        docelowyKanal = kanal;
        System.out.println("Ustawiam adres do sledzenia:" + sledzonyAdres);
    }


    public void ustawPytajOFriendly(boolean pytaj) {
        pytajOFriendly = pytaj;
    }

    public long podajKiedyWidziany() {
        return kiedyOstatnioWidziany;
    }


    /**
     * Each call starts a new thread. The thread keeps polling until przerwijSzukanie clears
     * szukaj, and the loop notices this after its current sleep.
     */
    public void wlaczSledzenie() {

        szukaj = true;

        kiedyOstatnioWidziany = System.currentTimeMillis();

        Thread t = new Thread("sledzenie") {
            public void run() {
                while (szukaj) {
                    sprawdzCzyJest();

                    try {
                        Thread.sleep(odstepMiedzySprawdzaniem);
                    } catch (Exception e) {
                    }



                }
            }
        };
        t.start();
    }

    public void przerwijSzukanie() {
        szukaj = false;

        System.out.println("Przerywam szukanie");

        zamknijPolaczenie();
    }

    public boolean czySzuka() {
        return szukaj;
    }

    /**
     * Listeners are not stored, so a combo box is never told when the list changes.
     */
    public void addListDataListener(
            ListDataListener listDataListener) {
    }

    /**
     * Stores the value under the key co in the user root Preferences node.
     */
    void zapamietaj_domyslne_ustawienia(String co, String wartosc) {
        Preferences prefs = Preferences.userRoot();

        prefs.put(co, wartosc);
    }

    public void removeListDataListener(
            ListDataListener listDataListener) {
    }

    public Object getSelectedItem() {
        return urzadzenie[wybrane];
    }

    /**
     * Compares addresses as regex matches over the filled slots only; the last match wins, and
     * with no match wybrane keeps its old value.
     */
    public void setSelectedItem(Object obiekt) {
        BTUrzadzenie urz;
        urz = (BTUrzadzenie) obiekt;
        for (int i = 0; i < ileUrzadzen; i++) {
            if (urz.getAddress().matches(urzadzenie[i].getAddress())) {
                wybrane = i;
            }
        }
    }

    /**
     * Does nothing while an inquiry runs. In connectionless mode it waits 4 s and starts an
     * inquiry, and inquiryCompleted records any sighting. Otherwise it makes sure a connection
     * exists and writes a fixed test message. A failed write closes the connection, so the next
     * call reconnects.
     */
    public void sprawdzCzyJest() {
        byte[] wiadomosc_testowa;

        if (inquiring) {
            return;
        }
        if (czyConnectionless()) {
            System.out.println("praca bez podlaczenia");
            try {
                Thread.sleep(4000);
            } catch (Exception e) {}

            startInquiry();
        } else {

            if (sconn == null) {
                System.err.println("sprawdzCzyJest:  nie ma polaczenia ");
                utworzPolaczenie();
            }

            if (sconn != null) {
                try {
                    wiadomosc_testowa = "zufi".getBytes();
                    os.write(wiadomosc_testowa);
                    System.out.println("Polacznony " + licznik++);
                    ustawWlasnieZobaczylem();
                } catch (IOException e) {
                    System.err.println("SprawdzCzyJest: Dostalem IOException #" +
                            licznik);
                    e.printStackTrace();
                    ustawWlasnieZgubilem();
                }
            } else {
                System.out.println("nie ma polaczenia, wiec zakladam.");
                utworzPolaczenie();
            }
        }
    }


    /**
     * Returns the preallocated slot, so an index at or beyond getSize still gives a non-null entry
     * up to MAX_URZADZEN.
     */
    public BTUrzadzenie getElementAt(int i) {
        return urzadzenie[i];
    }

    public int getSize() {
        return ileUrzadzen;
    }

}
