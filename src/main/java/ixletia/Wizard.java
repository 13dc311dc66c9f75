/*
 * Shows a frame of card-switched pages with Back, Next/Finish and Cancel buttons, and lets a
 * caller block until the frame closes. Pages are registered by id, and their descriptors decide
 * where Back and Next lead. setCurrentPanel calls the hide and display hooks on each switch.
 * Finish, Cancel and the window's close box all dispose the frame, and its windowClosed event
 * releases the latch that showWizard waits on. For that reason showWizard must be called off the
 * event thread; called on it, the invokeLater that shows the frame could never run.
 */
package ixletia;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Okno wizarda: strony jako karty oraz przyciski Back, Next/Finish i Cancel.
 */
public class Wizard {

    public static final int FINISH_RETURN_CODE = 0;
    public static final int CANCEL_RETURN_CODE = 1;

    private JFrame frame;
    private CardLayout karty = new CardLayout();
    private JPanel panelKart = new JPanel(karty);
    private JButton jBback = new JButton("< Back");
    private JButton jBnext = new JButton("Next >");
    private JButton jBcancel = new JButton("Cancel");
    /**
     * Keyed by the id given to registerWizardPanel. The same string names the card, which
     * setCurrentPanel relies on when it calls id.toString().
     */
    private HashMap<Object, WizardPanelDescriptor> strony = new HashMap<Object, WizardPanelDescriptor>();
    private WizardPanelDescriptor biezaca;
    /**
     * Starts as cancel, so closing through the window's close box, which never calls zamknij,
     * reports cancel.
     */
    private int kodZamkniecia = CANCEL_RETURN_CODE;
    /**
     * A single count: the first close releases showWizard, and any later close changes nothing.
     */
    private CountDownLatch zamkniety = new CountDownLatch(1);

    public Wizard() {
        frame = new JFrame();
        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            // Runs after dispose, whether dispose came from zamknij or from the close box through
            // DISPOSE_ON_CLOSE.
            public void windowClosed(WindowEvent e) {
                zamkniety.countDown();
            }
        });
        JPanel przyciski = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        przyciski.add(jBback);
        przyciski.add(jBnext);
        przyciski.add(jBcancel);
        JPanel dol = new JPanel(new BorderLayout());
        dol.add(new JSeparator(), BorderLayout.NORTH);
        dol.add(przyciski, BorderLayout.CENTER);
        frame.getContentPane().add(panelKart, BorderLayout.CENTER);
        frame.getContentPane().add(dol, BorderLayout.SOUTH);

        jBback.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A back id that is null or not registered falls into the no-page branch of
                // setCurrentPanel, which logs it and keeps the current page.
                setCurrentPanel(biezaca.getBackPanelDescriptor());
            }
        });
        jBnext.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Object nastepna = biezaca.getNextPanelDescriptor();
                // Compared with equals, so any id equal to the string FINISH ends the wizard. The
                // page gets aboutToHidePanel before the close, while Cancel skips that hook.
                if (WizardPanelDescriptor.FINISH.equals(nastepna)) {
                    biezaca.aboutToHidePanel();
                    zamknij(FINISH_RETURN_CODE);
                } else {
                    setCurrentPanel(nastepna);
                }
            }
        });
        jBcancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                zamknij(CANCEL_RETURN_CODE);
            }
        });
    }

    public JFrame getFrame() {
        return frame;
    }

    public void registerWizardPanel(String id, WizardPanelDescriptor opis) {
        // Gives the page a reference back to this wizard, so it can switch the buttons through
        // setNextFinishButtonEnabled and setBackButtonEnabled.
        opis.setWizard(this);
        strony.put(id, opis);
        panelKart.add(opis.getPanelComponent(), id);
    }

    public void setCurrentPanel(Object id) {
        WizardPanelDescriptor nowa = strony.get(id);
        // An unknown id, null included, only logs; the current page, the buttons and the hooks are
        // left untouched.
        if (nowa == null) {
            System.out.println("Wizard: no page " + id);
            return;
        }
        if (biezaca != null) {
            biezaca.aboutToHidePanel();
        }
        biezaca = nowa;
        // Both buttons are re-enabled on every switch. A page that wants one of them off must
        // disable it in aboutToDisplayPanel or displayingPanel, which run after this.
        jBnext.setEnabled(true);
        jBback.setEnabled(true);
        nowa.aboutToDisplayPanel();
        // Order of a switch: the old page hides, the new page prepares, its card is shown, the
        // Next label is set, and displayingPanel runs last.
        karty.show(panelKart, id.toString());
        // The label reflects the next id at the moment of switching. The Next handler reads
        // getNextPanelDescriptor again on each click, so a page whose answer changes later still
        // finishes correctly even if the label lags.
        if (WizardPanelDescriptor.FINISH.equals(nowa.getNextPanelDescriptor())) {
            jBnext.setText("Finish");
        } else {
            jBnext.setText("Next >");
        }
        nowa.displayingPanel();
    }

    public void setNextFinishButtonEnabled(boolean b) {
        jBnext.setEnabled(b);
    }

    public void setBackButtonEnabled(boolean b) {
        jBback.setEnabled(b);
    }

    private void zamknij(int kod) {
        // The code is stored before dispose, so it is already set when the latch releases
        // showWizard.
        kodZamkniecia = kod;
        frame.dispose();
    }

    /**
     * Pokazuje okno i czeka, az zostanie zamkniete.
     * @return FINISH_RETURN_CODE albo CANCEL_RETURN_CODE
     */
    public int showWizard() {
        // Packing and showing run on the event thread, while the calling thread blocks on the
        // latch below.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                frame.pack();
                frame.setVisible(true);
            }
        });
        try {
            zamkniety.await();
        } catch (InterruptedException e) {
            System.out.println("Wizard: interrupted");
        }
        return kodZamkniecia;
    }
}
