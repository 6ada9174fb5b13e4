package com.ibm.gpm;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PrintWriter;

/**
* <p>Abstract section record object.
*
*/
public abstract class PMSection  {

	private static final String INDENT = "   ";	/* prefixed to indent section */
	private static final String ATTRINDENT = "   ";/* prefixed to indent attributes and braces */
	
	/**
	 * Returns class object of sub generator used by this generator.
	 * Base class provides NON-sub section generators.
	 */
	protected Class getSubGeneratorClass(int index) {
		return null;
	}
	
	/**
	 * Returns null indicating this is not a sub generator.
	 */
	protected PMSectionOwner getOwner() {
		return null;
	}
	
	protected void setOwner(PMSectionOwner pmsoOwner) {
	}
	
	/**
	 * <p>Returns flag indicating the given section Id belongs to this section.
	 */
	abstract protected boolean isThisSection(String sectionId);
	abstract protected String getSectionId();

	/**
	* <p>Reads and processes regardless of file system type.  Ignores
	* sub-sections owned by section.
	* <p>Looks for private directory version before default directory.
	* <p>Returns flag indicating success/failure.
	*/
	public boolean readPrivate(PMSectionOwner pmsoSectionOwner, String sFName) {
		// The private directory string is joined directly to the name, so it must end with a
		// separator. The plain name is the fallback.
		boolean bSuccess = read(pmsoSectionOwner, PerfMon.getPrivateDir() +sFName);
		if (!bSuccess) {
			bSuccess = read(pmsoSectionOwner, sFName);
		}
		return bSuccess;
	}

	/**
	* <p>Reads and processes regardless of file system type.  Ignores
	* sub-sections owned by section.
	* <p>Returns flag indicating success/failure.
	*/
	public boolean read(PMSectionOwner pmsoSectionOwner, String sFName) {
		try {
			LineNumberReader lnrdFile = new LineNumberReader(new FileReader(sFName));

			/**
			 * Parse file looking for sections relevant to each generator.
			 */
			String sSectId = null;
			// Only the first section header in the file is checked; if it belongs to another
			// section, read returns false.
			if (null == (sSectId = detectSection(lnrdFile, null))) {
				System.err.println("PMSection.read()=" + sFName +
				" failed detect section");
				lnrdFile.close();
				return false;
			} else if (null != sSectId && isThisSection(sSectId)) {
				// The owner must be set before reading, because attribute and sub-section handling
				// go through getOwner().
				setOwner(pmsoSectionOwner);
				// Reading starts at the line after the header.
				readSection(lnrdFile, readLine(lnrdFile));
				lnrdFile.close();
				return true;
			}
			lnrdFile.close();
		} catch (FileNotFoundException f) {
			System.err.println("PMSection.read()=" + sFName);
			PerfMon.dispPMErrMsg(PMNLS.FILE_NOT_FOUND +": " +sFName, 2);
		} catch (IOException x) {
			PerfMon.dispPMErrMsg(PMNLS.FILE_IO +": " +sFName, 2);
			System.err.println("PMSection.read()=" + sFName);
			x.printStackTrace(System.err);
		}
		return false;
	}
	
	/**
	* <p>Writes in section format file system type.  Ignores
	* sub-sections owned by section.
	* <p>Creates private directory if necessary.
     * <p>Returns flag indicating success/failure.
     */
	public boolean writePrivate(PMSectionOwner pmsoSectionOwner,
	String sFName) {
		
		if (null != pmsoSectionOwner) {
			PerfMon.ensureDir(PerfMon.getPrivatePath());
			return write(pmsoSectionOwner, PerfMon.getPrivateDir() +sFName);
		}
		return false;
	}
	
	/**
	* <p>Writes in section format file system type.  Ignores
	* sub-sections owned by section.
	* <p>Returns flag indicating success/failure.
	*/
	public boolean write(PMSectionOwner pmsoSectionOwner, String sFName){
		
		try {
			// FileWriter replaces any existing file contents.
			PrintWriter pwrFile = new PrintWriter (new FileWriter(sFName));

			writeSection(pwrFile, pmsoSectionOwner, getSectionId(), "");
			pwrFile.close();
			return true;
		} catch (FileNotFoundException f) {
			PerfMon.dispPMErrMsg(PMNLS.FILE_NOT_FOUND +": " +sFName, 2);
			System.err.println("PMSection.write()=" + sFName);
			f.printStackTrace(System.err);
		} catch (IOException x) {
			PerfMon.dispPMErrMsg(PMNLS.FILE_IO +": " +sFName, 2);
			System.err.println("PMSection.write()=" + sFName);
			x.printStackTrace(System.err);
		}
		
		return false;
	}
	
