/*
 * Shows a modal dialog with two radio buttons for the help browser, preselected from PerfMon's
 * current browser setting. The radio listener keeps iv_navigatorSelected in step with the user's
 * choice. OK, either the button or Enter, writes the matching browser name through PerfMon and
 * saves the properties. Cancel or closing the window only disposes the dialog, so the choice is
 * dropped.
 */
package com.ibm.gpm;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.KeyStroke;

/* Dialog to choose the HTML browser used in the help.
*/
public class ChooseHelpBrowser extends JDialog
{
  private static final String COPYRIGHT =
    "(c) Copyright Sample Vendor 2000-2001.";

  // font for the Dialog.
  private Font             ivFont;

  private JFrame           ivFrame;

  private JButton          ivBOk;
  private JButton          ivBCancel;
  private JButton          ivBHelp;

  private GridBagLayout    ivLayout;
  private GridBagConstraints  ivConstr;

  /**
   * True while the first radio button is the chosen one; handleOk reads it to decide which of two
   * browser names to store.
   */
  private boolean          iv_navigatorSelected;

  public ChooseHelpBrowser(JFrame theFrame)
  {
    // The final true makes the dialog modal, so the show() at the end of this constructor blocks
    // until cleanup disposes the dialog.
    super(theFrame, PMNLS.CHOOSE_HELP_BROWSER,true);

    ivFrame = theFrame;
	
    // A font size setting of "S" gives 10-point text; any other setting gives 12-point.
    if( PMFrame.getSelectedFontSize().equals("S") )
      ivFont = new Font("Arial",Font.PLAIN,10);
    else
      ivFont = new Font("Arial",Font.PLAIN,12);

    System.out.println("help browser " + PerfMon.getHelpBrowser());
    // The stored name is compared without regard to case, so the lowercase name written by
    // handleOk for the first button reselects that button on the next open; any other stored name
    // preselects the second button.
    iv_navigatorSelected = PerfMon.getHelpBrowser().equalsIgnoreCase("Netscape");

    JPanel aPBody = new JPanel();
    getContentPane().add(aPBody,"Center");
    Insets aIInsetDown = new Insets( 4,4,0,4 );
    Insets iv_insetUp = new Insets( 0,4,4,4 );

    GridBagLayout aGGridBagLayout = new GridBagLayout();
    aPBody.setLayout( aGGridBagLayout );

    GridBagConstraints aDGridBagConstraints = new GridBagConstraints();
    aDGridBagConstraints.fill      = GridBagConstraints.HORIZONTAL;
    aDGridBagConstraints.insets    = aIInsetDown;
    aDGridBagConstraints.weighty   = 0.0D;
    aDGridBagConstraints.weightx   = 0.0D;

    JRadioButton navigatorButton = new JRadioButton("Netscape Navigator", iv_navigatorSelected);
    navigatorButton.setMnemonic('N');
    // RadioButtonListener compares these action commands, not the labels, so the labels can change
    // without affecting which browser is chosen.
    navigatorButton.setActionCommand(new String("Navigator"));

    JRadioButton explorerButton = new JRadioButton("Microsoft Internet Explorer", !iv_navigatorSelected);
    explorerButton.setMnemonic('E');
    explorerButton.setActionCommand(new String("Explorer"));

    // The group keeps exactly one of the two buttons selected, so the flag always describes a
    // single choice.
    ButtonGroup browserGroup = new ButtonGroup();
    browserGroup.add(navigatorButton);
    browserGroup.add(explorerButton);

    RadioButtonListener browserListener =  new RadioButtonListener();
    navigatorButton.addActionListener(browserListener);
    explorerButton.addActionListener(browserListener);

    aPBody.add(navigatorButton);
    aPBody.add(explorerButton);


    JPanel aPButtons = new JPanel();
    getContentPane().add(aPButtons,"South");

    LBOk myLBOk = new LBOk();
    ivBOk = new JButton( PMNLS.OK );
    ivBOk.addActionListener(myLBOk);
    aPButtons.add( ivBOk );

    ivBCancel = new JButton( PMNLS.CANCEL );
    ivBCancel.addActionListener(new LBCancel());
    aPButtons.add( ivBCancel );

    ivBHelp = new JButton( PMNLS.HELP );
    ivBHelp.addActionListener(new LBHelp());
    aPButtons.add(ivBHelp);    

    // pack sizes the dialog to its contents before it is positioned relative to the parent frame.
    pack();

    PerfMon.adjustDialog(theFrame, this, 200, -100);

    addWindowListener( new WLD(this) );
    getRootPane().setDefaultButton(ivBOk);
    // Enter runs the same listener as the OK button while any component inside the dialog has
    // focus.
    getRootPane().registerKeyboardAction( myLBOk, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
                    					JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT   ); 

    show();
  }

  public void cleanup()
  {
    dispose();
  }

  /**
   * Maps the flag to one of two fixed browser names and persists it; only LBOk calls this, just
   * before the dialog is disposed.
   */
  private void handleOk()
  { 
     // set the help browser
     if (iv_navigatorSelected)
	PerfMon.setHelpBrowser("netscape");
     else
	PerfMon.setHelpBrowser("iexplore");

     PerfMon.saveProperties();
  }

  class RadioButtonListener implements ActionListener
  {
     public void actionPerformed(ActionEvent e)
     {
        // Any action command other than "Navigator" clears the flag, so selecting the second
        // button switches the stored browser.
        iv_navigatorSelected = e.getActionCommand().equals("Navigator");
      }
  }

  class LBOk implements ActionListener
  {
    public void actionPerformed(ActionEvent theAEvent)
    {
	     handleOk();
             cleanup();
    }
  }

  class LBCancel implements ActionListener
  {
    public void actionPerformed(ActionEvent theAEvent)
    {
	    // Disposes without calling handleOk, so the radio choice made in this dialog is not
	    // stored.
	    cleanup();
    }
  }
  
  class LBHelp implements ActionListener
  {
    public void actionPerformed(ActionEvent theAEvent)
    {
        String aIBMComponent =
	       "rmf.htm";
	String aIBMTopic = "helpBrowserDlg";
	
        PerfMon.showHelp(aIBMComponent,aIBMTopic);
    }
  }

  /**
   * Closing the window from its title bar behaves like Cancel: the dialog is disposed and nothing
   * is saved.
   */
  static class WLD extends WindowAdapter
  {
    private final ChooseHelpBrowser chooseHelpBrowser;

    WLD(ChooseHelpBrowser chooseHelpBrowser)
    {
      this.chooseHelpBrowser = chooseHelpBrowser;
    }

     public void windowClosing(WindowEvent we)
     {
	chooseHelpBrowser.cleanup();
     }

     public void windowOpened(WindowEvent we)
     {
	chooseHelpBrowser.requestFocus();
     }
  }
}
