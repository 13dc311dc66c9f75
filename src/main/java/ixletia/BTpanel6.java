/*
 * Builds the welcome page for modifying a connection: a coloured banner, two lines of instructions
 * and an icon in a raised etched border. It shares BTpanel5's layout pattern but exposes no button
 * or listener hook, so it only displays text.
 */
package ixletia;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.net.URL;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class BTpanel6 extends JPanel{

    /**
     * the welcome title of the panel
     */
    private JLabel welcomeTitle;

    /**
     * the label to hold the icon
     */
    private JLabel iconLabel;


    private JLabel jLOpis1;

    private JLabel jLOpis2;

    private JRadioButton jRNowePolaczenie;
    private JRadioButton jRZmienPolaczenie;
    private JRadioButton jRUsunPolaczenie;
    private JRadioButton jRUsunHaslo;

    private ButtonGroup jBGCoRobic;

    /**
     * blank space on top
     */
    private JLabel blankSpace;

    private JLabel anotherBlankSpace;
    /**
     * content panel to the right
     */
    private JPanel contentPanel;

    /**
     * the icon
     */
    private ImageIcon icon;
    private int ktoryRadio;


    /**
     * just the constructor
     */
    public BTpanel6() {
        
        iconLabel = new JLabel();
        // Content is built before the icon; the icon goes WEST and the content sits in a
        // FlowLayout panel in CENTER, so it keeps its preferred size, centred at the top.
        contentPanel = getContentPanel();
        icon = getImageIcon();
        setLayout(new BorderLayout());
        if(icon!=null) {
            iconLabel.setIcon(icon);
        }
        // The border is applied even when no icon was set, so the empty label still shows a raised
        // frame.
        iconLabel.setBorder(new EtchedBorder(EtchedBorder.RAISED));
        add(iconLabel,BorderLayout.WEST);
        JPanel secondaryPanel = new JPanel();
        secondaryPanel.add(contentPanel,BorderLayout.NORTH);
        add(secondaryPanel,BorderLayout.CENTER);
    }

    private JPanel getContentPanel() {
        JPanel contentPanel = new JPanel();
        JPanel jPanel1 = new JPanel();
        jLOpis1 = new JLabel();
        jLOpis2 = new JLabel();
        welcomeTitle = new JLabel();
        blankSpace = new JLabel();
        anotherBlankSpace = new JLabel();
        contentPanel.setLayout(new BorderLayout());
        welcomeTitle.setBackground(new Color(135, 173, 180));
        welcomeTitle.setFont(new Font("MS Sans Serif", Font.BOLD, 16));
        welcomeTitle.setBorder(new EmptyBorder(new Insets(10,10,10,10)));
        welcomeTitle.setOpaque(true);
        welcomeTitle.setText("Welcome to BT Watcher New Connection Wizard!");
        contentPanel.add(welcomeTitle,BorderLayout.NORTH);
        // One column with a row per component (blank, two text lines, blank), each row as tall as
        // the tallest of them.
        jPanel1.setLayout(new GridLayout(0,1));

        jPanel1.add(blankSpace);//pusty odstep
        jLOpis1.setText("This wizard will help you modify your BT Watcher connnection.");
        jPanel1.add(jLOpis1);
        jLOpis2.setText("Please make sure that bluetooth on this computer and your mobile device is enabled ");
        jPanel1.add(jLOpis2);
        jPanel1.add(anotherBlankSpace);


        contentPanel.add(jPanel1,BorderLayout.CENTER);

        return contentPanel;
    }

    private ImageIcon getImageIcon() {
        // Resolved relative to ixletia.Main's package, so the file is looked up as
        // ixletia/wizardwatchera.jpg, not the .png BTpanel5 loads.
        return new ImageIcon((URL)getResource("wizardwatchera.jpg"));
    }


     /**
     * get the desired resource (other than a FIELD)
     * @param key the resource to fetch
     */
    private Object getResource(String key) {
        URL url = null;
        // A null key returns null directly; a missing ixletia.Main prints an error and returns the
        // still-null url.
        if (key != null) {
            try {
                Class c = Class.forName("ixletia.Main");
                url = c.getResource(key);
            } catch (ClassNotFoundException cnfe) {
                System.err.println("Unable to find Main class");
            }
            return url;
        }
         return null;
    }

}