	/**
	* <p>Check for sections to publish and return number of the first found.
    */
	public int checkSubSect(String[] sSubSectId, PMSectionOwner pmsoOwner) {
		
		// writeSection only tests this count against zero.
		int iNumSubSectIds = sSubSectId.length;
		int iNumSect = 0;
		for (int ii = 0; ii < iNumSubSectIds; ii++) {
	    	if (0 != (iNumSect = pmsoOwner.numberOfSubSectionOwners(sSubSectId[ii]))) {
	    		return iNumSect;
	    	}
		}
		return 0;
	}

	/**
	* <p>Writes section and associated parts of section.
	*/
	private void writeSection(PrintWriter pwrFile,
     PMSectionOwner pmsoOwner, String id, String sIndent) {
		
		String[] sSubSectId = getSubSectionIds();
		String[] sAttrId = getAttributeIds();
		// A section with no attributes and no sub-sections writes nothing, not even its header.
		if (null == sSubSectId && null == sAttrId) {
			return;
		}
		
    	writeSectionId(pwrFile, sIndent);

    	/**
    	 * Write attributes & values.
    	 */
    	String sVal;
    	if (null != sAttrId) {
			int iNumAttrIds = sAttrId.length;
			for (int ii = 0; ii < iNumAttrIds; ii++) {
				// checkNone drops null, empty and "\"\"" values, so such attributes are left out
				// of the file.
				if (null != (sVal = checkNone(pmsoOwner.getAVA(sAttrId[ii])))) {
					pwrFile.println(sIndent + ATTRINDENT +sAttrId[ii] +"="+sVal);
				}
			}
		}

		if (null != sSubSectId) {
			int iNumSubSectIds = sSubSectId.length;
	    	int iNumSect = 0;
	    	// The braces are written only if some sub-section owner exists, so no empty {} block
	    	// appears.
	    	if (0 != checkSubSect(sSubSectId, pmsoOwner)) {
				pwrFile.println(sIndent + ATTRINDENT + "{");
				for (int ii = 0; ii < iNumSubSectIds; ii++) {
					if (0 != (iNumSect = pmsoOwner.numberOfSubSectionOwners(sSubSectId[ii]))) {
						try {
							Class pmsSSClass = getSubSectionClassAt(ii);
							if (null != pmsSSClass) {
						    	// One instance serves every owner of this id; setOwner repoints it
						    	// before each write.
						    	PMSection pmsSubSect = (PMSection) pmsSSClass.newInstance();
								for (int jj = 0; jj < iNumSect; jj++) {
									PMSectionOwner pmsoSub =
									 pmsoOwner.getSubSectionOwnerAt(jj,sSubSectId[ii]);
									pmsSubSect.setOwner(pmsoSub);
									// Each level indents by ATTRINDENT. For example, "[PMR]" sits
									// at column 0; its attributes, "{" and "[FRAME]" at 3; the
									// frame's attributes at 6.
									pmsSubSect.writeSection(pwrFile, pmsoSub, sSubSectId[ii], 
									 sIndent +ATTRINDENT);
								}
							}
						} catch (IllegalAccessException i) {
							System.err.println(this + ".subSectionForId() ill. "+
							 "acc for subsection/subowner");
							i.printStackTrace();
						} catch (InstantiationException x) {
							System.err.println(this + ".subSectionForId() no "+
							 "inst for subsection/subowner");
							x.printStackTrace();
						}
					}
				}
				pwrFile.println(sIndent + ATTRINDENT +"}");
	    	}
		}
	}
	
	/**
	 * Writes section id into file being written.
	 */
	private void writeSectionId(PrintWriter pwrFile, String sIndent) {
		
    	pwrFile.println(sIndent +getSectionId());
	}
	
	/**
	* <p>Returns sub-section Ids the receiver would normally own.
	* Base class version does nothing.
	*/
	protected String[] getSubSectionIds() {
		return null;
	}
	
	/**
	* <p>Returns sub-section class receiver would normally own.
	* Base class version does nothing.
	*/
	protected Class getSubSectionClassAt(int index) {
		return null;
	}
	
	/**
	* <p>Returns sub-section owner class receiver would normally own.
	* Base class version does nothing.
	*/
	protected Class getSubSectionOwnerClassAt(int index) {
		return null;
	}
	
	/**
	* <p>Returns attribute Ids the receiver would normally own.
	* Base class version does nothing.
	*/
	protected String[] getAttributeIds() {
		return null;
	}
	
