/*
 * A Swing panel that lets the user choose which series a Plot draws, narrow the sample range with
 * two spin buttons kept in step with the plot's range bar, and zoom onto that range. The
 * constructor builds a grid-bag layout. It adds the range row only when the longest series has
 * more than MIN_ZOOM values, and the series list only when there is more than one legend. In list
 * mode it also shows maximum and average value lists for one series at a time, and picking a name
 * there adds it to or removes it from the plot through updatePlot. Each listener disables the
 * controls while it pushes changes to the Plot, then enables them again.
 */
package com.ibm.gpm;

import com.ibm.gpm.util.ValueList;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/************************************************************************/
/*                                                                      */
/* What:     PlotControl                                                */
/*                                                                      */
/* How:      Handles the selection of the time filtered                 */
/*           series and start/stop plot options.                        */
/*                                                                      */
/************************************************************************/
public class PlotControl extends JPanel
{
   static private final String COPYRIGHT = "(c) Copyright Example Vendor 2000-2001.";
   /**
    * The from/to/zoom row is shown only when the longest series has more than this many values;
    * with 10 or fewer values those widgets are built but never added to the panel.
    */
   static private final int MIN_ZOOM = 10;
   private SeriesSpinbutton ivFromSeriesSpinB;
   private SeriesSpinbutton ivToSeriesSpinB;
   private ROField ivTNumSamples;
   private ValueListBox ivMaxValListBox, ivAvgValListBox;
   private JList ivSeriesList;
   private JButton ivBZoom;
   private GridBagLayout ivLayout;
   private GridBagConstraints ivConstr;
   private Font ivFont;
   private boolean ivList, ivZoomed;
   /**
    * The array passed to the constructor is stored, not copied, so the flags that SERL writes are
    * visible to whoever holds it; it is indexed like the legend list.
    */
   private boolean ivPlotSeries[];
   private Plot ivPlot;
   private ValueList ivMaxValList, ivAvgValList;
   private Vector ivSeries, ivNames, ivLegends;
   /**
    * ivFromIndex and ivToIndex hold a snapshot of the range bar taken by ZBL and are only read
    * while ivZoomed is true.
    */
   private int ivNumValues, ivFromIndex, ivToIndex;

