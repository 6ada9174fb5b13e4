/*
 * Builds and runs a Swing tab for editing the filter of a list-valued metric. The filter has four
 * parts: a '|'-separated name pattern, an ordering choice, lower and upper value bounds, and a
 * list-length limit kept at the high or low end. showWith parses the stored filter string into a
 * Filter and copies its parts into the widgets. Listeners then track the chosen ordering and HI/LO
 * in fields, filter keystrokes in the numeric fields, and append names picked in the list to the
 * pattern. okAction checks each part through the Filter and writes the rebuilt string into
 * ivMetricVars, so showWith must run before okAction, which uses the Filter it creates.
 */
package com.ibm.gpm.linux;

import com.ibm.gpm.Metric;
import com.ibm.gpm.MetricVars;
import com.ibm.gpm.PMDomain;
import com.ibm.gpm.PMFrame;
import com.ibm.gpm.PMNLS;
import com.ibm.gpm.PMResource;
import com.ibm.gpm.PerfMon;
import com.ibm.gpm.Sampler;
import com.ibm.gpm.pm.QualifiedName;
import com.ibm.gpm.util.Filter;
import com.ibm.gpm.util.StrUtil;

import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class LinFilterTab extends LinMetricVarsTab
{
   private static final String COPYRIGHT =
                               "(c) Copyright IBM Corporation 2000-2001.";

   /**
    * Help topic key passed to LinPMAppl.showHelp by helpAction.
    */
   static final String FILT_HELPID = "1030";

   private JButton           ivBRefresh;

   private JTextField        ivTPattern;

   private JList             ivListFilter;

   private JTextField        ivTUpperBnd;

   private JTextField        ivTLowerBnd;

   private ButtonGroup       ivRBGOrder;

   private JRadioButton      ivRBVA;

   private JRadioButton      ivRBVD;

   private JRadioButton      ivRBNA;

   private JRadioButton      ivRBND;

   private JRadioButton      ivRBNN;

   private ButtonGroup       ivRBGHiLo;

   private JRadioButton      ivRBHi;

   private JRadioButton      ivRBLo;

   private JTextField        ivTListLimit;

   /**
    * Pattern text as first read from the stored filter by showWith; okAction reads the text field
    * instead.
    */
   private String            ivPattern;

   /**
    * Two-letter ordering code ("VA", "VD", "NA", "ND", "NN" or "??") that okAction hands to the
    * filter; setRBOrder and RBOrdIL both keep it current.
    */
   private String            ivOrder;

   /**
    * "HI" or "LO" code passed with the limit text to Filter.setListLimit; only RBLstIL assigns it.
    */
   private String            ivHiLo;

   /**
    * Filter created by showWith from the metric vars' filter string; okAction updates it part by
    * part before serializing it.
    */
   private Filter            ivFilter;

   /**
    * Type character from the metric extension, compared with the first character of each
    * QualifiedName type in listContainsType.
    */
   private char              ivListType;

   public LinFilterTab(LinImage domain, LinPMResource resource, LinMetric metric,
                       LinMetricVars metricVars)
   {
      super(PMNLS.T_FILTER, domain, resource, metric, metricVars);

      // When the environment check fails, no widgets are built and every component field keeps its
      // default value.
      if (!isValidEnv())
      {
         return;
      }

      // One constraints object is reused for every component, so any setting not reassigned
      // carries over to the next setConstraints call (for example, anchor WEST set for the pattern
      // field also applies to the list).
      ivConstr.fill = GridBagConstraints.BOTH;

      ivConstr.gridx = 0;
      ivConstr.gridy = 0;
      ivConstr.gridwidth = GridBagConstraints.REMAINDER;

      ivConstr.insets = ivInset;
      JLabel lblSelNames = new JLabel(PMNLS.L_SELTEXT);
      ivLayout.setConstraints(lblSelNames, ivConstr);
      ivWorFPanel.add(lblSelNames);

      ivConstr.anchor = GridBagConstraints.WEST;
      ivConstr.gridx = 0;
      ivConstr.gridy = 1;
      ivConstr.gridwidth = GridBagConstraints.REMAINDER;

      ivTPattern = new JTextField(40);
      ivLayout.setConstraints(ivTPattern, ivConstr);
      ivWorFPanel.add(ivTPattern);
      ivTPattern.addKeyListener(new TPaKL());
      ivTPattern.setFont(ivFont);

      ivConstr.gridx = 0;
      ivConstr.gridy = 2;
      ivConstr.gridwidth = 1;
      // The list spans rows 2 through 10 of column 0, leaving rows 2 to 8 of column 2 for the
      // Refresh button, the ordering panel and the bounds panel.
      ivConstr.gridheight = 9;
      ivConstr.weightx = 0.5;
      ivConstr.weighty = 1;
      ivListFilter = new JList();
      ivListFilter.addListSelectionListener(new LFiSL());
      ivListFilter.setFont(ivFont);
      JScrollPane scrollPane = new JScrollPane(ivListFilter);
      ivWorFPanel.add(scrollPane);
      ivLayout.setConstraints(scrollPane, ivConstr);

      ivConstr.fill = GridBagConstraints.NONE;
      ivConstr.weighty = 0;
      ivConstr.gridx = 2;
      ivConstr.gridy = 2;
      ivConstr.gridwidth = 1;
      ivConstr.gridheight = 1;
      ivConstr.weightx = 0.0;
      ivConstr.weighty = 0.0;
      ivBRefresh = new JButton(PMNLS.REFRESH);
      ivBRefresh.setMnemonic('R');
      ivLayout.setConstraints(ivBRefresh, ivConstr);
      ivWorFPanel.add(ivBRefresh);
      ivBRefresh.addActionListener(new BRAL());

      ivRBGOrder = new ButtonGroup();

      ivConstr.anchor = GridBagConstraints.NORTH;

      // Value-ascending starts selected, so RBOrdIL only reports changes away from it or set later
      // by setRBOrder.
      ivRBVA = new JRadioButton(PMNLS.RB_ORDVA, true);
      RBOrdIL rbOrdIL = new RBOrdIL();
      ivRBVA.addItemListener(rbOrdIL);
      ivRBGOrder.add(ivRBVA);

      ivRBVD = new JRadioButton(PMNLS.RB_ORDVD, false);
      ivRBVD.addItemListener(rbOrdIL);
      ivRBGOrder.add(ivRBVD);

      ivRBNA = new JRadioButton(PMNLS.RB_ORDNA, false);
      ivRBNA.addItemListener(rbOrdIL);
      ivRBGOrder.add(ivRBNA);

      ivRBND = new JRadioButton(PMNLS.RB_ORDND, false);
      ivRBND.addItemListener(rbOrdIL);
      ivRBGOrder.add(ivRBND);

      JPanel   pButtons = new JPanel();
      pButtons.setLayout(new BoxLayout(pButtons, BoxLayout.Y_AXIS));
      pButtons.setAlignmentX(JPanel.LEFT_ALIGNMENT);
      Border   buttonBorder = new TitledBorder(null, PMNLS.LG_ORDER, TitledBorder.LEFT,
                                               TitledBorder.TOP, getFont());
      pButtons.setBorder(buttonBorder);

      pButtons.add(ivRBVA);
      pButtons.add(ivRBVD);
      pButtons.add(ivRBNA);
      pButtons.add(ivRBND);

      ivConstr.gridx = 2;
      ivConstr.gridy = 3;
      ivConstr.weightx = 0.5;
      ivConstr.anchor = GridBagConstraints.WEST;
      ivConstr.gridwidth = 1;
      ivLayout.setConstraints(pButtons, ivConstr);
      ivWorFPanel.add(pButtons);

      // One listener serves both bound fields; it finds the edited field from the event's
      // component.
      TBndKL tBndKL = new TBndKL();
      JLabel lblLowerBnd = new JLabel(PMNLS.L_LOWERBND);
      ivTLowerBnd = new JTextField(9);
      ivTLowerBnd.addKeyListener(tBndKL);
      ivTLowerBnd.setFont(ivFont);

      JLabel lblUpperBnd = new JLabel(PMNLS.L_UPPERBND);
      ivTUpperBnd = new JTextField(9);
      ivTUpperBnd.addKeyListener(tBndKL);
      ivTUpperBnd.setFont(ivFont);

      JPanel pValBnds = new JPanel();
      pValBnds.setLayout(new GridLayout(2, 2));
      Border bndsBorder = new TitledBorder(null, PMNLS.LG_VALUEBNDS, TitledBorder.LEFT,
                                           TitledBorder.TOP, getFont());
      pValBnds.setBorder(bndsBorder);
      pValBnds.add(lblLowerBnd);
      pValBnds.add(ivTLowerBnd);
      pValBnds.add(lblUpperBnd);
      pValBnds.add(ivTUpperBnd);

      ivConstr.gridx = 2;
      ivConstr.gridy = 8;
      ivConstr.gridwidth = 1;
      ivLayout.setConstraints(pValBnds, ivConstr);
      ivWorFPanel.add(pValBnds);

      ivRBGHiLo = new ButtonGroup();

      RBLstIL rbLstIL = new RBLstIL();
      ivRBHi = new JRadioButton(PMNLS.RB_LISTHI, true);
      ivRBGHiLo.add(ivRBHi);
      ivRBHi.addItemListener(rbLstIL);

      ivRBLo = new JRadioButton(PMNLS.RB_LISTLO, false);
      ivRBGHiLo.add(ivRBLo);
      ivRBLo.addItemListener(rbLstIL);

      ivTListLimit = new JTextField(4);
      ivTListLimit.addKeyListener(new TLLKL());
      ivTListLimit.setFont(ivFont);

      JPanel pListLen = new JPanel();
      pListLen.setLayout(new GridLayout(2, 2));
      Border listLenBorder = new TitledBorder(null, PMNLS.L_LISTLIMIT, TitledBorder.LEFT,
                                              TitledBorder.TOP, getFont());
      pListLen.setBorder(listLenBorder);

      JPanel tmpPanel = new JPanel();
      tmpPanel.add(ivRBLo);
      tmpPanel.add(ivRBHi);

      JPanel tmpPanel2 = new JPanel();
      tmpPanel2.add(ivTListLimit);

      pListLen.add(tmpPanel2);
      pListLen.add(tmpPanel);

      // Row 11 sits below the nine list rows and spans every column.
      ivConstr.gridx = 0;
      ivConstr.gridy = 11;
      ivConstr.gridwidth = GridBagConstraints.REMAINDER;
      ivLayout.setConstraints(pListLen, ivConstr);
      ivWorFPanel.add(pListLen);

   }

   public boolean mustBeShown(PMResource resource, Metric metric)
   {
      // The tab applies only to metrics whose values are lists.
      return metric.isList();
   }

   public boolean showWith(Sampler sampler, PMResource resource, Metric metric,
                           MetricVars metricVars)
   {
      // init receives the sampler cast to PMDomain; if init fails the tab reports false and fills
      // nothing.
      if (!init((PMDomain) sampler, resource, metric, metricVars))
      {
         System.err.println("LinFilterTab.showWith() ***error*** init() failed!");
         return false;
      }

      LinMetricExt metricExt = (LinMetricExt) ivMetric.getMetricExt();

      if (null == metricExt)
      {
         System.err.println("LinFilterTab.showWith() **error*** no MetricExt!");
         return false;
      }

      ivListType = metricExt.listType();

      // Without stored vars a fresh LinMetricVars is used, so the Filter below is parsed from that
      // object's default filter string.
      if (null == ivMetricVars)
      {
                  ivMetricVars = new LinMetricVars();
      }

      ivFilter = new Filter(ivMetricVars.getFilter());
      ivPattern = ivFilter.getOrgPattern();
      ivTPattern.setText(ivPattern);

      fillList(false);

      ivTUpperBnd.setText(ivFilter.upperBoundAsStrg());
      ivTLowerBnd.setText(ivFilter.lowerBoundAsStrg());

      // Selecting a radio button here fires the item listeners, which set ivOrder and ivHiLo from
      // the selected button.
      setRBOrder(ivFilter.ordering());
      ivTListLimit.setText(ivFilter.getListLimit());
      setRBHiLo(ivFilter.getHiLo());

      return true;
   }

   public MetricVars getMetricVars(MetricVars aMetricVars)
   {
      // When both objects exist, only the filter string is copied into the caller's object, which
      // is then returned; otherwise this tab's own object is returned.
      if ((null != aMetricVars) && (null != ivMetricVars))
      {
         ((LinMetricVars) aMetricVars).setFilter(ivMetricVars.getFilter());

         return aMetricVars;
      }

      return ivMetricVars;
   }

   /**************************************************************************/
   /* Order: VD=Value descending, VA=Value ascending, ND=Name descending,    */
   /*        NA=Name ascending, NN=no order                                  */
   /**************************************************************************/
   private void setRBOrder(String order)
   {
      ivOrder = order;

      // Null, empty and "NN" all clear the group. An unknown code leaves the previous selection in
      // place, although ivOrder still holds the unknown code.
      if ((null == order) || (0 == order.length()) || (order.equals("NN")))
      {
         ivRBGOrder.clearSelection();
      }
      else if (order.equals("VD"))
      {
         ivRBVD.setSelected(true);
      }
      else if (order.equals("VA"))
      {
         ivRBVA.setSelected(true);
      }
      else if (order.equals("ND"))
      {
         ivRBND.setSelected(true);
      }
      else if (order.equals("NA"))
      {
         ivRBNA.setSelected(true);
      }
   }

   /**
    * Maps a button back to its code by identity; any other button, or null, gives "??".
    */
   private String orderFromRB(JRadioButton rb)
   {
      if (ivRBVD == rb)
      {
         return "VD";
      }

      if (ivRBVA == rb)
      {
         return "VA";
      }

      if (ivRBNA == rb)
      {
         return "NA";
      }

      if (ivRBND == rb)
      {
         return "ND";
      }

      if (ivRBNN == rb)
      {
         return "NN";
      }

      return "??";
   }

   private void setRBHiLo(String hilo)
   {
      // Null, empty or "HI" selects the high end; any other value, such as "LO" or "XY", selects
      // the low end.
      if ((null == hilo) || (0 == hilo.length()) || (hilo.equals("HI")))
      {
         ivRBHi.setSelected(true);
      }
      else
      {
         ivRBLo.setSelected(true);
      }
   }

   private String hiLoFromRB(JRadioButton rb)
   {
      if (ivRBHi == rb)
      {
         return "HI";
      }

      if (ivRBLo == rb)
      {
         return "LO";
      }

      return "??";
   }

   /**
    * Turns the list, Refresh button and pattern field on or off together, and shows the busy text
    * or a single space in the busy label.
    */
   private void enableList(boolean enable, boolean busy)
   {
      ivListFilter.setEnabled(enable);
      ivBRefresh.setEnabled(enable);
      ivTPattern.setEnabled(enable);

      setBusyLabel(busy ? PMNLS.T_BUSY : " ");
   }

   private void fillList(boolean refresh) 
  {
   }


   private boolean verifyListType()
   {
      // True only when some entry in ivWRList has the type character recorded from the metric
      // extension.
      if (!listContainsType(ivListType))
      {
                 return false;
      }

      return true;
   }

   private boolean listContainsType(char listType)
   {
      // Scans linearly and stops at the first entry whose type string starts with listType; an
      // empty list gives false.
      int numItems = ivWRList.size();

      for (int i = 0; i < numItems; i++)
      {
         QualifiedName qn = (QualifiedName) ivWRList.elementAt(i);

         if (qn.qType().charAt(0) == listType)
         {
                    return true;
         }
      }

      return false;
   }

   protected void showList()
   {
   }

   /**
    * Called upon key-stroke in text field
    */
   private void selPatternFromText()
   {
   }

   private void selItemInFiList(String patternText)
   {
   }

   /**
    * Called upon list-box selection, maps current index to entry to pattern text field
    */
   private void fillPatternFromList()
   {
      // The text already in the field is the base that the selected name is merged into.
      String   pattern = ivTPattern.getText();
      String   selItem = null;
      int      index = ivListFilter.getSelectedIndex();

      // getSelectedIndex returns -1 when nothing is selected, and then the text field is left
      // alone.
      if (-1 != index)
      {
         // ivStrWRList holds the display strings at the same indexes as the list rows, so the
         // selected index maps directly to its name.
         selItem = (String) ivStrWRList.elementAt(index);
      }

      if (null != selItem)
      {
         boolean  found = false;
         int      patternLen;

         if (0 != (patternLen = pattern.length()))
         {
            int itemLen = selItem.length();
            index = 0;

            // Entries in the pattern are separated by '|'. An occurrence counts only if it starts
            // the pattern or follows '|', and ends the pattern or is followed by '|'; otherwise
            // the search resumes after it. For
            // example, with "CPU0|CPU1" and selection "CPU1" the match at 5 ends at 9, the length,
            // so nothing changes; with "CPU0" and "CPU" the match is followed by '0', the next
            // search fails, and the text becomes "CPU0|CPU".
            while (!found && (-1 != (index = pattern.indexOf(selItem, index))))
            {
               int offset = index + itemLen;

               // A match preceded by anything other than '|' lies inside a longer entry, so the
               // search skips past it.
               if ((0 != index) && ('|' != pattern.charAt(index - 1)))
               {
                  index = offset;
               }
               else if (patternLen <= (index + itemLen))
               {
                  found = true;
               }
               else if ('|' == pattern.charAt(offset))
               {
                  found = true;
               }
               else
               {
                  index = offset;
               }
            }

            if (!found)
            {
               pattern = pattern + "|" + selItem;
            }
         }
         else
         {
            pattern = selItem;
         }

         // The field is rewritten only when the name was appended or the field was empty; an entry
         // already present leaves the text untouched.
         if (!found)
         {
            ivTPattern.setText(pattern);
         }
      }
   }

   protected boolean okAction(boolean showErrMsg)
   {
      if (!validateEnv())
      {
         return false;
      }

      // The pattern is upper-cased before the filter parses it; a rejected pattern stops all
      // further checks, and ivMetricVars keeps its previous string.
      if (!ivFilter.setPattern(ivTPattern.getText().toUpperCase()))
      {
         if (showErrMsg)
         {
            System.err.println("LinFilterTab.okAction() ***error*** filter pattern!");
            ivAppl.dispErrMsgV0(PMFrame.getFrame(), 12, 3);
         }

         return false;
      }

      // The steps run in order and stop at the first failure, so parts applied to ivFilter before
      // the failing step stay applied, but nothing reaches ivMetricVars.
      ivFilter.setOrdering(ivOrder);

      int rc;

      // Return code 1 or 2 selects one of two bound error messages; any other nonzero code fails
      // without a message.
      if (0 != (rc = ivFilter.setULBounds(ivTUpperBnd.getText(), ivTLowerBnd.getText())))
      {
         if (showErrMsg)
         {
            switch (rc)
            {
            case 1:
               ivAppl.dispErrMsgV0(PMFrame.getFrame(), 13, 3);

               break;

            case 2:
               ivAppl.dispErrMsgV0(PMFrame.getFrame(), 14, 3);

               break;
            }
         }

         return false;
      }

      if (0 != (rc = ivFilter.setListLimit(ivHiLo, ivTListLimit.getText())))
      {
         if (showErrMsg)
         {
            ivAppl.dispErrMsgV0(PMFrame.getFrame(), 15, 3);
         }

         return false;
      }

      // Only after every part is accepted does the rebuilt filter string replace the one in
      // ivMetricVars.
      String strFilter = ivFilter.toString();
      ivMetricVars.setFilter(strFilter);

      return true;
   }

   protected void helpAction()
   {
      LinPMAppl.showHelp(FILT_HELPID);
   }

   class TPaKL implements KeyListener
   {
      public void keyPressed(KeyEvent ke)
      {
      }

      /**
       * Acts on key release, after the field's text has changed; action keys such as arrows and
       * function keys do not trigger it.
       */
      public void keyReleased(KeyEvent ke)
      {
         if (!ke.isActionKey())
         {
            selPatternFromText();
         }
      }

      public void keyTyped(KeyEvent ke)
      {
      }
   }

   class TBndKL implements KeyListener
   {
      public void keyPressed(KeyEvent ke)
      {
      }

      public void keyReleased(KeyEvent ke)
      {
         if (!ke.isActionKey())
         {
            // removeInvalidDouble reports whether it removed anything from the field; a beep
            // signals that the typed input was dropped.
            if (StrUtil.removeInvalidDouble((JTextField) ke.getComponent()))
            {
               PerfMon.beep();
            }
         }
      }

      public void keyTyped(KeyEvent ke)
      {
      }
   }

   class TLLKL implements KeyListener
   {
      public void keyPressed(KeyEvent ke)
      {
      }

      public void keyReleased(KeyEvent ke)
      {
         if (!ke.isActionKey())
         {
            // Same as the bound fields, but the limit field keeps only a positive integer.
            if (StrUtil.removeInvalidPosInt((JTextField) ke.getComponent()))
            {
               PerfMon.beep();
            }
         }
      }

      public void keyTyped(KeyEvent ke)
      {
      }
   }

   class BRAL implements ActionListener
   {
      public void actionPerformed(ActionEvent ae)
      {
         // Passing true asks fillList to reload its entries rather than show them for the first
         // time as showWith does.
         fillList(true);
      }
   }

   class LFiSL implements ListSelectionListener
   {
      public void valueChanged(ListSelectionEvent lse)
      {
         // Each selection change merges the chosen name into the pattern field.
         fillPatternFromList();
      }
   }

   class RBOrdIL implements ItemListener
   {
      public void itemStateChanged(ItemEvent ie)
      {
         // A change inside a ButtonGroup fires a DESELECTED event for the old button and a
         // SELECTED event for the new one; only the selected event updates ivOrder.
         if (ItemEvent.DESELECTED == ie.getStateChange())
         {
            return;
         }

         JRadioButton rbSelected = (JRadioButton) ie.getItemSelectable();
         ivOrder = orderFromRB(rbSelected);
      }
   }

   class RBLstIL implements ItemListener
   {
      public void itemStateChanged(ItemEvent ie)
      {
         // Ignores the deselect half of the group change, so ivHiLo always names the newly
         // selected button.
         if (ItemEvent.DESELECTED == ie.getStateChange())
         {
            return;
         }

         JRadioButton rbSelected = (JRadioButton) ie.getItemSelectable();
         ivHiLo = hiLoFromRB(rbSelected);
      }
   }
}