	/**
	* Returns sub-section instance receiver would normally own with given Id,
	* otherwise null.
	*/
	protected PMSection subSectionForId(String sSubSectId) {
		String[] sIds = getSubSectionIds();
		if (null == sIds) {
			return null;
		}
		int index = indexOfSectionId(sIds, sSubSectId);
		if (-1 == index) {
			return null;
		}
		try {
			// Needs an owner already set. The sub-owner is created before the section class is
			// looked up.
			PMSectionOwner pmso = getOwner().createSubSectionOwner(sSubSectId);
			Class pmsSSClass = getSubSectionClassAt(index);
			if (null != pmsSSClass) {
				PMSection pmsSubSect = (PMSection) pmsSSClass.newInstance();
		    	pmsSubSect.setOwner(pmso);
		    	return pmsSubSect;
			}
		} catch (IllegalAccessException i) {
			System.err.println(this + ".subSectionForId() ill. "+
			 "acc for subsection/subowner");
			i.printStackTrace();
		} catch (InstantiationException x) {
			System.err.println(this + ".subSectionForId() no "+
			 "inst for subsection/subowner");
			x.printStackTrace();
		}
		return null;
	}
	
	/**
	 * <p>Strip any leading and trailing quotes to represent single value.
	 */
	static public String stripQuotes(String sWithQuotes) {
		
		int iLen = sWithQuotes.length();
		// Only the leading quote is checked, and then the first and last characters are dropped;
		// for example, "\"a b\"" gives a b.
		if (0 != iLen && '"' == sWithQuotes.charAt(0)) {
			return sWithQuotes.substring(1, iLen-1);
		}
		return sWithQuotes;
	}
	
	/**
	 * <p>If present insert leading and trailing quotes to indicate single value.
	 */
	static public String addQuotes(String sWoQuotes) {
		
		// Empty input gives null rather than "\"\"", and checkNone treats both as absent.
		if (null == sWoQuotes || 0 == sWoQuotes.length()) {
	    	return null;
		}
		return "\"" +sWoQuotes +"\"";
	}

	/**
	 * Returns valid string parameter, null means inactive and translated
	 * to standard behavior.
	 */
	static public String checkNone(String strg) {
		// Null, empty and a bare pair of quotes all mean the value is inactive.
		if (null != strg && 0 != strg.length() && !strg.equals("\"\"")) {
			return strg;
		}
		return null;
	}
	
	/**
	 * <p>Reads and processes events associated with section Id table.
     * <p>Returns record following section last record.
     */
	public String readSection(LineNumberReader lnrdFile, String sCurrRec) {
		
    	String sRec = sCurrRec;
    	if (null == sRec) {
    		sRec = readLine(lnrdFile);
    	}
    	int iEquals = -1;
		// Stops at the next header line (one with '['), or at a line with neither '=' nor '{',
		// which is returned to the caller; a closing '}' ends up here. '=' is tested first, so
		// "a={x}" is read as an attribute list, not a sub-section.
		while (null != sRec && -1 == (iEquals = sRec.indexOf('['))) {
			if (-1 != (iEquals = sRec.indexOf('='))) {
				sRec = readAVAs(lnrdFile, sRec);
			} else if (-1 == (iEquals = sRec.indexOf('{'))) {
				break;
			} else {
				sRec = readSubSections(lnrdFile, sRec);
			}
		}
		return sRec;
	}