   /*****************************************************
    * Allocate, initialize, no return.
    *****************************************************/
   PlotControl( Vector a_names, Vector a_series, boolean a_list,  boolean _series[], Plot a_plot )
   {
      ivLegends = a_names;
      ivSeries = a_series;
      ivFromIndex = 0;
      // This value is only read by getToIndex after ZBL has overwritten it on zooming.
      ivToIndex = ivSeries.size();
      ivPlot = a_plot;
      if(null != ivPlot) ivPlot.setPlotControl(this);
      ivList = a_list;
      ivPlotSeries = _series;

      int num = ivSeries.size();
      // ivNumValues becomes the largest value count over all series; series of 8 and 25 values
      // give 25, which exceeds MIN_ZOOM, so the range row is shown.
      for(int i = 0; i < num; i++) {
         Series ser = (Series)ivSeries.elementAt(i);
         ivNumValues = Math.max(ivNumValues, ser.numberOfValues());
      }

      setLayout(new BorderLayout());
      ivFont = new Font("Arial", Font.PLAIN, 12);

      JPanel panel = new JPanel();
      add(panel, "Center");
      Insets il = new Insets(4, 4, 4, 4);
      GridBagLayout gbl = new GridBagLayout();
      panel.setLayout(gbl);
      GridBagConstraints gbc = new GridBagConstraints();

      gbc.weightx = 0.0;
      gbc.weighty = 0.0;
      gbc.fill = GridBagConstraints.HORIZONTAL;

      gbc.gridwidth = 1;
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.weightx = 0.0;
      gbc.insets = il;
      JLabel lFrom = new JLabel(PMNLS.L_FROM);
      gbl.setConstraints(lFrom, gbc);
      // Each range widget is created and constrained in every case but only added past MIN_ZOOM,
      // so the fields are never null and the listeners and enableControls can touch them safely
      // even when hidden.
      if(MIN_ZOOM < ivNumValues) {
         panel.add(lFrom);
      }
      gbc.gridx = 1;
      gbc.gridy = 0;
      JLabel lSamples = new JLabel(PMNLS.L_SAMPLES);
      gbl.setConstraints(lSamples, gbc);
      if(MIN_ZOOM < ivNumValues) {
         panel.add(lSamples);
      }
      gbc.gridx = 2;
      gbc.gridy = 0;
      JLabel lTo = new JLabel(PMNLS.L_TO);
      gbl.setConstraints(lTo, gbc);
      if(MIN_ZOOM < ivNumValues) {
         panel.add(lTo);
      }
      gbc.gridx = 0;
      gbc.gridy = 1;
      gbc.gridwidth = 1;
      // Both spin buttons are bound to the first series, which must be a TimeSeries or the cast
      // fails.
      ivFromSeriesSpinB = new SeriesSpinbutton((TimeSeries)ivSeries.elementAt(0), Spinbutton.ACCELERATE, -1);
      gbl.setConstraints(ivFromSeriesSpinB, gbc);
      if(MIN_ZOOM < ivNumValues) {
         panel.add(ivFromSeriesSpinB);
      }
      ivFromSeriesSpinB.addActionListener(new FRL());
      gbc.gridx = 1;
      // The sample count starts as the first series' full length; setSeriesSpinBStart and
      // setSeriesSpinBEnd later rewrite it as to - from + 1.
      ivTNumSamples = new ROField(Integer.toString((((TimeSeries)ivSeries.elementAt(0)).numberOfValues())));
      ivTNumSamples.setHorizontalAlignment(JTextField.CENTER);
      gbl.setConstraints(ivTNumSamples, gbc);
      if(MIN_ZOOM < ivNumValues) {
         panel.add(ivTNumSamples);
      }
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.gridx = 2;
      ivToSeriesSpinB = new SeriesSpinbutton((TimeSeries)ivSeries.elementAt(0), Spinbutton.ACCELERATE, -2);
      gbl.setConstraints(ivToSeriesSpinB, gbc);
      if(MIN_ZOOM < ivNumValues) {
         panel.add(ivToSeriesSpinB);
      }
      ivToSeriesSpinB.addActionListener(new TOL());

      gbc.fill = GridBagConstraints.NONE;
      ivBZoom = new JButton(PMNLS.L_ZOOM);
      ivBZoom.setMnemonic('Z');
      ivBZoom.addActionListener(new ZBL());
      gbc.gridwidth = 1;
      gbc.gridx = 1;
      gbc.gridy = 2;
      gbc.weightx = 0.0;
      gbl.setConstraints(ivBZoom, gbc);
      if(MIN_ZOOM < ivNumValues) {
         panel.add(ivBZoom);
      }

      // nexth holds the last grid row used (2), or 4 once the series list is added in rows 3 and
      // 4, so the value-list rows below start right after whichever came last.
      int nexth = gbc.gridy;
      if(1 < ivLegends.size()) {
         gbc.gridwidth = 3;
         gbc.gridx = 0;
         gbc.gridy = 3;
         gbc.gridheight = 1;
         JLabel lSelSer = new JLabel(PMNLS.L_SERSEL);
         gbl.setConstraints(lSelSer, gbc);
         panel.add(lSelSer);
         gbc.fill = GridBagConstraints.BOTH;

         gbc.gridx = 0;
         gbc.gridy = 4;
         gbc.weightx = 1.0;
         gbc.weighty = 1.0;
         ivSeriesList = new JList();
         // In list mode only one series is shown at a time, so the list allows a single selection;
         // otherwise any set of series can be picked.
         if( false == a_list ) {
            ivSeriesList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
         }
         else {
            ivSeriesList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
         }
         if(0 != ivLegends.size()) {
            ivSeriesList.setListData(ivLegends);
            int num_legends = ivLegends.size();
            for(int i = 0; i < num_legends; i++) {
               // Preselect the flagged series; in single-selection mode each setSelectedIndex
               // replaces the previous one, so the last flagged series wins. SERL is attached only
               // afterwards, so these selections trigger no plot updates.
               if(true == ivPlotSeries[i]) {
                  if( false == a_list ) {
                     ivSeriesList.addSelectionInterval(i, i);
                  }
                  else {
                     ivSeriesList.setSelectedIndex(i);
                  }
               }
            }
         }
         ivSeriesList.addListSelectionListener(new SERL());
         JScrollPane sp1 = new JScrollPane();
         sp1.getViewport().setView(ivSeriesList);
         gbl.setConstraints(sp1, gbc);
         panel.add(sp1);
         nexth += 2;
      }

      // ivNames is handed to the plot, so the plot and this panel share one vector of value names;
      // the first series must be a ListSeries here.
      if( true == a_list ) {
         ListSeries ser = (ListSeries)ivSeries.elementAt(0);
         ivNames = new Vector(20);
         ivPlot.setListNames(ivNames);
         gbc.fill = GridBagConstraints.NONE;
         gbc.gridwidth = 1;
         gbc.gridx = 0;
         gbc.gridy = nexth+1;
         gbc.weightx = 0.0;
         JLabel lValMax = new JLabel(PMNLS.L_VALMAX);
         gbl.setConstraints(lValMax, gbc);
         panel.add(lValMax);
         gbc.gridx = 2;
         JLabel lValAvg = new JLabel(PMNLS.L_VALAVG);
         gbl.setConstraints(lValAvg, gbc);
         panel.add(lValAvg);
         gbc.gridx = 1;
         gbc.gridy = nexth+2;
         JLabel lSelVal = new JLabel(PMNLS.L_VALSEL);
         gbl.setConstraints(lSelVal, gbc);
         panel.add(lSelVal);
         gbc.gridy = nexth+3;
         lSelVal = new JLabel(PMNLS.L_VALNAMES);
         gbl.setConstraints(lSelVal, gbc);
         panel.add(lSelVal);
         gbc.gridy = nexth+4;
         lSelVal = new JLabel(PMNLS.L_EITHERLIST);
         gbl.setConstraints(lSelVal, gbc);
         panel.add(lSelVal);
         gbc.fill = GridBagConstraints.BOTH;
         gbc.gridwidth = 1;
         // A gridheight of 4 makes each value list span rows nexth+2 to nexth+5, beside the three
         // centre labels.
         gbc.gridheight = 4;
         gbc.gridx = 0;
         gbc.gridy = nexth+2;
         gbc.weightx = 0.0;
         gbc.weighty = 1.0;
         ivMaxValListBox = new ValueListBox();
         ivMaxValListBox.addListSelectionListener(new MAXL());
         gbl.setConstraints(ivMaxValListBox.getPane(), gbc);
         panel.add(ivMaxValListBox.getPane());

         gbc.gridx = 2;
         ivAvgValListBox = new ValueListBox();
         ivAvgValListBox.addListSelectionListener(new AVGL());
         gbl.setConstraints(ivAvgValListBox.getPane(), gbc);
         panel.add(ivAvgValListBox.getPane());

         replaceValueLists(0);
      }

      // RL moves the spin buttons whenever the range bar's start or end changes.
      ivPlot.addRangeBarListener(new RL());
   }

