package ixletia;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.prefs.Preferences;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * Klasa zawiera narzędzia do sprawdzania poprawności wprowadzonego przez użytkownika klucza rejestracyjnego.
 *
 * Kod aktywacji w postaci string podawany jest w konstruktorze lub metodzie sprawdzKod().
 * Następnie obliczony jest jego hash i porównywane są z listą dopuszczalnych kodów.
 */
public class WeryfikacjaKlucza
{
     public final int ZAMKNIJ = -1;
     public final int ZAREJESTROJ = 0;
     public final int OTWORZ_STRONE = 1;
     public final int URUCHOM_PROGRAM = 2;
     String hash1,hash2,hash3,hash4,hash5,hash6,hash7, hash8, hash9, hash10;
     String hash11,hash12,hash13,hash14,hash15,hash16,hash17, hash18, hash19, hash20;
     String hash21,hash22,hash23,hash24,hash25;
     String kodAktywacji="";  //kod przekazywany do metod sprawdzajacych.
     String nazwaProduktu="";
     String kodWprowadzony="AAA";
     long dataInstalacji=0;
     long czasBezAktywacji=0L;
     int ileDniNiePytac=0;
     int ileDniZostalo=0;
     Object obiektWywolujacy=null;
     /** Konstruktor inicjuje obiekt.
         Long jest datą w ms.
         Integer zawiera ilość dni niepytania
      */
    WeryfikacjaKlucza( Object o,String kod, long dataIns, long czasBezAkt, int ileDniNieP) {

    obiektWywolujacy=o;
          long data_dzisiejsza = System.currentTimeMillis();
          kodAktywacji= kod;
          dataInstalacji= dataIns;
          czasBezAktywacji=czasBezAkt;
          ileDniNiePytac=ileDniNieP;

        long ile_milisek_zostalo = dataInstalacji+czasBezAktywacji - data_dzisiejsza;
       // Whole days left before the trial ends, truncated toward zero and negative once it has
       // passed. For example, 10.5 days left (907,200,000 ms) divided by 86,400,000 ms gives 10.
       // The product 86400*1000 still fits in an int.
       ileDniZostalo = (int)(ile_milisek_zostalo/(86400*1000));


      }




    /** Metoda zwraca true jesli pytac o rejestracje.
      Wymaga podania daty instal. itd
      @param ileDniNiePytac- ile dni nie pytac po rejestracji.
     */
    private boolean czyPytacORejestracje( long da,long limit,int ileDniNiePytac) {

          long data_dzisiejsza=System.currentTimeMillis();

        long ile_milisek_zostalo = da+limit -data_dzisiejsza ;
        int ile_dni_zostalo= (int)ile_milisek_zostalo/(86400*1000);
        int ile_dni_mozna= (int)limit/(86400*1000);

        // Despite its name, this is the whole number of days remaining in the trial.
        int ile_dni_minelo= (int)(ile_milisek_zostalo/(86400*1000));
        // Returns true while at least ileDniNiePytac days remain. For example, 5 days left with
        // ileDniNiePytac = 3 gives true.
        if(ile_dni_minelo >=ileDniNiePytac )
	    return true;
	else
	    return false;
    }


    /** Metoda zwraca true jesli trzeba pytać o rejestrację.
     */
    public boolean czyPytacORejestracje() {
        long data_dzisiejsza=System.currentTimeMillis();
        long ile_milisek_zostalo = dataInstalacji+czasBezAktywacji - data_dzisiejsza;
        int ile_dni_zostalo= (int)ile_milisek_zostalo/(86400*1000);
        int ile_dni_mozna= (int)czasBezAktywacji/(86400*1000);
        // Despite its name, this is the whole number of days remaining in the trial.
        int ile_dni_minelo= (int)(ile_milisek_zostalo/(86400*1000));
        // Returns true while at least ileDniNiePytac days remain.
        if(ile_dni_minelo>=ileDniNiePytac )
            return true;
	else
	    return false;
    }


