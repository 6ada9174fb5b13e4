package com.ibm.gpm.pm;

import com.ibm.gpm.PMFolderTreeNode;
import com.ibm.gpm.PMFrame;
import com.ibm.gpm.PMObject;
import com.ibm.gpm.PMObjectTreeModel;
import com.ibm.gpm.PMObjectTreeNode;
import com.ibm.gpm.PMResource;

import java.util.ArrayList;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * This class restructures the Volume entries by putting them in a folder.
 **/
public class RestructureVolumes implements Runnable {
	static private final String COPYRIGHT = "(c) Copyright Example Corporation 2000-2001.";

	private int iv_firstRow;
	private int iv_numOfResPerSect;
	private PMObjectTreeNode iv_parentNode;
	private PMObjectTreeNode iv_oldNode;
	private int iv_numChild;
	private PMObjectTreeNode iv_grandmaNode;
	private PMObject iv_pmObject;

	/**
	 * Constructor; some init code Be careful!
	 **/
	public RestructureVolumes(int firstRow, int numOfResPerSect, int numChild,
			PMObjectTreeNode parentNode, PMObject pmObject) {

		try {

			iv_firstRow = firstRow; // points to first node with a volume
			iv_numOfResPerSect = numOfResPerSect; // # of elements in a bucket
			iv_parentNode = parentNode; // points to the node where all the
										// "VOLUME" & "FOLDER" nodes are
			iv_grandmaNode = (PMObjectTreeNode) parentNode.getParent();
			iv_pmObject = pmObject;
			iv_parentNode.removeFromParent(); // deletes all "VOLUME" &
												// "FOLDER" nodes from Tree
			iv_numChild = numChild;

			PMFrame.setCursorToWait();
		} catch (Exception e) {
			System.err
					.println("runnable.RestructureVolumes exception #1 " + e);
		}

	} // constructor