   /**
    * While zoomed this returns the snapshot taken by ZBL; otherwise it returns the live start of
    * the range bar.
    */
   public int getFromIndex()
   {
      if(ivZoomed) return ivFromIndex;
      return ivPlot.getRangeBar().getStartPos();
   }

   public int getToIndex()
   {
      if(ivZoomed) return ivToIndex;
      // The end is the start plus the selected range, e.g. start 5 with range 20 gives 25.
      return ivPlot.getRangeBar().getSelectedRange() + ivPlot.getRangeBar().getStartPos();
   }

   public Vector getValueNames()
   {
      return ivNames;
   }

   /**
    * Refills both value lists from the chosen ListSeries, removes every name currently plotted,
    * then selects and plots the first maximum entry.
    */
   private void replaceValueLists(int a_which)
   {
      ListSeries ser = (ListSeries)ivSeries.elementAt(a_which);
      // 2 gathers maximum values, 1 gathers average values
      ivMaxValList = ser.gatherValues(2);
      ivMaxValListBox.fillWith(ivMaxValList);
      ivAvgValList = ser.gatherValues(1);
      ivAvgValListBox.fillWith(ivAvgValList);

      String item;
      // The loop ends only when updatePlot(item, false) removes the name from the shared ivNames
      // vector, or when the first element is null.
      while( 0 < ivNames.size()  && null != (item = (String)ivNames.firstElement())) {
         ivPlot.updatePlot(item, false);
      }
      // With an empty maximum list, nothing new is plotted and the plot is not refreshed here.
      if(0 != ivMaxValListBox.getItemCount()) {
         item = ivMaxValListBox.valueNameAsStringAt(0);
         if(null != item) {
            ivMaxValListBox.selectByName(item, true);
            ivPlot.updatePlot(ValueListBox.extractName(item), true);
         }
         ivPlot.refresh();
      }
      ivMaxValListBox.setSelectedIndex(0);
   }