    /** Zwraca true jeśli upłynął czas do wyekspirowania.
     */
    public boolean czyWyekspirowal() {

          long data_dzisiejsza=System.currentTimeMillis();

     System.out.println("pozostalo_czasu: "+ (data_dzisiejsza-(dataInstalacji+czasBezAktywacji))+
     "data_inst:_"+dataInstalacji+"bez_aktywacji:_"+czasBezAktywacji+
     "data_dzisiejsza:_"+data_dzisiejsza);
     // Strictly greater, so the trial counts as expired only after dataInstalacji +
     // czasBezAktywacji. At that exact millisecond it is not yet expired.
     if( data_dzisiejsza-(dataInstalacji+czasBezAktywacji )> 0L)
	  return true;
    else
             return false;

    }




    /** Metoda sprawdza czy prawidłowo kodAktywacji zaszyfrowano obliczajac jego kod hash.
     Jeśli jest prawidłowy zwracana jest wartośc 0 a w przeciwnym przypadku 1.

    @return zwraca int odpowiadający false
     */
    public int sprawdzKod(){
      return sprawdzKod(kodAktywacji);
    }

    /** Metoda sprawdza czy prawidłowo kod zaszyfrowano obliczajac jego kod hash.
                Jeśli jest prawidłowy zwracana jest wartośc 0 a w przeciwnym przypadku 1.

                @return zwraca int odpowiadający false
                */ 
   
    public int sprawdzKod( String kod){
        MessageDigest md = null;
        try { md = MessageDigest.getInstance("SHA-1");
        } catch(NoSuchAlgorithmException nsae) {
              System.out.println("dostalem NoSuchAlgorithmException ");
        }

        // getBytes() uses the platform default charset, so a key with non-ASCII characters can
        // hash differently on systems with different encodings.
        byte[] b = md.digest(kod.getBytes());        
        hash1=  hasztostring(b);
        // matches() takes a regex, but these patterns are plain digits, so the test is equality of
        // the whole string. The first match returns 0, meaning valid.
        if(hash1.matches("1962441351331465622720810449059110436247121158184"))
              return 0;

        hash2=  hasztostring(b);
        if (hash2.matches("1672085177115572172517611925511268520915565113212"))
             return 0;

        hash3=  hasztostring(b);
        if(hash3.matches("4959191422491817714724724153917965201246192126151"))
              return 0;
                              
        hash4=  hasztostring(b);
        if(hash4.matches("2371452218687128762482317664164184115103729623012030"))
            return 0;
        
        hash5=  hasztostring(b);
        if(hash5.matches("1755185717514533281729473359761352423373218130"))
          return 0;
        
        hash6=  hasztostring(b);
        if(hash6.matches("53226781341522314248100220423237174541207820461131"))
          return 0;

        hash7=  hasztostring(b);
        if(hash7.matches("2192520974144180711221132051731451891871789925317811131"))
            return 0;

        hash8=  hasztostring(b);
        if(hash7.matches("207815316798223168113100332355812911610591168150195235"))
            return 0;

        hash9=  hasztostring(b);
        if(hash7.matches("35198243397424815107212192178113859716923361931211"))
            return 0;

        hash10=  hasztostring(b);
        if(hash7.matches("51582219611121218963745641651851528023561489594"))
            return 0;

        hash11=  hasztostring(b);
        if(hash11.matches("2461813111912712714224911317291059029232371141284136"))
            return 0;

        hash12=  hasztostring(b);
        if(hash12.matches("24312225118225602279024324591833181322011705265"))
            return 0;


        hash13=  hasztostring(b);
        if(hash13.matches("36205235163163151821218823873422062531502352051058885"))
            return 0;

        hash14=  hasztostring(b);
        if(hash14.matches("24110122218322910388971252462261241442614776161644379"))
            return 0;

        hash15=  hasztostring(b);
        if(hash15.matches("81247225119019710619924522716317117170192150229019637"))
            return 0;

        hash16=  hasztostring(b);
        if(hash16.matches("24617018610621419449172212318963199202772365013233128"))
            return 0;

        hash17=  hasztostring(b);
        if(hash17.matches("14019912611721065218196252157842536824723296164107231"))
            return 0;

        hash18=  hasztostring(b);
        if(hash18.matches("2176419495152241034024110430982011222411825220129212"))
            return 0;

        hash19=  hasztostring(b);
        if(hash19.matches("174224122465101755216618061135518943206186107247"))
            return 0;

        hash20=  hasztostring(b);
        if(hash20.matches("192124163281301201152061401331171013897922106101154"))
            return 0;

        hash21=  hasztostring(b);
        if(hash21.matches("17021014917254234185261231481008025017143195216180192170"))
            return 0;

        hash22=  hasztostring(b);
        if(hash22.matches("17056132525422024827194189146271941461771414796"))
            return 0;

        hash23=  hasztostring(b);
        if(hash23.matches("138869219018715310621130208201321041312422817540232222"))
            return 0;

        hash24=  hasztostring(b);
        if(hash24.matches("221144226238189160105791755147246719915011295133145246"))
            return 0;

        hash25=  hasztostring(b);
        if(hash25.matches("164220188991559720017415617311010721133824515718432"))
            return 0;



 
      // 1 means no accepted hash matched the key.
      return 1;
    }



