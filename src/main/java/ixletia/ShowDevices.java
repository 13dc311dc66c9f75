/*
 * Builds a window with an empty upper panel above a lower panel holding Refresh and Cancel
 * buttons, stacked vertically. The lower panel uses the org.jdesktop.layout GroupLayout, whose add
 * calls stand in for the addComponent and addGap calls of the Swing one.
 */
package ixletia;

public class ShowDevices extends javax.swing.JFrame {

    /** Creates new form ShowDevices */
    public ShowDevices() {
        initComponents();
    }
    
    private void initComponents() {
        jPanel1 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jBrefresh = new javax.swing.JButton();
        jBcancel = new javax.swing.JButton();

        // Y_AXIS stacks the panels top to bottom in the order they are added: jPanel1 first, then
        // jPanel2.
        getContentPane().setLayout(new javax.swing.BoxLayout(getContentPane(), javax.swing.BoxLayout.Y_AXIS));

        // Closing this frame ends the whole JVM, not only this window.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        getContentPane().add(jPanel1);

        jBrefresh.setText("Refresh");

        jBcancel.setText("Cancel");

        org.jdesktop.layout.GroupLayout jPanel2Layout = new org.jdesktop.layout.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // The leading gap has a minimum of 86 and stretches up to Short.MAX_VALUE, while the fixed
        // 155 gap on the right keeps the buttons at a set distance from the right edge.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap(86, Short.MAX_VALUE)
                .add(jBrefresh)
                .add(35, 35, 35)
                .add(jBcancel)
                .add(155, 155, 155))
        );
        // A top gap of at least 230 pushes the button row down, and BASELINE lines up the text of
        // the two buttons.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap(230, Short.MAX_VALUE)
                .add(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jBcancel)
                    .add(jBrefresh))
                .add(35, 35, 35))
        );
        getContentPane().add(jPanel2);

        pack();
    }
    
    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        // The frame is created on the event dispatch thread, where Swing components must be built.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new ShowDevices().setVisible(true);
            }
        });
    }
    
// Variables declaration
    private javax.swing.JButton jBcancel;
    private javax.swing.JButton jBrefresh;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
// End of variables declaration
    
}
