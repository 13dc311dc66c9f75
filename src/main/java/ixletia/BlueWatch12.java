/*
 * Extends BlueWatch11 with a purchase-page launcher, a password-gated options window and an entry
 * point that sets the system look and feel before building the window. The constructor relies on
 * super() having already created the jMnazwa menu item it relabels.
 */
package ixletia;

import java.io.IOException;

import javax.swing.UIManager;

public class BlueWatch12 extends BlueWatch11{

    //_________________________________________________________________________
    public BlueWatch12() {
        super();
        // ustawienie nazwy i wersji programu w menu
        jMnazwa.setLabel( nazwa_programu+ " "+wersja_programu);
    }

    public void otworzBuy(){
        String jaki_system=System.getProperty("os.name");
        String m="";
        String otworzhelp="";

        m="cmd.exe";
        // matches needs the whole lowercase os.name to fit the pattern; only a "windows 98" match
        // switches to command.exe, every other case keeps cmd.exe.
        if(jaki_system.toLowerCase().matches("windows2000")) m="cmd.exe";
        if(jaki_system.toLowerCase().matches("windows nt")) m="cmd.exe";
        if(jaki_system.toLowerCase().matches("Windows XP")) m="cmd.exe";
        if(jaki_system.toLowerCase().matches("windows 98")) m="command.exe";
        m+=" /C ";
        m+=" START "+"http://shop.example/buy12.html";
        otworzhelp=m;
                try {
                    // exec splits the string on whitespace into cmd.exe, /C, START and the URL,
                    // and START passes the URL to the system's default handler.
                    Runtime.getRuntime().exec(otworzhelp);
                } catch (IOException IOe) {
                    System.out.println("Cannot_open_buy_page");
                }
    }

    public void otworzOpcje(){
        // When the check returns false the wrong-password message is shown and no options window
        // opens.
        if(!sprawdzHasloBezPotwierdzania())
        {
            bledneHaslo();
            return;
        }
        //tworzenie instancji klasy opcji
            new BTWatchProOptions15(this).setVisible(true);
          System.out.println("koncze opcje 12");
    }

    //_________________________________________________________________________
    public static void main(String[] args) {
        try {
            //ustawienie systemowego wygladu okien
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }catch(Exception e){
            System.out.println("cannot find valid uimanager class");
        }
        new BlueWatch12();
    }

}
