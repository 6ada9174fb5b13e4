/*
 * Shows error and status messages in a read-only text window; its single TAFrame is held in a
 * static field, so all instances share it. addMessage waits 100 ms, drops a message equal to the
 * previous one or arriving during shutdown, then appends it under a separator line and a time
 * stamp, raises the window and beeps. open() must have run before addMessage, because it creates
 * the text area. Window bounds live in a static FrameBounds that is stored as the single "[FRAME]"
 * sub-section, and closing copies the frame's rectangle into it so the next open reuses it.
 * Selecting a "GPM" message id and pressing F1 or choosing message help opens its help page.
 */
package com.ibm.gpm;

import com.ibm.gpm.util.StrUtil;
import com.ibm.gpm.util.TimeFmt;

import java.awt.FileDialog;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Observer;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class MsgBrowser implements PMSectionOwner
{
   private static final String COPYRIGHT = "(c) Copyright Example Vendor 2000-2001.";
   public static final String ICON_NAME = "txt.gif";

   private static final String T_MSGBROWSER  =
               PerfMon.T_PM_SHORT + PMNLS.T_MSGBROWSER_MSG;
   private static final String MT_FILE = PMNLS.MT_FILE;
   private static final String MT_SAVE = PMNLS.MT_SAVE;
   private static final String MI_WINDOW = PMNLS.MI_WINDOW;
   private static final String MI_PM  = PMNLS.MI_PM;
   private static final String M_HELP = PMNLS.M_HELP;
   private static final String MI_GHELP = PMNLS.MI_GHELP;
   private static final String MSG_FILESPEC  = "*.msg";

   private static final int COLS = 80;
   private static final int ROWS = 10;
   /**
    * Static, so isOpen on any instance reports the window opened by another.
    */
   private static TAFrame ivTAFrame=null;
   private JTextArea ivTextArea;
   private Font ivFont;
   private FontMetrics ivFontMetrics;
   private JMenuItem ivMIHelp;
   private Observer ivObserver;
   private String ivCurrentDir;
   /**
    * Starts as the "*.msg" pattern; after a save it holds the full path chosen.
    */
   private String ivMsgFileName=MSG_FILESPEC;
   /**
    * Only the immediately preceding message is compared, so "A", "B", "A" all appear.
    */
   private static String cvLastMessage= "-init-";
   private MBSection ivSection;
   /**
    * Static, yet each constructor call replaces it with fresh default bounds.
    */
   private static FrameBounds ivFrameBounds;
   private static boolean iv_shutdownInProgress;

   /**
    * Default bounds are 350 by 150 at y 50 and x = screen width - 700, e.g. x 580 on a 1280-wide
    * screen; also clears the shutdown flag.
    */
   MsgBrowser(Observer taobserver) 
   {
      ivObserver = taobserver;
      ivCurrentDir = "";
      iv_shutdownInProgress=false;
      ivFrameBounds = new FrameBounds(1, new Rectangle(PerfMon.getScreenSize().width-700,50,350,150));
   }

   public static final void setShutdownInProgress()
   {
     iv_shutdownInProgress=true;
   }

   public static void resetLastMessage()
   {
      cvLastMessage = "-init-";
   }
   public void open() 
   {
      // An iconified window is restored first; an open window is then left as it is and only an
      // error is printed.
      if (null != ivTAFrame && Frame.ICONIFIED == ivTAFrame.getState())
      {
         ivTAFrame.setState(Frame.NORMAL);
      }
      if (false == isOpen())
      {  
         ivTAFrame = new TAFrame(T_MSGBROWSER, this, ivObserver, ICON_NAME);
         // Each new window starts with an empty text area, so the duplicate check is reset to
         // match.
         cvLastMessage = "-init-";
         JMenuBar  menuBar = new JMenuBar();
         JMenu  mFile = new JMenu(MT_FILE) ;
         mFile.setMnemonic('F');
         JMenuItem miSave = new JMenuItem(MT_SAVE);
         SAL saveAL = new SAL();
         miSave.addActionListener(saveAL);
         miSave.setMnemonic('S');
         mFile.add(miSave);
         JMenuItem item1 = new JMenuItem("Close");
         item1.setMnemonic('C');
         CloseAL saIA = new CloseAL();
         item1.addActionListener(saIA);           
         mFile.add(item1);
         menuBar.add(mFile);

         JMenu mHelp = new JMenu(M_HELP);
         mHelp.setMnemonic('H');
         JMenuItem miGHelp = new JMenuItem(PMNLS.MI_GHELP);
         miGHelp.setMnemonic('g');
         miGHelp.addActionListener(new GHAL());
         JMenuItem ivMIHelp = new JMenuItem(PMNLS.MI_MHELP);
         ivMIHelp.addActionListener(new MHAL());
         ivMIHelp.setMnemonic('M');
         mHelp.add(miGHelp);
         mHelp.add(ivMIHelp);
         menuBar.add(mHelp);
         ivTAFrame.setJMenuBar(menuBar);


         ivTextArea = new JTextArea("", ROWS, COLS);     /* The TextArea Widget */
         ivFont = new Font("Arial", Font.PLAIN, 12);     
         ivTextArea.setFont(ivFont);
         ivTextArea.setEditable(false);
         ivTextArea.addKeyListener(new TAKL());
         JScrollPane scrollPane = new JScrollPane(ivTextArea);
         ivTAFrame.getContentPane().add(scrollPane);
         // Applying the saved bounds before show makes the window reappear where it was last
         // closed.
         ivTAFrame.setRectangle(ivFrameBounds);
         ivTAFrame.setIconImage(Toolkit.getDefaultToolkit().getImage("pm.gif"));
         ivTAFrame.show();
      }
      else
      {
         System.err.println("MsgBrowser.open() ***error*** is not closed!");
      }
   }

   boolean isOnScreen()
   {
    return ((ObservedJFrame)getFrame()).isOnScreen();
   }
   /**
    * Closes the window, stores its bounds through closed(), then opens a new one; earlier messages
    * are lost because open builds a new text area.
    */
   void reopen()
   {
      ((ObservedJFrame)getFrame()).close();
      closed();
      open();
   }
   
   public void closed()  
   {
      // Must run before the frame is dropped, since updateProperties copies bounds only while
      // isOpen is true.
      updateProperties();
      ivTAFrame = null;
   }

   public boolean isOpen() 
   {
      return (null != ivTAFrame);
   }
           
   /**
    * Copies the current frame rectangle into the shared FrameBounds while a window is open; does
    * nothing when closed.
    */
   public void updateProperties()
   {
      if (isOpen())
      {
         if (null == ivFrameBounds)
         {
             ivFrameBounds = new FrameBounds(1, new Rectangle(PerfMon.getScreenSize().width-700,50,350,150));
         }
         if (null == ivTAFrame)
         {
             ivTAFrame = new TAFrame(T_MSGBROWSER, this, ivObserver, ICON_NAME);
         }
         if (null != ivFrameBounds && null != ivTAFrame)
         { 
             ivFrameBounds.setBounds(ivTAFrame.getRectangle());
         }
      }
   }
   
   public void addMessage(String message) 
   {

      // Runs on the caller's thread; an interruption just ends the pause early.
      try { Thread.sleep(100);} catch (InterruptedException e){}

      if (false==iv_shutdownInProgress && false==message.equals(cvLastMessage))
      {
         PMFrame.repaintManager();
         cvLastMessage = message;
         ivTextArea.append(format(message));
         showup();
         PerfMon.beep();
      }
   }

   /**
    * For "Disk full" the result is the separator line, newline, the time stamp, newline, "Disk
    * full", newline.
    */
   private String format(String message) 
   {
      // equals throws on a null message, which is replaced by a placeholder text so formatting
      // still succeeds.
      try {message.equals("xxx");} catch (NullPointerException ne) 
              { System.err.println("MsgBrowser.format message is null");
                      ne.printStackTrace(); message = "MsgBrowser.format() NO msg - examine exception in trace!!!";}
      /* format the message */
      String msgOut = "___________________\n";
      msgOut += TimeFmt.defaultStampFromTime(System.currentTimeMillis());
      msgOut += "\n";
      msgOut += message;
      msgOut += "\n";
      return msgOut;
   }

   private void  saveMessages(String fileName)
   {
      try {
        // FileWriter replaces any existing file with the full text area contents.
        PrintWriter F = new PrintWriter(new FileWriter(fileName));
        F.print(ivTextArea.getText());
        F.close();
      } 
      catch (FileNotFoundException f) 
      {
          System.err.println("MsgBrowser.saveMessages()=" + fileName);
          f.printStackTrace(System.err);
          PerfMon.dispPMErrMsg(PMNLS.FILE_NOT_FOUND, 3);
      }
      catch (IOException e) 
      {
          System.err.println("MsgBrowser.saveMessages()=" + fileName);
          e.printStackTrace(System.err);
          PerfMon.dispPMErrMsg(PMNLS.FILE_IO, 3);
      }
   }

   /**
    * Null whenever no window is open.
    */
   ObservedFrame getFrame()
   {
       return ivTAFrame;
   }
   public void showup()
   {
       if (null != ivTAFrame) ivTAFrame.showup();
   }

   /**
    * Extracts an 8-character message id. The scan starts at the first character or, when a
    * separator line is selected, after the last colon of the time stamp line that follows it, and
    * moves to the first letter. The 8 characters taken must be followed
    * by a space or the end; "GPM1234E text" gives "GPM1234E". Returns "" for input under 8
    * characters, for no letter, or when the 9th character is not a space. Returns null when fewer
    * than 8 characters remain.
    */
   private static String getMsgId(String msg)
   {
      int ixstart = -1;
      int len = msg.length();
      if (8 > len)
      {
          return "";
      }
      int ix_ = msg.lastIndexOf("_\n");
      // The time stamp line is the one after the last separator; the last colon before its end
      // marks where the stamp's final field begins.
      int ixnl = (-1 != ix_) ? msg.indexOf('\n', ix_+2) : -1;
      int ixcoln = (-1 != ixnl) ? msg.lastIndexOf(":", ixnl) : msg.lastIndexOf(":");
      if (-1 != ix_ && ixcoln > ix_)
      {
          // The +2 together with the loop's pre-increment makes the first character checked three
          // past that colon.
          ixstart = ixcoln+2;
      }
      // Without a separator the pre-increment starts the scan at index 0, and it stops at the
      // first letter of any kind: in "x GPM1234E" it stops at 'x', finds '4' eight places later
      // and returns "".
      for (;++ixstart<len;) 
      {
          char msgChar = msg.charAt(ixstart);
          if (Character.isLetter(msgChar))
          {
             break;
          }
      }
      if (msg.length() < 8)
      {
          return null;
      }
      if (len == ixstart)
      {
          return "";
      }
      // An id ending exactly at the end of the text (ixstart+8 == len) is accepted.
      if (ixstart+8 < len && ' ' != msg.charAt(ixstart+8))
      {
          return "";
      }
      // In "1234567 GPM" the scan stops at index 8 and 16 exceeds the length 11, so null is
      // returned.
      if (ixstart+8 <= msg.length())
      {
          return msg.substring(ixstart, ixstart+8);
      }
      return null;
   }

  /*  for PMSectionOwner interface */
   public boolean addAVAItem(String attribute, String value) 
   { 
      // No attributes are kept: each of the three attribute calls logs and fails.
      System.err.println(this + ".addAVAItem() ***error*** " + attribute + "=" + value);   
      return false; 
   }
   public boolean setAVA(String attribute, String value) 
   { 
      System.err.println(this + ".addAVAItem() ***error*** " + attribute + "=" + value);   
      return false; 
   }
   public String getAVA(String attribute) 
   { 
      System.err.println(this + ".addAVAItem() ***error*** " + attribute);  
      return null; 
   }
   public PMSectionOwner createSubSectionOwner(String type)
   {
      if (type.equals("[FRAME]"))
      {
         // Returns the shared static bounds object itself, so reading a "[FRAME]" section fills it
         // in place.
         return ivFrameBounds;
      }
      return null;
   }
   public int numberOfSubSectionOwners(String type)
   {
      if (type.equals("[FRAME]"))
      {
         // Exactly one "[FRAME]" sub-section, which getSubSectionOwnerAt serves at index 0.
         return 1;
      }
      System.err.println(this + ".numberOfSubSectioOwners() none for " + type);   
      return 0;
   }

   public PMSectionOwner getSubSectionOwnerAt(int index, String type)
   {
      if (type.equals("[FRAME]") && 0==index)
      {
         return ivFrameBounds;
      }
      System.err.println(this+ ".getSubSectionOwnerAt(" + index +") none for " + type);   
      return null;
   }

   /**
    * getMsgId gives an 8-character id, "" or null, so the length test passes only for a full id.
    * Selecting "GPM1234E" opens its entry in msg.htm; "ABC1234E" gets the GPM prompt, and the
    * prefix match is case-sensitive.
    */
   void showMsgHelp()
   {
      String selText = ivTextArea.getSelectedText();
      System.out.println("selText "+selText);

      if ((null!=selText) && (0!=selText.length()))
      {
         String msgId = getMsgId(selText);
         if (null != msgId && 5 < msgId.length())
         {
            String prefix = msgId.substring(0,3);
            System.out.println("Message "+msgId);
            if (prefix.equals("GPM"))
               PerfMon.showHelp("msg.htm",msgId);
            else
               PerfMon.dispPMErrMsg("Please select a message ID (GPMxx) to get help for.",3);
         }
         else
            PerfMon.dispPMErrMsg("Please select a message ID to get help for.",3);
      }
      else
      {
        PerfMon.dispPMErrMsg("Please select a message ID to get help for.",3);
      }
   }

   /**
    * Save dialog starts at the last file and directory; when it is cancelled getFile is null and
    * nothing is written.
    */
   class SAL implements ActionListener 
   {
      public void actionPerformed(ActionEvent ae) 
      {
         FileDialog fd = new FileDialog(ivTAFrame, MT_SAVE, FileDialog.SAVE); 
         fd.setFile(ivMsgFileName);
         fd.setDirectory(ivCurrentDir);
         fd.show();
         if ( null != fd.getFile() ) 
         {
            String strPath=StrUtil.fixPath(fd.getDirectory());
            ivMsgFileName = strPath+fd.getFile();
            saveMessages(ivMsgFileName);
            ivCurrentDir = fd.getDirectory();
         }
      }
   }  // save menu

   /**
   * Action Listener for Window menu
   */
   class PML implements ActionListener 
   {
      public void actionPerformed(ActionEvent ae) 
      {
      }
   }

   /* File Menu Listener and Assoc Subclasses */
  class CloseAL implements ActionListener 
  {
     /**
      * Closes the window, then records its bounds and drops the frame through closed().
      */
     public void actionPerformed(ActionEvent ae) 
     { 
       ((ObservedJFrame)getFrame()).close();
       closed();
     }  // close file menu
  }  
   
   class TAKL implements KeyListener
   {
       public void keyPressed(KeyEvent ke) 
       {
       }
       public void keyReleased(KeyEvent ke) 
       { 
          // The area is not editable, so Delete on a selection is the only way to remove shown
          // messages.
          if (KeyEvent.VK_DELETE==ke.getKeyCode())
          {
             int selStart = ivTextArea.getSelectionStart();
             int selEnd = ivTextArea.getSelectionEnd();
             if (selEnd>selStart)
             {
                ivTextArea.replaceRange("",selStart,selEnd);
             }
          }
          else if (KeyEvent.VK_F1==ke.getKeyCode())
          {
             showMsgHelp();
          }
       }
       public void keyTyped(KeyEvent ke) 
       {
       }
   }

   /**
    * Opens the general help page for this window.
    */
   class GHAL implements ActionListener 
   {
      public void actionPerformed(ActionEvent ae) 
      {
         PerfMon.showHelp("rmf.htm","pm_msgbrowser");
      }
   }  // general help

   /**
    * Same lookup as F1 in the text area.
    */
   class MHAL implements ActionListener 
   {
      public void actionPerformed(ActionEvent ae) 
      {
         showMsgHelp();
      }
   }  // message help
}
