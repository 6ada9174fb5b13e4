/*
 * Modal dialog that lets the user edit one text, prefilled with the given value. OK, Enter in the
 * field or Enter anywhere in the dialog runs handleOk and then disposes the dialog. handleOk
 * compares the text with every saved PerfDesk set and drops the state to ST_CANCEL on a duplicate
 * name. Cancel and closing the window set ST_CANCEL, while Help sets ST_HELP and leaves the dialog
 * open; callers read getState and getChangedText once the dialog is gone.
 */
package com.ibm.gpm;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

public class ChangeTextDlg extends JDialog
{
   private int ivState;
   private JTextField ivTChange;
   private JButton    ivBOk;
   private JButton    ivBCancel;
   private JButton    ivBHelp;
   private int        ivMaxLen;
   private String     ivReturnedText;

   private static final String COPYRIGHT = "(c) Copyright IBM Corporation 2000-2001.";

   public ChangeTextDlg(JFrame frame, int maxLength, String title, String changeText)
   {
      super(frame, title, true);

      GridBagLayout        layout_manager;
      JLabel               label;
      GridBagConstraints   constraint;

      JPanel p;

      JPanel buttonPanel;
      
      ivReturnedText = changeText;
      ivMaxLen       = maxLength;
      // Starts at 1. Closing the window sets 2, as Cancel does.
      ivState        = ItemState.ST_OK;

      // contentPane holds content panel
      p = new JPanel();
      getContentPane().add(p, BorderLayout.CENTER);
      layout_manager = new GridBagLayout();
      constraint     = new GridBagConstraints();
      p.setLayout(layout_manager);

      constraint.fill    = GridBagConstraints.BOTH;
      constraint.insets  = new Insets(4,4,4,4);
      constraint.weightx = 0.0;
      constraint.weighty = 0.0;
      constraint.gridx   = 0;
      constraint.gridy   = 0;

      // add the label
      label = new JLabel(PMNLS.L_CHANGE);
      layout_manager.setConstraints(label, constraint);
      p.add(label);

      // add text field for the name
      constraint.gridwidth = GridBagConstraints.REMAINDER;
      constraint.weightx   = 1.0;
      constraint.gridx     = 1;
      constraint.gridy     = 0;

      // JTextField(int) sets the column count used for the preferred width; it does not limit how
      // much text can be typed.
      ivTChange = new JTextField(ivMaxLen);
      layout_manager.setConstraints(ivTChange, constraint);
      p.add(ivTChange);

      // buttonPanel holds button bar
      buttonPanel = new JPanel();
      getContentPane().add(buttonPanel, BorderLayout.SOUTH);

      // Instantiate button listeners
      LBOk LBO = new LBOk();
      ivBOk = new JButton(PMNLS.OK);
      ivBOk.addActionListener(LBO);
      buttonPanel.add(ivBOk);

      ivBCancel = new JButton(PMNLS.CANCEL);
      ivBCancel.setMnemonic('C');
      ivBCancel.addActionListener(new LBCancel());
      buttonPanel.add(ivBCancel);

      ivBHelp = new JButton(PMNLS.HELP);
      ivBHelp.setMnemonic('H');
      ivBHelp.addActionListener(new LBHelp());
      buttonPanel.add(ivBHelp);

      // complete dialog
      pack();

      // size and position dialog
      setSize(getPreferredSize());
      PerfMon.adjustDialog(frame, this, 20, -50);
      addWindowListener(new WLD(this));

      // attach handler to enter key
      ivTChange.setText(changeText);
      // Enter reaches LBO three ways: as the default button, as the text field's own action, and
      // as a root-pane keystroke bound with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT.
      getRootPane().setDefaultButton(ivBOk);
      ivTChange.addActionListener(LBO);
      
      // add keystroke enter to fire action by keyboard
      getRootPane().registerKeyboardAction(   LBO,
                                              KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0),
                                              JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
   }
   
   public void setListener(WindowListener wl)
   {
       addWindowListener(wl);
   }

   public String getChangedText()
   {
      // Always rereads the text field, so after Cancel this still returns the text shown;
      // getState, not this result, tells a cancelled dialog apart.
      ivReturnedText = ivTChange.getText();
      return ivReturnedText;
   }

   public int getState()
   {
      return ivState;
   }

   /**
    * Sets ST_OK and keeps it unless some saved set already holds a PerfDesk with the new name; a
    * non-null containsPDbyName result counts as a match, and the first one shows PD_DUPLICATE_NAME
    * and sets ST_CANCEL. With no saved sets the state stays ST_OK.
    */
   private void handleOk()
   {
     // operator selected OK
     ivState = ItemState.ST_OK;
     String newName  = getChangedText();
     SavedPDSets SPDSetsList = SavedPDSets.getSavedPDSets();
     
     // Check if the name is already used
     for (int i=0;i<SPDSetsList.numberOfSavedPDSets();i++)
     {
            SavedPDSet s = SPDSetsList.getSavedPDSetAt(i);
            if (null!=s.containsPDbyName(newName))
            {
              String msg = PMNLS.PD_DUPLICATE_NAME;
              PerfMon.dispPMErrMsg(msg,3);
              ivState=ItemState.ST_CANCEL;
              return;
            }      
     }   
   }

   class LBOk implements ActionListener
   {
      public void actionPerformed(ActionEvent ae)
      {
         // The dialog is disposed whether or not the name was a duplicate, so the caller learns of
         // the rejection only through the state.
         handleOk();
         dispose();
      }
   }

   class LBCancel implements ActionListener
   {
      public void actionPerformed(ActionEvent ae)
      {
         ivState        = ItemState.ST_CANCEL;
         ivReturnedText = null;
         dispose();
         PMFrame.repaintManager();
      }
   }

   class LBHelp implements ActionListener
   {
      public void actionPerformed(ActionEvent ae)
      {
         // Help does not dispose the dialog, so the state reads ST_HELP until OK, Cancel or
         // closing the window changes it.
         ivState = ItemState.ST_HELP;
         PerfMon.showHelp("rmf.htm", "pm_chgtxtdlg");
      }
   }

   static class WLD extends WindowAdapter
   {
      private final ChangeTextDlg owner;

      WLD(ChangeTextDlg owner)
      {
         this.owner = owner;
      }
      /**
       * Sets ivState to 2, as Cancel does, and disposes.
       */
      public void windowClosing(WindowEvent we)
      {
         owner.ivState = ItemState.ST_CANCEL;
         owner.ivReturnedText = null;
         owner.dispose();
      }

      public void windowOpened(WindowEvent we)
      {
          // Puts the cursor in the text field as soon as the dialog appears.
          owner.ivTChange.requestFocus();
      }
   }
}
