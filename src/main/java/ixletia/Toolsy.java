/*
 * Reads and writes string settings in the user preferences node of BlueWatch11's package, either
 * directly in it or in a named child node, and writes a rescaled copy of an image file. Each call
 * fetches the node again, so the only state an instance holds is the image file filter.
 */
package ixletia;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.prefs.Preferences;

import javax.imageio.ImageIO;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Narzedzia okna opcji i okna blokujacego: ustawienia w tym samym wezle co BlueWatch11
 * oraz przygotowanie miniatury obrazka.
 */
public class Toolsy {

    /** filtr dla wyboru obrazka: pliki graficzne i katalogi */
    FileNameExtensionFilter filterGraficzne = new FileNameExtensionFilter("Images (jpg, gif, png, bmp)", "jpg", "jpeg", "gif", "png", "bmp");

    /**
     * A key that was never stored comes back as ".".
     */
    String wczytaj_domyslne_ustawienia(String co) {
        return wczytaj_domyslne_ustawienia(co, ".");
    }

    String wczytaj_domyslne_ustawienia(String co, String domyslne) {
        Preferences prefs = Preferences.userNodeForPackage(BlueWatch11.class);
        return prefs.get(co, domyslne);
    }

    void zapamietaj_domyslne_ustawienia(String co, String wartosc) {
        Preferences prefs = Preferences.userNodeForPackage(BlueWatch11.class);
        prefs.put(co, wartosc);
    }

    /** ustawienia z grupy, np. "blockingwindow" - wyglad okna blokujacego */
    String wczytajDomyslneUstawienia(String co, String grupa, String domyslne) {
        // node(grupa) creates the child node if it does not exist yet, so reading from an unknown
        // group returns the default instead of failing. Keys in a group are kept apart from the
        // top-level keys of the same name.
        Preferences prefs = Preferences.userNodeForPackage(BlueWatch11.class).node(grupa);
        return prefs.get(co, domyslne);
    }

    void zapamietajDomyslneUstawienia(String co, String grupa, String wartosc) {
        Preferences prefs = Preferences.userNodeForPackage(BlueWatch11.class).node(grupa);
        prefs.put(co, wartosc);
    }

    /** zapisuje do pliku docelowego obrazek zeskalowany do podanych wymiarow */
    void przygotujObrazek(String zrodlo, String cel, int szerokosc, int wysokosc) {
        try {
            BufferedImage obrazek = ImageIO.read(new File(zrodlo));
            // TYPE_INT_RGB has no alpha channel, so any transparency in the source image is lost
            // in the copy.
            BufferedImage maly = new BufferedImage(szerokosc, wysokosc, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = maly.createGraphics();
            // Bilinear interpolation smooths the resize. drawImage stretches to exactly the given
            // size without keeping the aspect ratio, so a 400x200 source drawn at 100x100 comes
            // out squashed horizontally.
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.drawImage(obrazek, 0, 0, szerokosc, wysokosc, null);
            g.dispose();
            // The output format is taken from the target's extension: "mini.png" gives "png". A
            // name with no dot gives lastIndexOf -1, plus one is 0, so the whole name becomes the
            // format.
            String format = cel.substring(cel.lastIndexOf('.') + 1);
            ImageIO.write(maly, format, new File(cel));
        } catch (Exception e) {
            System.out.println("Cannot prepare image " + zrodlo + " as " + cel);
        }
    }
}