	/**
	 * the work is done in here
	 **/
	synchronized public void run() {

		try {

			boolean exceptionThrown = true;
			int row = iv_firstRow;
			PMObjectTreeNode aNode = null;
			PMObject pmObj = null;
			PMObject lastValidObject = null;
			int bagIdx = 0;
			String startDescription = null;
			String newDescription = null;
			ArrayList nodeBag = new ArrayList(); // holds temp. volumes
			nodeBag.ensureCapacity(iv_numOfResPerSect);

			String type = "VOLUME";
			JTree tree = PMFrame.getPMObjTree();

			synchronized (tree) {

				TreePath selPath = null;
				try {
					Thread.sleep(2000);
				} catch (InterruptedException i) {
				}

				PMFrame.setCursorToWait();

				// first check if all resources are inserted
				boolean allResourcesInserted = false;
				int numInsertedResources = 0;
				// Up to 4×4 passes count consecutive VOLUME rows below iv_firstRow. A pass sleeps
				// 2 s when more than 3 are missing.
				for (int waitLoop = 0; waitLoop < 4
						&& numInsertedResources < iv_numChild; waitLoop++) {

					int tmpRow = iv_firstRow + 1;
					numInsertedResources = 0;
					PMFrame.setCursorToWait();
					for (int l = 0; l++ < 4 && numInsertedResources < iv_numChild;) {

						tmpRow = iv_firstRow + 1;
						numInsertedResources = 0;
						for (int k = 0; k < iv_numChild; k++) {
							selPath = tree.getPathForRow(tmpRow++);
							if (null != selPath) {
								aNode = (PMObjectTreeNode) selPath
										.getLastPathComponent();
								pmObj = aNode.getPMObject();
								type = pmObj.getTypeString();
								if (type.equals("VOLUME")) {
									numInsertedResources++;
								} else {
									break; // end of resources in this subnode
								}
							}
						}

						if ((iv_numChild - numInsertedResources) > 3) { // more
																		// than
																		// 3
																		// resources
																		// missing
							try {
								Thread.sleep(2000);
							} catch (InterruptedException i) {
							}
						}
						PMFrame.setCursorToWait();
					} // for loops < 4

					// getPathForRow(tmpRow++) has already moved past the row it read, so tmpRow-2
					// is the row just above the first volume. That matches the scans starting at
					// iv_firstRow+1. For a volume at row 7, iv_firstRow becomes 6.
					if ((iv_numChild - numInsertedResources) > 10) { // more
																		// than
																		// 10
																		// missing

						tree.treeDidChange();
						tmpRow = iv_firstRow;
						selPath = tree.getPathForRow(tmpRow);
						while (selPath != null) {
							selPath = tree.getPathForRow(tmpRow++);
							if (null != selPath) {
								aNode = (PMObjectTreeNode) selPath
										.getLastPathComponent();
								pmObj = aNode.getPMObject();
								type = pmObj.getTypeString();
								if (type.equals("VOLUME")) {
									iv_firstRow = tmpRow - 2; // row of first volume
									break;
								}
							}
						} // iv_firstRow now points to first volume

					}
				}

				PMFrame.setCursorToWait();

				row = iv_firstRow;
				boolean startable = false;
				PMFrame.setCursorToWait();

				try { // catches the ClassCastExceptions

					// Ceiling division, e.g. 25 children with 10 per section gives 3 folders.
					int loops = iv_numChild / iv_numOfResPerSect;
					// round up from X.y to X+1 if necessary
					if ((loops * iv_numOfResPerSect != iv_numChild)) {
						loops++;
					}
					int rescans = 0;

					for (int j = 0; j < loops; j++) { // to restructure X
														// loops of resources

						bagIdx = 0; // used to put PMObjectTreeNodes in bag
						int idx = 0; // counts the volumes put in the bag
						int timeOut = 0;

						PMFrame.setCursorToWait();

						// Rows that are missing or not volumes count toward timeOut, which caps
						// the scan at 2×numOfResPerSect such rows.
						while (idx < iv_numOfResPerSect
								&& timeOut < 2 * iv_numOfResPerSect) {

							selPath = tree.getPathForRow(row);
							row++;

							if (null != selPath) {

								aNode = (PMObjectTreeNode) selPath
										.getLastPathComponent();
								pmObj = aNode.getPMObject();
								type = pmObj.getTypeString();

								// put all nodes ("VOLUME") into temporary data
								// structure
								if (type.equals("VOLUME")) {
									nodeBag.add(bagIdx++, aNode);
									startable = true;
									lastValidObject = pmObj;
									idx++;
									if (null == startDescription) {
										startDescription = ((PMResource) pmObj)
												.getResName();
									}

								} else {
									timeOut++;
								}
							} else {
								timeOut++;
							}
						}

						// do not create folder
						if (timeOut == iv_numChild) {
							System.err
									.println("timeout reached in RestructureVolumes");
							startable = false;
						}

						// No volume was found yet, so wait 2.5 s and rescan section 0 from
						// iv_firstRow with an empty bag. After 4 rescans without a volume the
						// volumes stay as they are.
						if (startable == false) {
							if (++rescans > 4) {
								break;
							}
							row = iv_firstRow;
							j = -1;
							nodeBag = new ArrayList();
							nodeBag.ensureCapacity(iv_numOfResPerSect);
							try {
								Thread.sleep(2500);
							} catch (InterruptedException i) {
							}
						}

						else {

							int numOfElems = nodeBag.size();
							PMFrame.setCursorToWait();
							if (0 < numOfElems) {
								// The folder name has the form "<ULQ of last>,<first name>-<last
								// name>,VOLUMES".
								newDescription = ((PMResource) lastValidObject)
										.getResULQ()
										+ ","
										+ startDescription
										+ "-"
										+ ((PMResource) lastValidObject)
												.getResName() + ",VOLUMES";

								RMFPMResource newPmObj = new RMFPMResource(
										newDescription, true);

                                                                PMFolderTreeNode newNode = new PMFolderTreeNode(newPmObj, iv_parentNode);
								if (null == newNode) {
									System.err
											.println("error creating PMFolderTreeNode ");
								} else {

									if (null != newNode) {
										for (int i = numOfElems - 1; i >= 0; i--) {
											PMObjectTreeNode node = (PMObjectTreeNode) nodeBag
													.get(i);
											if (null != node) {
												newNode.add(node);
												node.setParent(newNode);
											}
										}

										iv_parentNode.add(newNode);

										nodeBag = new ArrayList();
										nodeBag.ensureCapacity(iv_numOfResPerSect);
										newNode.setChildCount(numOfElems);
										startDescription = null;
									} else {
										System.err
												.println("error adding PMFolderTreeNode to PMObjTree");
									}
								}

							} else { // numOfElems <= 0
								// An empty bag ends all remaining sections.
								break;

							}
						}

					} // outer for-loop

				} catch (ClassCastException e) {
					System.err
							.println("Warning: ClassCastException in RestructureVolumes");
				}

				PMFrame.setCursorToWait();

				// parentNode must be back under its parent before nodeStructureChanged, so that
				// the JTree reloads the new folders.
				iv_grandmaNode.add(iv_parentNode);

				// expand PMObjTree
				((PMObjectTreeModel) tree.getModel())
						.nodeStructureChanged(iv_grandmaNode);
				tree.expandPath(new TreePath(iv_parentNode.getPath()));

				// after finishing the restructuring of volumes,reset the cursor
				// to default status
				PMFrame.setCursorToDefault(9);

			}

		} catch (Exception e) {
			System.err
					.println("runnable.RestructureVolumes exception #2 " + e);
		}

	} // run method

} // class RestructureVolumes
