/*
 * Builds and shows a modal dialog for finding an I/O resource. It gathers the domains of every
 * application and lists the open ones in a sysplex box, then waits for the first listed domain's
 * contained resources and fills an image box with its MVS_IMAGE entries. A name field and a type
 * box complete the dialog. All results live in static fields that the listeners update while the
 * dialog is open, so the static getters are only meaningful after a constructor call, and each new
 * dialog overwrites the previous values. If no domain exists or none is open, an error is shown
 * and the constructor returns without showing the dialog.
 */
package com.ibm.gpm;

import com.ibm.gpm.pm.RMFPMDomain;
import com.ibm.gpm.pm.RMFPMResource;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

class FindResourceDlg extends JPanel
{
  private final static String COPYRIGHT = "(c) Copyright Example Corp. 2000-2001.";
  /**
   * Static so the static getters can read the selections after the blocking constructor has
   * returned.
   */
  private static String cv_ulq;
  private static String cv_name;
  private static int cv_type;
  private static int cv_action;
  private static JTextField  cv_tfName      = null;
  private static JComboBox   cv_cbType      = null;
  private static JComboBox   cv_cbSysplex   = null;
  private static int         cv_cbULQ_numElems = 0;
  private static JComboBox   cv_cbULQ       = null;
  private static int         cv_selectedSysplexIdx;
  private static Vector      cv_domains;

  /**
   * These match the positions in the options array passed to showOptionDialog, so the returned
   * choice is stored directly in cv_action; closing the window returns -1, which matches none of
   * them.
   */
  public static final int ADD_DATA_VIEW = 0;
  public static final int PROPERTIES    = 1;
  public static final int CANCEL        = 2;
  public static final int HELP          = 3;

  /**
   * These equal the item positions in cv_cbType, because cv_type is taken from getSelectedIndex.
   */
  public static final int SSID          = 0;
  public static final int CHANNEL_PATH  = 1;
  public static final int LCU           = 2;
  public static final int VOLSER        = 3;

