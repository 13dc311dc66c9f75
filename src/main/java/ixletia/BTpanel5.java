/*
 * Builds the reset-password page: a banner title, explanatory lines and a Reset Password button
 * beside an icon loaded from the classpath. Its descriptor registers itself as the button's
 * listener through addButtonActionListener. After resetting, the descriptor calls
 * pokazInfoOUsunieciu to swap the text and hide the button. The labels are fields so that later
 * call can change them after construction.
 */
package ixletia;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class BTpanel5 extends JPanel{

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

    private JLabel jLOpis3;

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

    private JButton jBusunHaslo;

    /**
     * just the constructor
     */
    public BTpanel5() {
        iconLabel = new JLabel();
        // Must run before addButtonActionListener or pokazInfoOUsunieciu is used, since it creates
        // the button and labels they touch.
        contentPanel = getContentPanel();
        icon = getImageIcon();
        setLayout(new BorderLayout());
        if(icon!=null) {
            iconLabel.setIcon(icon);
        }
        add(iconLabel,BorderLayout.WEST);
        JPanel secondaryPanel = new JPanel();
        // secondaryPanel keeps JPanel's default FlowLayout, so the NORTH constraint has no effect
        // and the content is held at its preferred size, centred at the top.
        secondaryPanel.add(contentPanel,BorderLayout.NORTH);
        add(secondaryPanel,BorderLayout.CENTER);
    }

    private JPanel getContentPanel() {
        JPanel contentPanel = new JPanel();
        JPanel jPanel1 = new JPanel();
        jLOpis1 = new JLabel();
        jLOpis2 = new JLabel();
        jLOpis3 = new JLabel();
        jBusunHaslo = new JButton("Reset Password");
        welcomeTitle = new JLabel();
        blankSpace = new JLabel();
        anotherBlankSpace = new JLabel();
        contentPanel.setLayout(new BorderLayout());
        welcomeTitle.setBackground(new Color(135, 173, 180));
        welcomeTitle.setFont(new Font("MS Sans Serif", Font.BOLD, 16));
        welcomeTitle.setBorder(new EmptyBorder(new Insets(10,10,10,10)));
        welcomeTitle.setOpaque(true);
        welcomeTitle.setText("     Reset connection password.            ");
        contentPanel.add(welcomeTitle,BorderLayout.NORTH);
        // Zero rows means one column with a row per component; every row takes the tallest
        // preferred height, so the 40-pixel button makes all six rows at least 40 pixels high.
        jPanel1.setLayout(new GridLayout(0,1));

        jPanel1.add(blankSpace);//pusty odstep
        jLOpis1.setText("On this page You can reset password to connection.");
        jPanel1.add(jLOpis1);
        jLOpis2.setFont(new Font("MS Sans Serif", Font.BOLD, 14));
        jLOpis2.setText("WARNING! ");
        jLOpis3.setText("Immediately after reseting password, your screen will be locked. ");
        jPanel1.add(jLOpis2);
        jPanel1.add(jLOpis3);
        jPanel1.add(anotherBlankSpace);
        jBusunHaslo.setPreferredSize(new Dimension(150, 40));
        jPanel1.add(jBusunHaslo);
       

        contentPanel.add(jPanel1,BorderLayout.CENTER);

        return contentPanel;
    }

    private ImageIcon getImageIcon() {
        // The name is resolved relative to ixletia.Main's package, so the file is looked up as
        // ixletia/wizardwatchera.png on the classpath.
        return new ImageIcon((URL)getResource("wizardwatchera.png"));
    }

    public void addButtonActionListener(ActionListener l) {
        jBusunHaslo.addActionListener(l);
    }
     /**
     * get the desired resource (other than a FIELD)
     * @param key the resource to fetch
     */
    private Object getResource(String key) {
        URL url = null;
        // A null key returns null without any lookup; if ixletia.Main cannot be loaded the error
        // is printed and the still-null url is returned.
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

    public void pokazInfoOUsunieciu(){
        // Called after the password is cleared; hiding the button stops a second reset from this
        // page.
        jLOpis1.setText("");
        jLOpis2.setText("Now your password is empty.");
        jLOpis3.setText("");
        jBusunHaslo.setVisible(false);
    }
}
