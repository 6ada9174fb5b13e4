/*
 * Builds a two-row toolbar whose buttons act on the currently selected performance desk, sending
 * each click through an inner listener class to that desk or to its data views. controlPerfDesk
 * stores the desk in ivPerfDesk, which the listeners share, and then setControlsFromPD shows,
 * hides and enables buttons according to whether it is an analysis desk. Until a desk is set, all
 * twelve buttons stay disabled. The step buttons stop the desk, align every data view with the
 * selected chart frame, move that chart one step, and then align the views again.
 */
package com.ibm.gpm;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.beans.PropertyVetoException;
import java.util.Date;
import java.util.Observable;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToolBar;

/** Performance Desk controls
 */
public class PDControl extends JPanel {

	private static final String COPYRIGHT = "(c) Copyright Example Vendor 2000-2001."; //$NON-NLS-1$

	// Main Buttons
	private JButton ivBStart;
	private JButton ivBStop;
	private JButton ivBSave;
	private JButton ivBClose;
	private JButton ivBHelp;

	// History Buttons
	private JButton ivBBegin;
	private JButton ivBForw;
	private JButton ivBBack;
	private JButton ivBEnd;
	private JButton ivBSync;
	private JButton ivBSet;
	// Special Options
	private JCheckBox ivBAutostart;

	/**
	 * Desk that every listener acts on; it is null until controlPerfDesk is called.
	 */
	private PerfDesk ivPerfDesk;

	/** PDControl constructor
	 */
	PDControl() {
		// Two-row toolbar: pan1 holds the playback row of six buttons in a seven-cell grid, and
		// pan2 holds the time, sync, save, close, autostart and help controls.
		JToolBar toolBar = new JToolBar();
		JPanel pan1 = new JPanel(), pan2 = new JPanel();
		
		pan2.setLayout(new GridLayout(1, 6));
		toolBar.setLayout(new GridLayout(2, 1));	
		pan1.setLayout(new GridLayout(1, 7));
		
		ivBStart = new JButton(PMNLS.START);
		ivBStart.addActionListener(new StartL());
		pan1.add(ivBStart);
		
		ivBBegin = new JButton("|<");
		ivBBegin.addActionListener(new BeginL());
		pan1.add(ivBBegin);
		
		ivBBack = new JButton(PMNLS.STEP_BACK);
		ivBBack.addActionListener(new BackL());
		pan1.add(ivBBack);

		ivBForw = new JButton(PMNLS.STEP_FORW);
		ivBForw.addActionListener(new ForwL());
		pan1.add(ivBForw);

		ivBEnd = new JButton(">|");
		ivBEnd.addActionListener(new EndL());
		pan1.add(ivBEnd);
		
		ivBStop = new JButton(PMNLS.STOP);
		ivBStop.addActionListener(new StopL());
		pan1.add(ivBStop);

		ivBSet = new JButton(PMNLS.SET_TIME);
		ivBSet.addActionListener(new SetTimeL());
		pan2.add(ivBSet);
		ivBSync = new JButton(PMNLS.SYNC);
		ivBSync.addActionListener(new SyncL());
		pan2.add(ivBSync);
		ivBSave = new JButton(PMNLS.SAVE);
		ivBSave.addActionListener(new SaveL());
		pan2.add(ivBSave);
		ivBClose = new JButton(PMNLS.CLOSE);
		ivBClose.addActionListener(new CloseL());
		pan2.add(ivBClose);
		ivBAutostart = new JCheckBox(PMNLS.AUTOSTART);
		ivBAutostart.addActionListener(new AutostartL());
		pan2.add(ivBAutostart);
		ivBHelp = new JButton(PMNLS.HELP);
		ivBHelp.addActionListener(new HelpL());
		pan2.add(ivBHelp);
		toolBar.add(pan1);
		toolBar.add(pan2);
		add(toolBar);

		setOpaque(false);
		// ivPerfDesk is still null here, so this takes the branch that disables every button.
		enableControls(false);
		// On each resize or show, ResizeListener gives this panel a new vertical BoxLayout,
		// replacing the default one.
		addComponentListener(new ResizeListener());
	}

	/**
	 * A performance desk was activated by user interface
	 */
	public void controlPerfDesk(PerfDesk pd) {
		// Passing null makes setControlsFromPD fall back to disabling everything.
		ivPerfDesk = pd;
		setControlsFromPD();
	}

	/**
	 * @return a PerfDesk which is selected 
	 */
	public PerfDesk selectedPerfDesk() {
		return ivPerfDesk;
	}

