/*
 * Lets the user pick a DataView of the selected PerfDesk together with one series (SampleSpec) of
 * that DataView's Chart. It keeps the DataView, Chart and SampleSpec for the getters. The
 * constructor builds a panel with a DataView combo box above a Series combo box. It preselects the
 * first DataView and the first non-null series of its Chart, then shows the panel in a modal
 * OK/Cancel JOptionPane. Changing the DataView refills the Series box from the new Chart, and
 * changing the series looks its legend up in the current Chart. Callers read getOk before using
 * the other getters.
 */
package com.ibm.gpm;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class SelectSeriesAndDVDlg extends JDialog
{
    	private static final String COPYRIGHT = "(c) Copyright IBM Corporation 2000-2001." ;
        
        /**
         * the selected Chart
         */
        private Chart iv_chart            = null;

        /**
         * selected ok ?
         */
        private boolean iv_ok             = false;
        
        /**
         * the selected Sample Spec
         */
        private SampleSpec iv_spec        = null;
        
        /**
         * the selected Data View
         * 
         */
        private DataView iv_dataView      = null;
        
        /**
         * number of possible DVs
         */
        private int iv_dataViewsSize      = 0;
        
        /**
         * vector containing all DataViews
         */
        private Vector iv_dataViews      = null;
       
        private JPanel iv_panel = null;
        
        private JComboBox iv_cbDV = null;

		private JComboBox iv_cbSer = null;

		/**
		 * Count of legends now in the Series box; the DataView listener uses it to know how many
		 * old items to remove.
		 */
		private int iv_cbSer_numElems = 0;

        /**
         * SampleSpecs of the current Chart, replaced whenever another DataView is chosen; null
         * entries get no item in the box.
         */
        Vector iv_Series = null;
        
        /**
         * allows to select a specific series and (therefore) the DV containing it
         */
    	public SelectSeriesAndDVDlg()
        {
            // With no selected PerfDesk only an error message is shown, and every getter returns
            // its default.
            PerfDesk pd = PMFrame.selectedPerfDesk();
            
            Chart chart;
            SampleSpec spec;

            if (pd != null)
            {
            	iv_panel = new JPanel();
            	iv_panel.setLayout ( new BoxLayout (iv_panel, BoxLayout.Y_AXIS));

            	iv_cbDV =  new JComboBox();
            	// Both combo boxes share a preferred size of 500 by 20 pixels.
            	iv_cbDV.setPreferredSize(new Dimension(500,20));
				
                iv_dataViews = pd.getDataViews();
                iv_dataViewsSize = (null != iv_dataViews) ? iv_dataViews.size() : 0;
                // With no open DataView, an error is shown and getOk is false.
                if (0 == iv_dataViewsSize)
                {
                    PerfMon.dispPMErrMsg(PMNLS.NO_DATAVIEW_OPEN, 3);
                    return;
                }

                for ( int i = 0 ; i < iv_dataViewsSize; i ++)
                {
                    chart = ((DataView)iv_dataViews.get(i)).getChart();
                    iv_cbDV.addItem((((DataView)iv_dataViews.get(i))).toString());
                }

                JPanel tmpPanel = new JPanel ();
                tmpPanel.setLayout( new BorderLayout() );
                JLabel tmpLabel = new JLabel("DataView ");
	            tmpLabel.setAlignmentX( JLabel.LEFT_ALIGNMENT );
                tmpPanel.add( tmpLabel,  BorderLayout.WEST );
                tmpPanel.add( iv_cbDV, BorderLayout.EAST );
                iv_panel.add(tmpPanel);

                // The first DataView is selected initially, so iv_dataView and iv_chart refer to
                // it, unless a later DataView has the same text, in which case the loop keeps the
                // later one.
                Object selObj = iv_cbDV.getSelectedItem();

                for (int jj=0; jj < iv_dataViewsSize; jj++)
                {
                    if ( selObj.toString().compareTo( ((DataView)iv_dataViews.get(jj)).toString() )  == 0 )
                    {
                        iv_dataView = (DataView)iv_dataViews.get(jj);
                        iv_chart = iv_dataView.getChart();
                    }
                }

                iv_cbSer =  new JComboBox();
                iv_cbSer.setPreferredSize(new Dimension(500,20));
				
				// iv_chart comes from the text match above, so the first series list belongs to
				// the DataView shown first in its box.
				iv_Series = iv_chart.getSampleSpecs();
                
                // iv_spec is the first non-null entry, which the box shows first. Null specs are
                // skipped in the box, so box positions can differ from vector positions.
                for (int i = 0 ; i < iv_Series.size() ; i++)
				{
                	spec = (SampleSpec)iv_Series.get(i);
                	if (iv_spec == null)
                	{
                	    iv_spec = spec;
                	}
                	if (spec != null)
                	{
                		iv_cbSer.addItem(spec.getLegend());
                		iv_cbSer_numElems++;
                	}
				}

                tmpPanel = new JPanel ();
                tmpPanel.setLayout( new BorderLayout() );
                tmpLabel = new JLabel("Series ");
	            tmpLabel.setAlignmentX( JLabel.LEFT_ALIGNMENT );
                tmpPanel.add( tmpLabel,  BorderLayout.WEST );
                tmpPanel.add( iv_cbSer, BorderLayout.EAST );
                iv_panel.add(tmpPanel);
                
                iv_cbDV.addActionListener(new ActionListener()
                {
                  public void actionPerformed(ActionEvent e)
                  {
                        JComboBox source = (JComboBox) e.getSource();
                        Object selectedObj = source.getSelectedItem();

                        Chart chart = null;
                        SampleSpec spec = null;
                        
                        for (int ii=0; ii<iv_dataViewsSize; ii++)
                        {
                            if ( selectedObj.toString().compareTo( ((DataView)iv_dataViews.get(ii)).toString() )  == 0 )
                            {
     			                iv_dataView = (DataView)iv_dataViews.get(ii);
    			                iv_chart = iv_dataView.getChart();
				                iv_Series = iv_chart.getSampleSpecs();
				        
								// Rebuilds the Series box without letting it run empty. A blank
								// placeholder is appended, items from the old count down to 1 are
								// removed, the new legends are added, and index 0 is removed last.
								// Trace with old items A, B, C and new legends X, Y: A B C blank,
								// then A, then A X Y, then X Y. With an empty old box, the
								// placeholder itself is index 0 and is the item removed at the
								// end.
								iv_cbSer.addItem(" ");
								for (int i=iv_cbSer_numElems;i>0;i--)
								{
									try
									{
										iv_cbSer.removeItemAt(i);
									}
									catch (Exception eRem)
									{
									    System.err.println("error removing item " + i);
									}  
								}
								// Reset before refilling so the count covers only the new Chart's
								// legends.
								iv_cbSer_numElems=0;
				                        
				        for (int i1 = 0 ; i1 < iv_Series.size() ; i1++)
				        {
				            spec = (SampleSpec)iv_Series.get(i1);
				        
				            if (spec != null)
				            {
				                iv_cbSer.addItem(spec.getLegend());
				                iv_cbSer_numElems++; 
				                System.out.println(spec.getLegend());
				            }
					    }

				        try
				        {
				            iv_cbSer.removeItemAt(0);
				        }
				        catch (Exception eRem)
				        {
				            System.err.println("error removing item 0"); 
				        }
                            }
                        }
                  }
                }
                );
                
                
                iv_cbSer.addActionListener(new ActionListener()
                {
                  public void actionPerformed(ActionEvent e)
                  {
                    	JComboBox source = (JComboBox) e.getSource();
                    	Object selectedObj = source.getSelectedItem();                    	

                    	// Compares the chosen legend with every SampleSpec of the current Chart. A
                    	// null selection and null specs are skipped, and on duplicate legends the
                    	// last matching spec wins.
                    	for (int ii=0; ii < iv_Series.size(); ii++)
                    	{
                        	if ( selectedObj != null && iv_chart.getSampleSpecAt(ii) != null && ((String)selectedObj).compareTo( iv_chart.getSampleSpecAt(ii).getLegend() )  == 0 )
                        	{
                            	iv_spec = iv_chart.getSampleSpecAt(ii);
                        	}
                    	}
                  }
                });

                // OK sets getOk. The DataView listener never resets iv_spec, so it holds the
                // series last set by the preselection or by the Series listener.
                iv_ok = JOptionPane.showConfirmDialog(PMFrame.getFrame(),
                                                      iv_panel,
                                                      "Select Series in DataView",
                                                      JOptionPane.OK_CANCEL_OPTION,
                                                      JOptionPane.PLAIN_MESSAGE )
                                                      == JOptionPane.OK_OPTION;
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
        
        public SampleSpec getSampleSpec()
        {
            return iv_spec;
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