	/**
	 * <p>Reads and processes events associated with section attributes.
     * <p>Returns record following section last record.
     */
	public String readAVAs(LineNumberReader lnrdFile, String sCurrRec) {
		
    	String sRec = sCurrRec;
    	if (null == sRec) {
    		sRec = readLine(lnrdFile);
    	}
    	int iEquals = -1;
		String sValue = null;
		// Consumes consecutive attribute lines and returns the first line without '='.
		while (null != sRec && -1 != (iEquals = sRec.indexOf('='))) {
			String sOn = sRec.substring(0,iEquals).trim();
			int iBrace = -1;
			// In the list form name={v1,v2...}, every item goes to addAVAItem, and the list may
			// span several lines.
			if (-1 != (iBrace = sRec.indexOf('{'))) {

				/**
				 * While comma or close brace continue to process attribute values.
				 */
				boolean bDone = false;
				do {
					sRec = sRec.substring(iBrace + 1);
					if (0 == sRec.length()) {
						sRec = readLine(lnrdFile);
					}
					if (null == sRec) {
						break;
					}
					// The text before '}' is the last item; if it is empty, as in "{}", no item is
					// added.
					if (-1 != (iBrace = sRec.indexOf('}'))) {
						sValue = sRec.substring(0,iBrace).trim();
						if (0 == sValue.length()) {
							break;
						}
						bDone = true;
					} else  if (-1 != (iBrace = sRec.lastIndexOf(','))) {
						// Cuts at the last comma, or just past the last quote if that comes later,
						// so commas inside a quoted item survive; for example, "\"a,b\"," gives
						// a,b.
						int iQuote = sRec.lastIndexOf('"');
						if(-1 != iQuote) {
							iQuote += 1;
						}
						iBrace = Math.max(iBrace, iQuote);
						sValue = sRec.substring(0,iBrace).trim();
						int iRecLen = sRec.length();
						// Clamps the index so the substring at the top of the loop yields "" and
						// the next line is read instead of throwing.
						if (iBrace >= iRecLen) {
							iBrace = iRecLen -1;
						}
					} else {

						/**
						 * No close brace or comma before reaching end of rec.
						 * Save what we find and read next record.
						 */
						sValue = sRec.trim();
						sRec = readLine(lnrdFile);
						bDone = true;
					}

					/**
					 * Remove quotation marks on both sides of the single attr value.
					 */
					sValue = stripQuotes(sValue);
					// List items require an owner to be set.
					getOwner().addAVAItem(sOn,sValue);
				} while (!bDone);
			} else {
				sValue = sRec.substring(iEquals + 1).trim();
				sValue = stripQuotes(sValue);

				/**
				 * Ignore the value when no owner is set.
				 */
				if (null != getOwner()) {
					getOwner().setAVA(sOn,sValue);
				}
			}
			// After the value is handled, the current line is consumed and the next one is
			// examined.
			if (null != sRec) {
				sRec = readLine(lnrdFile);
			}
		}
		return sRec;
	}
	
	/**
	 * <p>Reads and processes events associated with section sub sections.
     * <p>Returns record following section last record.
     */
	public String readSubSections(LineNumberReader lnrdFile, String sCurrRec) {
		
    	String sRec = sCurrRec;
    	if (null == sRec) {
    		sRec = readLine(lnrdFile);
    	}
    	
    	if (null == sRec) {
    		return null;
    	}
    	
		int iClsBrace = -1;
		// A line without '{' is treated as the first line inside the block.
		if (-1 != (iClsBrace = sRec.indexOf('{'))) {
			sRec = readLine(lnrdFile);
		}

		/**
		 * Look for more records by scanning unconsumed records.
		 */
		int iBraces = -1;
    	String sSectId;
		while (null != sRec && null != (sSectId = detectSection(lnrdFile, sRec))) {
	    	PMSection pmsSect = subSectionForId(sSectId);
	    	if (null == pmsSect) {		/* skip subsection */
	    		// skipSection starts its depth at 1, so any line it returns contains '}'. The
	    		// unknown sub-section's attributes are passed over, then its own brace block if any.
	    		sRec = readLine(lnrdFile);
	    		while (null != sRec && -1 != sRec.indexOf('=')) {
	    			if (-1 != sRec.indexOf('{')) {
	    				while (null != sRec && -1 == sRec.indexOf('}')) {
	    					sRec = readLine(lnrdFile);
	    				}
	    			}
	    			if (null != sRec) {
	    				sRec = readLine(lnrdFile);
	    			}
	    		}
	    		if (null != sRec && -1 == sRec.indexOf('[') && -1 != sRec.indexOf('{')) {
	    			sRec = skipSection(lnrdFile);
	    			if (null != sRec) {
	    				sRec = readLine(lnrdFile);
	    			}
	    		}
	    		if (null != sRec) {
	    			if (-1 != (iBraces = sRec.indexOf('}'))) {
	    				sRec = readLine(lnrdFile);
	    				break;	/* all records consumed to unbalance end */
	    			}
				}
	    	} else {	/* process subsection */
		    	// The sub-section starts on the line after its header.
		    	sRec = pmsSect.readSection(lnrdFile, readLine(lnrdFile));
		    	
		    	/**
		    	 * Check for errors end of file or records others than }
		    	 * although } after subsection may be valid.  Probably the }
		    	 * that ends the subsection.
		    	 */
		    	if (null == sRec) {
		    		break;
		    	} else if (-1 != (iBraces = sRec.indexOf('['))) {
		    		// Another header follows, and the loop resolves it next.
		    		continue;
		    	} else if (-1 != (iBraces = sRec.indexOf('}'))) {
		    		// A '}' closes this block, and the caller continues with the line after it.
		    		sRec = readLine(lnrdFile); /* after this subsection */
		    		break;
		    	}
		    	sRec = readLine(lnrdFile);
			}
		}
		return sRec;
	}

