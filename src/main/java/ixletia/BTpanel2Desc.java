/*
 * Drives the device search page inside the wizard: it owns a BTpanel2, sends Back to the start
 * page and Next to BTpanel3Desc's page, and stops fbt's search when the page is hidden. On display
 * it disables Next. If fbt sees a local Bluetooth device, it runs a background thread that starts
 * the search, moves the progress bar, waits for the search to end and then enables both buttons
 * and the device list. Otherwise it shows the error text.
 */
package ixletia;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Panel wizarda, szukanie i wybor urzadzenia
 */
public class BTpanel2Desc extends  WizardPanelDescriptor implements ActionListener  {
	public static final String IDENTIFIER = "CONNECTION_CHOOSE_PANEL";

	BTpanel2 panel2;
	FindBTDev fbt;
	boolean skonczone = false;

	public BTpanel2Desc(FindBTDev f)
	{
		fbt=f;
		panel2 = new BTpanel2(fbt);
		// Clicks on the check box call actionPerformed, which re-applies the Next button rule.
		panel2.addCheckBoxActionListener(this);
		setPanelDescriptorIdentifier(IDENTIFIER);
		setPanelComponent(panel2);
	}


    public Object getNextPanelDescriptor() {
    	return BTpanel3Desc.IDENTIFIER;
    }

    public Object getBackPanelDescriptor() {
        return BTpanel1Desc.IDENTIFIER;
    }
	
    public void aboutToDisplayPanel()
    {
		setNextButtonAccordingToCheckBox();
		panel2.disableListeUrzadzen();
		panel2.setProgress(0);
    }
    public void aboutToHidePanel() {
    	fbt.przerwijInquiry();
    }
     
    public void actionPerformed(ActionEvent e) {
        setNextButtonAccordingToCheckBox();
    }

    private void setNextButtonAccordingToCheckBox() {
        if (panel2.isCheckBoxSelected()) {
            getWizard().setNextFinishButtonEnabled(true);
        } else {
            getWizard().setNextFinishButtonEnabled(false);
            }
        }

    public void displayingPanel() {
    	getWizard().setNextFinishButtonEnabled(false);
		panel2.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		skonczone = false;
		Thread t = new Thread() {
            public void run() {
        		try {
					fbt.ustawPytajOFriendly(true);
					if (!fbt.czyWlaczoneInquiry())
						fbt.startInquiry();
					// Steps of 200 ms fill the bar in about 20 seconds; a search that ends sooner
					// jumps it to 100.
					for (int i=0; i<=100; i++) {
						if (!fbt.czyWlaczoneInquiry())
						{
							panel2.setProgress(100);
							break;
						}
						Thread.sleep(200);
						panel2.setProgress(i);
					}
        		} catch (InterruptedException e) {
        			panel2.setProgress(0);
        			panel2.setProgressDesc("An Error Has Occurred");
        			getWizard().setBackButtonEnabled(true);
        		}
        		// czekamy, az wyszukiwanie urzadzen sie zakonczy
        		for (int j=0; j<400 && fbt.czyWlaczoneInquiry(); j++) {
        			try {
        				Thread.sleep(100);
        			} catch (InterruptedException e) {
                // do nothing
        			}
        		}
        		getWizard().setNextFinishButtonEnabled(true);
        		getWizard().setBackButtonEnabled(true);
        		panel2.pokazListeUrzadzen(fbt);
        		panel2.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
        };
        if (fbt.widzeLokalneUrzedzenie())
        	t.start();
        else
        	panel2.niekompatybilnyBluetooth();
    }

}