   public int getStartIndex()
   {
      return ivFromSeriesSpinB.getIndex();
   }

   public int getStopIndex()
   {
      return ivToSeriesSpinB.getIndex();
   }

   /**
    * The spin buttons stay disabled while zoomed even when a_enable is true, and the zoom button
    * is only touched when it was added to the panel.
    */
   private void enableControls(boolean a_enable)
   {
      ivFromSeriesSpinB.setEnabled(a_enable && !ivZoomed);
      ivToSeriesSpinB.setEnabled(a_enable && !ivZoomed);
      if(ivList) {
         ivMaxValListBox.setEnabled(a_enable);
         ivAvgValListBox.setEnabled(a_enable);
      }
      if(null != ivSeriesList) {
         ivSeriesList.setEnabled(a_enable);
      }
      if(MIN_ZOOM < ivNumValues) {
         ivBZoom.setEnabled(a_enable);
      }
   }


   /**
    * For each index in the changed range, plots or removes that value by its current selection
    * state, and clears the average list so that only one list holds a selection; an index of -1 is
    * skipped.
    */
   class MAXL implements ListSelectionListener
   {
      public void valueChanged(ListSelectionEvent a_lse)
      {
         enableControls(false);
         for(int i = a_lse.getFirstIndex(); i <= a_lse.getLastIndex(); i++) {
            if(-1 == i) continue;
            String a_value = ivMaxValListBox.valueNameAsStringAt(i);
            boolean a_toggle = ivMaxValListBox.isSelectedIndex(i);
            ivAvgValListBox.clearSelection();
            ivPlot.updatePlot(ValueListBox.extractName(a_value), a_toggle);
         }
         ivPlot.refresh();
         enableControls(true);
      }
   }

   /**
    * Mirror of MAXL: average-list changes clear the maximum list's selection and toggle the named
    * value on the plot.
    */
   class AVGL implements ListSelectionListener
   {
      public void valueChanged(ListSelectionEvent a_lse)
      {
         enableControls(false);
         for(int i = a_lse.getFirstIndex(); i <= a_lse.getLastIndex(); i++) {
            if(-1 == i) continue;
            String a_value = ivAvgValListBox.valueNameAsStringAt(i);
            boolean a_toggle = ivAvgValListBox.isSelectedIndex(i);
            ivMaxValListBox.clearSelection();
            ivPlot.updatePlot(ValueListBox.extractName(a_value), a_toggle);
         }
         ivPlot.refresh();
         enableControls(true);
      }
   }

   /**
    * Outside list mode each changed index sets its flag to match the list and toggles that series
    * on the plot. In list mode only a newly selected index matters: the flags are reset so exactly
    * that series is true, and replaceValueLists rebuilds the value lists and does its own refresh,
    * so refresh stays false.
    */
   class SERL implements ListSelectionListener
   {
      public void valueChanged(ListSelectionEvent a_lse)
      {
         enableControls(false);
         boolean refresh = false;
         for(int i = a_lse.getFirstIndex(); i <= a_lse.getLastIndex(); i++) {
            if(-1 == i) continue;
            boolean a_toggle = ivSeriesList.isSelectedIndex(i);
            if( false == ivList) {
               ivPlotSeries[i] = a_toggle;
               ivPlot.updatePlot(null, a_toggle);
               refresh = true;
            }
            else if(true == a_toggle) {
               for(int j = 0; j < ivPlotSeries.length; j++) {
                  ivPlotSeries[j] = (i == j);
               }
               replaceValueLists(i);
            }
         }
         if(refresh) {
            ivPlot.refresh();
         }
         enableControls(true);
      }
   }