	/** Enable controls
	 * @param enable boolean
	 */
	public void enableControls(boolean enable) {
		// For an analysis desk nothing is changed. For any other desk most controls simply take
		// the flag, and the autostart box copies the desk's setting. The four step buttons take
		// the flag only when the start action is enabled and there are at least two data views;
		// with one view they stay off even when enable is true.
		if (null != ivPerfDesk) {
			if (!ivPerfDesk.isAnalysisPerfDesk()) {
				ivBStart.setEnabled(enable);
				ivBStop.setEnabled(enable);
				ivBSave.setEnabled(enable);
				ivBClose.setEnabled(enable);
				ivBAutostart.setEnabled(enable);
				ivBAutostart.setSelected(ivPerfDesk.isAutostartPD());
				ivBHelp.setEnabled(enable);

				ivBSync.setEnabled(enable);
				ivBSet.setEnabled(enable);
				if (ivPerfDesk.isStartActionEnabled()
					&& ivPerfDesk.numberOfDataViews() >= 2) {
					ivBForw.setEnabled(enable);
					ivBBack.setEnabled(enable);
					ivBBegin.setEnabled(enable);
					ivBEnd.setEnabled(enable);
				} else {
					ivBForw.setEnabled(false);
					ivBBack.setEnabled(false);
					ivBBegin.setEnabled(false);
					ivBEnd.setEnabled(false);
				}
			}
		} else {
			ivBStart.setEnabled(false);
			ivBStop.setEnabled(false);
			ivBSave.setEnabled(false);
			ivBClose.setEnabled(false);
			ivBAutostart.setEnabled(false);
			ivBHelp.setEnabled(false);
			ivBSync.setEnabled(false);
			ivBSet.setEnabled(false);
			ivBForw.setEnabled(false);
			ivBBack.setEnabled(false);
			ivBBegin.setEnabled(false);
			ivBEnd.setEnabled(false);
		}
	}

	/**
	 * Set the controls from the selected PD
	 */
	private void setControlsFromPD() {
		if (null == ivPerfDesk) {
			enableControls(false);
		} else {

			ivBAutostart.setSelected(ivPerfDesk.isAutostartPD());
			ivBClose.setEnabled(true);
			ivBHelp.setEnabled(true);

			ivBSync.setVisible(true);
			ivBSet.setVisible(true);
			ivBForw.setVisible(true);
			ivBBegin.setVisible(true);
			ivBEnd.setVisible(true);
			ivBBack.setVisible(true);

			if (ivPerfDesk.isStartActionEnabled()
				&& ivPerfDesk.numberOfDataViews() >= 2) {
				ivBSync.setEnabled(true);
			} else {
				ivBSync.setEnabled(false);
			}

			ivBSet.setEnabled(true);
			ivBForw.setEnabled(true);
			ivBBack.setEnabled(true);
			ivBBegin.setEnabled(true);
			ivBEnd.setEnabled(true);
			if (ivPerfDesk.isAnalysisPerfDesk()) {
				
				// Main Buttons
				ivBStart.setVisible(false);
				ivBStop.setVisible(false);
				ivBSave.setVisible(false);
				
				ivBClose.setEnabled(true);
				ivBAutostart.setEnabled(false);
				ivBHelp.setEnabled(true);
				
				// History Buttons
				ivBSync.setVisible(false);
				ivBSet.setVisible(false);
				ivBForw.setVisible(false);
				ivBBack.setVisible(false);
				ivBBegin.setVisible(false);
				ivBEnd.setVisible(false);
			} else {
				
				// Main Buttons
				ivBStart.setVisible(true);
				ivBStop.setVisible(true);
				ivBSave.setVisible(true);
				
				ivBStart.setEnabled(true);
				ivBStop.setEnabled(true);
				ivBSave.setEnabled(true);
				
				ivBAutostart.setEnabled(true);
				ivBAutostart.setSelected(ivPerfDesk.isAutostartPD());

				
				ivBClose.setEnabled(true);
				ivBHelp.setEnabled(true);

				// History Buttons
				ivBSync.setVisible(true);
				ivBSet.setVisible(true);
				ivBForw.setVisible(true);
				ivBBack.setVisible(true);
				ivBBegin.setVisible(true);
				ivBEnd.setVisible(true);
				
				if (ivPerfDesk.isStartActionEnabled()
					&& ivPerfDesk.numberOfDataViews() >= 2) {
					ivBSync.setEnabled(true);
				} else {
					ivBSync.setEnabled(false);
				}

				ivBSet.setEnabled(true);
				ivBForw.setEnabled(true);
				ivBBack.setEnabled(true);
				ivBBegin.setEnabled(true);
				ivBEnd.setEnabled(true);
			}
		}
	}

	/** **************************************************************** **/
	/** Listeners
	/** **************************************************************** **/