	/**
	 * <p>Reads and processes events for a simple attribute=value file.
     * <p>Returns attribute value.
     */
	static public String valueFromFile(String sFName, String sForAttr) {
		
		String sAttr;
		// Returns "" when the file lacks the attribute or cannot be read; the first matching line
		// wins.
		String sVal = "";

		try {
			LineNumberReader lnrdFile = new LineNumberReader(new FileReader(sFName));

			/**
			 * Scan records for the requested attribute.
			 */
			String sRec;
			int iEquals = -1;
			while (null != (sRec = readLine(lnrdFile))) {
				if (-1 == (iEquals = sRec.indexOf('='))) {
					continue;
				}
				sAttr = sRec.substring(0,iEquals).trim();
				if (sAttr.equals(sForAttr)) {
					sVal = sRec.substring(iEquals + 1).trim();
					sVal = stripQuotes(sVal);
					break;
				}
			}
			lnrdFile.close();
			return sVal;
		} catch (FileNotFoundException f) {
			System.out.println("PMSection.valueFromFile()=" + sFName);
			f.printStackTrace(System.err);
			PerfMon.dispPMErrMsg(PMNLS.FILE_NOT_FOUND +": " +sFName, 2);
		} catch (IOException x) {
			System.err.println("PMSection.valueFromFile()=" + sFName);
			PerfMon.dispPMErrMsg(PMNLS.FILE_IO +": " +sFName, 2);
			x.printStackTrace(System.err);
		}
		return sVal;
	}

	/**
	 * <p>Returns index of Section into section Id valid list.
     * <p>Return -1 for Section Id out of bounds.
     */
	static protected int indexOfSectionId(String[] sSectId, String sSectionId) {
		int iNumSectIds = sSectId.length;
		for (int ii = 0; ii < iNumSectIds; ii ++) {
			// Exact, case-sensitive match; the first occurrence wins.
			if (sSectionId.equals(sSectId[ii])) {
				return ii;
			}
		}
		return -1;
	}

	/**
	 * <p>Scans file for a line with a section Id.
     * <p>Returns Section Id, otherwise null.
     */
	private String detectSection(LineNumberReader lnrdFile, String sCurrRec) {
		
    	String sRec = sCurrRec;
		int iBracket = -1;
    	if (null == sRec) {
    		sRec = readLine(lnrdFile);
    	}
	
		while (null != sRec && -1 == (iBracket = sRec.indexOf('['))) {
			sRec = readLine(lnrdFile);
		}
		
		if (null == sRec || -1 == iBracket) {
			return null;
		}
		// Text before '[' is ignored; for example, "x [FRAME] " gives "[FRAME]".
		return sRec.substring(iBracket).trim();
	}

	/**
	 * <p>Skips sub section and returns the record that closes it,
	 * or null at end of file.
     */
	private String skipSection(LineNumberReader lnrdFile) {
		
    	String sRec = null;
		int iSectEnd = -1;
		int iOpenBraces = 1;	/* for opening brace found by section Id */
		while (null != (sRec = readLine(lnrdFile))) {
	    	// Counts at most one '{' and one '}' per line, so "{}" on a single line nets zero.
	    	if (-1 != (iSectEnd = sRec.indexOf('{'))) {
	    		++iOpenBraces;
	    	}
	    	if (-1 != (iSectEnd = sRec.indexOf('}'))) {
	    		--iOpenBraces;
	    	}
	    	if (0 == iOpenBraces) {
	    		break;
	    	}
		}
		return sRec;
	}
	
	/**
	 * Returns next trimmed line that is neither empty nor a '#' comment.
	 */
	static private String readLine(LineNumberReader lnrdFile) {
		
		try {
			String sLine = null;
			// Lines are trimmed first, so a '#' after leading blanks still marks a comment. A read
			// error is reported and treated as end of file.
			while (null != (sLine = lnrdFile.readLine())) {
				sLine = sLine.trim();
				if (null != sLine) {
					if (0 == sLine.length() || '#' == sLine.charAt(0)) {
						continue;
					}
					break;
				}
				break;
			}
			return sLine;
		} catch (IOException x) {
			System.err.println("PMSection readLine()=" + lnrdFile);
			PerfMon.dispPMErrMsg(PMNLS.FILE_IO +": " +lnrdFile, 2);
			x.printStackTrace(System.err);
		}
		return null;
	}
}
