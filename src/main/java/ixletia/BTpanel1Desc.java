package ixletia;

/**
 * Panel wizarda, strona startowa
 */
public class BTpanel1Desc extends WizardPanelDescriptor {
	public static final String IDENTIFIER = "START_PAGE";

	BTpanel1 panel1;
	

	public BTpanel1Desc()
	{
		panel1 = new BTpanel1();
		setPanelDescriptorIdentifier(IDENTIFIER);
		setPanelComponent(panel1);
	}


    public Object getNextPanelDescriptor() {
    	// Index 1 goes to the modify page and index 3 to the reset password page. Index 0, index 2
    	// and any other value go to the device search page.
    	int i = panel1.whichRadioSelected();
    	if (i==0) return BTpanel2Desc.IDENTIFIER;
    	else if (i==1) return BTpanel4Desc.IDENTIFIER;
    	else if (i==3) return BTpanel5Desc.IDENTIFIER;
    	else return BTpanel2Desc.IDENTIFIER;
    }

    /**
     * Back from the start page stays on the start page.
     */
    public Object getBackPanelDescriptor() {
        return BTpanel1Desc.IDENTIFIER;
    }

	
}