	public class ResizeListener implements ComponentListener {
		public void componentResized(ComponentEvent e) {
			// The event's component is this panel, because the listener is registered on it in the
			// constructor.
			JComponent comp = (JComponent) e.getComponent();
			comp.setLayout(new BoxLayout(comp, BoxLayout.Y_AXIS));
		}

		public void componentMoved(ComponentEvent e) {
		}

		public void componentShown(ComponentEvent e) {
			JComponent comp = (JComponent) e.getComponent();
			comp.setLayout(new BoxLayout(comp, BoxLayout.Y_AXIS));
		}

		public void componentHidden(ComponentEvent e) {
		}
	} // end ResizeListener

	/** Start performance desk
	 */
	public class StartL implements ActionListener {
		/**
		 * Clears each view's sampler set, passing true only for index 0 (three views get true,
		 * false, false), then scrolls the chart to its end and runs that view's StartAction.
		 */
		private void _startIt(ActionEvent ae) {
			if (null != ivPerfDesk) {
				for (int i = 0; i < ivPerfDesk.numberOfDataViews(); i++) {
					DataView dataView = ivPerfDesk.getDataViewAt(i);
					if (null != dataView) {
						dataView.clearSamplerSet(0 == i);
						Chart chart = dataView.getChart();
						if (null != chart)
							chart.adjustSeries(Chart.SERIES_END); // scroll to end
						new DataView.StartAction(dataView).actionPerformed(ae);
					}
				}
			} else
				System.err.println("PDControl.StartL, but null == ivPerfDesk"); //$NON-NLS-1$
		}
		public void actionPerformed(ActionEvent ae) {
			// The desk itself is started before its individual data views are started.
			ivPerfDesk.start();
			_startIt(ae);
		}
	}// end StartL