  public FindResourceDlg()
  {
		JPanel box = new JPanel();
    box.setLayout( new BoxLayout( box, BoxLayout.Y_AXIS));
    JLabel lblSysplex  = new JLabel("Sysplex "   );
    JLabel lblULQ      = new JLabel("z/OS Image ");
    JLabel lblName     = new JLabel("Name "      );
    JLabel lblType     = new JLabel("Type "      );

    // make combo box for sysplex
    cv_cbSysplex = new JComboBox();

    // Obtain applications and extract domains from them
    PMAppl[] appls  = PMApplSet.getApplications();
    // At least one application is required here; the domains of the other applications are
    // appended to this copy of its domain vector.
    cv_domains = new Vector(appls[0].getDomains());
    // Starts at 1 because appls[0] already seeded the vector; the bound comes from
    // numberOfApplications rather than appls.length.
    for ( int i = 1; i < PMApplSet.numberOfApplications(); i++ )
    {
      cv_domains.addAll( appls[ i].getDomains());
    }

    if ( 0 == cv_domains.size())
    {
      PerfMon.dispPMErrMsg( PMNLS.NO_SYSPLEX_DEFINED, 2);
      return;
    }
    else
    {
      cv_selectedSysplexIdx = 0;
    }

    // A few seconds may be required for the first client to open or
    // activate a sysplex/domain. Must wait for a valid resource hierarchy.
    boolean anyDomainAdded = false;
    for ( int i = 0; i < cv_domains.size(); i++ )
    {
      PMDomain pmdom = ( PMDomain) cv_domains.get( i );
      RMFPMDomain dom = null;

      // Only open RMFPMDomain entries are listed, so a sysplex box index need not equal the same
      // domain's index in cv_domains.
      if ( pmdom instanceof RMFPMDomain )
      {
        dom = ( RMFPMDomain) pmdom;

        if ( dom.isOpen())
        {
          dom.getContained();	// request the contained resources early
          cv_cbSysplex.addItem( dom );
          anyDomainAdded = true;
        }
      }
    } // for (i)
    if ( anyDomainAdded != true )
    {
      PerfMon.dispPMErrMsg( PMNLS.NO_SYSPLEX_OPENED, 3 );
      return;
    }

    try
    {
      // Give the opened domains a moment to deliver their resources
      Thread.sleep( 800 );
    }
    catch ( InterruptedException e )
    {
    }

    // Index 0 is the first open domain added by the loop above.
    cv_cbSysplex.setSelectedIndex(cv_selectedSysplexIdx);
    RMFPMDomain dom = (RMFPMDomain)cv_cbSysplex.getItemAt(cv_selectedSysplexIdx);

    cv_cbULQ = new JComboBox();
    cv_cbULQ_numElems = 0;
    // Polls at most 12 times. Only a null resource list costs an 800 ms sleep, so the worst case
    // is about 9.6 s. An unopened domain just decrements without sleeping, and a non-null list
    // sets the counter to -1, ending the loop after a single fill.
    int waitCounter = 12;
    while ( waitCounter > 0)
    {
      if (dom.isOpen())
      {
        Vector containedRes = dom.getContained();
        if (null != containedRes)
        {
          waitCounter = -1;
          for (int idx = 0; idx < containedRes.size(); idx++)
          {
            RMFPMResource tmpRes = (RMFPMResource)containedRes.get(idx);

            // Only MVS_IMAGE resources become image entries, and their toString text is what
            // cv_ulq later holds.
            if (tmpRes.getResTypeId().equals("MVS_IMAGE"))
            {
              cv_cbULQ.addItem(tmpRes.toString());
              cv_cbULQ_numElems++;
            }
          } // for( idx)
        }
        else
        {
          System.err.println( "null == containedRes in FindResourceDlg");
          waitCounter--;

          try
          {
            // Wait for the resources to arrive, at most 12 times 800 ms
            Thread.sleep(800);
          }
          catch (InterruptedException e) { }
        }
      }
      else
      {
        waitCounter--;
      }
      }
    // With no image found, cv_ulq keeps whatever value an earlier dialog left, or null.
    if (cv_cbULQ.getItemCount() > 0)
    {
      cv_cbULQ.setSelectedIndex(0);
      cv_ulq = cv_cbULQ.getSelectedItem().toString();
    }
    // Eight columns is only the display width; the length limit of 16 is checked after the dialog
    // closes.
    cv_tfName = new JTextField( 8 );

		cv_cbType = new JComboBox();
    cv_cbType.addItem( "Storage Subsystem");
    cv_cbType.addItem( "Channel Path" );
    cv_cbType.addItem( "Logical Control Unit (LCU)" );
    cv_cbType.addItem( "Volume (VOLSER)" );
    // Default to finding storage subsystem
    cv_type = SSID;

    // Four rows, each with its label at West and its control at East, stacked top to bottom in
    // box.
    JPanel[] settingsPanel = new JPanel[4];

    for ( int i = 0; i < 4; i++ )
    {
      settingsPanel[i] = new JPanel();
      settingsPanel[i].setLayout( new BorderLayout());
    }

    settingsPanel[ 0].add("West",  lblSysplex);
    settingsPanel[ 0].add("East",  cv_cbSysplex);
    settingsPanel[ 1].add("West",  lblULQ);
    settingsPanel[ 1].add("East",  cv_cbULQ);
    settingsPanel[ 2].add("West",  lblName);
    settingsPanel[ 2].add("East",  cv_tfName);
    settingsPanel[ 3].add("West",  lblType);
    settingsPanel[ 3].add("East",  cv_cbType);

    // Leaves nice area across bottom of dialog
    for (int i = 0; i < 4; i++)
    {
      box.add( settingsPanel[i] );
    }
    JPanel pane = new JPanel();        
    pane.setLayout( new BorderLayout());        
    pane.add( box, "North");
    cv_cbSysplex.addActionListener( new ActionListener()
      {
        public void actionPerformed( ActionEvent e )
        {
          JComboBox source = ( JComboBox) e.getSource();
          // getDomain reads the sysplex box at this index, so it must be stored before getDomain
          // is called.
          cv_selectedSysplexIdx = source.getSelectedIndex();

          RMFPMDomain domain = getDomain();
          if ( null == domain )
          {
            PerfMon.dispPMErrMsg( PMNLS.INTERNAL_ERROR, 3 );
            System.err.println( "xx null == domain in action handler");
            return;
          }
          else if ( false == domain.isOpen())
          {
            PerfMon.dispPMErrMsg( "unable to open sysplex", 2 );
            return;
          }

        	// The loop below removes every entry above position 0. For example, [A, B] becomes [A,
        	// B, " "] and then [A]; an empty box becomes [" "]. After the new images are appended,
        	// removeItemAt(0) drops that leftover first entry. If containedRes is null, the
        	// leftover entry stays in the box.
        	cv_cbULQ.addItem( " ");

          // Reset z/OS system image ULQ combo box
          for ( int idx = cv_cbULQ.getItemCount() - 1; idx > 0; idx-- )
          {
            cv_cbULQ.removeItemAt( idx );
          }
          cv_cbULQ_numElems = 0;
      
          Vector containedRes = domain.getContained();
          if ( null != containedRes )
          {
            for ( int idx = 0; idx < containedRes.size(); idx++ )
            {
              RMFPMResource tmpRes = ( RMFPMResource) containedRes.get( idx );

              if ( tmpRes.getResTypeId().equals( "MVS_IMAGE" ))
              {
                cv_cbULQ_numElems++;
                cv_cbULQ.addItem( tmpRes.toString());
              }
            } // for ( idx)

     	      // Remove the default blank ULQ selection
     	      cv_cbULQ.removeItemAt( 0 );
            if ( cv_cbULQ.getItemCount() > 0 )
            {
              // Reads whatever entry the box selects after the removal; the image listener also
              // updates cv_ulq when additions and removals change the selection.
              cv_ulq = cv_cbULQ.getSelectedItem().toString();
            }
          }
          else
          {
            PerfMon.dispPMErrMsg( "Please select a previously opened "
                + "sysplex or open the sysplex you would like to work with",
                2 );
          }
        }
      });

    cv_cbULQ.addActionListener( new ActionListener()
      {
        public void actionPerformed( ActionEvent e )
        {
          JComboBox source = ( JComboBox) e.getSource();
          Object selectedObj = source.getSelectedItem();
          if ( null != selectedObj )
          {
            // A null selection, as when the box empties, leaves cv_ulq unchanged.
            cv_ulq = selectedObj.toString();
          }
        }
      });
    cv_cbType.addActionListener( new ActionListener()
      {
        public void actionPerformed( ActionEvent e )
        {
          JComboBox source = ( JComboBox) e.getSource();
          // The index maps to SSID, CHANNEL_PATH, LCU or VOLSER.
          cv_type = source.getSelectedIndex();
        }
      });

    String[] options = { "Add DataView", "Properties", "Cancel", "Help"};
    JOptionPane optPn = new JOptionPane(); 

    // Blocks until the user picks a button, and returns that button's index in options.
    int choice = optPn.showOptionDialog( PMFrame.getFrame(), pane, PMNLS.FIND_IO_RES,
        JOptionPane.DEFAULT_OPTION, 
        JOptionPane.PLAIN_MESSAGE, 
        null, options, options[ 0] );  

    cv_name = cv_tfName.getText();

    // A name over 16 characters turns any choice into CANCEL after the error message.
    if ( cv_name.length() > 16 )
    {
      PerfMon.dispPMErrMsg( "Name too long", 3 );
      cv_action = CANCEL;
    }
    else
    {
      cv_action = choice;
    }
    return;
  } // Constructor

  public static int getAction()
  {
    return ( cv_action );
  }

  public static int getType()
  {
    return ( cv_type );
  }

  /**
   * Valid only after the constructor has created cv_cbSysplex; an out-of-range index makes
   * getItemAt return null, which the sysplex listener checks for.
   */
  public static RMFPMDomain getDomain()
  {
    return ( (RMFPMDomain) cv_cbSysplex.getItemAt( cv_selectedSysplexIdx ));
  }

  public static String getULQ()
  {
    return ( cv_ulq);
  }

  /**
   * Returns the unchecked field text, which may be empty; when it exceeds 16 characters, getAction
   * reports CANCEL.
   */
  public static String getNameAddr()
  {
    return ( cv_name);
  }

} // class FindResourceDlg