    /** Sprawdza czy program jest zarejestorwany używając sprawdzKod()
     */
    public boolean czy_zarejestrowany(){
          // Checks the stored kodAktywacji, which is the constructor argument or the last key
          // accepted in the dialog.
          if(sprawdzKod() ==0)
             return true;
          else
              return false;
    }


    /** Metoda zapytuje czy wprowadzić klucz rejestracyjny, otworzyć stronę www z zakupem lub uruchomić program.
     * Zamknięcie okna kończy program.
     *zwraca kod odpowiadajacy tej opcji.
     * @param nazwa_programu nazwa programu wyswietlana w Jdialog.
     * @param adres_buy URL strony z odnosnikiem do kupna
     */
    public int zapytajCzyRejestruje(String nazwa_programu,String adres_buy)  {
        String koda="";
        int corobic=0;
        // With DEFAULT_OPTION, the dialog returns the index of the button clicked. Index 0 equals
        // YES_OPTION (enter key), 1 equals NO_OPTION (buy) and 2 equals CANCEL_OPTION (start
        // program).
        Object[] options = {"Enter Registration Key",
                            "Buy now full version",
                            "Start program"};


            try {
                // Runs before the dialog so the dialog uses the system look and feel. A failure is
                // only logged and the default look is kept.
                javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());
            } catch (Exception ex) {
               System.out.println("cannot find valid uimanager class");
            }



          corobic=JOptionPane.showOptionDialog(null,
             "You can use "+nazwa_programu+"for "+ileDniZostalo+" days more without registration.\n"+
             "Do you want register program now?",
                   nazwa_programu,
                   JOptionPane.DEFAULT_OPTION,
                   JOptionPane.WARNING_MESSAGE,
                   null,
                   options,
                   options[0]);


     /** jezeli zamkniety */
    System.out.println("corobic: "+corobic);
    // Closing the window ends the whole JVM, not just the dialog.
    if(corobic==JOptionPane.CLOSED_OPTION)
        System.exit(0);



  // After the buy page is opened, control falls through and the method returns 0.
  if(corobic==JOptionPane.NO_OPTION)
         {
           
           System.out.println("Otwieram strone z zakupami....");
           otworzStroneHtml(adres_buy);
         }

if(corobic==JOptionPane.CANCEL_OPTION){      
           System.out.println("Uruchamian program....");
           return 0;
}

