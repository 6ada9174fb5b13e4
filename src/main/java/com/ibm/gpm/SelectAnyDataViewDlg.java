/*
 * Lets the user pick one DataView of the PerfDesk selected in the main frame, and keeps the chosen
 * DataView and its Chart in fields for the getters. All the work happens in the constructor. It
 * reads the desk's DataViews and skips the prompt when there is exactly one. Otherwise it fills a
 * combo box with each DataView's text and shows it in a modal OK/Cancel JOptionPane. A
 * preselection pass and the combo listener both map the shown text back to a DataView by string
 * comparison. Callers construct the object, then check getOk before trusting getChart or
 * getDataView, since the class never shows the JDialog itself.
 */
package com.ibm.gpm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class SelectAnyDataViewDlg extends JDialog
{
       private static final String COPYRIGHT = "(c) Copyright IBM Corporation 2000-2001." ;

        /**
         * selected Chart
         */
        private Chart iv_chart            = null;

        /**
         * selected okay ?
         */
        private boolean iv_ok             = false;
        
        /**
         * Chosen DataView; stays null when no PerfDesk is selected or no DataView text matches the
         * selection.
         */
        private DataView iv_dataView      = null;
        
        /**
         * number of open DataViews
         */
        private int iv_dataViewsSize      = 0;
        
        /**
         * set of open DataViews
         */
        private Vector iv_dataViews      = null;

        /**
         * Dialog that allows to select one of the DataViews of the selected perfdesk.
         *
         */
    	public SelectAnyDataViewDlg()
        {
            // With no selected PerfDesk the else branch only reports an error, and every field
            // keeps its default, so getOk returns false.
            PerfDesk pd   = PMFrame.selectedPerfDesk();

            Chart chart;

            if (pd != null)
            {
    			JComboBox cb = new JComboBox();

                iv_dataViews = pd.getDataViews();
                iv_dataViewsSize = iv_dataViews.size();

                // A single DataView is taken without prompting: getOk becomes true and no combo
                // box is shown.
                if (1 == iv_dataViewsSize)
                {
                    iv_chart = (Chart)(((DataView)iv_dataViews.get(0)).getChart());
                    iv_ok = true;
                    iv_dataView = (DataView)iv_dataViews.get(0);                   
                    return;
                }

                for ( int i = 0 ; i < iv_dataViewsSize ; i ++)
                {
                    chart = ((DataView)iv_dataViews.get(i)).getChart();
                    cb.addItem((((DataView)iv_dataViews.get(i))).toString());
                }

                // The first added item is the combo's initial selection, so this pass sets
                // iv_dataView and iv_chart for an OK pressed without changing the choice. If two
                // DataViews share the same text, the loop keeps the later one because it does not
                // stop at the first match.
                Object selObj = cb.getSelectedItem();

                for (int jj=0; jj < iv_dataViewsSize; jj++)
                {
                    if ( selObj.toString().compareTo( ((DataView)iv_dataViews.get(jj)).toString() )  == 0 )
                    {
                        iv_dataView = (DataView)iv_dataViews.get(jj);
                        iv_chart = iv_dataView.getChart();
                    }
                }

                cb.addActionListener(new ActionListener()
                {
                  public void actionPerformed(ActionEvent e)
                  {
                        JComboBox source = (JComboBox) e.getSource();
                        Object selectedObj = source.getSelectedItem();

                        Chart chart = null;

                        // Same text lookup as the preselection, run while the modal prompt is
                        // open; on a tie the last DataView whose text equals the choice wins.
                        for (int ii=0; ii<iv_dataViewsSize; ii++)
                        {
                            if ( selectedObj.toString().compareTo( ((DataView)iv_dataViews.get(ii)).toString() )  == 0 )
                            {
                                iv_dataView = (DataView)iv_dataViews.get(ii);
                                iv_chart = iv_dataView.getChart();
                            }
                        }
                  }
                });

                // showConfirmDialog blocks until the user answers. OK counts only when a DataView
                // was also matched, so Cancel, closing the window or an unmatched text all leave
                // getOk false.
                iv_ok = JOptionPane.showConfirmDialog(PMFrame.getFrame(),
                                                      cb,
                                                      "Select DataView",
                                                      JOptionPane.OK_CANCEL_OPTION,
                                                      JOptionPane.QUESTION_MESSAGE )
                                                      == JOptionPane.OK_OPTION
                                                      && iv_dataView != null;
            }
            else
            {
                PerfMon.dispPMErrMsg("Please create/open a PerfDesk to work with", 3);
            }
        }

        public Chart getChart()
        {
            return iv_chart;
        }

        public boolean getOk()
        {
            return iv_ok;
        }

        public DataView getDataView()
        {
            return iv_dataView;
        }
}