	/** Stop performance desk
	 */
	class StopL implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			// Beeps instead of acting when no desk is set or PMFrame reports it is in a critical
			// section; Save and Close use the same guard.
			if (null == ivPerfDesk || PMFrame.isInCritical()) {
				PerfMon.beep();
			} else {
				ivPerfDesk.stop();
			}
		}
	}// end StopL

	/** Save performance desk
	 */
	class SaveL implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			if (null == ivPerfDesk || PMFrame.isInCritical()) {
				PerfMon.beep();
			} else {
				// Changes are reset only after changeSave has run.
				ivPerfDesk.changeSave();
				ivPerfDesk.resetChanges();
			}
		}
	}// end SaveL

	/** Close performance desk
	 */
	class CloseL implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			if (null == ivPerfDesk || PMFrame.isInCritical()) {
				PerfMon.beep();
			} else {
				ivPerfDesk.close();
			}
		}
	}// end CloseL

	/** Help
	 */
	class HelpL implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			PerfMon.showHelp("rmf.htm", "perfdesk"); //$NON-NLS-1$  //$NON-NLS-2$
		}
	}// end HelpL

	/** Autostart performance desk
	 */
	class AutostartL implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			// The event source is ivBAutostart, so its new checked state becomes the desk's
			// autostart setting.
			JCheckBox cb = (JCheckBox) ae.getSource();
			ivPerfDesk.setAutostart(cb.isSelected());
		}
	}// end AutostartL

	/** Stop the performance desk and open the time/date dialog
	 */
	class SetTimeL implements ActionListener {
		/**
		 * SetTimeL keeps its own StopL so the desk is stopped, with the same beep guard, before
		 * the time and date dialog opens.
		 */
		private StopL iv_stopL;
		private SetTimeDateDlg iv_setTimeDateDlg;
		SetTimeL() {
			iv_stopL = new StopL();
		}
		public void actionPerformed(ActionEvent ae) {
			iv_stopL.actionPerformed(ae);
			iv_setTimeDateDlg = new SetTimeDateDlg(ivPerfDesk, PDControl.this, ae);
			iv_setTimeDateDlg.show();
		}
	} // end SetTimeL

	/** Synchronize DataViews.
	 */
	class SyncL implements ActionListener {
		/**
		 * The first loop finds the first data view whose chart frame is selected and takes two
		 * selected dates from it: one from its chart and one from the frame's chart. The second
		 * loop copies both dates to every other view and sends each a CHARTCHANGED frame event
		 * through update with a fresh Observable. Views that were running are stopped and
		 * restarted.
		 */
		public void actionPerformed(ActionEvent ae) {
			int numDV = ivPerfDesk.numberOfDataViews();
			DataView ref = null;
			Chart chart = null;
			ChartFrame chartFrame = null;
			Date refCDate = null;
			Date refCFDate = null;
			ChartFrameEvent cfEvent = null;
			if (0 != numDV) {
				for (int i = 0; i < numDV; i++) {
					ref = ivPerfDesk.getDataViewAt(i);
					// If no frame is selected, the loop ends with ref set to the last view it
					// read, and both dates stay null.
					if (null != ref) {
						chart = ref.getChart();
						chartFrame = ref.getChartFrame();
						if (chartFrame.isSelected()) {
							refCDate = chart.getSelectedDate();
							refCFDate = chartFrame.getChart().getSelectedDate();
							break;
						}
					}
				}
				for (int i = 0; i < numDV; i++) {
					DataView dataView = ivPerfDesk.getDataViewAt(i);
					if (null != dataView && ref != dataView) {
						boolean wasStarted = dataView.isStarted();
						chart = dataView.getChart();
						chartFrame = dataView.getChartFrame();
						cfEvent = new ChartFrameEvent(ChartFrameEvent.CHARTCHANGED, chartFrame);
						chart.setSelectedDate(refCDate);
						chartFrame.getChart().setSelectedDate(refCFDate);
						cfEvent.frameChanged();
						dataView.update(new Observable(), cfEvent);
						if (wasStarted) {
							dataView.stop();
							dataView.start();
						}
					}
				}
				// Selection returns to the reference frame after the other views have been
				// updated; a vetoed selection is printed and then ignored.
				try {
					ref.getChartFrame().setSelected(true);
				} catch (PropertyVetoException pve) {
					System.err.println(pve.toString());
				}
			}
		}
	}// end SyncL

	/** Scroll one step forward.
	 */
	class ForwL implements ActionListener {
		private SyncL sync;
		ForwL() {
			sync = new SyncL();
		}
		public void actionPerformed(ActionEvent ae) {
			new StopL().actionPerformed(ae);
			new SyncL().actionPerformed(ae);
			int numDV = ivPerfDesk.numberOfDataViews();
			if (0 != numDV) {
				for (int i = 0; i < numDV; i++) {
					DataView dataView = ivPerfDesk.getDataViewAt(i);
					if (null != dataView) {
						ChartFrame chartFrame = dataView.getChartFrame();
						if (chartFrame.isSelected()) {
							Chart chart = dataView.getChart();
							chart.adjustSeries(Chart.SERIES_INCREMENT); // one step forward
							break;
						}
					}
				}
				sync.actionPerformed(ae);
			}
		}
	}// end ForwL

	/** Scroll one step backward.
	 */
	class BackL implements ActionListener {
		/**
		 * Same arrangement as ForwL, but the selected chart steps backward with SERIES_DECREMENT.
		 */
		private SyncL sync;
		BackL() {
			sync = new SyncL();
		}
		public void actionPerformed(ActionEvent ae) {
			new StopL().actionPerformed(ae);
			new SyncL().actionPerformed(ae);
			int numDV = ivPerfDesk.numberOfDataViews();
			if (0 != numDV) {
				for (int i = 0; i < numDV; i++) {
					DataView dataView = ivPerfDesk.getDataViewAt(i);
					if (null != dataView) {
						ChartFrame chartFrame = dataView.getChartFrame();
						if (chartFrame.isSelected()) {
							Chart chart = dataView.getChart();
							chart.adjustSeries(Chart.SERIES_DECREMENT); // one step backward
							break;
						}
					}
				}
				sync.actionPerformed(ae);
			}
		}
	}// end BackL

	/** Begin.
	 */
	class BeginL implements ActionListener {
		BeginL() {
		}
		public void actionPerformed(ActionEvent ae) {
			// Unlike the step buttons, this neither stops nor syncs; every view's chart is
			// scrolled to its start on its own.
			int numDV = ivPerfDesk.numberOfDataViews();
			if (0 != numDV) {
				for (int i = 0; i < numDV; i++) {
					DataView dataView = ivPerfDesk.getDataViewAt(i);
					if (null != dataView) {
						Chart chart = dataView.getChart();
						if (null != chart)
							chart.adjustSeries(Chart.SERIES_START); // scroll to start
					}
				}
			}
		}
	}// end BeginL

	/** Scroll all DataViews to the end
	 */
	class EndL implements ActionListener {
		EndL() {
		}
		public void actionPerformed(ActionEvent ae) {
			// Mirrors BeginL and scrolls every chart to SERIES_END, which is the same positioning
			// StartL applies before it starts each view.
			int numDV = ivPerfDesk.numberOfDataViews();
			if (0 != numDV) {
				for (int i = 0; i < numDV; i++) {
					DataView dataView = ivPerfDesk.getDataViewAt(i);
					if (null != dataView) {
						Chart chart = dataView.getChart();
						if (null != chart)
							chart.adjustSeries(Chart.SERIES_END); // scroll to end
					}
				}
			}
		}
	}// end EndL
} // end class PDControl