    if(corobic==JOptionPane.YES_OPTION)
      {

           // Returns null when the input dialog is cancelled. In that case nothing is checked and
           // the method returns 0.
           kodWprowadzony = (JOptionPane.showInputDialog("Enter registration key",""));
           System.out.println("KODA: "+kodWprowadzony+"  i: ");
           if (kodWprowadzony!=null)
           {
                //zapytaj o kod i zweryfikuj


           if(sprawdzKod(kodWprowadzony)!=0)
               JOptionPane.showMessageDialog(null,"Sorry registration key is incorrect",
                       "Sorry registration key is incorrect",JOptionPane.ERROR_MESSAGE);
          else
                   { JOptionPane.showMessageDialog(null,"Your registration key is verified. Program is now registered.\n You should restart program to enable all features ","Registration successful",
                       JOptionPane.INFORMATION_MESSAGE);
                   

                  // The accepted key is saved under "kodakt" so it persists after the program
                  // exits.
                  zapamietaj_domyslne_ustawienia("kodakt", kodWprowadzony);
                  kodAktywacji=kodWprowadzony;
		  // 1 is returned only after a key has been accepted. Every other path returns 0.
		  return 1;
                  }


        }

      }

     return 0;
    }

    /** Przekształca hash SHA-1 do String.
     */
 private static String hasztostring(byte[] ba)  {
	// Each byte is appended as an unsigned decimal from 0 to 255, with no padding or separator.
	// For example, bytes 0x07 and 0xFF give "7255". A 20-byte SHA-1 digest therefore becomes 20 to
	// 60 digits, and this string form cannot be turned back into the bytes.
	StringBuffer sb =  new StringBuffer();
	for (int i = 0; i < ba.length; i++) {
	    byte b =  ba[i];
	    sb.append(0xff & b);
              }
	return sb.toString();
  }


    /** Metoda oblicza skrót ciągu używajac algorytmu SHA-1
     */
    public String zaszyfrujCiag(String s)  {
        MessageDigest md = null;
        try { md = MessageDigest.getInstance("SHA-1");
        } catch(NoSuchAlgorithmException nsae) {
              System.out.println("dostalem NoSuchAlgorithmException ");
        }

        // Uses the same digest and string form as sprawdzKod, so its output can be compared with
        // the accepted hash strings.
        byte[] b = md.digest(s.getBytes());
        return hasztostring(b);
    }


     /** Zapisuje wskazane opcje i wartości w preferencjach.
      *@param co  klucz ustawienia
      */
       void zapamietaj_domyslne_ustawienia( String co,String wartosc) {

       // The preferences node belongs to the package of the caller's class, so obiektWywolujacy
       // must be non-null here.
       Preferences prefs = Preferences.userNodeForPackage(obiektWywolujacy.getClass());
              // Put a string into prefs
             prefs.put(co,wartosc );

       }


     /** Metoda otwiera stronę HTML z adresem www.
     @param adr adres strony
      */
    public void otworzStroneHtml(String adr)  {
        String jaki_system="";
         jaki_system=System.getProperty("os.name");
        String otworzhelp="";
        String m="";
        // cmd.exe is the default. Only an os.name of exactly "windows 98", compared in lower case,
        // switches to command.exe.
        m="cmd.exe";
        if( jaki_system.toLowerCase().matches("windows2000") )
          m="cmd.exe";

        if( jaki_system.toLowerCase().matches("windows nt") )
              m="cmd.exe";

         if( jaki_system.toLowerCase().matches("Windows XP") )
              m="cmd.exe";

        if( jaki_system.toLowerCase().matches("windows 98") )
              m="command.exe";


           // Builds "<shell> /C  START <adr>". Runtime.exec(String) splits the command on
           // whitespace, so adr must not contain spaces.
           m+=" /C ";
           m+=" START "+adr;

        otworzhelp=m;
            try {

                 Runtime.getRuntime().exec(otworzhelp);

            }

            catch(IOException e) {
               // A failure to start the shell is only logged, and the caller's flow continues.
               System.out.println("Cannot_open_buy_page");
            }




    }//metoda otwórz_stronę




} //class weryfikacja klucza
