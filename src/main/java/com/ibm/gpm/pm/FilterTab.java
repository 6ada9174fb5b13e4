/*
 * Builds the name-filter tab for list metrics. The user types a '|'-separated name pattern or
 * picks names from a list fetched from the domain, then sets an ordering, value bounds and a
 * high/low list limit. okAction checks these into a Filter whose string form goes into the metric
 * variables. showWith must run before fillList, showList or okAction, because it sets the list
 * type, ivFilter and ivMetricVars they read. Radio listeners keep ivOrder and ivHiLo in step with
 * the buttons, and key listeners strip bad characters from the numeric fields.
 */
package com.ibm.gpm.pm;

import com.ibm.gpm.Metric;
import com.ibm.gpm.MetricVars;
import com.ibm.gpm.PMDomain;
import com.ibm.gpm.PMFrame;
import com.ibm.gpm.PMNLS;
import com.ibm.gpm.PMResource;
import com.ibm.gpm.PerfMon;
import com.ibm.gpm.Sampler;
import com.ibm.gpm.util.Filter;
import com.ibm.gpm.util.StrUtil;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class FilterTab extends RMFMetricVarsTab
/*****************************************************************************
Metric Attribute Tab: Namefilter
******************************************************************************/
{
private static final String COPYRIGHT="(c) Copyright Example Corp. 2000-2001.";
//-----------------------------------------------------------------------------
final static String FILT_HELPID="1030";
//-----------------------------------------------------------------------------
private JButton ivBRefresh=null;
private JTextField ivTPattern=null;
private JList ivListFilter=null;
private JTextField ivTUpperBnd=null;
private JTextField ivTLowerBnd=null;
private javax.swing.ButtonGroup ivRBGOrder=null;
private JRadioButton ivRBVA=null;
private JRadioButton ivRBVD=null;
private JRadioButton ivRBNA=null;
private JRadioButton ivRBND=null;
private JRadioButton ivRBNN=null;
private javax.swing.ButtonGroup ivRBGHiLo=null;
private JRadioButton ivRBHi=null;
private JRadioButton ivRBLo=null;
private JTextField ivTListLimit=null;
private String ivPattern=null;
private String ivOrder=null;
private String ivHiLo=null;
//-----------------------------------------------------------------------------
private Filter ivFilter=null;
private char ivListType;
//-----------------------------------------------------------------------------
public FilterTab(RMFPMDomain aDomain,RMFPMResource aPMResource,
		RMFMetric aMetric,RMFMetricVars aMetricVars)
{
    super(PMNLS.T_FILTER,aDomain,aPMResource,aMetric,aMetricVars);
    // With an invalid environment no widgets are built, so every widget field stays null.
    if (!isValidEnv()) return;
    //----- general constraints -----
    ivConstr.fill=GridBagConstraints.BOTH;
    // Layout rows are: label 0, pattern 1, name list in column 0 spanning rows 2 to 10, refresh,
    // order and bounds in column 2 at rows 2, 3 and 8, and the list-limit panel across row 11.
    // ivConstr is shared and changed in place, so each block must reset any constraint it does not
    // want carried over.
    ivConstr.gridx=0;ivConstr.gridy=0;
    ivConstr.gridwidth=GridBagConstraints.REMAINDER;
    ivConstr.insets=ivInset;
    {//----- Sel text -----
    	JLabel lblSelNames=new JLabel(PMNLS.L_SELTEXT);
        ivLayout.setConstraints(lblSelNames,ivConstr);
        ivWorFPanel.add(lblSelNames);
    }
    //----- pattern -----
    ivConstr.anchor=GridBagConstraints.WEST;
    ivConstr.gridx=0;ivConstr.gridy=1;
    ivConstr.gridwidth=GridBagConstraints.REMAINDER;
    ivTPattern=new JTextField(40);
    ivLayout.setConstraints(ivTPattern,ivConstr);
    ivWorFPanel.add(ivTPattern);
    ivTPattern.addKeyListener(new TPaKL());
    ivTPattern.setFont(ivFont);
    //--- filter list ----
    ivConstr.gridx=0;ivConstr.gridy=2;
    ivConstr.gridwidth=1;
    // gridheight 9 lets the list run beside all column-2 controls, and weighty 1.0 gives it the
    // spare vertical space.
    ivConstr.gridheight=9;ivConstr.weightx=0.5;ivConstr.weighty=1.0;
    ivListFilter=new JList();
    ivListFilter.addListSelectionListener(new LFiSL());
    ivListFilter.setFont(ivFont);
    javax.swing.JScrollPane scrollPane=new JScrollPane(ivListFilter);
    ivWorFPanel.add(scrollPane);
    ivLayout.setConstraints(scrollPane,ivConstr);
    //----- refresh -----
    ivConstr.fill=GridBagConstraints.NONE;
    ivConstr.weighty=0.0;
    ivConstr.gridx=2;ivConstr.gridy=2;
    ivConstr.gridwidth=1;
    ivConstr.gridheight=1;ivConstr.weightx=0.0;ivConstr.weighty=0.0;
    ivBRefresh=new JButton(PMNLS.REFRESH);
    ivBRefresh.setMnemonic('R');
    ivLayout.setConstraints(ivBRefresh,ivConstr);
    ivWorFPanel.add(ivBRefresh);
    ivBRefresh.addActionListener(new BRAL());
    //----- order -----
    ivRBGOrder=new javax.swing.ButtonGroup();
    ivConstr.anchor=GridBagConstraints.NORTH;
    JPanel pButtons=null;
    RBOrdIL rbOrdIL=new RBOrdIL();
    // VA starts selected, but its listener is added afterwards, so no item event fires and ivOrder
    // stays null until setRBOrder runs or the user clicks.
    ivRBVA=new JRadioButton(PMNLS.RB_ORDVA,true);
    ivRBVA.addItemListener(rbOrdIL);
    ivRBGOrder.add(ivRBVA);
    ivRBVD=new JRadioButton(PMNLS.RB_ORDVD,false);
    ivRBVD.addItemListener(rbOrdIL);
    ivRBGOrder.add(ivRBVD);
    ivRBNA=new JRadioButton(PMNLS.RB_ORDNA,false);
    ivRBNA.addItemListener(rbOrdIL);
    ivRBGOrder.add(ivRBNA);
    ivRBND=new JRadioButton(PMNLS.RB_ORDND,false);
    ivRBND.addItemListener(rbOrdIL);
    ivRBGOrder.add(ivRBND);
    pButtons=new JPanel();
    pButtons.setLayout(new BoxLayout(pButtons,BoxLayout.Y_AXIS));
    pButtons.setAlignmentX(Component.LEFT_ALIGNMENT);
    javax.swing.border.Border buttonBorder= 
    		new javax.swing.border.TitledBorder(null, PMNLS.LG_ORDER,
                    javax.swing.border.TitledBorder.LEFT,
                    javax.swing.border.TitledBorder.TOP,getFont());
    pButtons.setBorder(buttonBorder);
    pButtons.add(ivRBVA);
    pButtons.add(ivRBVD);
    pButtons.add(ivRBNA);
    pButtons.add(ivRBND);
    ivConstr.gridx=2;ivConstr.gridy=3;ivConstr.weightx=0.5;
    ivConstr.anchor=GridBagConstraints.WEST;
    ivConstr.gridwidth=1;
    ivLayout.setConstraints(pButtons,ivConstr);
    ivWorFPanel.add(pButtons);
    //----- value bounds -----
    TBndKL tBndKL=new TBndKL();
    JLabel lblLowerBnd=new JLabel(PMNLS.L_LOWERBND);
    ivTLowerBnd=new JTextField(9);
    ivTLowerBnd.addKeyListener(tBndKL);
    ivTLowerBnd.setFont(ivFont);
    JLabel lblUpperBnd=new JLabel(PMNLS.L_UPPERBND);
    ivTUpperBnd=new JTextField(9);
    ivTUpperBnd.addKeyListener(tBndKL);
    ivTUpperBnd.setFont(ivFont);
    JPanel pValBnds=new JPanel();
    pValBnds.setLayout(new GridLayout(2,2));
    javax.swing.border.Border bndsBorder= 
    		new javax.swing.border.TitledBorder(null, PMNLS.LG_VALUEBNDS,
                    javax.swing.border.TitledBorder.LEFT,
                    javax.swing.border.TitledBorder.TOP,getFont());
    pValBnds.setBorder(bndsBorder);
    pValBnds.add(lblLowerBnd);
    pValBnds.add(ivTLowerBnd);
    pValBnds.add(lblUpperBnd);
    pValBnds.add(ivTUpperBnd);
    ivConstr.gridx=2;ivConstr.gridy=8;
    ivConstr.gridwidth=1;
    ivLayout.setConstraints(pValBnds,ivConstr);
    ivWorFPanel.add(pValBnds);
    //----- high low, list limit -----
    ivRBGHiLo=new javax.swing.ButtonGroup();
    RBLstIL rbLstIL=new RBLstIL();
    ivRBHi=new JRadioButton(PMNLS.RB_LISTHI,true);
    ivRBGHiLo.add(ivRBHi);
    ivRBHi.addItemListener(rbLstIL);
    ivRBLo=new JRadioButton(PMNLS.RB_LISTLO,false);
    ivRBGHiLo.add(ivRBLo);
    ivRBLo.addItemListener(rbLstIL);
    ivTListLimit=new JTextField(4);
    ivTListLimit.addKeyListener(new TLLKL());
    ivTListLimit.setFont(ivFont);
    JPanel pListLen=new JPanel();
    pListLen.setLayout(new GridLayout(2,2));
    javax.swing.border.Border listLenBorder= 
    		new javax.swing.border.TitledBorder(null, PMNLS.L_LISTLIMIT,
                    javax.swing.border.TitledBorder.LEFT,
                    javax.swing.border.TitledBorder.TOP,getFont());
    pListLen.setBorder(listLenBorder);
    JPanel tmpPanel=new JPanel();
    tmpPanel.add(ivRBLo);tmpPanel.add(ivRBHi);
    JPanel tmpPanel2=new JPanel();
    tmpPanel2.add(ivTListLimit);
    pListLen.add(tmpPanel2);
    pListLen.add(tmpPanel);
    ivConstr.gridx=0;ivConstr.gridy=11;
    ivConstr.gridwidth=GridBagConstraints.REMAINDER;
    ivLayout.setConstraints(pListLen,ivConstr);
    ivWorFPanel.add(pListLen);
}
//-----------------------------------------------------------------------------
public boolean mustBeShown(PMResource aPMResource,Metric aMetric)
{
    // Only list metrics get this tab; aMetric must not be null.
    return aMetric.isList();
}
//-----------------------------------------------------------------------------
public boolean showWith(Sampler aDomain,PMResource aPMResource,
		Metric aMetric,MetricVars aMetricVars)
{
    // init must succeed and the metric must carry an RMFMetricExt before the list type is read,
    // and the list type must be set before fillList uses it.
    if (!init((PMDomain)aDomain,aPMResource,aMetric,aMetricVars))
    {
        System.err.println("FilterTab.showWith() ***error*** init()"+
        		" failed!");
        return false;
    }
    //----- types -----
    RMFMetricExt lMetricExt=null;
    if (null==(lMetricExt=(RMFMetricExt)ivMetric.getMetricExt()))
    {
        System.err.println("FilterTab.showWith() **error*** no"+
        		" MetricExt!");
        return false;
    }
    ivListType=lMetricExt.listType();
    //----- get values -----
    if (null==ivMetricVars) ivMetricVars=new RMFMetricVars();
    ivFilter=new Filter(ivMetricVars.getFilter());
    ivPattern=ivFilter.getOrgPattern();
    ivTPattern.setText(ivPattern);
    //----- fill list -----
    fillList(false);
    //----- fill rest -----
    ivTUpperBnd.setText(ivFilter.upperBoundAsStrg());
    ivTLowerBnd.setText(ivFilter.lowerBoundAsStrg());
    // setRBOrder stores the order code itself, while setRBHiLo relies on RBLstIL to update ivHiLo
    // when the selected button changes.
    setRBOrder(ivFilter.ordering());
    ivTListLimit.setText(ivFilter.getListLimit());
    setRBHiLo(ivFilter.getHiLo());
    return true;
}
//-----------------------------------------------------------------------------
public MetricVars getMetricVars(MetricVars aMetricVars)
{
	// When both sets exist, only the filter string is copied into the caller's set, which is
	// returned; otherwise this tab's own set, possibly null, is returned.
	if (null != aMetricVars && null != ivMetricVars)
	{
		((RMFMetricVars) aMetricVars).setFilter(ivMetricVars.getFilter());
		return aMetricVars;
	}
	return ivMetricVars;
}
//-----------------------------------------------------------------------------
private void setRBOrder(String aOrder)
{
    ivOrder=aOrder;
    // Null, empty or "NN" leaves no order button selected; an unknown code leaves the selection as
    // it was, while ivOrder still holds that code.
    if (null==aOrder||0==aOrder.length()||aOrder.equals("NN")) ivRBGOrder.clearSelection();
    else if (aOrder.equals("VD")) ivRBVD.setSelected(true);
    else if (aOrder.equals("VA")) ivRBVA.setSelected(true);
    else if (aOrder.equals("ND")) ivRBND.setSelected(true);
    else if (aOrder.equals("NA")) ivRBNA.setSelected(true);
}
//-----------------------------------------------------------------------------
private String orderFromRB(JRadioButton aRB)
{
    // Reverse of setRBOrder: maps a button to its two-letter code, and any other button gives
    // "??".
    if (ivRBVD==aRB) return "VD";
    if (ivRBVA==aRB) return "VA";
    if (ivRBNA==aRB) return "NA";
    if (ivRBND==aRB) return "ND";
    if (ivRBNN==aRB) return "NN";
    return "??";
}
//-----------------------------------------------------------------------------
private void setRBHiLo(String aHiLo)
{
    // Null, empty or "HI" selects high; every other value, including "??", selects low.
    if (null==aHiLo||0==aHiLo.length()||aHiLo.equals("HI")) ivRBHi.setSelected(true);
    else ivRBLo.setSelected(true);
}
//-----------------------------------------------------------------------------
private String hiLoFromRB(JRadioButton aRB)
{
    if (ivRBHi==aRB) return "HI";
    if (ivRBLo==aRB) return "LO";
    return "??";
}
//-----------------------------------------------------------------------------
private void enableList(boolean aEnaFlag,boolean aBusyFlag)
{
    ivListFilter.setEnabled(aEnaFlag);
    ivBRefresh.setEnabled(aEnaFlag);
    ivTPattern.setEnabled(aEnaFlag);
    // aBusyFlag shows the busy text; otherwise the label is set to a single blank.
    setBusyLabel(aBusyFlag?PMNLS.T_BUSY:" ");
}
//-----------------------------------------------------------------------------
private void fillList(boolean aRefreshFlag)
{
    // The old result is dropped first, so a request that is not made or yields nothing leaves
    // ivWRList null.
    ivWRList=null;
    ivListFilter.removeAll();
    validateEnv();
    if (!isValidEnv())
    {
        // Without a valid environment the controls are re-enabled, no busy label is shown and
        // nothing is requested.
        enableList(true,false);
        return;
    }
    //----- request list -----
    enableList(!aRefreshFlag,aRefreshFlag);
	// P, R, S and W request workscopes of the sysplex, J requests workscopes of the MVS image, and
	// the resource letters request a list keyed by the current resource's ulq, name and type id.
	// Any other letter makes no request.
	switch (ivListType)
	{
	//===== workscope lists =====
	case 'P':
	case 'R':
	case 'S':
	case 'W':
			ivWRList=ivDomain.getWscopeList(aRefreshFlag,ivSysplexName,"SYSPLEX",""+ivListType);
			break;
	case 'J':
			ivWRList=ivDomain.getWscopeList(aRefreshFlag,ivMVSImageName,"MVS_IMAGE",""+ivListType);
			break;
	//===== resource lists =====
	case 'A':
	case 'B':
	case 'C':
	case 'F':
	case 'I':
	case 'L':
	case 'M':
	case 'T':
	case 'U':
	case 'V':
	case 'X':
			ivWRList=ivDomain.getResList(aRefreshFlag,ivResource.getResULQ(),ivResource.getResName(),ivResource.getResTypeId(),ivListType);
		break;
	} 
	if (null!=ivWRList) 
	{
	    enableList(true,false);
	}
}
//-----------------------------------------------------------------------------
private boolean verifyListType()
{
	//---- validate types -----
	if (!listContainsType(ivListType))
	    return false;
	//----- verify class of QualifiedName -----
	switch (ivListType)
	{
	    // Resource letters need element 0 to be a Resource and workscope letters need a Workscope.
	    // Only element 0 is checked, and only after listContainsType found a matching type
	    // somewhere in the list.
	    case 'A':
	    case 'B':
	    case 'C':
	    case 'F':
	    case 'I':
	    case 'L':
	    case 'M':
	    case 'T':
	    case 'U':
	    case 'V':
	    case 'X':
	        return ivWRList.elementAt(0) instanceof Resource;
	case 'J':
	case 'P':
	case 'R':
	case 'S':
	case 'W':
		return ivWRList.elementAt(0) instanceof Workscope;
	}
	// An unknown list type fails the check.
	return false;
}
//-----------------------------------------------------------------------------
private boolean listContainsType(char aType)
{
    // Returns true as soon as any element's qType starts with aType, and false for an empty list.
    // Every element must be a QualifiedName or the cast fails.
    int numItems=ivWRList.size();
    QualifiedName lQN=null;
    for (int ii=0;ii<numItems;++ii)
    {
		lQN=(QualifiedName)ivWRList.elementAt(ii);
		if (lQN.qType().charAt(0)==aType) return true;
    }
    return false;
}
//-----------------------------------------------------------------------------
protected void showList()
{
    // The pattern field is reset to ivPattern, the text loaded in showWith.
    ivTPattern.setText(ivPattern);
    enableList(true,false);
    if (null!=ivWRList)
    {
		int numItems=ivWRList.size();
		// An empty list or a failed type check returns before ivStrWRList is cleared, so the JList
		// keeps its earlier rows.
		if (0==numItems) return;
		if (!verifyListType()) return;
		//----- add items from ivWRList into vector used for display -----
		ivStrWRList.removeAllElements();
		Resource lResource=null;Workscope lWorkscope=null;
		switch (ivListType)
		{
		//===== resource lists =====
		case 'A':
		case 'B':
		case 'C':
		case 'F':
		case 'I':
		case 'L':
		case 'M':
		case 'T':
		case 'U':
		case 'V':
		case 'X':
			String lResUlq=null;
			// Sysplex resources are shown as ulq.name, all others by name only
			if ('M'!=ivListType && 'F' != ivListType
					&& ivResource.getResTypeId().equals("SYSPLEX"))
			{
			    for (int ii=0;ii<numItems;++ii)
			    {
					lResource=(Resource)ivWRList.elementAt(ii);
					lResUlq=lResource.resUlq();
					// The dot is added only when the ulq has non-blank text: ulq "A" and name "B"
					// give "A.B", while a blank ulq is followed directly by the name.
					ivStrWRList.addElement(lResUlq+(lResUlq.trim().length()>0?".":"")+
							lResource.resName());
			    }
			}
			else
			{
			    for (int ii=0;ii<numItems;++ii)
			    {
					lResource=(Resource)ivWRList.elementAt(ii);
					ivStrWRList.addElement(lResource.resName());
			    }
			}
			break;
		//===== workscope lists =====
		case 'P':
			// Only workscopes whose type starts with 'P' are shown, as ulq.name with the dot
			// always present.
			for (int ii=0;ii<numItems;++ii)
			{
			    lWorkscope=(Workscope)ivWRList.elementAt(ii);
			    if ('P'==lWorkscope.wscopeType().charAt(0))
			    ivStrWRList.addElement(lWorkscope.wscopeUlq()+"."+
			    		lWorkscope.wscopeName());
			}
			break;
		// J entries are all shown by name, with no type check.
		case 'J':
			for (int ii=0;ii<numItems;++ii)
			{
			    lWorkscope=(Workscope)ivWRList.elementAt(ii);
			    ivStrWRList.addElement(lWorkscope.wscopeName());
			}
			break;
		// W, R and S entries are kept only when their type letter equals the list type.
		case 'W':
		case 'R':
		case 'S':
			for (int ii=0;ii<numItems;++ii)
			{
			    lWorkscope=(Workscope)ivWRList.elementAt(ii);
			    if (ivListType==lWorkscope.wscopeType().charAt(0))
			    ivStrWRList.addElement(lWorkscope.wscopeName());
			}
			break;
		}
		//----- show items in ivStrWRList in JList -----
		ivListFilter.setListData(ivStrWRList);
    }
    else
    {
		// Reached when fillList left ivWRList null.
		System.err.println("FilterTab.showList() ***error*** empty");
    }
}
//-----------------------------------------------------------------------------
private void selPatternFromText()
{
}
//-----------------------------------------------------------------------------
private void selItemInFiList(String aPatternText)
{
    // Only the text after the last '|' is compared, ignoring case. For "ABC|XY" it looks for "XY"
    // and selects the first matching row.
    int numItems=ivStrWRList.size();
    String lastPattern=aPatternText;
    int idx=lastPattern.indexOf('|');
    while (-1!=idx)
    {
		lastPattern=lastPattern.substring(idx+1);
		idx=lastPattern.indexOf('|');
    }
    for (int ii=0;ii<numItems;++ii)
    {
		if (0==((String)ivStrWRList.elementAt(ii)).compareToIgnoreCase(lastPattern))
		{
		    ivListFilter.setSelectedIndex(ii);
		    break;
		}
    }
}
//-----------------------------------------------------------------------------
private void fillPatternFromList()
{
    // Appends the selected list item to the pattern unless it is already there as a whole
    // '|'-separated term.
    boolean found=false;
    String pattern=ivTPattern.getText();
    String selItem=null;
    int index=ivListFilter.getSelectedIndex();
    if (-1!=index) selItem=(String)ivStrWRList.elementAt(index);
    if (null!=selItem)
    {
		int patternLen=0;
		if (0!=(patternLen=pattern.length()))
		{
			int itemLen=selItem.length();
			int offset=0;index=0;
			// A match counts only if it starts the pattern or follows '|', and ends the pattern or
			// is followed by '|'. For pattern "ABC|XY", item "XY" at index 4 follows '|' and
			// reaches the end, so nothing changes. Item "AB" at 0 is followed by 'C', the search
			// resumes at 2, finds nothing, and the pattern becomes "ABC|XY|AB".
			while (!found&&-1!=(index=pattern.indexOf(selItem,index)))
			{
			    offset=index+itemLen;
			    if (0!=index&&'|'!=pattern.charAt(index-1))
			        index=offset;
			    else if (patternLen<=index+itemLen)
			        found=true;
			    else if ('|'==pattern.charAt(offset))
			        found=true;
			    else index=offset;
			}
			if (!found)
			{
			    pattern=pattern+"|"+selItem;
			}
		}
		else pattern=selItem;
		if (!found) ivTPattern.setText(pattern);
    }
}
//-----------------------------------------------------------------------------
protected boolean okAction(boolean aDispMsg)
{
    // The checks run in order: pattern, ordering, bounds, list limit. The first failure returns
    // false before ivMetricVars is written, but ivFilter keeps whatever the earlier setters
    // already stored.
    if (!validateEnv()) return false;
    //----- get pattern -----
    if (!ivFilter.setPattern(ivTPattern.getText().toUpperCase()))
    {
		if (aDispMsg)
		{
		    System.err.println("FilterTab.okAction() ***error*** filter pattern!");
		    ivAppl.dispErrMsgV0(PMFrame.getFrame(),12,3/*level*/);
		}
		return false;
    }
    //----- defaults -----
    ivFilter.setOrdering(ivOrder);
    int rc;
    //----- upper, lower bound -----
    if (0!=(rc=ivFilter.setULBounds(ivTUpperBnd.getText(),
            ivTLowerBnd.getText())))
    {
		if (aDispMsg)
		{
		    // Return codes 1 and 2 show messages 13 and 14; any other non-zero code fails with no
		    // message.
		    switch (rc)
		    {
		    case 1: ivAppl.dispErrMsgV0(PMFrame.getFrame(),13,3/*level*/);
		    	break;
		    case 2: ivAppl.dispErrMsgV0(PMFrame.getFrame(),14,3/*level*/);
		    	break;
		    }
		}
		return false;
    }
    //----- list limit -----
    if (0!=(rc=ivFilter.setListLimit(ivHiLo,ivTListLimit.getText())))
    {
		if (aDispMsg)
		{
		    ivAppl.dispErrMsgV0(PMFrame.getFrame(),15,3/*level*/);
		}
		return false;
    }
    //----- set values -----
    String strFilter=ivFilter.toString();
    ivMetricVars.setFilter(strFilter);
    return true;
}
//-----------------------------------------------------------------------------
protected void helpAction()
{
    RMFPMAppl.showHelp(FILT_HELPID);
}
//-----------------------------------------------------------------------------
class BRAL implements ActionListener
{
public void actionPerformed(ActionEvent ae)
{
    // A refresh forces a new request and disables the controls under the busy label until a result
    // arrives.
    fillList(true);	
}
}
//-----------------------------------------------------------------------------
class LFiSL implements ListSelectionListener
{
public void valueChanged(ListSelectionEvent e)
{
    // Each selection change adds the selected name to the pattern field.
    fillPatternFromList();
}
}
//-----------------------------------------------------------------------------
class RBOrdIL implements ItemListener
{
public void itemStateChanged(ItemEvent e)
{
    // A group change fires a deselect for the old button and a select for the new one; only the
    // select is handled.
    if (ItemEvent.DESELECTED==e.getStateChange()) return;
    JRadioButton rbSelected=(JRadioButton)e.getItemSelectable();
    ivOrder=orderFromRB(rbSelected);
}
}
//-----------------------------------------------------------------------------
class RBLstIL implements ItemListener
{
public void itemStateChanged(ItemEvent e)
{
    // As in RBOrdIL, only the select event updates ivHiLo.
    if (ItemEvent.DESELECTED==e.getStateChange()) return;
    JRadioButton rbSelected=(JRadioButton)e.getItemSelectable();
    ivHiLo=hiLoFromRB(rbSelected);
}
}
//-----------------------------------------------------------------------------
class TPaKL implements KeyListener
{
public void keyPressed(KeyEvent e) {}
public void keyReleased(KeyEvent e)
{
    // Arrow, function and other action keys are ignored.
    if (!e.isActionKey())
    {
		selPatternFromText();
    }
}
public void keyTyped(KeyEvent e) {}
}
//-----------------------------------------------------------------------------
class TBndKL implements KeyListener
{
public void keyPressed(KeyEvent e) {}
public void keyReleased(KeyEvent e)
{
	if (!e.isActionKey())
	{
		// After each non-action key, the field that fired the event is passed to
		// StrUtil.removeInvalidDouble, and a true result sounds a beep.
		if (StrUtil.removeInvalidDouble((JTextField) e.getComponent()))
			PerfMon.beep();
	}
}
public void keyTyped(KeyEvent e) {}
}
//-----------------------------------------------------------------------------
class TLLKL implements KeyListener
{
public void keyPressed(KeyEvent e) {}
public void keyReleased(KeyEvent e)
{
	if (!e.isActionKey())
	{
		// The same as TBndKL, but the list-limit field goes through StrUtil.removeInvalidPosInt.
		if (StrUtil.removeInvalidPosInt((JTextField) e.getComponent()))
			PerfMon.beep();
	}
}
public void keyTyped(KeyEvent e) {}
}
//=============================================================================
}