   class RL implements ActionListener
   {
      public void actionPerformed(ActionEvent a_e)
      {
         // The range bar sends the command "s" when its start moved; any other command is treated
         // as an end move.
         boolean start = a_e.getActionCommand().equals("s") ? true : false;
         RangeBar rb = (RangeBar)a_e.getSource();
         if(start) {
            setSeriesSpinBStart(rb.getStartPos());
         }
         else {
            setSeriesSpinBEnd(rb.getEndPos());
         }
      }
   }


   class FRL implements ActionListener
   {
      public void actionPerformed(ActionEvent a_e)
      {
         // The plot may clamp the requested start, so the spin button is reset to the value
         // adjustRange returns.
         int from = ivPlot.adjustRange(Plot.RI_SETSTART, ivFromSeriesSpinB.getIndex());
         ivPlot.setStart(ivFromSeriesSpinB.getIndex());
         setSeriesSpinBStart(from);
      }
   }

   /**
    * Moves the from spin button only when it differs from a_from, and raises the to button's low
    * limit so the end cannot fall below the start; from 10 and to 29 show 20 samples.
    */
   private void setSeriesSpinBStart(int a_from)
   {
      if(a_from != ivFromSeriesSpinB.getIndex()) ivFromSeriesSpinB.setIndex(a_from);
      ivToSeriesSpinB.setLowLimit(a_from);;
      ivTNumSamples.setText(Integer.toString(ivToSeriesSpinB.getIndex() - a_from + 1));
   }

   class TOL implements ActionListener
   {
      public void actionPerformed(ActionEvent a_e)
      {
         // As in FRL, the end the plot accepts may differ from the request and is written back
         // through setSeriesSpinBEnd.
         int ESIndex  = ivPlot.adjustRange(Plot.RI_SETEND, ivToSeriesSpinB.getIndex());
         ivPlot.setEnd(ivToSeriesSpinB.getIndex());
         setSeriesSpinBEnd(ESIndex);
      }
   }

   /**
    * Lowers the from button's high limit to a_end so the start cannot pass the end, then shows the
    * inclusive count a_end - from + 1.
    */
   private void setSeriesSpinBEnd(int a_end)
   {
      if(a_end != ivToSeriesSpinB.getIndex()) ivToSeriesSpinB.setIndex(a_end);
      ivFromSeriesSpinB.setHighLimit(a_end);
      ivTNumSamples.setText(Integer.toString(a_end - ivFromSeriesSpinB.getIndex() + 1));
   }

   /**
    * Toggles zoom. Zooming in snapshots the range bar's start and end so getFromIndex and
    * getToIndex stay fixed, and it disables the spin buttons so the range cannot change while
    * zoomed. Zooming out enables them again.
    */
   class ZBL implements ActionListener
   {
      public void actionPerformed(ActionEvent a_e)
      {
         ivZoomed = !ivZoomed;
         if(ivZoomed) {
            ivFromIndex = ivPlot.getRangeBar().getStartPos();
            ivToIndex = ivPlot.getRangeBar().getSelectedRange() + ivPlot.getRangeBar().getStartPos();
            ivBZoom.setText(PMNLS.L_TOTAL);
            ivFromSeriesSpinB.setEnabled(false);
            ivToSeriesSpinB.setEnabled(false);
         }
         else {
            ivBZoom.setText(PMNLS.L_ZOOM);
            ivFromSeriesSpinB.setEnabled(true);
            ivToSeriesSpinB.setEnabled(true);
         }
         ivPlot.zoom(ivZoomed);
      }
   }

}
